/*
 * Connects OpenAlertActivity to its views. The constructor finds the image and close views under
 * the source view, stores the image in mIvImage and routes clicks on both to onViewClicked. unbind
 * undoes all of this.
 */
package com.zallero.insurance.activity.task;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class OpenAlertActivity_ViewBinding implements Unbinder
{
	private OpenAlertActivity target;

	private View ivImageView;
	private View ivCloseView;

	@UiThread
	public OpenAlertActivity_ViewBinding(OpenAlertActivity target)
	{
		// Without an explicit source, lookups start at the window's decor view, so the content
		// view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OpenAlertActivity_ViewBinding(final OpenAlertActivity target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView fails with the quoted description if the id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
		target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
		ivImageView = view;
		// The debouncing listener drops clicks that come in quick succession, so a double tap
		// calls onViewClicked only once.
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
		OpenAlertActivity target = this.target;
		// Clearing target first makes a second unbind throw rather than run twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvImage = null;

		ivImageView.setOnClickListener(null);
		ivImageView = null;
		ivCloseView.setOnClickListener(null);
		ivCloseView = null;
	}
}
