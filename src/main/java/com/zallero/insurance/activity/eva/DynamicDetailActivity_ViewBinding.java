/*
 * Connects sixteen annotated fields of DynamicDetailActivity to views found by id under a source
 * view, and gives four of those views debounced click listeners that all call the same
 * onViewClicked(View). Because the clicked view itself is passed in, the activity has to tell the
 * four apart by that view. unbind clears every field and listener once; calling it again throws.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * One reference per clickable view, held only so that unbind can remove its listener.
   */
  private View llPraiseView;

  private View llShareView;

  private View tvSendView;

  private View ivLeftView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Without an explicit source, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view is not of the given class, so
    // the layout must hold all these ids with matching types.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_adc, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_adn, "field 'recycler'", RecyclerView.class);
    target.etSayadc = Utils.findRequiredViewAsType(source, R.id.et_sayadc, "field 'etSayadc'", EditText.class);
    // Cast to ImageView, so the view with this id must be an ImageView in the layout whatever the
    // field name suggests.
    target.tvPraiseadc = Utils.findRequiredViewAsType(source, R.id.tv_praiseadc, "field 'tvPraiseadc'", ImageView.class);
    // For clickable views the lookup and cast are split so the raw view can be kept for unbind and
    // given a listener that suppresses rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.ll_praiseadc, "field 'llPraiseadc' and method 'onViewClicked'");
    target.llPraiseadc = Utils.castView(view, R.id.ll_praiseadc, "field 'llPraiseadc'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The praise container is passed as p0, so the handler can pick the action from its id.
        target.onViewClicked(p0);
      }
    });
    target.tvShareadc = Utils.findRequiredViewAsType(source, R.id.tv_shareadc, "field 'tvShareadc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shareadc, "field 'llShareadc' and method 'onViewClicked'");
    target.llShareadc = Utils.castView(view, R.id.ll_shareadc, "field 'llShareadc'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNocommadc = Utils.findRequiredViewAsType(source, R.id.ll_nocommadc, "field 'llNocommadc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sendadc, "field 'tvSendadc' and method 'onViewClicked'");
    target.tvSendadc = Utils.castView(view, R.id.tv_sendadc, "field 'tvSendadc'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNormaladw = Utils.findRequiredViewAsType(source, R.id.ll_normaladw, "field 'llNormaladw'", LinearLayout.class);
    target.llEmptyerror = Utils.findRequiredViewAsType(source, R.id.ll_emptyerror, "field 'llEmptyerror'", LinearLayout.class);
    target.llNonetlayout = Utils.findRequiredViewAsType(source, R.id.ll_nonetlayout, "field 'llNonetlayout'", LinearLayout.class);
    // ivLeft joins the same handler as the praise, share and send views; the order of binding
    // makes no difference to which view arrives.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Guards against a second unbind, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recycler = null;
    target.etSayadc = null;
    target.tvPraiseadc = null;
    target.llPraiseadc = null;
    target.tvShareadc = null;
    target.llShareadc = null;
    target.llNocommadc = null;
    target.tvSendadc = null;
    target.llNormaladw = null;
    target.llEmptyerror = null;
    target.llNonetlayout = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.rlTitle = null;

    // Listeners are removed through the kept views because the target fields were already set to
    // null above.
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
