/*
 * Connects IdentityCheck's fourteen annotated fields to views found under a root view, including
 * the etIdcard and etName EditText fields. It routes clicks on iv_left, tv_right, iv_idcard_zheng,
 * iv_idcard_fan and tv_submit to the activity's onViewClicked. The constructor checks each view's
 * id and type before assigning it, and keeps the five clickable views so unbind can remove their
 * listeners. unbind may run only once; it sets every field and stored view to null.
 */
package com.zallero.insurance.activity.xsrs;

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

public class IdentityCheck_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private IdentityCheck activity;
    /**
     * These five views are kept only so unbind can detach the listeners set in the constructor.
     */
    private View ivLeftView;
    private View tvRightView;
    private View ivIdcardZhengView;
    private View ivIdcardFanView;
    private View tvSubmitView;

    @UiThread
    public IdentityCheck_ViewBinding(IdentityCheck activity) {
        // The decor view root makes every id in the activity's window reachable for lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IdentityCheck_ViewBinding(final IdentityCheck activity, View source) {
        this.activity = activity;

        View view;
        // A missing id throws IllegalStateException with this description. A view of the wrong
        // class fails in castView instead of at a later use.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        activity.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing wrapper lets one click through, then ignores further clicks until its
        // posted re-enable runs, so a double tap triggers one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        activity.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        activity.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Both image views share the activity's single onViewClicked; that method tells them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.iv_idcard_zheng, "field 'ivIdcardZheng' and method 'onViewClicked'");
        activity.ivIdcardZheng = Utils.castView(view, R.id.iv_idcard_zheng, "field 'ivIdcardZheng'", ImageView.class);
        ivIdcardZhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard_fan, "field 'ivIdcardFan' and method 'onViewClicked'");
        activity.ivIdcardFan = Utils.castView(view, R.id.iv_idcard_fan, "field 'ivIdcardFan'", ImageView.class);
        ivIdcardFanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Views that only show or collect data get no listener and so are not stored here.
        activity.tvZheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tvZheng'", TextView.class);
        activity.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
        activity.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        activity.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        // These are typed as EditText, so the layout must use EditText (or a subclass) for these
        // ids, or binding throws.
        activity.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
        activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentityCheck activity = this.activity;
        // A second call throws, because the first call already set this.activity to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.ivLeft = null;
        activity.tvCenter = null;
        activity.ivRight = null;
        activity.tvRight = null;
        activity.rlTitle = null;
        activity.ivIdcardZheng = null;
        activity.ivIdcardFan = null;
        activity.tvZheng = null;
        activity.tvFan = null;
        activity.tvRemind = null;
        activity.tvSubmit = null;
        activity.rlName = null;
        activity.etIdcard = null;
        activity.etName = null;

        // Each listener is detached before its view reference is dropped, since the anonymous
        // listeners capture the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivIdcardZhengView.setOnClickListener(null);
        ivIdcardZhengView = null;
        ivIdcardFanView.setOnClickListener(null);
        ivIdcardFanView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
