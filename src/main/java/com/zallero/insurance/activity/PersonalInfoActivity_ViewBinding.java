/*
 * Binds 25 views of the profile screen to the activity's fields, and routes taps on 11 of them to
 * onViewClicked. The constructor looks every id up under one root view and fails at once if any id
 * is missing. unbind is the matching teardown: it clears the same 25 fields and detaches the same
 * 11 listeners, and it may run only once per binding.
 */
package com.zallero.insurance.activity;

import android.view.View;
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
 * Wires PersonalInfoActivity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value here marks the binding as cleared, and a second
   * unbind checks for it.
   */
  private PersonalInfoActivity target;

  /**
   * This field and the ten after it keep the clickable views only so that unbind can detach their
   * listeners; they are never read for anything else.
   */
  private View viewIvBack;

  private View viewTvEdit;

  private View viewIvHeadimage;

  private View viewRlName;

  private View viewRlNickname;

  private View viewRlIdcard;

  private View viewRlSex;

  private View viewRlFengcai;

  private View viewRlPerson;

  private View viewRlCompany;

  private View viewRlWechat;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that error points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageView, so a layout change to another view
    // type fails here rather than later in the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only bound as a field; taps on it are not routed anywhere.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image is clickable as well as bound, so a tap on the photo reaches onViewClicked
    // with this view's id.
    view = Utils.findRequiredView(source, R.id.iv_headimage, "field 'ivHeadimage' and method 'onViewClicked'");
    target.ivHeadimage = Utils.castView(view, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    viewIvHeadimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each editable row that follows uses the same three steps: require the view, cast and store
    // it, then keep it and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row, like the others, is also stored in its own view field here so that unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.rl_idcard, "field 'rlIdcard' and method 'onViewClicked'");
    target.rlIdcard = Utils.castView(view, R.id.rl_idcard, "field 'rlIdcard'", RelativeLayout.class);
    viewRlIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All rows forward to the same activity method; only the id of the view passed in tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable row before the two display-only rows below.
    view = Utils.findRequiredView(source, R.id.rl_fengcai, "field 'rlFengcai' and method 'onViewClicked'");
    target.rlFengcai = Utils.castView(view, R.id.rl_fengcai, "field 'rlFengcai'", RelativeLayout.class);
    viewRlFengcai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two rows are bound without listeners, so taps on them are not routed to onViewClicked.
    target.rlTuijian = Utils.findRequiredViewAsType(source, R.id.rl_tuijian, "field 'rlTuijian'", RelativeLayout.class);
    target.rlZhengshu = Utils.findRequiredViewAsType(source, R.id.rl_zhengshu, "field 'rlZhengshu'", RelativeLayout.class);
    // Clickable again, like the rows above the two display-only ones.
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onViewClicked'");
    target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    viewRlPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the company row.
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    viewRlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also bound without a listener, like the two rows above.
    target.rlFuwu = Utils.findRequiredViewAsType(source, R.id.rl_fuwu, "field 'rlFuwu'", RelativeLayout.class);
    // These text fields show values only; the activity fills them and none of them takes a tap.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    target.tvZhengshu = Utils.findRequiredViewAsType(source, R.id.tv_zhengshu, "field 'tvZhengshu'", TextView.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    // The last clickable view; its listener is detached last in unbind.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    viewRlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field ivPhoto is looked up under the id iv_, so a change to that id in the layout must
    // be matched here.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'ivPhoto'", ImageView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_weChat, "field 'ivWeChat'", ImageView.class);
    // The final required lookup; if any lookup in the constructor throws, the binding is never
    // created.
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the activity into a local first so the fields can be cleared after the field itself
    // is nulled.
    PersonalInfoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind on this binding reach the throw above.
    this.target = null;

    // The same 25 fields set in the constructor are cleared, in the same order.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivHeadimage = null;
    target.rlName = null;
    target.rlNickname = null;
    target.rlIdcard = null;
    target.rlSex = null;
    target.rlFengcai = null;
    target.rlTuijian = null;
    target.rlZhengshu = null;
    target.rlPerson = null;
    target.rlCompany = null;
    target.rlFuwu = null;
    target.tvNickname = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.tvSex = null;
    target.tvTuijian = null;
    target.tvZhengshu = null;
    target.tvFuwu = null;
    target.rlWechat = null;
    target.ivPhoto = null;
    target.ivWeChat = null;
    target.tv_tishi = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewIvBack.setOnClickListener(null);
    // The view fields are nulled after their listeners are removed, so this binding no longer
    // holds the views either.
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewIvHeadimage.setOnClickListener(null);
    viewIvHeadimage = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    // Same pattern for the rows; each clickable view set in the constructor is released in turn.
    viewRlIdcard.setOnClickListener(null);
    viewRlIdcard = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlFengcai.setOnClickListener(null);
    viewRlFengcai = null;
    viewRlPerson.setOnClickListener(null);
    viewRlPerson = null;
    viewRlCompany.setOnClickListener(null);
    viewRlCompany = null;
    // Last of the 11 clickable views set in the constructor.
    viewRlWechat.setOnClickListener(null);
    viewRlWechat = null;
  }
}
