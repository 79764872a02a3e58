/*
 * Shows one community question with its paged replies, and lets the user like the question or a
 * reply and post a reply. init reads the question id from the "pid" extra, wires pull-to-refresh
 * and load-more to initData, and asks for page 1. requestData sets up the input handlers, the
 * reply list and both post buttons. initData's response fills the header views and replaces or
 * appends the adapter's rows; the shared page counter acts as its cursor. Likes and replies go
 * through the presenter with request codes 102 and 103, and responseData acts only on 103,
 * reloading page 1.
 */
package com.zallero.insurance.activity.find;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.ApiPresenter;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.datapush.ParamMaker;
import com.zallero.insurance.entity.find.AnswerEntity;
import com.zallero.insurance.service.DataPushService;
import com.zallero.insurance.utils.ImageLoader;
import com.zallero.insurance.utils.widget.ContainsEmojiEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.callkit.util.CallKitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 社区问答详情
 */
@RequiresPresenter(presenter = ApiPresenter.class)
public class AnswerActivity extends BaseActivity<ApiPresenter> implements BaseView {
    @BindView(R.id.edit_answer)
    EditText editAnswer;//输入框
    @BindView(R.id.text_count)
    TextView textCount;//字数
    @BindView(R.id.text_issue)
    TextView textIssue;//发布
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.text_answer)
    TextView textAnswer;//问题
    @BindView(R.id.rela_layout)
    RelativeLayout relaLayout;//问题布局
    @BindView(R.id.taime_layout)
    RelativeLayout taimeLayout;///个人
    @BindView(R.id.recyclerView)
    RecyclerView recycler;
    /**
     * Created in requestData; initData's response handler writes into it, so requestData must have
     * run before the first response arrives.
     */
    private TargetAdapter mTargetAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image_person)
    ImageView imagePerson;//头像
    @BindView(R.id.text_person)
    TextView textPerson;//个人
    @BindView(R.id.person_layout)
    LinearLayout personLayout;//个人
    @BindView(R.id.image_ping)
    ImageView imagePing;//评论
    @BindView(R.id.image_like)
    ImageView imageLike;//点赞
    @BindView(R.id.text_shaer)
    TextView textShaer;//回复数
    @BindView(R.id.text_answer_all)
    TextView textAnswerAll;//赞数
    @BindView(R.id.text_time)
    TextView textTime;//时间
    @BindView(R.id.linear)
    ConstraintLayout linear;//弹出布局
    @BindView(R.id.text_count_two)
    TextView textCountTwo;//弹出框文字数
    @BindView(R.id.edit_answer_two)
    ContainsEmojiEditText editAnswerTwo;//弹出框填写
    @BindView(R.id.text_issue_two)
    TextView textIssueTwo;//弹出框发布
    @BindView(R.id.linear_two)
    ConstraintLayout linearTwo;//弹出框布局
    @BindView(R.id.booth)
    LinearLayout booth;//空布局
    /**
     * Question id from the "pid" intent extra; it is sent as "id" when loading details and liking
     * the question, and as "questionId" when posting a reply.
     */
    private String mPid;
    /**
     * Handed to the adapter while still empty; it is cleared on refresh and after a reply is
     * posted, while the rows shown come from replaceData and addData in initData.
     */
    private ArrayList<AnswerEntity.DataBean.ReplyListBean> mMTestBeanss;
    /**
     * One-based page number for reply loading, paired with the fixed page size of 10; after two
     * load-mores it is 3.
     */
    private int page = 1;

    /**
     * 点赞
     * type 0问题,1回复
     */
    private void addThumbsUp(String tid, int type) {
        // Both values go out as strings; responseData ignores code 102, so callers update the icon
        // and count themselves before sending.
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("id", "" + tid);
        getPresenter().requestData(LoginApi.CommunityUrls.communityThumbsUpUrl, params, 102);
    }

    /**
     * The request carries the current value of page, so callers set page first; the same method
     * serves the first load, refresh, load-more and the reload after a reply.
     */
    private void initData() {
        HttpRequester requester = new HttpRequester();
        Map<String, String> map = new HashMap<>();
        map.put("id", mPid);
        map.put("currentPage", page + "");
        map.put("pageSize", "10");
        requester.doPostJson(LoginApi.CommunityUrls.questionDetailUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error the message is logged, a load-more page is stepped back and
                // the refresh and load-more indicators are finished.
                LogUtils.e(e.toString());
                // Only load-more pages are stepped back: a failed request for page 3 leaves page
                // at 2, so the next load-more asks for 3 again, while page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                // Gson maps the body to AnswerEntity; only code 10000 counts as success, and any
                // other code shows the server's msg in a toast with the views left unchanged.
                AnswerEntity entity = new Gson().fromJson(response, AnswerEntity.class);
                if (entity.getCode() == 10000) {
                    AnswerEntity.DataBean data = entity.getData();
                    if (data.getPicture() != null) {
                        ImageLoader.loadImage(AnswerActivity.this, data.getPicture(), imagePerson);
                    }
                    textPerson.setText(data.getName());
                    textAnswer.setText(data.getQuestion());
                    textTime.setText(data.getCreateTime());
                    textAnswerAll.setText(data.getThumbsUp() + "");
                    // A non-zero flag means the current user already liked the question, so the
                    // filled icon is shown and the click listener is removed.
                    if (data.getIsCurrentUserThumbsUp() != 0) {
                        imageLike.setImageDrawable(getDrawable(R.mipmap.like_true));
                        imageLike.setOnClickListener(null);
                    } else {
                        imageLike.setImageDrawable(getDrawable(R.mipmap.like_false));
                        // The tap updates icon and count at once from the thumbsUp captured in
                        // this response, so 7 shows as 8, then removes itself so a second tap
                        // sends no second request.
                        imageLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                imageLike.setImageDrawable(getDrawable(R.mipmap.like_true));
                                textAnswerAll.setText("" + (data.getThumbsUp() + 1));
                                imageLike.setOnClickListener(null);
                                addThumbsUp(mPid, 0);
                            }
                        });

                    }
                    // A page shorter than 10 rows is taken as the last one and load-more is
                    // closed; 4 replies on page 2 stop paging, while exactly 10 leaves it open.
                    List<AnswerEntity.DataBean.ReplyListBean> replyList = data.getReplyList();
                    if (replyList.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Page 1 replaces all rows and toggles the empty placeholder; later pages
                    // append and leave the placeholder as it was.
                    if (page == 1) {
                        mTargetAdapter.replaceData(replyList);
                        if (replyList.size() == 0) {
                            booth.setVisibility(View.VISIBLE);
                        } else {
                            booth.setVisibility(View.GONE);
                        }
                    } else {
                        mTargetAdapter.addData(replyList);
                    }
                    // Shows the number of rows in this response, so after a load-more it holds
                    // that page's count.
                    textShaer.setText(replyList.size() + "");
                }else {
                    ToastHelper.show(AnswerActivity.this, entity.getMsg());
                }
                // Both calls run for success and error codes alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, map);
    }

    /**
     * Hooks keyboard tracking and a character counter to the main input, and makes the question
     * text expandable on tap.
     */
    private void initview() {
        // Runs on every global layout pass, such as the keyboard opening or closing, so the
        // counter's visibility follows the keyboard.
        editAnswer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            checkKeyboardVisibility();
        });
        editAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter shows the current length against 180; 25 characters read "25/180".
                textCount.setText(length + "/180");
            }
        });


        // Posted so it runs after the view is laid out; the null check covers a layout not yet
        // built, and the ellipsis count of the last line is only logged.
        textAnswer.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textAnswer.getLayout();
                if (layout != null) {
                    int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
                    if (ellipsisCount > 3) {
                        Log.d("TAG", "Text is ellipsized");
                    } else {
                        Log.d("TAG", "Text is not ellipsized");
                    }
                }
            }
        });

        // A tap clears ellipsizing and single-line mode so the whole question shows; nothing here
        // collapses it again.
        textAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("tv.getLineCount()", textAnswer.getHeight() + "");
                textAnswer.setEllipsize(null);
                textAnswer.setSingleLine(false);
            }
        });


    }


    private void checkKeyboardVisibility() {
        // Keyboard height is the root height minus the bottom of the visible frame: with a 2000 px
        // root and a visible bottom of 1200, 800 >= 500 counts as open, while a 100 px gap stays
        // below the quarter.
        Rect r = new Rect();
        // 获取当前窗口的装饰view的可视区域
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        // 窗口的高度
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();

        // 计算出软键盘的高度
        int keypadHeight = screenHeight - r.bottom;
        Log.d("Keyboard Size", "Size: " + keypadHeight);

        // 如果软键盘的高度不小于屏幕高度的四分之一，则认为软键盘是可见的
        if (keypadHeight >= screenHeight / 4) {
            // 软键盘可见
            textCount.setVisibility(View.VISIBLE);
        } else {
            // 软键盘不可见
            textCount.setVisibility(View.GONE);
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("问答详情");
        // The id read here is used by every later request, so it must be set before the first
        // initData call below.
        mPid = getIntent().getStringExtra("pid");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the backing list and restarts at page 1; the page-1 branch of
                // initData then replaces the adapter's data.
                mMTestBeanss.clear();
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request and is stepped back if it fails.
                page++;
                initData();
            }
        });
        // The first load uses page 1, the field's starting value.
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click through the generated binding;
        // those fields stay null until this call.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_layout;
    }


    @Override
    protected void requestData() {
        initview();
        mMTestBeanss = new ArrayList<>();
        // canScrollVertically always returns false, so the RecyclerView never scrolls vertically
        // on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setLayoutManager(manager);
        //创建并设置Adapter
        mTargetAdapter = new TargetAdapter(R.layout.answer_recy);
        mTargetAdapter.addData(mMTestBeanss);
        recycler.setAdapter(mTargetAdapter);
        textIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only zero-length text is rejected, so a single space is sent; a non-empty reply
                // goes out with request code 103.
                String trim = editAnswer.getText().toString();
                if (!trim.isEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("questionId", mPid);
                    map.put("content", editAnswer.getText().toString());
                    getPresenter().requestData(LoginApi.CommunityUrls.questionReplyUrl, map, 103);
                    DataKeyBean dataKeyBean = new DataKeyBean();
                    // The push starts right after the reply request is issued, without waiting for
                    // its response.
                    DataKeyBean dealReallyTimeKey = ParamMaker.getCommunityAskOrAnswerKey(true);

                    DataPushService.startPush(AnswerActivity.this, dealReallyTimeKey);
                } else {
                    ToastUtils.showShort("请填写内容");
                }
            }
        });
        // Same flow as textIssue but reading editAnswerTwo; it shares request code 103 and so the
        // same success handling in responseData.
        textIssueTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trim = editAnswerTwo.getText().toString();
                if (!trim.isEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("questionId", mPid);
                    map.put("content", editAnswerTwo.getText().toString());
                    getPresenter().requestData(LoginApi.CommunityUrls.questionReplyUrl, map, 103);
                    DataKeyBean dataKeyBean = new DataKeyBean();
                    DataKeyBean dealReallyTimeKey = ParamMaker.getCommunityAskOrAnswerKey(true);

                    DataPushService.startPush(AnswerActivity.this, dealReallyTimeKey);
                } else {
                    ToastUtils.showShort("请填写内容");
                }
            }
        });
    }

    @Override
    public void responseData(String t, int code) {
        // Only a posted reply is handled: success resets to page 1, clears the main input, closes
        // the keyboard, shows a toast and reloads so the new reply appears.
        if (code == 103) {
            mMTestBeanss.clear();
            page = 1;
            editAnswer.setText("");
            CallKitUtils.closeKeyBoard(this, null);
            Toast.makeText(mContext, "回复成功", Toast.LENGTH_SHORT).show();
            initData();
        }
    }

    //适配器
    public class TargetAdapter extends BaseQuickAdapter<AnswerEntity.DataBean.ReplyListBean, BaseViewHolder> {

        public TargetAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one reply row: author, optional avatar, foldable text, time, like count and like
         * button. Rows are recycled, so listeners and visibility are set on every bind, not only
         * once.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void convert(BaseViewHolder helper, AnswerEntity.DataBean.ReplyListBean item) {
            helper.setText(R.id.text_person, item.getName());
            if (item.getPicture() != null) {
                ImageLoader.loadImage(AnswerActivity.this, item.getPicture(), (ImageView) helper.getView(R.id.image_person));
            }
            FolderTextView rextView = helper.getView(R.id.text_answer);
            rextView.setText(item.getQuestion());
            helper.setText(R.id.text_time, item.getTime());
            helper.setText(R.id.text_answer_all, item.getThumbsUp() + "");
            // The unfold button sets mIsFold to true, calls resetText on the row's text and then
            // hides itself.
            LinearLayout unfoldView = helper.getView(R.id.text_unfold);
            unfoldView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("tv.getLineCount()", textAnswer.getHeight() + "");

                    rextView.mIsFold = true;
                    rextView.resetText();
                    unfoldView.setVisibility(View.GONE);
                }
            });

            // Posted so the check runs after the text view is laid out; the unfold button is
            // visible exactly when mIsFold is true at that moment.
            rextView.post(new Runnable() {
                @Override
                public void run() {
                    if (rextView.mIsFold) {
                        unfoldView.setVisibility(View.VISIBLE);
                    } else {
                        unfoldView.setVisibility(View.GONE);
                    }
                }
            });

            ImageView imageli = helper.getView(R.id.image_like);
            // Same like logic as the question header, but sends the reply's id with type 1; after
            // a tap the row shows the item's thumbsUp plus one.
            if (item.getIsCurrentUserThumbsUp() != 0) {
                imageli.setImageDrawable(getDrawable(R.mipmap.like_true));
                imageli.setOnClickListener(null);
            } else {
                imageli.setImageDrawable(getDrawable(R.mipmap.like_false));
                imageli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageli.setImageDrawable(getDrawable(R.mipmap.like_true));
                        helper.setText(R.id.text_answer_all, "" + (item.getThumbsUp() + 1));
                        imageli.setOnClickListener(null);
                        addThumbsUp(item.getId() + "", 1);
                    }
                });
            }
            // Raises the unfold button above its siblings so it stays visible and clickable over
            // the row's text.
            unfoldView.bringToFront();
        }
    }



}
