/*
 * Shows a summer campaign popup from a JSON string handed to startOpen. onCreate fills three text
 * views from its data object: the personal total, a highlighted hint about the next prize and the
 * prize reached so far. Tapping the background opens the campaign page in H5Activity with the
 * stored token and userId. That tap or the close button stores false under isShowOpenSummerActive
 * and finishes.
 */
package com.zallero.insurance.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.DeviceScreenUtils;

public class OpenSummerActivity extends Activity
{

	private static String infoKey = "KEY_INFO";
	private TaskTemplate presenter;

	@BindView(R.id.tv_allPrem_num)
	TextView mTvAllPremNum;
	@BindView(R.id.tv_next_prize)
	TextView mTvNextPrize;
	@BindView(R.id.tv_prize)
	TextView mTvPrize;

	/**
	 * 打开弹窗，msg 为活动信息 JSON
	 */
	public static void startOpen(Context activity, String msg)
	{
		Intent intent = new Intent(activity, OpenSummerActivity.class);
		intent.putExtra(infoKey, msg);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_open_summer);
		ButterKnife.bind(this);


		Intent intent = getIntent();
		String info = intent.getStringExtra(infoKey);
		JSONObject jsonObject = JSON.parseObject(info);
		final JSONObject data = jsonObject.getJSONObject("data");
		mTvAllPremNum.setText(data.getString("personalTotalPrem"));
		// The hint is shown only when personalNextPrize is present, non-empty and not the literal
		// text null. In the other two cases it is hidden.
		if (data.getString("personalNextPrize") != null && data.getString("personalNextPrize").length() > 0)
		{
			if (data.getString("personalNextPrize").equals("null")){
				mTvNextPrize.setVisibility(View.GONE);
			}else {
				mTvNextPrize.setVisibility(View.VISIBLE);
				String text = "再接再厉哦~仅需" + data.getString("personalNextPrizeDiffPrem") + "元即可达成" + data.getString("personalNextPrize") + "奖励啦！";
				String s = "再接再厉哦~仅需" + data.getString("personalNextPrizeDiffPrem") + "元即可达成";
				SpannableString spannableString = new SpannableString(text);
				// The red span runs from the end of the prefix to four characters before the end,
				// so it covers just the prize name. For diff 500 and prize A, the prefix is 16
				// characters and the text is 21, so the span runs from 16 to 17.
				spannableString.setSpan(new ForegroundColorSpan(Color.RED), s.length(), text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvNextPrize.setText(spannableString);
			}
		}else {
			mTvNextPrize.setVisibility(View.GONE);
		}


		String prizeStr = "";
		// A missing, empty or literal null prize falls back to the not-yet-reached message, so
		// prizeStr is never empty when the span is applied.
		if (data.getString("personalPrize") != null && data.getString("personalPrize").length() > 0
				&& !data.getString("personalPrize").equals("null"))
		{
			prizeStr = data.getString("personalPrize");
		}else {
			prizeStr = "暂未达成任何奖励";
		}
		SpannableString spannableStringprizeStr2 = new SpannableString(prizeStr);
		// LineStrokeSpan covers the whole prize string. It takes the text view, a colour, and two
		// sizes given as 8dp and 22dp converted to pixels.
		spannableStringprizeStr2.setSpan(new LineStrokeSpan(mTvPrize,
				Color.parseColor("#FFFBF400"),
				DeviceScreenUtils.dpToPx(getBaseContext(), 8),
				DeviceScreenUtils.dpToPx(getBaseContext(), 22)), 0, prizeStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		mTvPrize.setText(spannableStringprizeStr2);

	}

	/**
	 * Measures text in pixels with a new Paint at the given size, and returns 0 for null or empty
	 * text without measuring.
	 */
	public static float getTextWidth(String text, float textSize)
	{
		if (TextUtils.isEmpty(text))
		{
			return 0;
		}
		Paint paint = new Paint();
		paint.setTextSize(textSize); // 设置字体大小
		return paint.measureText(text); // 得到总体长度
	}

	@OnClick({R.id.rl_bg, R.id.iv_close})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.rl_bg:
				Intent intent = new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), H5Activity.class);
				// The page URL is the base URL plus the summer path, with the token and userId
				// read from SPUtils filled into the two %s slots.
				intent.putExtra("url", String.format(UrlConfig.mBaseUrl + "activity-fe/summer?token=%s&userId=%s", SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("userId")));
				startActivity(intent);
				SPUtils.getInstance().put("isShowOpenSummerActive", false);
				finish();
				break;
			case R.id.iv_close:
				SPUtils.getInstance().put("isShowOpenSummerActive", false);
				finish();
				break;
		}
	}

}
