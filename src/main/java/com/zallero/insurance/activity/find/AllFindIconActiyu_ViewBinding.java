/*
 * Binds AllFindIconActiyu's views by resource id into its fields, failing through Utils when a
 * required view is absent or has the wrong type, and routes back-button clicks to onViewClicked
 * through a debouncing listener. unbind reverses this: it nulls each bound field, detaches the
 * click listener and drops the target, and can run only once.
 */
package com.zallero.insurance.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallero.insurance.R;

public class AllFindIconActiyu_ViewBinding implements Unbinder {
    private AllFindIconActiyu target;

    private View ivBackView;

    @UiThread
    public AllFindIconActiyu_ViewBinding(AllFindIconActiyu target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllFindIconActiyu_ViewBinding(final AllFindIconActiyu target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can remove the click listener after the target's field has been nulled.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllFindIconActiyu target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.booth = null;

        // Removing the listener drops the anonymous class's hold on the activity, whose
        // onViewClicked it would otherwise still call.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
