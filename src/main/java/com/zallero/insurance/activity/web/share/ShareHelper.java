/*
 * Turns a JSON share request coming from a web page into a share popup and routes the share
 * outcome back to that page. The string is parsed once, its "channel" picks the popup's channel, a
 * listener is attached that replies through the bridge callback, and the link, title, desc and
 * imgUrl values are handed to the popup. The popup is returned without being shown, so the caller
 * decides when to display it.
 */
package com.zallero.insurance.activity.web.share;

import android.app.Activity;
import android.text.TextUtils;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallero.insurance.widget.pop.SharePopWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {
    /**
     * Returns null for null or empty data, so callers must check before showing; malformed JSON
     * throws JSONException, while missing keys become empty strings through optString.
     */
    public static SharePopWindow createSharePop(final Activity activity, String data, final CallBackFunction callback) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(data);
        // The channel is fixed when the popup is built and cannot be changed by the later setUrl
        // call.
        SharePopWindow popWindow = new SharePopWindow(activity, jsonObject.optString("channel"));
        // The bridge callback is answered once the share ends: code "1" from onResult, code "0"
        // from onError and onCancel. onStart sends nothing back.
        popWindow.setShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Each reply is a flat JSON object with three string keys, code, message and data;
                // data is always empty, and only the code tells the page whether the share
                // succeeded.
                Map<String, String> map = new HashMap<>();
                map.put("code", "1");//分享成功的标志
                map.put("message", "分享成功");
                map.put("data", "");
                JSONObject json = new JSONObject(map);
                callback.onCallBack(json.toString());

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Map<String, String> map = new HashMap<>();
                map.put("code", "0");
                map.put("message", "分享失败");
                map.put("data", "");
                // Errors and cancels both send code "0"; the page can only tell them apart by the
                // message text.
                callback.onCallBack(new JSONObject(map).toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Map<String, String> map = new HashMap<>();
                map.put("code", "0");
                map.put("message", "取消了");
                map.put("data", "");
                callback.onCallBack(new JSONObject(map).toString());
            }
        });
        // setUrl takes link, title, desc, imgUrl in that order, which differs from the JSON key
        // order, so swapping arguments here would mix up description and image.
        popWindow.setUrl(jsonObject.optString("link"), jsonObject.optString("title"), jsonObject.optString("desc"), jsonObject.optString("imgUrl"));
        return popWindow;
    }
}
