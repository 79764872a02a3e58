/*
 * Connects OpenYearRedActivity to its layout. The constructor assigns twelve views by id and type
 * and routes clicks on the background and close views to onViewClicked. unbind nulls every one of
 * them and removes both listeners.
 */
package com.zallero.insurance.activity.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class OpenYearRedActivity_ViewBinding implements Unbinder
{
	private OpenYearRedActivity target;

	private View rlBgView;
	private View ivCloseView;

	@UiThread
	public OpenYearRedActivity_ViewBinding(OpenYearRedActivity target)
	{
		// Binding from the decor view requires the content view to be set already.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OpenYearRedActivity_ViewBinding(final OpenYearRedActivity target, View source)
	{
		this.target = target;

		View view;
		// Each lookup fails with the quoted field name if the id is missing or the view has
		// another type. So the layout must supply all twelve views, including the panels that only
		// one role shows.
		target.mTvAllPremTitle = Utils.findRequiredViewAsType(source, R.id.tv_allPrem_title, "field 'mTvAllPremTitle'", TextView.class);
		target.mTvAllPremNum = Utils.findRequiredViewAsType(source, R.id.tv_allPrem_num, "field 'mTvAllPremNum'", TextView.class);
		target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
		target.mLlCenterTitle = Utils.findRequiredViewAsType(source, R.id.ll_center_title, "field 'mLlCenterTitle'", LinearLayout.class);
		target.mTvPersonalRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_personalRewardNum, "field 'mTvPersonalRewardNum'", TextView.class);
		target.mTvTeamRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_teamRewardNum, "field 'mTvTeamRewardNum'", TextView.class);
		target.mTvOneMillionNum = Utils.findRequiredViewAsType(source, R.id.tv_oneMillionNum, "field 'mTvOneMillionNum'", TextView.class);
		target.mLlCenterContent = Utils.findRequiredViewAsType(source, R.id.ll_center_content, "field 'mLlCenterContent'", LinearLayout.class);
		target.mTvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTvPrize'", TextView.class);
		target.mTvNextPrize = Utils.findRequiredViewAsType(source, R.id.tv_next_prize, "field 'mTvNextPrize'", TextView.class);
		target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
		target.mLlCenterContent2 = Utils.findRequiredViewAsType(source, R.id.ll_center_content2, "field 'mLlCenterContent2'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
		rlBgView = view;
		// Both listeners are debounced, so rapid repeated taps reach onViewClicked only once. Each
		// listener captures target directly.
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
		OpenYearRedActivity target = this.target;
		// Nulling target before anything else makes a repeat call throw instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's view fields are null, so code in the activity must not use
		// them once bindings are cleared.
		target.mTvAllPremTitle = null;
		target.mTvAllPremNum = null;
		target.mTvCenterTitle = null;
		target.mLlCenterTitle = null;
		target.mTvPersonalRewardNum = null;
		target.mTvTeamRewardNum = null;
		target.mTvOneMillionNum = null;
		target.mLlCenterContent = null;
		target.mTvPrize = null;
		target.mTvNextPrize = null;
		target.mTvTime = null;
		target.mLlCenterContent2 = null;

		// Detaching the listeners releases the activity they captured.
		rlBgView.setOnClickListener(null);
		rlBgView = null;
		ivCloseView.setOnClickListener(null);
		ivCloseView = null;
	}
}
