/*
 * Binds a ConversationActivity's back image and title text from the given root; the one-argument
 * form uses the window's decor view. The back view serves both as the ivLeft field and as the
 * click target, which calls onViewClicked with no argument. unbind clears both fields and the
 * listener, and it throws if called twice.
 */
package com.zallero.insurance.activity.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;

    /**
     * The same object as target.ivLeft, kept here so unbind can remove its listener after ivLeft
     * is nulled.
     */
    private View backView;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the field and the click listener, and it throws if the back id is
        // absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_back, "field 'ivLeft'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvCenter = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
