/*
 * Connects PlannerEditChildActivity's annotated fields to views in its layout and sends clicks on
 * the back icon and the right-hand text to onViewClicked. The one-argument constructor looks views
 * up under the activity's window decor view. If a required view is missing, Utils throws and the
 * quoted field description names which one. unbind clears the fields and detaches both click
 * listeners, and it can run only once.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class PlannerEditChildActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call sees the null and throws.
     */
    private PlannerEditChildActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131297125;
    private View view2131298981;

    @UiThread
    public PlannerEditChildActivity_ViewBinding(PlannerEditChildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlannerEditChildActivity_ViewBinding(final PlannerEditChildActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView then castView lets the same view both fill the field and get the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131297125 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a quick double tap does not send two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131298981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.showNum = Utils.findRequiredViewAsType(source, R.id.show_num, "field 'showNum'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlannerEditChildActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.edit = null;
        target.showNum = null;
        target.ivRight = null;

        // Detaching the listeners drops their references to the activity.
        view2131297125.setOnClickListener(null);
        view2131297125 = null;
        view2131298981.setOnClickListener(null);
        view2131298981 = null;

    }
}
