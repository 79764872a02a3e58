/*
 * Finds AddPersonDetailActivity's title bar views, head image, and the text views for nickname,
 * name, date, phone, address, company and remark by id. It gives the back icon and the edit text
 * debounced click listeners that both call onViewClicked. unbind later nulls all twelve fields and
 * detaches those two listeners, and it throws if it is called a second time.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

/**
 * Wires AddPersonDetailActivity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class AddPersonDetailActivity_ViewBinding implements Unbinder {
  private AddPersonDetailActivity target;

  /**
   * Only the two clickable views are kept, because they are the only ones whose listeners unbind
   * must detach.
   */
  private View viewIvLeft;

  private View viewTvEdit;

  @UiThread
  public AddPersonDetailActivity_ViewBinding(AddPersonDetailActivity target) {
    // Binds against the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPersonDetailActivity_ViewBinding(final AddPersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if iv_left is absent. castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Debounced: after one click, clicks on any debounced view are ignored until the posted
    // re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    // ivRight is bound as a field only, with no listener, so its clicks do not reach
    // onViewClicked.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The edit text is bound like the back icon: a required lookup, then a cast, then the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.ivHeadimage = null;
    target.tvNickname = null;
    target.name = null;
    target.tvDate = null;
    target.phone = null;
    target.tvAddress = null;
    target.tvCompany = null;
    target.tvEdit = null;
    target.tvRemark = null;

    // The views stay reachable through these private fields until here, so their listeners can be
    // removed after the target's fields are gone.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
