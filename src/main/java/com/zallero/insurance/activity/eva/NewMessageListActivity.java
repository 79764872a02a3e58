/*
 * Shows one category of messages as a paged list, with the category taken from the "MessageType"
 * intent extra. initData(refresh) requests a page of 10 for that msgType. Swipe refresh resets to
 * page 1 and passes true, while load-more increments the page and passes false. onPageFailed
 * undoes both kinds of failure. After the first non-empty page, markAsRead tells the server the
 * category is read, and it retries on later pages until one call gets a response.
 */
package com.zallero.insurance.activity.eva;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.TaskApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.eva.NewMessageListEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewMessageListActivity extends XActivity {

    private static final String TYPE_SYSTEM = "1"; // 系统消息
    private static final String TYPE_RESERVATION = "2"; // 预约回复
    private static final String TYPE_QA = "3";  //问答消息
    private static final String TYPE_COUPON = "4";  //优惠券
    private static final String TYPE_ALL = "100";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    MessageAdapter2 adapter;

    int pageCount;
    int totalCount;
    private String subTitle;
    LinearLayout headerLayout;
    LinearLayout footerLayout;
    ImageView ivIcon;
    ImageView ivRight;
    TextView tvAction;
    TextView tvCount;
    private String messageTitle;
    private String emptyHint;

    int page = 1;
    private int messageType = 1;

    /**
     * Indexed by messageType - 1, so types 1 to 4 map to these four titles.
     */
    private String[] messageTypeTitles = new String[]{"系统消息", "预约回复", "问答消息", "优惠券"};

    /**
     * Set only when markRead gets a response. Until then every non-empty page calls markAsRead
     * again.
     */
    private boolean hasMarkedRead = false;

    /**
     * The first load passes refresh=false, so page 1 goes through the load-more branch. For
     * example, 6 items with a server pageSize of 10 are appended, and because pageNum is 1 and 6 <
     * 10, loadMoreEnd(true) runs.
     */
    private void initData(final boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("msgType", "" + messageType);
        messageRepository.fetchMessageList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onPageFailed(refresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                NewMessageListEntity messageEntity = new Gson().fromJson(response, NewMessageListEntity.class);
                if (messageEntity.getCode() == 200) {
                    messages = messageEntity.getResult().getList();
                    if (null == messages || messages.size() < 1) {
                        View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(view);
                        // On a refresh the empty result replaces the adapter data and stops the
                        // spinner.
                        if (refresh) {
                            adapter.setNewData(messages);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // With no rows left at all, pull-to-refresh is turned off and the list
                        // gets a white background, so the empty view is final for this screen.
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    } else {
                        if (refresh) {
                            adapter.setNewData(messages);
                            // Re-enables the load-more that onRefresh turned off. A refreshed page
                            // is not checked for being short.
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (messages.size() > 0) {
                                adapter.addData(messages);
                            }
                            // The short-page test uses the server's pageNum and pageSize rather
                            // than the local pageSize of 10.
                            if (messageEntity.getResult().getPageNum() == 1 && messages.size() < messageEntity.getResult().getPageSize()) {
                                adapter.loadMoreEnd(true);
                            } else if (messages.size() < messageEntity.getResult().getPageSize()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        if (!hasMarkedRead) {
                            markAsRead();
                        }
                    }
                } else {
                    ToastUtils.showShort(messageEntity.getMsg());
                    onPageFailed(refresh);
                }
            }
        }, params);

    }

    /**
     * A refresh failure only stops the spinner, and load-more stays disabled. A failed load-more
     * past page 1 steps page back so the same page is retried. A failed initial page 1 changes
     * nothing.
     */
    private void onPageFailed(boolean refresh) {
        if (refresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    TaskApi messageRepository;
    List<NewMessageListEntity.ResultBean.ListBean> messages;

    private void markAsRead() {
        Map<String, String> params = new HashMap<>();
        params.put("msgType", "" + messageType);
        messageRepository.markRead(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Any response, whatever its body, marks the category as read locally. A network
                // error leaves the flag false, so a later page retries.
                hasMarkedRead = true;
                LogUtils.d("设置为已读");
            }
        }, params
        );
    }

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, NewMessageListActivity.class);
        // bindView reads the type back under the same "MessageType" key.
        intent.putExtra("MessageType", type);
        context.startActivity(intent);
    }


    @Override
    public void bindView() {
        // The default of 1 applies when the extras lack the key.
        messageType = getIntent().getExtras().getInt("MessageType", 1);
        // An out-of-range type leaves messageTitle unset.
        if (messageType >= 1 && messageType <= messageTypeTitles.length) {
            messageTitle = messageTypeTitles[messageType - 1];
        }
        emptyHint = "暂无" + messageTitle;
        tvTitle.setText(messageTitle);
        messageRepository = new TaskApi();


        // Each row shows the message title, app text and note1 in the three item text views, as
        // mapped in convert.
        adapter = new MessageAdapter2(R.layout.item_message_list_layout);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData(false);
            }
        }, recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        recycler.setAdapter(adapter);
        // The initial load uses refresh=false on page 1, so a failure here is ignored by
        // onPageFailed.
        initData(false);
    }

    private class MessageAdapter2 extends BaseQuickAdapter<NewMessageListEntity.ResultBean.ListBean, BaseViewHolder> {

        public MessageAdapter2(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewMessageListEntity.ResultBean.ListBean item) {
            helper.setText(R.id.tv_sys_msg_item_title, item.getGtTitle());
            helper.setText(R.id.tv_sys_msg_item_content, item.getMsgAppText());
            helper.setText(R.id.tv_sys_msg_item_time, item.getNote1());
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
       finish();

    }
}
