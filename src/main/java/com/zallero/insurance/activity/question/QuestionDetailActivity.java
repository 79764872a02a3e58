/*
 * Shows one question with a paged list of its answers and lets the user like, share, report and
 * write answers. The question header is filled from values already in SPUtils, while answers come
 * ten per page from problemDetailUrl through initData. pageNo is shared state that
 * pull-to-refresh, load-more, onStart and the "writeQue" notification reset or advance before
 * calling initData. Non-empty replies also save share templates and the answer total in SPUtils,
 * which the share buttons read later. QuestionDetailAdapter binds each answer row and attaches its
 * like, share and report handlers.
 */
package com.zallero.insurance.activity.question;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lcodecore.extextview.ExpandTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.MailApi;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.QuestionDetailEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zallero.insurance.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QuestionDetailActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_answer)
    RelativeLayout rlAnswer;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page number sent as "page". It is reset to 1 before every full reload and raised by one
     * before each load-more request.
     */
    int pageNo = 1;
    private String problemId;
    /**
     * Holds only the latest page received, because each reply reassigns it; the adapter keeps the
     * full list shown.
     */
    List<QuestionDetailEntity.ResultBean.AnswersBean> answers;
    QuestionDetailAdapter adapter;
    /**
     * Header label for the answer total, kept as a field so initData can rewrite it after each
     * reply.
     */
    TextView answerCountView;

    MailApi helper;
    /**
     * Returns the current two-digit hour: characters 11 and 12 of the "yyyy-MM-dd HH:mm:ss" text
     * are the HH part, in the device's default time zone.
     */
    public static String getHour() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date).substring(11, 13);
        return time;
    }

    /**
     * Returns the current two-digit minute from characters 14 and 15, the mm part, of the same
     * formatted text.
     */
    public static String getTime() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date).substring(14, 16);
        return time;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Sets up the list with its paging and refresh hooks, the two bottom buttons and the question
     * header; no answers are requested here, since loading is left to onStart.
     */
    @Override
    public void bindView() {
        tvTitle.setText("问答详情");
        helper = new MailApi();
        adapter = new QuestionDetailAdapter(R.layout.item_answer);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting it; initData's error path lowers it again so
                // a retry asks for the same page.
                pageNo++;
                initData(false);
            }
        }, recycler);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.openLoadAnimation(2);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        //设置转圈颜色 - 下拉
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more is switched off while a refresh runs so reaching the bottom cannot
                // fire a second request with a stale page; initData turns it back on after a
                // non-empty or failed refresh.
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        // Both bottom buttons get rounded backgrounds with radius 100: the answer button pairs
        // white with colorTime, and the share button uses colorAccentNew for both colors.
        rlAnswer.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white),getResources().getColor(R.color.colorTime),100));
        rlShare.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),getResources().getColor(R.color.colorAccentNew),100));
        //问答的头布局
        View headView = getLayoutInflater().inflate(R.layout.head_ques_detail, null);
        TextView tv_name = (TextView) headView.findViewById(R.id.tv_name);
        TextView etv_content = (TextView) headView.findViewById(R.id.etv_content);
        TextView tv_question = (TextView) headView.findViewById(R.id.tv_question);
        ImageView iv_headimage = (ImageView) headView.findViewById(R.id.iv_headimage);
        TextView tv_date = (TextView) headView.findViewById(R.id.tv_date);
        answerCountView = (TextView) headView.findViewById(R.id.tv_answer);
        // The header shows SPUtils values stored under name, content, title, time and img, not
        // data from the detail reply; the count reads 0 until the first non-empty reply sets it.
        tv_name.setText(SPUtils.getInstance().getString("name"));
        etv_content.setText(SPUtils.getInstance().getString("content"));
        tv_question.setText(SPUtils.getInstance().getString("title"));
        tv_date.setText(SPUtils.getInstance().getString("time"));
        answerCountView.setText("回答（0）");
        // The avatar is loaded only when an img URL is stored; an empty value leaves the image
        // view untouched.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("img"))) {
            ImageLoader.getInstance().load(SPUtils.getInstance().getString("img"))
                    .round(360.0F)
                    .into(iv_headimage);
        }
        // As the adapter's header view, the question scrolls together with the answers.
        adapter.setHeaderView(headView);
    }

    /**
     * Requests one page of answers for the stored pid. When refresh is true the reply replaces the
     * list (pull-to-refresh, onStart, write notification); when false it is appended after a
     * load-more, and a failure is undone differently.
     */
    public void initData(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", SPUtils.getInstance().getString("pid"));
        params.put("page", "" + pageNo);
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        // Ten answers per page; the checks after a reply compare the page length with this same 10
        // to decide whether more pages exist.
        params.put("size", "10");
        PostRequestHelper.postWithProposalCode(ApiConstants.ProblemUrls.problemDetailUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed refresh only re-enables load-more. A failed load-more steps pageNo
                // back, so a failed request for page 3 leaves pageNo at 2 and the next attempt
                // asks for page 3 again; loadMoreFail shows the failure footer.
                if (refresh) {
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                QuestionDetailEntity entity = new Gson().fromJson(response, QuestionDetailEntity.class);
                if (entity.getCode() == 200) {
                    answers = entity.getResult().getAnswers();
                    //问答无数据时显示空视图，有数据时显示列表
                    if (answers == null || answers.size() < 1) {
                        // An empty refresh clears the list and shows the no-data view. An empty
                        // load-more page keeps the rows already shown and just ends paging.
                        if (refresh) {
                            adapter.setNewData(answers);
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        adapter.loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        ll_no_data.setVisibility(View.GONE);
                        // The share templates and total are saved here for the question share
                        // button and each answer's share button, and are updated only by pages
                        // that contain answers.
                        SPUtils.getInstance().put("problemShare", entity.getResult().getProblemShare());
                        SPUtils.getInstance().put("answerShare", entity.getResult().getAnswerShare());
                        SPUtils.getInstance().put("total", "" + entity.getResult().getTotal());
                        answerCountView.setText("回答（" + entity.getResult().getTotal() + "）");
                        if (refresh) {
                            adapter.setNewData(answers);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            if (answers.size() > 0) {
                                adapter.addData(answers);
                            }

                        }
                        // A first page shorter than 10 ends paging with the footer hidden, a later
                        // short page shows the end footer, and a full page allows another load.
                        // With 25 answers, pages 1 and 2 return 10 each and call loadMoreComplete,
                        // while page 3 returns 5 and calls loadMoreEnd.
                        if (pageNo == 1 && answers.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (answers.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } else {
                    // Any code other than 200 only shows the server message and stops the spinner.
                    ToastUtils.showShort(entity.getMsg());
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, params);
    }

    @Override
    protected void onStart() {
        // onStart runs on every return to this screen, so the list is reloaded each time;
        // resetting pageNo first makes a later load-more ask for page 2.
        super.onStart();
        //刷新页面  重新调用接口展示数据
        pageNo = 1;
        initData(true);
    }

    /**
     * Receives the three clicks routed here by the view binding: back closes the screen, answer
     * opens the write popup, and share opens the share sheet for the question.
     */
    @OnClick({R.id.iv_back, R.id.rl_answer, R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_answer:
                //写回答
                XPopup.Builder popAnswer = new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .hasShadowBg(false);
                // Touching outside does not close this popup, so only its own controls dismiss it.
                popAnswer.asCustom(new WritePopup(this)
                )
                        .show();
                // Registers refreshListener under "writeQue" when the popup opens, so a "writeQue"
                // notification reloads page 1 with the spinner shown.
                NotificationCenter.getInstance().register("writeQue",refreshListener);
                break;
            case R.id.rl_share:
                // The link is the problemShare template saved by initData, with #BROKERID# and
                // #ID# replaced by the stored brokerId and pid. Before any non-empty reply it is
                // whatever SPUtils already held.
                String url = SPUtils.getInstance().getString("problemShare").replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
                        .replace("#ID#", SPUtils.getInstance().getString("pid"));
                SharePopWindow sharePopWindow1 = new SharePopWindow(QuestionDetailActivity.this, R.id.tv_right);
                // The description embeds the stored total, so its count matches the last reply
                // that had answers.
                sharePopWindow1.setUrl(url, SPUtils.getInstance().getString("title"), "专业的保险咨询问答服务" + SPUtils.getInstance().getString("total") + "人参与回答", "分享了问题", SPUtils.getInstance().getString("pid"));
                sharePopWindow1.createPopupWindow();
                break;
        }
    }

    /**
     * Performs the same reload as pull-to-refresh: back to page 1, spinner on, list replaced.
     */
    NotificationListener<String> refreshListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String type, String event) {
            pageNo = 1;
            mSwipeRefreshLayout.setRefreshing(true);
            initData(true);
        }
    };

    /**
     * Binds one answer row. As an inner class it can reach the activity for popups, resources and
     * share data. Each bind sets new click listeners tied to that row's answer, replacing those a
     * recycled view held before.
     */
    public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionDetailEntity.ResultBean.AnswersBean, BaseViewHolder> {
        public QuestionDetailAdapter(int layoutResId) {
            super(layoutResId);
        }

        //供点赞回调取得适配器的 Context
        Context getAdapterContext() {
            return mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionDetailEntity.ResultBean.AnswersBean answer) {
            //回答的点赞数量
            if (answer.getLCount() == 0) {
                // A zero count shows the word label instead of a number: lCount 0 shows "点赞",
                // lCount 3 shows "3". The share count works the same way.
                helper.setText(R.id.tv_zan, "点赞");
            } else {
                helper.setText(R.id.tv_zan, answer.getLCount() + "");
            }
            //回答的分享数量
            if (answer.getSCount() == 0) {
                helper.setText(R.id.tv_share, "分享");
            } else {
                helper.setText(R.id.tv_share, "" + answer.getSCount());
            }
            //精选入口
            if (answer.getIsBest() == 0) {
                helper.setVisible(R.id.iv_favorite, false);
            } else {
                helper.setVisible(R.id.iv_favorite, true);
            }
            //是否已点赞
            TextView tv_zan = (TextView) helper.getView(R.id.tv_zan);
            // The icon is set in both branches because row views are recycled and may still carry
            // the other state's icon.
            if (answer.getIsLike() == 1) {
                tv_zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zan_orange), null, null, null);
                tv_zan.setCompoundDrawablePadding(20);
            } else {
                tv_zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_que_zan), null, null, null);
                tv_zan.setCompoundDrawablePadding(20);
            }
            //点赞
            tv_zan.setOnClickListener(new LikeClickListener(this,answer,tv_zan));
            helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same template scheme as the question share, but with answerShare
                    // and this answer's id for #ID#.
                    String url = SPUtils.getInstance().getString("answerShare").replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
                            .replace("#ID#", "" + answer.getId());
                    SharePopWindow sharePopWindow1 = new SharePopWindow(QuestionDetailActivity.this, R.id.tv_right);
                    sharePopWindow1.setUrl(url, SPUtils.getInstance().getString("title"), answer.getAnContent(), "分享了回答", "" + answer.getId());
                    sharePopWindow1.createPopupWindow();

                }
            });
            //回答更多浮窗
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more menu has a single report entry; choosing it opens a second centered
                    // list of report reasons, and both popups are 40dp narrower than the screen.
                    CenterListPopupView centerListPopupView = new CenterListPopupView(mContext)
                            .bindItemLayout(R.layout.item_morepopup_adapter)
                            .setStringData("", new String[]{"举报"}, new int[]{R.drawable.icon_more_jb}).setOnSelectListener(new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {

                                    new XPopup.Builder(QuestionDetailActivity.this)
                                            .popupWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40.0f))
                                            .asCenterList("", new String[]{"垃圾广告营销", "嘲讽/不友善内容", "侮辱谩骂骚扰", "淫秽色情信息", "违法有害信息", "内容涉嫌抄袭/盗用", "其他"}, new OnSelectListener() {
                                                @Override
                                                public void onSelect(int position, String text) {
                                                    //提交举报
                                                    Map<String, String> params = new HashMap<>();
                                                    // The report sends the broker id, the answer's
                                                    // content and id, and type "A".
                                                    params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                                                    params.put("content", answer.getAnContent());
                                                    params.put("type", "A");
                                                    params.put("id", "" + answer.getId());
                                                    PostRequestHelper.postWithProposalCode(ApiConstants.ProblemUrls.reportUrl, new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e) {
                                                            LogUtils.d(e.getMessage());
                                                        }

                                                        @Override
                                                        public void onResponse(String response) {
                                                            LogUtils.i(response);
                                                            JSONObject jsonObject = JSON.parseObject(response);
                                                            // Result codes are read as in LikeCallback: 200 or
                                                            // 10000 is success, and 50001 and 50005 force a
                                                            // logout, the latter with the server's msg.
                                                            if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                                                ToastUtils.showShort("举报已提交");
                                                            } else if (jsonObject.getIntValue("code") == 50001) {
                                                                AppCommonUtils.forceLogout("");
                                                            } else if (jsonObject.getIntValue("code") == 50005) {
                                                                AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                                                            }
                                                        }
                                                    }, params);
                                                }
                                            })
                                            .show();
                                }
                            });
                    // Shows the one-entry menu built above; touching outside closes it.
                    new XPopup.Builder(mContext)
                            .popupWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40.0f))
                            .dismissOnTouchOutside(true)
                            .hasShadowBg(false)
                            .asCustom(centerListPopupView)
                            .show();

                }
            });
            ExpandTextView etv_content = (ExpandTextView) helper.getView(R.id.etv_content);
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
            etv_content.setText(answer.getAnContent());
            // With a unit of 60000 ms, getTimeSpanByNow gives the difference from now in whole
            // minutes, and abs makes the sign irrelevant.
            long currentTime = TimeUtils.getTimeSpanByNow(answer.getAnTime(), 1000 * 60);
            long currentDate = Math.abs(currentTime);
            String s;
            // Under 60 minutes shows minutes. Under 1440, one day, shows whole hours by integer
            // division, so 150 minutes gives "2小时前". A day or older shows the first 11 characters
            // of anTime.
            if (currentDate < 60) {
                s = currentDate + "分钟前";
            } else if (60 <= currentDate && currentDate < 1440) {
                s = (currentDate / 60) + "小时前";
            } else {
                s = answer.getAnTime().substring(0, 11);
            }
            // The name goes on the first line and the relative time on the second, in 12dp text
            // colored colorTime.
            SpanUtils.with(tv_name).appendLine(answer.getAnerName()).append(s).setFontSize(12, true).setForegroundColor(getResources().getColor(R.color.colorTime)).create();
            // The avatar is loaded and cropped to a circle only when the answer has an image URL.
            if (!StringUtils.isEmpty(answer.getAnerImg())) {
                Picasso.get().load(answer.getAnerImg())
                        .transform(new CircleTransform())
                        .into((ImageView) helper.getView(R.id.iv_headimage));
            }

        }
    }
}
