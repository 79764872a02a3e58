/*
 * Shows a promotional image popup built from a JSON string handed to startOpen, whose data object
 * supplies an image address under img and a page address under url. onCreate reads the extra back,
 * loads the image as a bitmap with Glide and sizes the ImageView to fit before showing it. Tapping
 * the image opens H5Activity at the url. Either that tap or the close button stores false under
 * isShowOpenActive and finishes.
 */
package com.zallero.insurance.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.utils.DeviceScreenUtils;

public class OpenAlertActivity extends Activity
{

	/**
	 * Extra key shared by startOpen and both readers of the intent, so all three must use the same
	 * value.
	 */
	private static String infoKey = "KEY_INFO";
	@BindView(R.id.iv_image)
	ImageView mIvImage;
	
	/**
	 * 打开弹窗，msg 为活动信息 JSON
	 */
	public static void startOpen(Context activity,String msg)
	{
		// Any Context can launch the popup. The JSON string travels unchanged as an extra and is
		// parsed only when the popup is created or tapped.
		Intent intent = new Intent(activity, OpenAlertActivity.class);
		intent.putExtra(infoKey,msg);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_open_alert);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		String info = intent.getStringExtra(infoKey);

		JSONObject jsonObject = JSON.parseObject(info);
		JSONObject data = jsonObject.getJSONObject("data");
		Glide.with(this).asBitmap().load(data.getString("img")).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>()
		{
			@Override
			public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition)
			{
				int wid = bitmap.getWidth();
				int hig = bitmap.getHeight();
				DisplayMetrics dm = getResources().getDisplayMetrics();
				int screenW = dm.widthPixels;

				// A zero width would make scaledWid zero and divide by zero in the height
				// calculation below, so such a bitmap is not shown.
				if (wid == 0)
					return;

				// 按屏幕密度换算后的宽度，仅用于比较与计算高度
				int scaledWid;
				if (dm.density > 1){
					// Adding 0.5 before the cast rounds to the nearest pixel. Height is scaled by
					// the same density, so the ratio used below stays the bitmap's own.
					scaledWid = (int) ((wid * dm.density) + 0.5f);
					hig= (int) ((hig * dm.density) + 0.5f);
				} else {
					scaledWid = wid;
				}

				// Available width is the screen width less two 53dp margins. For example, on a
				// 1080-pixel screen where each margin converts to 106 pixels, this leaves 868.
				int screenWnew = screenW - DeviceScreenUtils.dpToPx(OpenAlertActivity.this,53)*2;
				if (scaledWid > screenWnew){
					wid = screenWnew;
				}

				// Height keeps the aspect ratio. At density 2, a 300x400 bitmap gives scaledWid
				// 600 and hig 800; since 600 fits within 868, wid stays 300 and height is
				// 800*300/600 = 400. A 600x400 bitmap gives 1200 > 868, so wid becomes 868 and
				// height 800*868/1200 = 578.
				int newHig = hig * wid / scaledWid;
				mIvImage.setImageBitmap(bitmap);
				// Changing the layout params in place does not relayout the view by itself, hence
				// the requestLayout call afterwards.
				mIvImage.getLayoutParams().width = wid;
				mIvImage.getLayoutParams().height = newHig;
				mIvImage.requestLayout();
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder)
			{

			}
		});
	}
	
	
	@OnClick({R.id.iv_close, R.id.iv_image})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_close:
				SPUtils.getInstance().put("isShowOpenActive", false);
				finish();
				break;
			case R.id.iv_image:
				Intent intent = getIntent();
				String info = intent.getStringExtra(infoKey);
				JSONObject jsonObject = JSON.parseObject(info);
				JSONObject data = jsonObject.getJSONObject("data");
				intent = new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), H5Activity.class);
				intent.putExtra("url", data.getString("url"));
				startActivity(intent);
				
				SPUtils.getInstance().put("isShowOpenActive", false);
				finish();
				break;
		}
	}
}
