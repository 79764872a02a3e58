/*
 * Connects IdentityCheckResultActivity's twelve annotated fields to views found under a root view,
 * and routes clicks on iv_left, tv_next, tv_change and tv_call to the activity's onViewClicked.
 * The constructor looks up each id, checks the view's type and assigns the field. It also keeps
 * the four clickable views so that unbind can detach their listeners. unbind clears every field
 * and listener and may run only once; after it, the activity's view fields are null.
 */
package com.zallero.insurance.activity.xsrs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class IdentityCheckResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private IdentityCheckResultActivity activity;
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View ivLeftView;
    private View tvNextView;
    private View tvChangeView;
    private View tvCallView;

    @UiThread
    public IdentityCheckResultActivity_ViewBinding(IdentityCheckResultActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IdentityCheckResultActivity_ViewBinding(final IdentityCheckResultActivity activity, View source) {
        this.activity = activity;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent. castView throws when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        activity.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener ignores clicks until the main thread runs its posted
        // re-enable, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Views without click handlers are found and type-checked in a single call.
        activity.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        activity.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        activity.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        activity.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        activity.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        activity.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvDesctwo = Utils.findRequiredViewAsType(source, R.id.tv_desctwo, "field 'tvDesctwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
        activity.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
        tvChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
        activity.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
        tvCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        activity.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentityCheckResultActivity activity = this.activity;
        // A second call throws, because the first call set this.activity to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.ivLeft = null;
        activity.tvCenter = null;
        activity.ivRight = null;
        activity.rlTitle = null;
        activity.ivState = null;
        activity.tvDesc = null;
        activity.tvNext = null;
        activity.tvDesctwo = null;
        activity.tv_change = null;
        activity.tv_call = null;
        activity.tvRight = null;
        activity.llTwo = null;

        // Listeners are detached before the references are dropped, because each anonymous
        // listener holds the activity and would keep it reachable from the views.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
        tvCallView.setOnClickListener(null);
        tvCallView = null;
    }
}
