/*
 * Shows one question and its answers. startActivity puts the question id in the intent; bindView
 * finds the views and calls initData, which reads the id, attaches AnswerAdapter and requests the
 * detail. loadQuestionDetail fills the question text and the answer list, and uses ifOnlookerFree
 * to choose between showing answers directly and showing a summary of the answering planners.
 * AnswerAdapter reads the same field to hide answer text behind a paid-view prompt. The share icon
 * fetches share settings from the server and opens a share popup, and onActivityResult forwards
 * results to UMShareAPI for that flow.
 */
package com.zallero.insurance.activity.eva;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.AnswerEntity;
import com.zallero.insurance.entity.eva.QADetailEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description 问答详情
 */
public class QADetailActivity extends XActivity implements View.OnClickListener{
    public static final String PLANNERNAME = "PLANNERNAME";
    public static final String PLANNERID = "PLANNERID";

    private AnswerAdapter answerAdapter;

    private ImageView backImg, shareImg;
    private TextView questionTv, questionMsgTv;
    private RecyclerView answerRecycler;

    private LinearLayout plannersLayout;
    private ImageView plannerIcon1, plannerIcon2, plannerIcon3;
    private TextView plannersMsgTv;

    private ImageView moshaImg;
    private TextView watchTv;

    /**
     * -1 marks an absent id; it is also the default used when the intent carries none.
     */
    private long questionId = -1;
    /**
     * Server flag set by loadQuestionDetail: "1" or "0" shows answer text, while any other value
     * (an empty one becomes "2") shows the paid-view prompt instead.
     */
    private String ifOnlookerFree = "1";
    private String plannerName="",plannerId="";
    /**
     * Shared by the activity and AnswerAdapter: the adapter is built on this list, so
     * loadQuestionDetail adds to it and then notifies the adapter.
     */
    private ArrayList<QADetailEntity.VcQuestionAnswerVosBean> answers = new ArrayList<>();
    PlannerRequests qaClient;

    @Override
    public void bindView() {
        backImg = (ImageView)findViewById(R.id.backImg);
        shareImg = (ImageView)findViewById(R.id.commitOrShareImg);
        questionTv = (TextView)findViewById(R.id.questionDetailTv);
        questionMsgTv = (TextView)findViewById(R.id.questionMsgTv);

        answerRecycler = (RecyclerView)findViewById(R.id.qadetailAnswerRecycle);
        answerRecycler.setLayoutManager(new LinearLayoutManager(this));

        plannersLayout = (LinearLayout)findViewById(R.id.plannersLinear);
        plannerIcon1 = (ImageView)findViewById(R.id.detailPlannerIcon1);
        plannerIcon2 = (ImageView)findViewById(R.id.detailPlannerIcon2);
        plannerIcon3 = (ImageView)findViewById(R.id.detailPlannerIcon3);
        plannersMsgTv = (TextView)findViewById(R.id.plannersMsgTv);

        moshaImg = (ImageView)findViewById(R.id.moshaImg);
        watchTv = (TextView)findViewById(R.id.watchTv);

        shareImg.setImageResource(R.mipmap.icon_share_black);

        qaClient = new PlannerRequests();

        // initData must run before setListener, which attaches a listener to the answerAdapter
        // that initData creates.
        initData();
        setListener();
    }

