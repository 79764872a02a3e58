/*
 * Connects PlannerEditActivity's view fields to the views in its layout and sends clicks back to
 * it. The constructor looks up each view by id under a root view, casts it to the field's type and
 * stores it on the activity. Eleven of those views also get a debouncing click listener that calls
 * the activity's onViewClicked, and this class keeps those views in private fields. unbind undoes
 * both steps and may be called only once per binding; afterwards the activity's bound fields are
 * null.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PlannerEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private PlannerEditActivity target;

  /**
   * This and the ten View fields below each hold a clickable view, so unbind can detach its
   * listener without looking the view up again.
   */
  private View ivBackView;

  private View rlTuiguangView;

  private View rlHeadimageView;

  private View rlSchoolView;

  private View rlSubjectView;

  private View rlAddressView;

  private View rlYearsView;

  private View rlDescView;

  private View rlAbilityView;

  private View rlHonorView;

  private View rlCertificateView;

  @UiThread
  public PlannerEditActivity_ViewBinding(PlannerEditActivity target) {
    // Uses the window's decor view as the search root, so every id is resolved across the whole
    // activity window. The activity's layout must already be set when this runs, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlannerEditActivity_ViewBinding(final PlannerEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView puts this description into the error it throws when no view with this id
    // exists under source. The message names both the field and the click method that need the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with a similar named error if the
    // layout declares another type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a fast double tap calls onViewClicked once. Every clickable view passes itself as v, and the
    // activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one call, and this class does not
    // keep its own reference to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tuiguang, "field 'rlTuiguang' and method 'onViewClicked'");
    target.rlTuiguang = Utils.castView(view, R.id.rl_tuiguang, "field 'rlTuiguang'", RelativeLayout.class);
    rlTuiguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_headimage, "field 'rlHeadimage' and method 'onViewClicked'");
    target.rlHeadimage = Utils.castView(view, R.id.rl_headimage, "field 'rlHeadimage'", RelativeLayout.class);
    rlHeadimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onViewClicked'");
    target.rlSchool = Utils.castView(view, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSubjext = Utils.findRequiredViewAsType(source, R.id.tv_subjext, "field 'tvSubjext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_subject, "field 'rlSubject' and method 'onViewClicked'");
    target.rlSubject = Utils.castView(view, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    rlSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_years, "field 'rlYears' and method 'onViewClicked'");
    target.rlYears = Utils.castView(view, R.id.rl_years, "field 'rlYears'", RelativeLayout.class);
    rlYearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_desc, "field 'rlDesc' and method 'onViewClicked'");
    target.rlDesc = Utils.castView(view, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class);
    rlDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAbilityTitle = Utils.findRequiredViewAsType(source, R.id.tv_ability_title, "field 'tvAbilityTitle'", TextView.class);
    target.tagflAbility = Utils.findRequiredViewAsType(source, R.id.tagfl_ability, "field 'tagflAbility'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_ability, "field 'rlAbility' and method 'onViewClicked'");
    target.rlAbility = Utils.castView(view, R.id.rl_ability, "field 'rlAbility'", RelativeLayout.class);
    rlAbilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagflHonor = Utils.findRequiredViewAsType(source, R.id.tagfl_honor, "field 'tagflHonor'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_honor, "field 'rlHonor' and method 'onViewClicked'");
    // rlHonor is the one container cast to LinearLayout rather than RelativeLayout. The view under
    // R.id.rl_honor in the layout must therefore be a LinearLayout or a subclass for binding to
    // succeed.
    target.rlHonor = Utils.castView(view, R.id.rl_honor, "field 'rlHonor'", LinearLayout.class);
    rlHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagflCertificate = Utils.findRequiredViewAsType(source, R.id.tagfl_certificate, "field 'tagflCertificate'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_certificate, "field 'rlCertificate' and method 'onViewClicked'");
    target.rlCertificate = Utils.castView(view, R.id.rl_certificate, "field 'rlCertificate'", RelativeLayout.class);
    rlCertificateView = view;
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
    // Copies target to a local before clearing the field. The activity stays reachable below while
    // this binding already reads as unbound.
    PlannerEditActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views, so any activity code that
    // reads them afterwards sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivEdit = null;
    target.rlTuiguang = null;
    target.ivHeadimage = null;
    target.rlHeadimage = null;
    target.tvSchool = null;
    target.rlSchool = null;
    target.tvSubjext = null;
    target.rlSubject = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvYears = null;
    target.rlYears = null;
    target.tvDesc = null;
    target.iv = null;
    target.rlDesc = null;
    target.tvAbilityTitle = null;
    target.tagflAbility = null;
    target.rlAbility = null;
    target.tagflHonor = null;
    target.rlHonor = null;
    target.tagflCertificate = null;
    target.rlCertificate = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which reaches
    // the activity through target. The stored view is then nulled because nothing here uses it
    // again.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTuiguangView.setOnClickListener(null);
    rlTuiguangView = null;
    rlHeadimageView.setOnClickListener(null);
    rlHeadimageView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlYearsView.setOnClickListener(null);
    rlYearsView = null;
    rlDescView.setOnClickListener(null);
    rlDescView = null;
    rlAbilityView.setOnClickListener(null);
    rlAbilityView = null;
    rlHonorView.setOnClickListener(null);
    rlHonorView = null;
    rlCertificateView.setOnClickListener(null);
    rlCertificateView = null;
  }
}
