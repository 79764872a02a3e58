/*
 * Connects LuDanActivity's fields to its layout and routes clicks on four views to onViewClicked.
 * The constructor looks up each view by id, assigns it to the activity, and keeps each clickable
 * view in one of its own fields. unbind() nulls the activity's fields and then removes those click
 * listeners. It relies on the constructor having run and throws on a second call.
 */
package com.zallero.insurance.activity.hb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class LuDanActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), so null means the bindings are gone.
     */
    private LuDanActivity target;

    /**
     * Kept only so that unbind() can detach the click listeners set on these views.
     */
    private View viewIvLeft;
    private View viewTvFgs;
    private View viewTvJfqj;
    private View viewTvSubmit;

    @UiThread
    public LuDanActivity_ViewBinding(LuDanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuDanActivity_ViewBinding(final LuDanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView then throws if the view is
        // not an ImageView. Both messages name the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its next
        // posted task. A very fast double tap therefore reaches onViewClicked once, while slower
        // repeats still get through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These fields get no listener, so they are not kept in view fields.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_fgs, "field 'tvFgs' and method 'onViewClicked'");
        target.tvFgs = Utils.castView(view, R.id.tv_fgs, "field 'tvFgs'", TextView.class);
        viewTvFgs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etYfq = Utils.findRequiredViewAsType(source, R.id.et_yfq, "field 'etYfq'", EditText.class);
        target.etDlr = Utils.findRequiredViewAsType(source, R.id.et_dlr, "field 'etDlr'", EditText.class);
        target.etCp = Utils.findRequiredViewAsType(source, R.id.et_cp, "field 'etCp'", EditText.class);
        target.etBf = Utils.findRequiredViewAsType(source, R.id.et_bf, "field 'etBf'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_jfqj, "field 'tvJfqj' and method 'onViewClicked'");
        target.tvJfqj = Utils.castView(view, R.id.tv_jfqj, "field 'tvJfqj'", TextView.class);
        viewTvJfqj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuDanActivity target = this.target;
        // A second unbind() call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener captures target, so detaching the listeners below is what releases the
        // views' hold on the activity.
        target.ivLeft = null;
        target.tvCenter = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlTitle = null;
        target.tvFgs = null;
        target.etYfq = null;
        target.etDlr = null;
        target.etCp = null;
        target.etBf = null;
        target.tvJfqj = null;
        target.tvSubmit = null;

        // These view fields are non-null only because the constructor set all four of them.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvFgs.setOnClickListener(null);
        viewTvFgs = null;
        viewTvJfqj.setOnClickListener(null);
        viewTvJfqj = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
