/*
 * Binds EstablishBookActivity's annotated view fields and its click handler to views looked up
 * under one root view, the window's decor view by default. Six views get a debouncing click
 * listener that forwards the tapped view to onViewClicked, which tells them apart by id. Those six
 * views are kept so unbind can detach their listeners. unbind also nulls every bound field, and it
 * may run only once per binding.
 */
package com.zallero.insurance.activity;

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

public class EstablishBookActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null target means the bindings are already cleared.
     */
    private EstablishBookActivity target;

    /**
     * Views with click listeners are kept only so unbind can detach them.
     */
    private View companyView;
    private View productView;
    private View timeView;
    private View uploadSharesView;
    private View uploadSavesView;
    private View backView;

    @UiThread
    public EstablishBookActivity_ViewBinding(EstablishBookActivity target) {
        // The decor view holds the whole activity layout, so every bound id can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EstablishBookActivity_ViewBinding(final EstablishBookActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing from the layout or has the wrong view
        // type; the quoted text names the field or method in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_establish_company, "field 'editEstablishCompany' and method 'onViewClicked'");
        target.editEstablishCompany = Utils.castView(view, R.id.edit_establish_company, "field 'editEstablishCompany'", TextView.class);
        companyView = view;
        // The debouncing listener ignores a further click that arrives before the first has been
        // handled, so one quick double tap cannot open two pickers or post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_establish_product, "field 'editEstablishProduct' and method 'onViewClicked'");
        target.editEstablishProduct = Utils.castView(view, R.id.edit_establish_product, "field 'editEstablishProduct'", TextView.class);
        productView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editEstablishName = Utils.findRequiredViewAsType(source, R.id.edit_establish_name, "field 'editEstablishName'", EditText.class);
        target.editEstablishMobile = Utils.findRequiredViewAsType(source, R.id.edit_establish_mobile, "field 'editEstablishMobile'", EditText.class);
        target.editEstablishList = Utils.findRequiredViewAsType(source, R.id.edit_establish_list, "field 'editEstablishList'", EditText.class);
        target.editEstablishCost = Utils.findRequiredViewAsType(source, R.id.edit_establish_cost, "field 'editEstablishCost'", EditText.class);
        view = Utils.findRequiredView(source, R.id.eext_establish_time, "field 'eextEstablishTime' and method 'onViewClicked'");
        target.eextEstablishTime = Utils.castView(view, R.id.eext_establish_time, "field 'eextEstablishTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The inactive pair of buttons is bound without listeners; only iv_upload_shares and
        // iv_upload_saves respond to taps.
        target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload_share, "field 'ivUpload'", ImageView.class);
        target.ivUploadFont = Utils.findRequiredViewAsType(source, R.id.iv_upload_save, "field 'ivUploadFont'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_upload_shares, "field 'ivUploads' and method 'onViewClicked'");
        target.ivUploads = Utils.castView(view, R.id.iv_upload_shares, "field 'ivUploads'", ImageView.class);
        uploadSharesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_upload_saves, "field 'ivUploadFonts' and method 'onViewClicked'");
        target.ivUploadFonts = Utils.castView(view, R.id.iv_upload_saves, "field 'ivUploadFonts'", ImageView.class);
        uploadSavesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back has no field in the activity; the view is looked up only to route its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EstablishBookActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields stops the activity from holding its views after unbinding.
        target.tvTitle = null;
        target.editEstablishCompany = null;
        target.editEstablishProduct = null;
        target.editEstablishName = null;
        target.editEstablishMobile = null;
        target.editEstablishList = null;
        target.editEstablishCost = null;
        target.eextEstablishTime = null;
        target.ivUpload = null;
        target.ivUploadFont = null;
        target.ivUploads = null;
        target.ivUploadFonts = null;
        // Each listener refers to target, so it is removed before the view reference is dropped.
        companyView.setOnClickListener(null);
        companyView = null;
        productView.setOnClickListener(null);
        productView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        uploadSharesView.setOnClickListener(null);
        uploadSharesView = null;
        uploadSavesView.setOnClickListener(null);
        uploadSavesView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
