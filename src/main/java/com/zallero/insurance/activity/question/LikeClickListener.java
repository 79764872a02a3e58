/*
 * Click handler for one answer's like label: it posts a like for that answer and hands itself to
 * LikeCallback, which uses its three fields to refresh the same label and bean.
 */
package com.zallero.insurance.activity.question;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.QuestionDetailEntity;

import java.util.HashMap;
import java.util.Map;

class LikeClickListener implements View.OnClickListener {
    final QuestionDetailActivity.QuestionDetailAdapter adapter;
    final QuestionDetailEntity.ResultBean.AnswersBean answer;
    final TextView view;

    LikeClickListener(QuestionDetailActivity.QuestionDetailAdapter quesAdapter, QuestionDetailEntity.ResultBean.AnswersBean answer, TextView view) {
        this.adapter = quesAdapter;
        this.answer = answer;
        this.view = view;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // Only an answer not yet liked (isLike 0) sends a request; once LikeCallback sets isLike
        // to 1, later clicks do nothing, so there is no unlike path.
        if (answer.getIsLike() == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
            params.put("aid", "" + answer.getId());
            PostRequestHelper.postWithProposalCode(ApiConstants.ProblemUrls.answerLikeUrl, new LikeCallback(this), params);
        }

    }

}
