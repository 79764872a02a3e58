/*
 * Handles push SDK callbacks, most of which only log. Custom messages are saved in the default
 * SPUtils store and announced by a local broadcast. Notification taps are routed by the "gotoPage"
 * extra to a screen, and some routes first call the server to pick the screen. Tag and
 * mobile-number results go to the PushOperationHelper singleton, and alias error 6002 re-sets the
 * alias from the stored userId.
 */
package com.zallero.insurance.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zallero.insurance.activity.TBGZSActivity;
import com.zallero.insurance.activity.xsrs.TeamMembersActivity;
import com.zallero.insurance.activity.customer.PayDetailActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.activity.xsrs.IdentityCheck;
import com.zallero.insurance.activity.xsrs.IdentityCheckResultActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 自定义 JPush 接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {
	/**
	 * Tag shared by the Log calls here, so every SDK callback can be filtered under one name.
	 */
	private static final String TAG = "JIGUANG-PushMReceiver";

	/**
	 * 接收通知回调，通知到达
	 */
	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		Log.e(TAG, "[收到通知回调onNotifyMessageArrived] " + message);
	}

	/**
	 * 通知被清除回调
	 */
	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		Log.e(TAG, "[清除通知回调onNotifyMessageDismiss] " + message);
	}

	/**
	 * 通知未展示回调
	 */
	@Override
	public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
		// Unlike the other display callbacks here, this one calls super before logging.
		super.onNotifyMessageUnShow(context, message);
		Log.e(TAG, "[通知未展示的回调onNotifyMessageUnShow+通知信息]：" + message);
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
		Bundle bundle = intent.getExtras();
		// Bundle lookup is by exact key, so this key string must stay exactly as written.
		String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

		// Without this return, the equals calls below would throw on a tap whose action carried no
		// extra.
		if (nActionExtra == null) {
			Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}

		//开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
		if (nActionExtra.equals("my_extra1")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
		}else {
			// Every branch, including the three known extras, only logs and triggers no action.
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
		}
	}

	/**
	 * 注册成功回调，并传过来registrationId
	 */
	@Override
	public void onRegister(Context context, String registrationId) {
		// The registration id is only logged, not stored.
		Log.e(TAG, "[注册成功onRegister] " + registrationId);
	}

	/**
	 * 截获自定义消息回调
	 */
	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		Log.e(TAG, "[收到自定义消息回调onMessage] " + customMessage);
		// Any Throwable from reading, storing or broadcasting is caught and logged, so nothing
		// escapes into the SDK callback.
		try {
			String message = customMessage.message;
			String appId = customMessage.appId;
			String messageId = customMessage.messageId;
			String title = customMessage.title;
			String contentType = customMessage.contentType;
			String senderId = customMessage.senderId;
			String extra = customMessage.extra;
			// Each field goes under a fixed key, so a newer message overwrites the older one and
			// only the latest is kept.
			SPUtils.getInstance().put("isShowMessage", true);
			SPUtils.getInstance().put("message", message);
			SPUtils.getInstance().put("appId", appId);
			SPUtils.getInstance().put("messageId", messageId);
			SPUtils.getInstance().put("title", title);
			SPUtils.getInstance().put("contentType", contentType);
			SPUtils.getInstance().put("senderId", senderId);
			SPUtils.getInstance().put("extra", extra);
			SPUtils.getInstance().put("extra", extra);
			//发广播
			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
			// The intent carries no extras, so receivers must read the message back from SPUtils;
			// LocalBroadcastManager delivers it only inside this app process.
			Intent intent = new Intent();
			intent.setAction("com.yxinsur.selecttab");
			broadcastManager.sendBroadcast(intent);

			// Sets the static flag only after storing and broadcasting succeed; if an earlier line
			// throws, it stays unchanged.
			UrlConfig.isPrivacyAccepted = true;
		} catch (Throwable t) {
			Log.e(TAG, "[收到自定义消息回调onMessage-catch] " + t.toString());
		}

	}

	/**
	 * Asks the server which identity-check screen to open. Code 200 or 10000 stores applyId, then
	 * intoPage 0 opens IdentityCheck and any other value opens the result screen. For example,
	 * result {"applyId":"A1","intoPage":2} stores "A1" and opens IdentityCheckResultActivity with
	 * intoPage 2.
	 */
	private void openIdentityCheck(Context context) {
		PostRequestHelper.postWithBrokerId(ApiUrls.AccUrls.enterApplyIntoPagePath, new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// On a network error no screen is opened.
				LogUtils.d(e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				LogUtils.i(response);
				JSONObject job = JSON.parseObject(response);
				if (job.getIntValue("code") == 200 || job.getIntValue("code") == 10000) {
					String result = job.getString("result");
					String applyId = JSON.parseObject(result).getString("applyId");
					SPUtils.getInstance().put("applyId", applyId);
					// fastjson's getIntValue gives 0 when intoPage is absent, so a missing value
					// opens the application page.
					int intoPage = JSON.parseObject(result).getIntValue("intoPage");
					if (intoPage == 0) {   //申请页面
						ActivityUtils.startActivity(IdentityCheck.class);
					} else {
						ActivityUtils.startActivity(new Intent(context, IdentityCheckResultActivity.class).putExtra("intoPage", intoPage));
					}
				} else if (job.getIntValue("code") == 50001) {
					// 50001 forces logout with an empty message and 50005 with the server's msg;
					// any other code does nothing.
					AppCommonUtils.forceLogout( "");
				} else if (job.getIntValue("code") == 50005) {
					AppCommonUtils.forceLogout(job.getString("msg"));
				}
			}
		});
	}

	/**
	 * 用户点击通知回调
	 */
	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		Log.e(TAG, "[点击通知回调onNotifyMessageOpened] " + message);
		try{
			LogUtils.d("extras:" + message.notificationExtras);
			// The "params" entry is itself a JSON string and is parsed again below, e.g.
			// {"gotoPage":"wagesDtl","params":"{\"month\":\"m\",\"id\":\"7\"}"}.
			JSONObject jsonObject = JSON.parseObject(message.notificationExtras);//自定义参数
			String gotoPage = jsonObject.getString("gotoPage");
			LogUtils.d("extras:" + gotoPage);
			String params = jsonObject.getString("params");
			LogUtils.d("extras:" + params);

			// p is null when params is absent; the cases that read it then throw and end in the
			// catch below.
			JSONObject p = JSON.parseObject(params);

			// 未指定页面时回到首页
			if (StringUtils.isEmpty(gotoPage)) {
				// With no target, only the main tab is switched and no activity is started.
				MainTabsFragment.switchTab("tab_one");
				return;
			}

			// A gotoPage value that matches no case is ignored.
			switch (gotoPage) {
				case "wagesDtl": //工资明细
					ActivityUtils.startActivity(new Intent(context, PayDetailActivity.class).putExtra("salDate", p.getString("month")).putExtra("id", p.getString("id") ));
					break;
				case "examine": //审核
					// applyState is passed through as a String under the "index" extra.
					ActivityUtils.startActivity(new Intent(context, TeamMembersActivity.class).putExtra("index", p.getString("applyState")));
					break;
				case "auditFail":
					// Both audit outcomes share openIdentityCheck, so the server response, not the
					// push, decides which screen opens.
					openIdentityCheck(context);
					break;
				case "noticeList": //通知列表
					ActivityUtils.startActivity(new Intent(context, TBGZSActivity.class));
					break;
				case "auditPass": //审核通过
					openIdentityCheck(context);
					break;
				case "tohtml":

					String muurl = p.getString("url");
					// mustLogin is read from the outer extras, not from params.
					if ("1".equals(jsonObject.getString("mustLogin"))) {
						if (StringUtils.isEmpty(SPUtils.getInstance().getString("brokerId")) || StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
							// If brokerId or token is empty, the login screen opens and the URL is
							// not opened afterwards.
							ActivityUtils.startActivity(new Intent( context, PwdLoginActivity.class));
						} else {
							// String.replace swaps every occurrence; for example
							// "p?b=#BROKERID#&t=#TOKEN#" with brokerId 42 and token abc becomes
							// "p?b=42&t=abc".
							muurl = muurl.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
							muurl = muurl.replace("#TOKEN#", SPUtils.getInstance().getString("token"));
							Intent intent = new Intent(context, NewWebViewActivity.class);
							intent.putExtra("url", muurl);
							intent.putExtra("title", "");
							ActivityUtils.startActivity(intent);
						}
					} else {
						// Without mustLogin, the URL is opened as sent, with any placeholders left
						// in place.
						Intent intent = new Intent(context, NewWebViewActivity.class);
						intent.putExtra("url", muurl);
						intent.putExtra("title", "");
						ActivityUtils.startActivity(intent);
					}
					break;

			}
		}catch (Throwable e){
			// Parse errors and failures to start an activity are logged and dropped.
			Log.e(TAG, "[点击通知回调onNotifyMessageOpened-catch] " + e.toString());
		}

	}

	/**
	 * 命令操作结果回调
	 */
	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Log.e(TAG, "[注册失败回调onCommandResult] " + cmdMessage);
	}

	/**
	 * 连接状态变化时的回调
	 */
	@Override
	public void onConnected(Context context, boolean isConnected) {
		Log.e(TAG, "[长连接onConnected] " + isConnected);
	}

	/**
	 * 标签
	 */
	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		// The helper sees the result before the SDK base class does.
		PushOperationHelper.getInstance().onTagOperatorResult(context, jPushMessage);
		super.onTagOperatorResult(context, jPushMessage);
	}

	/**
	 * 标签 检查回调函数
	 */
	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		PushOperationHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		Log.e(TAG, "[别名设置onAliasOperatorResult]：" + jPushMessage);
		//错误码为 6002 时重新设置别名
		if (jPushMessage.getErrorCode() == 6002) {
			// Retries with sequence 1 and the stored userId; the retry's result arrives back in
			// this callback.
			JPushInterface.setAlias(context, 1, SPUtils.getInstance().getString("userId"));
		}
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		//手机号码
		PushOperationHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}

}
