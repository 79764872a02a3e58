/*
 * Shows a yearly campaign popup whose content depends on userRole in the JSON handed to startOpen.
 * Role 2 shows a personal panel with the user's own premium, a next-prize hint and a joined list
 * of prizes reached. Role 4 shows a national panel with the overall premium and three reward
 * counts. Both roles set the campaign dates, and the window is then sized to 80% of the display
 * width. Tapping the background opens the campaign page, and that tap or the close button stores
 * false under isShowOpenYearRed and finishes.
 */
package com.zallero.insurance.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.config.UrlConfig;

/**
 * 活动弹窗
 */
public class OpenYearRedActivity extends Activity
{

	private static String infoKey = "KEY_INFO";
	private TaskTemplate presenter;

	@BindView(R.id.tv_allPrem_title)
	TextView mTvAllPremTitle;
	@BindView(R.id.tv_allPrem_num)
	TextView mTvAllPremNum;
	@BindView(R.id.tv_center_title)
	TextView mTvCenterTitle;
	@BindView(R.id.ll_center_title)
	LinearLayout mLlCenterTitle;
	@BindView(R.id.tv_personalRewardNum)
	TextView mTvPersonalRewardNum;
	@BindView(R.id.tv_teamRewardNum)
	TextView mTvTeamRewardNum;
	@BindView(R.id.tv_oneMillionNum)
	TextView mTvOneMillionNum;
	@BindView(R.id.ll_center_content)
	LinearLayout mLlCenterContent;
	@BindView(R.id.tv_prize)
	TextView mTvPrize;
	@BindView(R.id.tv_next_prize)
	TextView mTvNextPrize;
	@BindView(R.id.tv_time)
	TextView mTvTime;
	@BindView(R.id.ll_center_content2)
	LinearLayout mLlCenterContent2;

	/**
	 * 打开弹窗，msg 为活动信息 JSON
	 */
	public static void startOpen(Context activity, String msg)
	{
		Intent intent = new Intent(activity, OpenYearRedActivity.class);
		intent.putExtra(infoKey, msg);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_open_year_red);
		ButterKnife.bind(this);


		Intent intent = getIntent();
		String info = intent.getStringExtra(infoKey);
		JSONObject jsonObject = JSON.parseObject(info);
		final JSONObject data = jsonObject.getJSONObject("data");

		String userRole = data.getString("userRole");
		// Only roles 2 and 4 change the layout. Any other role keeps the texts and visibility
		// defined in the layout file.
		if (userRole.equals("2"))
		{
			mLlCenterContent2.setVisibility(View.VISIBLE);
			mLlCenterContent.setVisibility(View.GONE);

			mTvAllPremTitle.setText("我的标保(元)");
			mTvAllPremNum.setText(data.getString("personalPrem"));

			mTvCenterTitle.setText("预计获得");

			mTvTime.setText("活动时间：" +data.getString("startDate") +"~"+data.getString("endDate"));

			// The hint needs nextPrize to be present, non-empty and not the literal text null. For
			// prize A and diff 500 it reads 距离“A”奖励还需 500 元.
			if (data.getString("nextPrize") != null && data.getString("nextPrize").length() > 0)
			{
				if (data.getString("nextPrize").equals("null")){
					mTvNextPrize.setVisibility(View.GONE);
				}else {
					mTvNextPrize.setText("距离“" + data.getString("nextPrize") + "”奖励还需 "+data.getString("nextPrizeDiffPrem")+" 元");
					mTvNextPrize.setVisibility(View.VISIBLE);

				}
			}else {
				mTvNextPrize.setVisibility(View.GONE);
			}

			JSONArray jsonArray = data.getJSONArray("prizeList");
			// The encouragement text stays when prizeList is absent, and is restored below when
			// the list is empty.
			String prizeStr = "离奖励更进一步啦，继续加油！";
			if (jsonArray != null)
			{
				prizeStr = "";
				// Joins the entries with a plus sign, writing the first one bare, so [A, B, C]
				// becomes A + B + C.
				for (int i = 0; i < jsonArray.size(); i++)
				{
					if (prizeStr.length() > 0)
					{
						prizeStr = prizeStr + " + " + jsonArray.get(i);
					} else
					{
						prizeStr = String.valueOf(jsonArray.get(i));
					}
				}


				if (jsonArray.size() == 0)
				{
					prizeStr = "离奖励更进一步啦，继续加油！";
				}

			}

			mTvPrize.setText(prizeStr);
		}else if (userRole.equals("4")){
			mLlCenterContent2.setVisibility(View.GONE);
			mLlCenterContent.setVisibility(View.VISIBLE);

			mTvAllPremTitle.setText("全国累计标保(元)");
			mTvAllPremNum.setText(data.getString("allPrem"));

			mTvCenterTitle.setText("全国累计标保(元)");

			mTvCenterTitle.setText("全国累计获得奖励数");
			// getIntValue yields 0 for a missing field, so each count shows 0 rather than failing.
			mTvPersonalRewardNum.setText(data.getIntValue("personalRewardNum")+"");
			mTvTeamRewardNum.setText(data.getIntValue("teamRewardNum")+"");
			mTvOneMillionNum.setText(data.getIntValue("oneMillionNum")+"");

			mTvTime.setText("活动时间：" +data.getString("startDate") +"~"+data.getString("endDate"));
		}





		// This runs after the content is set and sizes the window to 80% of the display width, for
		// example 864 on a 1080-pixel display.
		Display mDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams mParams = getWindow().getAttributes();
		mParams.width = (int) (mDisplay.getWidth() * 0.8);
		getWindow().setAttributes(mParams);
	}

	@OnClick({R.id.rl_bg, R.id.iv_close})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.rl_bg:
				Intent intent = new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), H5Activity.class);
				// The URL is the base URL plus the good-start path, with the stored token and
				// userId filled into its two %s slots.
				intent.putExtra("url", String.format(UrlConfig.mBaseUrl+"activity-fe/good-start?token=%s&userId=%s", SPUtils.getInstance().getString("token"),SPUtils.getInstance().getString("userId")));
				startActivity(intent);
				SPUtils.getInstance().put("isShowOpenYearRed", false);
				finish();
				break;
			case R.id.iv_close:
				SPUtils.getInstance().put("isShowOpenYearRed", false);
				finish();
				break;
		}
	}

}