    public void initData(){
        // The key must match the one startActivity writes.
        questionId = getIntent().getLongExtra("QUESTION_ID",-1);

        answerAdapter = new AnswerAdapter(answers);
        answerAdapter.bindToRecyclerView(answerRecycler);
        // Keeps the load-more footer hidden when the answers do not fill the screen.
        answerAdapter.disableLoadMoreIfNotFullPage();
        // Exceptions thrown while building or sending the request are swallowed here, leaving the
        // screen without content.
        try {
            loadQuestionDetail();
        }catch (Exception e) { }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share library complete its callbacks after control
        // returns from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.backImg:
                finish();
                break;
            case R.id.commitOrShareImg:
                shareAnswer();
                break;
        }
    }

    public void setListener(){
        backImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        watchTv.setOnClickListener(this);
        answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
    }

    /**
     * Posts questionId with shareRemark "answerinfo"; the response is read both by Gson, for msg,
     * and by fastjson, for code and the share fields.
     */
    private void shareAnswer(){
        Map<String, String> map = new HashMap<>();
        map.put("questionId", questionId+" ");
        map.put("shareRemark", "answerinfo");
        qaClient.postWithBodyAndLog(ApiUrls.QuestionUrls.dynamicShareConfigPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                AnswerEntity entity = new Gson().fromJson(response, AnswerEntity.class);
                JSONObject jsonObject = JSON.parseObject(response);
                // Codes 200 and 10000 both count as success and open a share popup built from
                // shareUrl, shareTitle, shareText and sharePicUrl. Codes 50001 and 50005 force a
                // logout, the latter passing the server's msg. Any other code shows msg as a
                // toast.
                if (jsonObject.getIntValue("code") == 200||jsonObject.getIntValue("code") == 10000) {
                    SharePopWindow window = new SharePopWindow(QADetailActivity.this,R.id.commitOrShareImg);
                    window.setUrl(jsonObject.getString("shareUrl"),jsonObject.getString("shareTitle"),jsonObject.getString("shareText"),jsonObject.getString("sharePicUrl"));
                    window.createPopupWindow();
                }else if (jsonObject.getIntValue("code")==50001){
                    AppCommonUtils.forceLogout("");
                }else if (jsonObject.getIntValue("code")==50005){
                    AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                }else {
                    ToastUtils.showShort(entity.getMsg());
                }

            }
        }, map);
    }

    private void loadQuestionDetail(){
        Map<String,String> map = new HashMap<>();
        // questionId is sent as a decimal string, which is -1 when no id was passed.
        map.put("questionId",questionId+"");
        qaClient.postWithBodyAndLog(ApiUrls.QuestionUrls.queDetailPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                QADetailEntity entity = new Gson().fromJson(response, QADetailEntity.class);
                if (entity.getCode() == 200) {
                    QADetailEntity.ResultBean resultBean = entity.getResult();
                    ifOnlookerFree = resultBean.getIfOnlookerFree();
                    // A missing or empty flag is treated as "2", that is, paid viewing.
                    if (TextUtils.isEmpty(ifOnlookerFree)){
                        ifOnlookerFree = "2";
                    }
                    questionTv.setText(resultBean.getQuestionContent());
                    questionMsgTv.setText(resultBean.getOnLookers()+"人已围观,问题价值"+resultBean.getRewardPrice()+"V币");
                    // Without an answer list the question text still shows, but the answer area's
                    // visibility is left as the layout set it.
                    if(resultBean.getVcQuestionAnswerVos() == null) return;
                    answers.addAll(resultBean.getVcQuestionAnswerVos());
                    answerAdapter.notifyDataSetChanged();
                    // Free viewing shows the answer list and skips the planner summary.
                    if (ifOnlookerFree.equals("1")||ifOnlookerFree.equals("0")) {
                        answerRecycler.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Paid viewing with zero or one answer also just shows the list.
                    if (answers.size()<=1) {
                        answerRecycler.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Paid viewing with two or more answers shows the planner summary rather than
                    // the list. With 2 answers, icons 3 and 2 get the two avatars and both names
                    // are joined by "、". With 5 answers, the first two avatars load, icon1 is made
                    // visible, and the text reads the first name followed by "等5人".
                    plannersLayout.setVisibility(View.VISIBLE);
                    if(answers.size() == 2){
                        Picasso.get().load(answers.get(0).getJobPic()).transform(new CircleTransform()).into(plannerIcon3);
                        Picasso.get().load(answers.get(1).getJobPic()).transform(new CircleTransform()).into(plannerIcon2);
                        plannersMsgTv.setText(answers.get(0).getAnchorName()+"、"+answers.get(1).getAnchorName());
                    }else {
                        Picasso.get().load(answers.get(0).getJobPic()).transform(new CircleTransform()).into(plannerIcon3);
                        Picasso.get().load(answers.get(1).getJobPic()).transform(new CircleTransform()).into(plannerIcon2);
                        plannerIcon1.setVisibility(View.VISIBLE);
                        plannersMsgTv.setText(answers.get(0).getAnchorName()+"等"+answers.size()+"人");
                    }

                }else {
                    ToastUtils.showShort(entity.getMsg());
                }

            }
        }, map);
    }

    /**
     * Entry point for other screens; the id goes in under "QUESTION_ID", the key initData reads.
     */
    public static void startActivity(Context context, long questionId) {
        Intent intent = new Intent(context, QADetailActivity.class);
        intent.putExtra("QUESTION_ID", questionId);
        context.startActivity(intent);
    }

    //回答适配器
    class AnswerAdapter extends BaseQuickAdapter<QADetailEntity.VcQuestionAnswerVosBean,BaseViewHolder>{
        /**
         * An inner class, so convert can read and default the activity's ifOnlookerFree; every row
         * uses item_qadetail_answerlist.
         */
        public AnswerAdapter(@Nullable List<QADetailEntity.VcQuestionAnswerVosBean> data) {
            super(R.layout.item_qadetail_answerlist, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper,final QADetailEntity.VcQuestionAnswerVosBean item) {
            // Rows are not recycled, so the deferred line-count check below and its click listener
            // stay with the row they were made for.
            helper.setIsRecyclable(false);
            // Clicks on the avatar, the ask button and the watch button are reported to the
            // child-click listener set in setListener.
            helper.setText(R.id.plannerName3Tv,item.getAnchorName()+"")
                    .setText(R.id.plannerMsg3Tv,item.getCompany()+" | "+item.getPosition())
                    .setText(R.id.answerContentTv,item.getAnswerContent()+"")
                    .addOnClickListener(R.id.plannerHeadImg2)
                    .addOnClickListener(R.id.gotoAskTv)
                    .addOnClickListener(R.id.watchTv);
            Picasso.get().load(item.getJobPic()).transform(new CircleTransform()).into((ImageView)helper.getView(R.id.plannerHeadImg2));
            final LinearLayout evaluateLinear = (LinearLayout)helper.getView(R.id.evaluateLinear2);
            final TextView answerContentTv = (TextView)helper.getView(R.id.answerContentTv);
            TextView watchTv = (TextView)helper.getView(R.id.watchTv);
            ImageView moshaImg = (ImageView)helper.getView(R.id.moshaImg1);

            // Same defaulting as in loadQuestionDetail, for rows bound while the flag is still
            // empty.
            if (TextUtils.isEmpty(ifOnlookerFree)) {
                ifOnlookerFree = "2";
            }
            // Free viewing shows the text; otherwise the text is hidden and the mask image and the
            // "10V币围观答案" prompt are shown.
            if (ifOnlookerFree.equals("1")||ifOnlookerFree.equals("0")) {
                watchTv.setVisibility(View.GONE);
                moshaImg.setVisibility(View.GONE);
                answerContentTv.setVisibility(View.VISIBLE);
            }else {
                watchTv.setVisibility(View.VISIBLE);
                moshaImg.setVisibility(View.VISIBLE);
                answerContentTv.setVisibility(View.GONE);
                watchTv.setText("10V币围观答案");
            }

            // The evaluation block appears only when the answer has evaluation text.
            if(TextUtils.isEmpty(item.getAnswerEvaluate())){
                evaluateLinear.setVisibility(View.GONE);
            }else {
                evaluateLinear.setVisibility(View.VISIBLE);
            }

            //动态判断内容是否超过3行
            answerContentTv.post(new Runnable() {
                @Override
                public void run() {
                    // The check is posted to the view because getLineCount reflects the text only
                    // after layout; the toggle appears only for text longer than three lines.
                    if(answerContentTv.getLineCount() > 3){
                        helper.getView(R.id.scanAllTv).setVisibility(View.VISIBLE);
                        // ifOpen "1" means collapsed to 3 lines with "查看全文"; any other value means
                        // expanded to up to 100 lines with "收起". The click handler flips between
                        // the two and writes the new state back to item, so it survives a rebind.
                        if(item.getIfOpen().equals("1")){
                            answerContentTv.setMaxLines(3);
                            helper.setText(R.id.scanAllTv,"查看全文");
                        }else {
                            answerContentTv.setMaxLines(100);
                            helper.setText(R.id.scanAllTv,"收起");
                        }
                        helper.getView(R.id.scanAllTv).setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onClick(View v) {
                                LogUtils.d("****getLineCount=="+answerContentTv.getLineCount());
                                if (item.getIfOpen().equals("1")) {
                                    answerContentTv.setMaxLines(100);
                                    helper.setText(R.id.scanAllTv,"收起");
                                    item.setIfOpen("2");
                                }else{
                                    answerContentTv.setMaxLines(3);
                                    helper.setText(R.id.scanAllTv,"查看全文");
                                    item.setIfOpen("1");
                                }
                            }
                        });

                    }else {
                        helper.getView(R.id.scanAllTv).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qadetail;
    }

    @Override
    public Object newP() {
        return null;
    }


}
