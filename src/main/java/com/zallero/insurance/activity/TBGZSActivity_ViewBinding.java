/*
 * Connects TBGZSActivity's annotated fields to views under a root view and routes the back,
 * search, upload-font and upload-establish icons to onViewClicked. The one-argument constructor
 * takes the window's decor view as that root. Each required lookup throws when the id is absent or
 * its view has the wrong type, and the error message names the field. unbind runs only once: it
 * nulls every bound field and removes all four click listeners, and a second call throws.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TBGZSActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private TBGZSActivity target;

    /**
     * The four clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewIvUploadEstablish;
    private View viewIvUploadFont;
    private View viewIvBack;
    private View viewIvEdit;

    @UiThread
    public TBGZSActivity_ViewBinding(TBGZSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TBGZSActivity_ViewBinding(final TBGZSActivity target, View source) {
        this.target = target;

        View view;
        // Views that also need a listener are looked up with findRequiredView and then castView,
        // so the raw View can be stored and given its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView
                .class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_upload_font, "field 'ivUploadFont' and method 'onViewClicked'");
        target.ivUploadFont = Utils.castView(view, R.id.iv_upload_font, "field 'ivUploadFont'", ImageView
                .class);
        viewIvUploadFont = view;
        // The same debounced forwarding is used as for the other icons; onViewClicked tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field " +
                "'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field " +
                "'mViewPager'", ViewPager.class);
        // The description text appears only in the exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_upload_establish, "field " + "'ivUploadestablish' " +
                "and method 'onViewClicked'");
        target.ivUploadestablish = Utils.castView(view, R.id.iv_upload_establish, "field " +
                "'ivUploadestablish'", ImageView.class);
        viewIvUploadEstablish = view;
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
        TBGZSActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivEdit = null;
        target.ivUploadFont = null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.ivUploadestablish = null;

        // Removing the listeners stops these views from forwarding clicks to an activity whose
        // fields are now null.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
        viewIvUploadFont.setOnClickListener(null);
        viewIvUploadFont = null;
        viewIvUploadEstablish.setOnClickListener(null);
        viewIvUploadEstablish = null;
    }
}
