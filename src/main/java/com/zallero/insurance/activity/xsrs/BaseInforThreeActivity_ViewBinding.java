/*
 * Connects a BaseInforThreeActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's field. It gives the twelve clickable views a listener that calls the
 * activity's onViewClicked. unbind reverses this, clearing the thirty fields and removing each
 * listener, and it can run only once per binding. The activity can read these fields only after
 * the constructor returns, and must stop using them once unbind has run.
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

/**
 * Wires BaseInforThreeActivity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class BaseInforThreeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect that it already ran.
   */
  private BaseInforThreeActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners, and views without a
   * click handler get none.
   */
  private View viewIvLeft;

  private View viewTvReturn;

  private View viewTvNext;

  private View viewIvZheng;

  private View viewIvFan;

  private View viewIvPhotoCramera;

  private View viewIvBank;

  private View viewIvShoolCamera;

  private View viewIvOtherImg;

  private View viewIvDelete1;

  private View viewIvDelete2;

  private View viewIvOtherImg2;

  @UiThread
  public BaseInforThreeActivity_ViewBinding(BaseInforThreeActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains the layout, not only the decor view.
   */
  @UiThread
  public BaseInforThreeActivity_ViewBinding(final BaseInforThreeActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: found, cast into the field, stored for unbind, then given its
    // listener.
    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that error points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with a message naming the field
    // if the layout uses another type.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept for unbind, which detaches this listener.
    viewIvLeft = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so onViewClicked has to branch on p0's id
        // to tell the twelve views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    viewTvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and keep no separate reference.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // tvNext is bound after the title fields, but each lookup searches the same source
    // independently, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTitle and rlBank are bound as RelativeLayout, and a different container type under those
    // ids fails binding.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zheng, "field 'ivZheng' and method 'onViewClicked'");
    target.ivZheng = Utils.castView(view, R.id.iv_zheng, "field 'ivZheng'", ImageView.class);
    viewIvZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan, "field 'ivFan' and method 'onViewClicked'");
    target.ivFan = Utils.castView(view, R.id.iv_fan, "field 'ivFan'", ImageView.class);
    viewIvFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_cramera, "field 'ivPhotoCramera' and method 'onViewClicked'");
    target.ivPhotoCramera = Utils.castView(view, R.id.iv_photo_cramera, "field 'ivPhotoCramera'", ImageView.class);
    viewIvPhotoCramera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBank = Utils.findRequiredViewAsType(source, R.id.tv_title_bank, "field 'tvTitleBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bank, "field 'ivBank' and method 'onViewClicked'");
    target.ivBank = Utils.castView(view, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    viewIvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBank2 = Utils.findRequiredViewAsType(source, R.id.tv_title_bank2, "field 'tvTitleBank2'", TextView.class);
    target.tvTitleCard = Utils.findRequiredViewAsType(source, R.id.tv_title_card, "field 'tvTitleCard'", TextView.class);
    // These ids are bound as EditText, so a layout that puts another widget type under them fails
    // at binding time rather than later.
    target.etBankcard = Utils.findRequiredViewAsType(source, R.id.et_bankcard, "field 'etBankcard'", EditText.class);
    target.tvTitleCard2 = Utils.findRequiredViewAsType(source, R.id.tv_title_card2, "field 'tvTitleCard2'", TextView.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    target.etBankname = Utils.findRequiredViewAsType(source, R.id.et_bankname, "field 'etBankname'", EditText.class);
    target.tvTitleOther = Utils.findRequiredViewAsType(source, R.id.tv_title_other, "field 'tvTitleOther'", TextView.class);
    target.tvOther2 = Utils.findRequiredViewAsType(source, R.id.tv_other2, "field 'tvOther2'", TextView.class);
    target.tvTitleRemind = Utils.findRequiredViewAsType(source, R.id.tv_title_remind, "field 'tvTitleRemind'", TextView.class);
    // The id iv_shool_camera and the field ivShoolCamera are spelled exactly as the layout and the
    // activity declare them, and both must match for the lookup and the cast message.
    view = Utils.findRequiredView(source, R.id.iv_shool_camera, "field 'ivShoolCamera' and method 'onViewClicked'");
    target.ivShoolCamera = Utils.castView(view, R.id.iv_shool_camera, "field 'ivShoolCamera'", ImageView.class);
    viewIvShoolCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleSchool = Utils.findRequiredViewAsType(source, R.id.tv_title_school, "field 'tvTitleSchool'", TextView.class);
    target.tvSchool2 = Utils.findRequiredViewAsType(source, R.id.tv_school2, "field 'tvSchool2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_other_img, "field 'ivOtherImg' and method 'onViewClicked'");
    target.ivOtherImg = Utils.castView(view, R.id.iv_other_img, "field 'ivOtherImg'", ImageView.class);
    viewIvOtherImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description strings use the field's own name, iv_delete1, so an error names it exactly
    // as it is declared on the activity.
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'iv_delete1' and method 'onViewClicked'");
    target.iv_delete1 = Utils.castView(view, R.id.iv_delete1, "field 'iv_delete1'", ImageView.class);
    viewIvDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'iv_delete2' and method 'onViewClicked'");
    target.iv_delete2 = Utils.castView(view, R.id.iv_delete2, "field 'iv_delete2'", ImageView.class);
    viewIvDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id iv_other_img_2 maps to the field ivOtherImg2, so renaming either one means updating
    // this line as well.
    view = Utils.findRequiredView(source, R.id.iv_other_img_2, "field 'ivOtherImg2' and method 'onViewClicked'");
    target.ivOtherImg2 = Utils.castView(view, R.id.iv_other_img_2, "field 'ivOtherImg2'", ImageView.class);
    viewIvOtherImg2 = view;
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
    // A local copy is taken because the field is cleared before the views are released.
    BaseInforThreeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind reaches the throw.
    this.target = null;

    // After these assignments the activity's view fields are null, and activity code that reads
    // them after unbind gets a NullPointerException.
    target.ivLeft = null;
    target.tvReturn = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvNext = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivZheng = null;
    target.ivFan = null;
    target.tvTitle2 = null;
    target.ivPhotoCramera = null;
    target.tvTitleBank = null;
    target.ivBank = null;
    target.tvTitleBank2 = null;
    target.tvTitleCard = null;
    target.etBankcard = null;
    target.tvTitleCard2 = null;
    target.rlBank = null;
    target.etBankname = null;
    target.tvTitleOther = null;
    target.tvOther2 = null;
    target.tvTitleRemind = null;
    target.ivShoolCamera = null;
    target.tvTitleSchool = null;
    target.tvSchool2 = null;
    target.ivOtherImg = null;
    target.iv_delete1 = null;
    target.iv_delete2 = null;
    target.ivOtherImg2 = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewIvLeft.setOnClickListener(null);
    // Each reference is dropped once its listener is removed, leaving the binding holding no
    // views.
    viewIvLeft = null;
    viewTvReturn.setOnClickListener(null);
    viewTvReturn = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvZheng.setOnClickListener(null);
    viewIvZheng = null;
    viewIvFan.setOnClickListener(null);
    viewIvFan = null;
    viewIvPhotoCramera.setOnClickListener(null);
    viewIvPhotoCramera = null;
    viewIvBank.setOnClickListener(null);
    viewIvBank = null;
    viewIvShoolCamera.setOnClickListener(null);
    viewIvShoolCamera = null;
    viewIvOtherImg.setOnClickListener(null);
    viewIvOtherImg = null;
    viewIvDelete1.setOnClickListener(null);
    viewIvDelete1 = null;
    viewIvDelete2.setOnClickListener(null);
    viewIvDelete2 = null;
    viewIvOtherImg2.setOnClickListener(null);
    viewIvOtherImg2 = null;
  }
}
