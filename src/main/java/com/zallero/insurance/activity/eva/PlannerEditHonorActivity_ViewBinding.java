/*
 * Connects PlannerEditHonorActivity's annotated fields to views in its layout and sends clicks on
 * the back icon, the save text and the add_new row to onViewClicked. The one-argument constructor
 * looks views up under the activity's window decor view. If a required view is missing, Utils
 * throws with the quoted field description. unbind clears every field and detaches all three click
 * listeners, and it can run only once.
 */
package com.zallero.insurance.activity.eva;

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

import com.zallero.insurance.R;

public class PlannerEditHonorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there, so a second call throws.
     */
    private PlannerEditHonorActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131297125;
    private View view2131298981;
    private View view2131296363;

    @UiThread
    public PlannerEditHonorActivity_ViewBinding(PlannerEditHonorActivity target) {
        // Binding against the decor view means every view of the activity's layout is in reach.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlannerEditHonorActivity_ViewBinding(final PlannerEditHonorActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once, cast into its field, and then given a listener that
        // forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131297125 = view;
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
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.add_new, "field 'add_new' and method 'onViewClicked'");
        target.add_new = Utils.castView(view, R.id.add_new, "field 'add_new'", LinearLayout.class);
        view2131296363 = view;
        // Debouncing drops a click that follows one just handled, so a double tap on add_new opens
        // one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recycler is bound here, and init later sets its layout manager and adapter.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlannerEditHonorActivity target = this.target;
        // Stops a second unbind from running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.ivRight = null;
        target.add_new = null;
        target.mRecyclerView = null;

        // Removing the listeners drops their references to the activity.
        view2131297125.setOnClickListener(null);
        view2131297125 = null;
        view2131298981.setOnClickListener(null);
        view2131298981 = null;
        view2131296363.setOnClickListener(null);
        view2131296363 = null;

    }
}
