/*
 * Binds WelfareActivity's view fields by id from a root view and routes clicks on six of those
 * views to onViewClicked; unbind undoes all of it. The one-argument constructor uses the activity
 * window's decor view as the root. Each clickable view is also kept in a field of its own, so
 * unbind can detach its listener after the activity's fields have been cleared. The target field
 * marks whether binding is still active.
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

import com.coorchice.library.SuperTextView;
import com.zallero.insurance.R;

public class WelfareActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and a second unbind fails on that check.
	 */
	private WelfareActivity target;

	/**
	 * These six views are held so unbind can remove their click listeners.
	 */
	private View ivLeftView;
	private View tvWatchView;
	private View rlRzView;
	private View rlYqView;
	private View rlTtView;
	private View rlShareView;

	@UiThread
	public WelfareActivity_ViewBinding(WelfareActivity target) {
		// Binds against the whole window content, so every id below must exist somewhere in the
		// activity's layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing; the description string names the field and
		// method in that error.
		view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
		// castView checks the view against the field's declared type before assigning it.
		target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		ivLeftView = view;
		// The debouncing listener ignores a click that follows too closely after one already
		// accepted, so a double tap does not run onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views without click handling are found and type-checked in one call.
		target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.ivRz = Utils.findRequiredViewAsType(source, R.id.iv_rz, "field 'ivRz'", ImageView.class);
		target.ivYq = Utils.findRequiredViewAsType(source, R.id.iv_yq, "field 'ivYq'", ImageView.class);
		target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
		target.ivTt = Utils.findRequiredViewAsType(source, R.id.iv_tt, "field 'ivTt'", ImageView.class);
		target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
		target.ivFx = Utils.findRequiredViewAsType(source, R.id.iv_fx, "field 'ivFx'", ImageView.class);
		target.ivPm = Utils.findRequiredViewAsType(source, R.id.iv_pm, "field 'ivPm'", ImageView.class);
		// These ids must be SuperTextView in the layout, since the activity sets stroke width and
		// colour on them.
		target.tvRz = Utils.findRequiredViewAsType(source, R.id.tv_rz, "field 'tvRz'", SuperTextView.class);
		target.tvYq = Utils.findRequiredViewAsType(source, R.id.tv_yq, "field 'tvYq'", SuperTextView.class);
		target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", SuperTextView.class);
		view = Utils.findRequiredView(source, R.id.tv_watch, "field 'tvWatch' and method 'onViewClicked'");
		target.tvWatch = Utils.castView(view, R.id.tv_watch, "field 'tvWatch'", SuperTextView.class);
		tvWatchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
		target.tvHydq = Utils.findRequiredViewAsType(source, R.id.tv_hydq, "field 'tvHydq'", TextView.class);
		target.tvZz = Utils.findRequiredViewAsType(source, R.id.tv_zz, "field 'tvZz'", TextView.class);
		target.tvTtOk = Utils.findRequiredViewAsType(source, R.id.tv_tt_ok, "field 'tvTtOk'", SuperTextView.class);
		view = Utils.findRequiredView(source, R.id.rl_rz, "field 'rlRz' and method 'onViewClicked'");
		target.rlRz = Utils.castView(view, R.id.rl_rz, "field 'rlRz'", RelativeLayout.class);
		rlRzView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_yq, "field 'rlYq' and method 'onViewClicked'");
		target.rlYq = Utils.castView(view, R.id.rl_yq, "field 'rlYq'", RelativeLayout.class);
		rlYqView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_tt, "field 'rlTt' and method 'onViewClicked'");
		target.rlTt = Utils.castView(view, R.id.rl_tt, "field 'rlTt'", RelativeLayout.class);
		rlTtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
		target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
		rlShareView = view;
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
		WelfareActivity target = this.target;
		// Calling unbind twice is an error rather than a silent no-op.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared first, so this binding no longer holds the activity even though the
		// fields below are cleared through the local copy.
		this.target = null;

		// Nulling every bound field drops the activity's references to its views.
		target.ivLeft = null;
		target.tvCenter = null;
		target.ivRight = null;
		target.tvRight = null;
		target.rlTitle = null;
		target.ivHeadimage = null;
		target.tvName = null;
		target.ivRz = null;
		target.ivYq = null;
		target.ivVip = null;
		target.ivTt = null;
		target.tvTt = null;
		target.ivFx = null;
		target.ivPm = null;
		target.tvRz = null;
		target.tvYq = null;
		target.tvShare = null;
		target.tvWatch = null;
		target.tvJf = null;
		target.tvHydq = null;
		target.tvZz = null;
		target.tvTtOk = null;
		target.rlRz = null;
		target.rlYq = null;
		target.rlTt = null;
		target.rlShare = null;

		// Removing each listener breaks the link from the view back to the activity held by the
		// anonymous listener.
		ivLeftView.setOnClickListener(null);
		ivLeftView = null;
		tvWatchView.setOnClickListener(null);
		tvWatchView = null;
		rlRzView.setOnClickListener(null);
		rlRzView = null;
		rlYqView.setOnClickListener(null);
		rlYqView = null;
		rlTtView.setOnClickListener(null);
		rlTtView = null;
		rlShareView.setOnClickListener(null);
		rlShareView = null;
	}
}
