/*
 * Butter Knife binding for CreateArticleActivity. The constructor finds each bound view in the
 * source view and assigns it to the activity's field, and it wires the six clickable views to
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * removing the listeners. It may run only once, because a second call finds target already cleared
 * and throws.
 */
package com.zallero.insurance.activity;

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

public class CreateArticleActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how the guard there detects a repeated call.
   */
  private CreateArticleActivity target;

  /**
   * The clickable views are also held here, so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewIvBack;

  private View viewRlFind;

  private View viewRlProduct;

  private View viewRlType;

  private View viewTvNext;

  private View viewTvShow;

  @UiThread
  public CreateArticleActivity_ViewBinding(CreateArticleActivity target) {
    // Binds against the window's decor view, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateArticleActivity_ViewBinding(final CreateArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    // castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each listener forwards to target.onViewClicked, whose switch on the view id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onViewClicked'");
    target.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    viewRlFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onViewClicked'");
    target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    viewTvShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product, "field 'rlProduct' and method 'onViewClicked'");
    target.rlProduct = Utils.castView(view, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    viewRlProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.insName = Utils.findRequiredViewAsType(source, R.id.insName, "field 'insName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateArticleActivity target = this.target;
    // Fails fast on a second unbind instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlFind = null;
    target.etUrl = null;
    target.tvShow = null;
    target.rlProduct = null;
    target.rlType = null;
    target.tvNext = null;
    target.insName = null;
    target.tvType = null;

    // Each listener captures target, so it is cleared here to drop that reference along with the
    // view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlFind.setOnClickListener(null);
    viewRlFind = null;
    viewTvShow.setOnClickListener(null);
    viewTvShow = null;
    viewRlProduct.setOnClickListener(null);
    viewRlProduct = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
