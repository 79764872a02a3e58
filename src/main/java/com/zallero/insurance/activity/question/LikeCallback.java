/*
 * Handles the server reply to a like request from LikeClickListener, reading that listener's
 * adapter, answer and view fields to update the clicked label and its answer bean; a network error
 * is only logged.
 */
package com.zallero.insurance.activity.question;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class LikeCallback extends StringCallback {
    final LikeClickListener listener;

    LikeCallback(LikeClickListener likeClickListener) {
        listener = likeClickListener;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.d(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        LogUtils.i(response);
        JSONObject jsonObject = JSON.parseObject(response);
        // Both 200 and 10000 count as success. The count shown is the reply's lCount, not the
        // local count plus one.
        if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
            listener.view.setText("" + jsonObject.getIntValue("lCount"));
            listener.view.setCompoundDrawablesWithIntrinsicBounds(listener.adapter.getAdapterContext().getDrawable(R.drawable.icon_zan_orange), null, null, null);
            listener.view.setCompoundDrawablePadding(20);
            //更新数据
            listener.answer.setIsLike(1);
            listener.answer.setLCount((jsonObject.getIntValue("lCount")));
        } else if (jsonObject.getIntValue("code") == 50001) {
            // 50001 logs out with an empty message, 50005 with the server's msg; any other code is
            // ignored.
            AppCommonUtils.forceLogout("");
        } else if (jsonObject.getIntValue("code") == 50005) {
            AppCommonUtils.forceLogout(jsonObject.getString("msg"));
        }
    }
}
