/*
 * Connects the views of the client-editing layout to CreatePlayClientActivity and routes their
 * clicks to it. The constructor looks up each id under a root view and stores a typed reference in
 * the matching activity field. For each clickable id it also installs a debouncing listener that
 * forwards the view to activity.onViewClicked. The activity and each listened-to view are kept in
 * this object. unbind later uses them to null the activity fields, clear the listeners and drop
 * its own references, and it may run only once per binding.
 */
package com.zallero.insurance.activity.target;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class CreatePlayClientActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private CreatePlayClientActivity activity;

  /**
   * The listened-to views are stored only so that unbind can remove their listeners later.
   */
  private View clientSaveView;

  private View nameEditView;

  private View sexView;

  private View ageEditView;

  private View mobileEditView;

  private View addressEditView;

  private View typeView;

  private View workEditView;

  private View incomeEditView;

  private View hobbyView;

  private View emotionView;

  private View habitView;

  private View cognizeView;

  private View financeView;

  private View familyView;

  /**
   * backView, imageSexView and imgTypeView are the only references to their views, because the
   * activity gets no field for iv_back, play_image_sex or play_img_type.
   */
  private View backView;

  private View imageSexView;

  private View imgTypeView;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window;
   * the layout must already be on the window or the first required lookup throws.
   */
  @UiThread
  public CreatePlayClientActivity_ViewBinding(CreatePlayClientActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * If an id is missing under source, findRequiredView throws an IllegalStateException whose
   * message includes the quoted description, and castView throws the same way for a view of
   * another class; fields assigned before the failure stay assigned.
   */
  @UiThread
  public CreatePlayClientActivity_ViewBinding(final CreatePlayClientActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.client_save, "field 'clientSave' and method 'onViewClicked'");
    activity.clientSave = Utils.castView(view, R.id.client_save, "field 'clientSave'", TextView.class);
    clientSaveView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. That guard is shared by all debounced listeners, so two quick taps on
    // different fields here give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method, so only the passed view tells the
        // source apart.
        activity.onViewClicked(p0);
      }
    });
    // tv_title gets a field but no listener, so taps on it are not forwarded.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_edit_name, "field 'playEditName' and method 'onViewClicked'");
    activity.playEditName = Utils.castView(view, R.id.play_edit_name, "field 'playEditName'", EditText.class);
    nameEditView = view;
    // For an EditText, a tap that only gives it focus does not fire onClick, because
    // focusable-in-touch-mode views take focus before reporting clicks; only taps while it is
    // focused reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_edit_sex, "field 'playEditSex' and method 'onViewClicked'");
    activity.playEditSex = Utils.castView(view, R.id.play_edit_sex, "field 'playEditSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_edit_age, "field 'playEditAge' and method 'onViewClicked'");
    activity.playEditAge = Utils.castView(view, R.id.play_edit_age, "field 'playEditAge'", EditText.class);
    ageEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_edit_mobile, "field 'playEditMobile' and method 'onViewClicked'");
    activity.playEditMobile = Utils.castView(view, R.id.play_edit_mobile, "field 'playEditMobile'", EditText.class);
    mobileEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_edit_address, "field 'playEditAddress' and method 'onViewClicked'");
    activity.playEditAddress = Utils.castView(view, R.id.play_edit_address, "field 'playEditAddress'", EditText.class);
    addressEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_edit_type, "field 'playEditType' and method 'onViewClicked'");
    activity.playEditType = Utils.castView(view, R.id.play_edit_type, "field 'playEditType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_edit_work, "field 'playEditWork' and method 'onViewClicked'");
    activity.playEditWork = Utils.castView(view, R.id.play_edit_work, "field 'playEditWork'", EditText.class);
    workEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_edit_incom, "field 'playEditIncom' and method 'onViewClicked'");
    activity.playEditIncom = Utils.castView(view, R.id.play_edit_incom, "field 'playEditIncom'", EditText.class);
    incomeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The rows from play_texts_hobby through play_texts_family are cast to TextView rather than
    // EditText, so a tap here is what reaches the activity, not typed text.
    view = Utils.findRequiredView(source, R.id.play_texts_hobby, "field 'playtextsHobby' and method 'onViewClicked'");
    activity.playtextsHobby = Utils.castView(view, R.id.play_texts_hobby, "field 'playtextsHobby'", TextView.class);
    hobbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_texts_emotion, "field 'playTextsEmotion' and method 'onViewClicked'");
    activity.playTextsEmotion = Utils.castView(view, R.id.play_texts_emotion, "field 'playTextsEmotion'", TextView.class);
    emotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_texts_habit, "field 'playTextsHabit' and method 'onViewClicked'");
    activity.playTextsHabit = Utils.castView(view, R.id.play_texts_habit, "field 'playTextsHabit'", TextView.class);
    habitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_texts_cognize, "field 'playTextsCognize' and method 'onViewClicked'");
    activity.playTextsCognize = Utils.castView(view, R.id.play_texts_cognize, "field 'playTextsCognize'", TextView.class);
    cognizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_texts_finance, "field 'playTextsFinance' and method 'onViewClicked'");
    activity.playTextsFinance = Utils.castView(view, R.id.play_texts_finance, "field 'playTextsFinance'", TextView.class);
    financeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_texts_family, "field 'playTextsFamily' and method 'onViewClicked'");
    activity.playTextsFamily = Utils.castView(view, R.id.play_texts_family, "field 'playTextsFamily'", TextView.class);
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The list and the two text views bound next get no listener, so nothing in this class reacts
    // to taps on them or on the list's items.
    activity.clientTiems = Utils.findRequiredViewAsType(source, R.id.client_tiems, "field 'clientTiems'", RecyclerView.class);
    activity.textZhou = Utils.findRequiredViewAsType(source, R.id.text_zhou, "field 'textZhou'", TextView.class);
    activity.textWan = Utils.findRequiredViewAsType(source, R.id.text_wan, "field 'textWan'", TextView.class);
    // Views bound only for clicks carry a description naming just the method, because no activity
    // field receives them, and castView is skipped since any View can take a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_image_sex, "method 'onViewClicked'");
    imageSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_img_type, "method 'onViewClicked'");
    imgTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  /**
   * At most one call per binding: a second call finds activity null and throws
   * IllegalStateException. Overrides must call super, as the CallSuper annotation asks.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreatePlayClientActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the remaining steps means a repeated call fails fast even if a
    // later step threw.
    this.activity = null;

    // After this, any use of these fields in the activity gives a NullPointerException, and the
    // views are no longer reachable through the activity.
    activity.clientSave = null;
    activity.tvTitle = null;
    activity.playEditName = null;
    activity.playEditSex = null;
    activity.playEditAge = null;
    activity.playEditMobile = null;
    activity.playEditAddress = null;
    activity.playEditType = null;
    activity.playEditWork = null;
    activity.playEditIncom = null;
    activity.playtextsHobby = null;
    activity.playTextsEmotion = null;
    activity.playTextsHabit = null;
    activity.playTextsCognize = null;
    activity.playTextsFinance = null;
    activity.playTextsFamily = null;
    activity.clientTiems = null;
    activity.textZhou = null;
    activity.textWan = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity; the view references held here are then dropped too.
    clientSaveView.setOnClickListener(null);
    clientSaveView = null;
    nameEditView.setOnClickListener(null);
    nameEditView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    ageEditView.setOnClickListener(null);
    ageEditView = null;
    mobileEditView.setOnClickListener(null);
    mobileEditView = null;
    addressEditView.setOnClickListener(null);
    addressEditView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    workEditView.setOnClickListener(null);
    workEditView = null;
    incomeEditView.setOnClickListener(null);
    incomeEditView = null;
    hobbyView.setOnClickListener(null);
    hobbyView = null;
    emotionView.setOnClickListener(null);
    emotionView = null;
    habitView.setOnClickListener(null);
    habitView = null;
    cognizeView.setOnClickListener(null);
    cognizeView = null;
    financeView.setOnClickListener(null);
    financeView = null;
    familyView.setOnClickListener(null);
    familyView = null;
    backView.setOnClickListener(null);
    backView = null;
    imageSexView.setOnClickListener(null);
    imageSexView = null;
    imgTypeView.setOnClickListener(null);
    imgTypeView = null;
  }
}
