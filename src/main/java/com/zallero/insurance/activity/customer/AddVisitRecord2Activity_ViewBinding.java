/*
 * Binds AddVisitRecord2Activity's views to its fields and sends taps on thirteen of them to its
 * single onViewClicked handler; unbind reverses both steps. The constructor finds each id under
 * the source view, checks it against the field's type and writes it straight into the activity's
 * fields, so those fields cannot be private. Each view that also gets a listener is kept in a
 * viewX field of its own, because unbind nulls the activity's fields first and must still reach
 * those views to detach their listeners. The bound fields can be used only between construction
 * and unbind.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

/**
 * Wires AddVisitRecord2Activity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class AddVisitRecord2Activity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. Setting it back to null is what marks the bindings as
   * cleared.
   */
  private AddVisitRecord2Activity target;

  /**
   * Each viewX field keeps the same view as the matching activity field, but stays reachable by
   * unbind after the activity field is nulled.
   */
  private View viewIvLeft;

  /**
   * The three photo slots, their three delete icons and the other clickable rows all share one
   * handler, so onViewClicked tells them apart by the view it is given.
   */
  private View viewRlPhoto1;

  private View viewRlPhoto2;

  private View viewRlPhoto3;

  private View viewIvDelete1;

  private View viewIvDelete2;

  private View viewIvDelete3;

  private View viewLlBfevent;

  private View viewLlMap;

  private View viewLlCustomer;

  private View viewLlBfsj;

  private View viewTvNext;

  private View viewTvAddAudio;

  /**
   * This form is for binding an activity directly. The two-argument form below does the work.
   */
  @UiThread
  public AddVisitRecord2Activity_ViewBinding(AddVisitRecord2Activity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id lookup searches. Each id must exist once under it, or the
   * first one found is used.
   */
  @UiThread
  public AddVisitRecord2Activity_ViewBinding(final AddVisitRecord2Activity target, View source) {
    this.target = target;

    // One temporary is reused for every view that needs both a field and a listener, so each such
    // block must store it in its viewX field before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that error points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView throws, naming the field, when the view found is not an ImageView, so a type change
    // in the layout fails here at bind time rather than later.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight, tvCenter and ivRight are bound as fields only and get no listener here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // v_jiac is taken as a plain View with no cast, so the layout may use any view type for that
    // id.
    target.v_jiac = Utils.findRequiredView(source, R.id.v_jiac, "field 'v_jiac'");
    // The photo slots are whole RelativeLayouts, so a tap anywhere in a slot reaches the handler.
    view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'rlPhoto1' and method 'onViewClicked'");
    target.rlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'rlPhoto1'", RelativeLayout.class);
    viewRlPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'rlPhoto2' and method 'onViewClicked'");
    target.rlPhoto2 = Utils.castView(view, R.id.rl_photo2, "field 'rlPhoto2'", RelativeLayout.class);
    viewRlPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo3, "field 'rlPhoto3' and method 'onViewClicked'");
    target.rlPhoto3 = Utils.castView(view, R.id.rl_photo3, "field 'rlPhoto3'", RelativeLayout.class);
    viewRlPhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ivAdd and ivAddDeafult images get no listener here.
    target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'ivAdd1'", ImageView.class);
    // Each delete icon is bound in its own block, separate from its photo slot, so the handler
    // gets a different view for a delete than for a slot tap.
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onViewClicked'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    viewIvDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_add2, "field 'ivAdd2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onViewClicked'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    viewIvDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdd3 = Utils.findRequiredViewAsType(source, R.id.iv_add3, "field 'ivAdd3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'ivDelete3' and method 'onViewClicked'");
    target.ivDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    viewIvDelete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These field names follow the ids letter for letter. Renaming either the field or the id
    // makes this line fail to compile.
    target.ivAddDeafult1 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult1, "field 'ivAddDeafult1'", ImageView.class);
    target.ivAddDeafult2 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult2, "field 'ivAddDeafult2'", ImageView.class);
    target.ivAddDeafult3 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult3, "field 'ivAddDeafult3'", ImageView.class);
    // et_bz and etXxdz are EditTexts, so the activity reads typed text from them.
    target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_bfevent, "field 'll_bfevent' and method 'onViewClicked'");
    target.ll_bfevent = Utils.castView(view, R.id.ll_bfevent, "field 'll_bfevent'", LinearLayout.class);
    viewLlBfevent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAudioRecord is a field only. Audio taps come through tvAddAudio further down.
    target.llAudioRecord = Utils.findRequiredViewAsType(source, R.id.ll_audio_record, "field 'llAudioRecord'", LinearLayout.class);
    // ll_map, ll_customer and llBfsj each pass their own view to the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_map, "field 'll_map' and method 'onViewClicked'");
    target.ll_map = Utils.castView(view, R.id.ll_map, "field 'll_map'", LinearLayout.class);
    viewLlMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onViewClicked'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    viewLlCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bfsj, "field 'llBfsj' and method 'onViewClicked'");
    target.llBfsj = Utils.castView(view, R.id.ll_bfsj, "field 'llBfsj'", LinearLayout.class);
    viewLlBfsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tvNext is the last form control bound before the plain display fields.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvPhone is cast to EditText despite its prefix, so the layout's tv_phone must be an EditText
    // or a subclass. A plain TextView there makes this line throw.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvBfshijian = Utils.findRequiredViewAsType(source, R.id.tv_bfshijian, "field 'tvBfshijian'", TextView.class);
    target.tvBfevent = Utils.findRequiredViewAsType(source, R.id.tv_bfevent, "field 'tvBfevent'", TextView.class);
    target.tvEventStr = Utils.findRequiredViewAsType(source, R.id.tv_eventStr, "field 'tvEventStr'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTjzp = Utils.findRequiredViewAsType(source, R.id.tv_tjzp, "field 'tvTjzp'", TextView.class);
    // tvAddAudio is bound last. Its listener is detached last in unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_audio, "field 'tvAddAudio' and method 'onViewClicked'");
    target.tvAddAudio = Utils.castView(view, R.id.tv_add_audio, "field 'tvAddAudio'", TextView.class);
    viewTvAddAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field the constructor set and detaches every listener it added. A second call
   * throws before touching anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target is already null.
    AddVisitRecord2Activity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first means a failed call further down still counts as unbound.
    this.target = null;

    // Each activity field the constructor set is nulled, so views cannot be used through the
    // activity after this point.
    target.ivLeft = null;
    target.tvRight = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.v_jiac = null;
    target.rlPhoto1 = null;
    target.rlPhoto2 = null;
    target.rlPhoto3 = null;
    target.ivAdd1 = null;
    target.ivDelete1 = null;
    target.ivAdd2 = null;
    target.ivDelete2 = null;
    target.ivAdd3 = null;
    target.ivDelete3 = null;
    target.ivAddDeafult1 = null;
    target.ivAddDeafult2 = null;
    target.ivAddDeafult3 = null;
    target.et_bz = null;
    target.scrollView = null;
    target.ll_bfevent = null;
    target.llAudioRecord = null;
    target.ll_map = null;
    target.ll_customer = null;
    target.llBfsj = null;
    target.etXxdz = null;
    target.tvCount = null;
    target.tvNext = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvBfshijian = null;
    target.tvBfevent = null;
    target.tvEventStr = null;
    target.tvAddress = null;
    target.tvTjzp = null;
    target.tvAddAudio = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewIvLeft.setOnClickListener(null);
    // Nulling the viewX field also drops the binding's own hold on the view once its listener is
    // gone.
    viewIvLeft = null;
    viewRlPhoto1.setOnClickListener(null);
    viewRlPhoto1 = null;
    viewRlPhoto2.setOnClickListener(null);
    viewRlPhoto2 = null;
    viewRlPhoto3.setOnClickListener(null);
    viewRlPhoto3 = null;
    viewIvDelete1.setOnClickListener(null);
    viewIvDelete1 = null;
    viewIvDelete2.setOnClickListener(null);
    viewIvDelete2 = null;
    viewIvDelete3.setOnClickListener(null);
    viewIvDelete3 = null;
    viewLlBfevent.setOnClickListener(null);
    viewLlBfevent = null;
    viewLlMap.setOnClickListener(null);
    viewLlMap = null;
    viewLlCustomer.setOnClickListener(null);
    viewLlCustomer = null;
    viewLlBfsj.setOnClickListener(null);
    viewLlBfsj = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvAddAudio.setOnClickListener(null);
    viewTvAddAudio = null;
  }
}
