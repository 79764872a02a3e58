/*
 * Wires a MyFragment5 to its inflated layout. The constructor looks up each view by id in source,
 * casts it to the declared widget type and stores it in the matching field of target. For
 * clickable views it also attaches a listener that hands the clicked view to target.onViewClicked.
 * Those clickable views are kept in private fields of this binder so that unbind can find them
 * again. The binder is meant to be built on the UI thread once the layout exists, and unbind works
 * only once: it clears every field it set on target, removes each listener it added and drops its
 * own references.
 */
package com.zallero.insurance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class MyFragment5_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null and then treats that null as its sign that the
   * bindings were already cleared.
   */
  private MyFragment5 target;

  /**
   * Each private View below is the same object as a clickable field of target (or, for setView and
   * imageView2View, a clickable view with no field). It exists only so unbind can remove that
   * view's listener.
   */
  private View oneLayout;

  private View twoLayout;

  private View threeLayout;

  private View fourLayout;

  private View fiveLayout;

  private View unloginView;

  private View headImageView;

  private View imagessView;

  private View eyeView;

  private View copyView;

  private View myMoneyView;

  private View tiaoteView;

  private View timeImageView;

  private View wdLayout;

  private View mpLayout;

  private View zhiyezhengCopyView;

  private View setView;

  private View imageView2View;

  /**
   * Ids are bound in a fixed order, and each field is assigned as soon as its lookup succeeds. The
   * first id that is missing, or whose view is not of the declared class, throws and leaves target
   * partly bound.
   */
  @UiThread
  public MyFragment5_ViewBinding(MyFragment5 target, View source) {
    this.target = target;

    View view;
    // The description string is not a lookup key. It only goes into the error message when the id
    // is missing, so it names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.my5_one, "field 'my5One' and method 'onViewClicked'");
    // castView reuses the view already found instead of searching again, so one lookup serves both
    // the field and the listener below.
    target.my5One = Utils.castView(view, R.id.my5_one, "field 'my5One'", LinearLayout.class);
    oneLayout = view;
    // DebouncingOnClickListener filters rapid repeated clicks. Every listener in this constructor
    // calls the same method, so the view passed in is the only thing that tells which view was
    // clicked. The anonymous class captures target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my5_two, "field 'my5Two' and method 'onViewClicked'");
    target.my5Two = Utils.castView(view, R.id.my5_two, "field 'my5Two'", LinearLayout.class);
    twoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my5_three, "field 'my5Three' and method 'onViewClicked'");
    target.my5Three = Utils.castView(view, R.id.my5_three, "field 'my5Three'", LinearLayout.class);
    threeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my5_four, "field 'my5Four' and method 'onViewClicked'");
    target.my5Four = Utils.castView(view, R.id.my5_four, "field 'my5Four'", LinearLayout.class);
    fourLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field is named my5_five, unlike my5One to my5Four, and the description strings follow
    // the field name, so an error message here names my5_five.
    view = Utils.findRequiredView(source, R.id.my5_five, "field 'my5_five' and method 'onViewClicked'");
    target.my5_five = Utils.castView(view, R.id.my5_five, "field 'my5_five'", LinearLayout.class);
    fiveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType, like this one, get no listener and no private
    // reference. unbind only nulls their field on target.
    target.my5Rec = Utils.findRequiredViewAsType(source, R.id.my5_rec, "field 'my5Rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_unlogin, "field 'rlUnlogin' and method 'onViewClicked'");
    target.rlUnlogin = Utils.castView(view, R.id.rl_unlogin, "field 'rlUnlogin'", TextView.class);
    unloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivheadimage2 = Utils.findRequiredViewAsType(source, R.id.iv_headimage2, "field 'ivheadimage2'", ImageView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'rlLogin'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_headimage, "field 'ivHeadimage' and method 'onViewClicked'");
    target.ivHeadimage = Utils.castView(view, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.my5Post = Utils.findRequiredViewAsType(source, R.id.my5_post, "field 'my5Post'", TextView.class);
    target.my5Name = Utils.findRequiredViewAsType(source, R.id.my5_name, "field 'my5Name'", TextView.class);
    target.my5twotext = Utils.findRequiredViewAsType(source, R.id.my5_tow_text, "field 'my5twotext'", TextView.class);
    target.my5_tow_image = Utils.findRequiredViewAsType(source, R.id.my5_tow_image, "field 'my5_tow_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imagess, "field 'imagess' and method 'onViewClicked'");
    target.imagess = Utils.castView(view, R.id.imagess, "field 'imagess'", ImageView.class);
    imagessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_eye, "field 'image_eye' and method 'onViewClicked'");
    target.image_eye = Utils.castView(view, R.id.image_eye, "field 'image_eye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", ImageView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.my5Money = Utils.findRequiredViewAsType(source, R.id.my5_money, "field 'my5Money'", TextView.class);
    target.my5_one_image = Utils.findRequiredViewAsType(source, R.id.my5_one_image, "field 'my5_one_image'", ImageView.class);
    target.my5_one_text = Utils.findRequiredViewAsType(source, R.id.my5_one_text, "field 'my5_one_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my5_my_money, "field 'my5_my_money' and method 'onViewClicked'");
    target.my5_my_money = Utils.castView(view, R.id.my5_my_money, "field 'my5_my_money'", TextView.class);
    myMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // timeText and timeImage are bound from the generic ids text and image. Renaming either id in
    // the layout means changing these lookups.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.text, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tiaote, "field 'timeTiaote' and method 'onViewClicked'");
    target.timeTiaote = Utils.castView(view, R.id.tiaote, "field 'timeTiaote'", TextView.class);
    tiaoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'timeImage' and method 'onViewClicked'");
    target.timeImage = Utils.castView(view, R.id.image, "field 'timeImage'", ImageView.class);
    timeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image_five = Utils.findRequiredViewAsType(source, R.id.image_five, "field 'image_five'", ImageView.class);
    target.job_number = Utils.findRequiredViewAsType(source, R.id.job_number, "field 'job_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wd, "field 'llWd' and method 'onViewClicked'");
    target.llWd = Utils.castView(view, R.id.ll_wd, "field 'llWd'", LinearLayout.class);
    wdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mp, "field 'llMp' and method 'onViewClicked'");
    target.llMp = Utils.castView(view, R.id.ll_mp, "field 'llMp'", LinearLayout.class);
    mpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMp = Utils.findRequiredViewAsType(source, R.id.tv_mp, "field 'tvMp'", TextView.class);
    target.cv_zhiyezheng = Utils.findRequiredViewAsType(source, R.id.cv_zhiyezheng, "field 'cv_zhiyezheng'", CardView.class);
    view = Utils.findRequiredView(source, R.id.copy_zhiyezhengbianhao, "field 'copy_zhiyezhengbianhao' and method 'onViewClicked'");
    target.copy_zhiyezhengbianhao = Utils.castView(view, R.id.copy_zhiyezhengbianhao, "field 'copy_zhiyezhengbianhao'", ImageView.class);
    zhiyezhengCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_zhiyezhengbianhao = Utils.findRequiredViewAsType(source, R.id.tv_zhiyezhengbianhao, "field 'tv_zhiyezhengbianhao'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", ConstraintLayout.class);
    // my5_set and imageView2 are bound for clicks only. No field of target receives them, so their
    // private references are the only way unbind can reach their listeners.
    view = Utils.findRequiredView(source, R.id.my5_set, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onViewClicked'");
    imageView2View = view;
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
    MyFragment5 target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so even if a later step throws, a repeated
    // unbind still stops at the guard.
    this.target = null;

    target.my5One = null;
    target.my5Two = null;
    target.my5Three = null;
    target.my5Four = null;
    target.my5_five = null;
    target.my5Rec = null;
    target.rlUnlogin = null;
    target.ivheadimage2 = null;
    target.rlLogin = null;
    target.ivHeadimage = null;
    target.my5Post = null;
    target.my5Name = null;
    target.my5twotext = null;
    target.my5_tow_image = null;
    target.imagess = null;
    target.image_eye = null;
    target.copy = null;
    target.my5Money = null;
    target.my5_one_image = null;
    target.my5_one_text = null;
    target.my5_my_money = null;
    target.timeText = null;
    target.timeTiaote = null;
    target.timeImage = null;
    target.image_five = null;
    target.job_number = null;
    target.llWd = null;
    target.tvWd = null;
    target.llMp = null;
    target.tvMp = null;
    target.cv_zhiyezheng = null;
    target.copy_zhiyezhengbianhao = null;
    target.tv_zhiyezhengbianhao = null;
    target.linearLayout = null;

    // Removing the listener breaks the link from each view to its anonymous listener and, through
    // it, to the fragment. A view that outlives the fragment therefore does not keep the fragment
    // reachable.
    oneLayout.setOnClickListener(null);
    oneLayout = null;
    twoLayout.setOnClickListener(null);
    twoLayout = null;
    threeLayout.setOnClickListener(null);
    threeLayout = null;
    fourLayout.setOnClickListener(null);
    fourLayout = null;
    fiveLayout.setOnClickListener(null);
    fiveLayout = null;
    unloginView.setOnClickListener(null);
    unloginView = null;
    headImageView.setOnClickListener(null);
    headImageView = null;
    imagessView.setOnClickListener(null);
    imagessView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    myMoneyView.setOnClickListener(null);
    myMoneyView = null;
    tiaoteView.setOnClickListener(null);
    tiaoteView = null;
    timeImageView.setOnClickListener(null);
    timeImageView = null;
    wdLayout.setOnClickListener(null);
    wdLayout = null;
    mpLayout.setOnClickListener(null);
    mpLayout = null;
    zhiyezhengCopyView.setOnClickListener(null);
    zhiyezhengCopyView = null;
    setView.setOnClickListener(null);
    setView = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
  }
}
