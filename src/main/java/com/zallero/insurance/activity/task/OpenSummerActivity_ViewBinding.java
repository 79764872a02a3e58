/*
 * Connects OpenSummerActivity to its layout. The constructor fills the three text fields by id and
 * routes clicks on the background and close views to onViewClicked. unbind clears all of them.
 */
package com.zallero.insurance.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class OpenSummerActivity_ViewBinding implements Unbinder
{
	private OpenSummerActivity target;

	private View rlBgView;
	private View ivCloseView;

	@UiThread
	public OpenSummerActivity_ViewBinding(OpenSummerActivity target)
	{
		// Lookups start at the decor view, so setContentView must run before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OpenSummerActivity_ViewBinding(final OpenSummerActivity target, View source)
	{
		this.target = target;

		View view;
		// findRequiredViewAsType fails if the id is missing or the view is not a TextView.
		target.mTvAllPremNum = Utils.findRequiredViewAsType(source, R.id.tv_allPrem_num, "field 'mTvAllPremNum'", TextView.class);
		target.mTvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTvPrize'", TextView.class);
		target.mTvNextPrize = Utils.findRequiredViewAsType(source, R.id.tv_next_prize, "field 'mTvNextPrize'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
		rlBgView = view;
		// Debouncing keeps a burst of taps from calling onViewClicked more than once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
		ivCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		OpenSummerActivity target = this.target;
		// target is cleared first, so a second unbind throws instead of repeating.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvAllPremNum = null;
		target.mTvPrize = null;
		target.mTvNextPrize = null;

		// Removing the listeners drops their references to the activity, which they hold through
		// the captured target.
		rlBgView.setOnClickListener(null);
		rlBgView = null;
		ivCloseView.setOnClickListener(null);
		ivCloseView = null;
	}
}
