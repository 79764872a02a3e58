package com.zallero.insurance.activity.eva;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.im.ConversationLauncher;
import com.zallero.insurance.adapter.eva.MessageAdapter;
import com.zallero.insurance.api.TaskApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.MessageEntity;
import com.zallero.insurance.widget.dialog.DeleteDialog2;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MessageActivity2 extends XActivity {

    private static final String TYPE_CHAT = "100";// 私信
    private static final String TYPE_PRAISE = "1";
    private static final String TYPE_COMMENT = "2";
    private static final String TYPE_THIRD = "3";
    private static final String TYPE_FOURTH = "4";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    LinearLayout praiseLayout;
    LinearLayout commentLayout;

    TextView commentUnreadView;// 评论未读数
    TextView praiseUnreadView;// 点赞未读数
    ImageView commentMoreView;
    ImageView praiseMoreView;
    TaskApi api;
    int pageNo = 1;
    int zanNum;
    int plNum;
    MessageAdapter adapter;
    private String savedUserId;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @Override
    public void showToast() {

    }

    List<MessageEntity.ResultBean.MsgListBean> msgList;

    private void initData(boolean isRefresh) {
        api.fetchLatestMessage(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        MessageEntity entity = new Gson().fromJson(response, MessageEntity.class);
                        if (entity.getCode() == 200) {
                            zanNum = entity.getResult().getZanNum();
                            if (zanNum != 0) {
                                praiseUnreadView.setVisibility(View.VISIBLE);
                                praiseUnreadView.setText(zanNum + "");
                                praiseMoreView.setVisibility(View.GONE);
                            } else {
                                praiseUnreadView.setVisibility(View.GONE);
                                praiseMoreView.setVisibility(View.VISIBLE);
                            }

                            plNum = entity.getResult().getPlNum();
                            if (plNum != 0) {
                                commentUnreadView.setVisibility(View.VISIBLE);
                                commentUnreadView.setText(plNum + "");
                                commentMoreView.setVisibility(View.GONE);
                            } else {
                                commentUnreadView.setVisibility(View.GONE);
                                commentMoreView.setVisibility(View.VISIBLE);
                            }
                            msgList = entity.getResult().getMsgList();
                            if (null != msgList && msgList.size() >= 1) {
                                if (isRefresh) {
                                    adapter.setNewData(msgList);
                                    adapter.setEnableLoadMore(true);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                } else {
                                    if (msgList.size() > 0) {
                                        adapter.addData(msgList);
                                    }
                                }
                            } else {
                                View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                                adapter.setEmptyView(view);

                                if (adapter.getData().size() < 1) {

                                    mSwipeRefreshLayout.setEnabled(false);
                                    recycler.setBackgroundColor(getResources().getColor(R.color.white));
                                }
                                adapter.loadMoreEnd();
                            }
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }
                }
        );
    }

    private void deleteMessage(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        api.deleteChat(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject object = JSON.parseObject(response);
                if (object.getIntValue("code") == 200) {
                    ToastUtils.showShort(object.getString("msg"));
                } else {
                    ToastUtils.showShort(object.getString("msg"));
                }
            }
        }, map);

    }


    /**
     * 设置未读消息为已读
     *
     * @param type 消息类型 1、点吹消息  2、评论消息
     */
    private void markTypeRead(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        api.postToUrl(ApiUrls.NotificationUrls.updateToReadedPath,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        JSON.parseObject(response);
                    }
                },
                map);
    }

    @Override
    public void bindView() {
        api = new TaskApi();
        tvTitle.setText("消息中心");

        adapter = new MessageAdapter(R.layout.item_messaget);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageEntity.ResultBean.MsgListBean item = (MessageEntity.ResultBean.MsgListBean) adapter.getItem(position);
                String type = !StringUtils.isEmpty(item.getMsgType()) ? item.getMsgType() : TYPE_CHAT;
                if (TYPE_CHAT.equals(type)) {
                    ConversationLauncher.start(MessageActivity2.this, item.getUserid(), item.getGtTitle());
                } else {
                    NewMessageListActivity.startActivity(MessageActivity2.this, Integer.parseInt(type));
                }
            }
        });
        /**
         * 长按删除
         */
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                DeleteDialog2 dialog = new DeleteDialog2(MessageActivity2.this);
                dialog.setMessage(new SpanUtils().appendLine("删除后将无法撤回").append("确定要删除吗").create().toString());
                dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        MessageEntity.ResultBean.MsgListBean item = (MessageEntity.ResultBean.MsgListBean) adapter.getItem(position);
                        adapter.remove(position);
                        deleteMessage(item.getUserid());
                        dialog.dismiss();
                    }
                });
                dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return false;
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });

        View view = View.inflate(this, R.layout.head_message, null);
        praiseLayout = view.findViewById(R.id.ll_praise);
        commentLayout = view.findViewById(R.id.ll_comment);
        commentUnreadView = view.findViewById(R.id.tv_comment_unread);
        praiseUnreadView = view.findViewById(R.id.tv_praise_unread);
        commentMoreView = view.findViewById(R.id.imv_comment_more);
        praiseMoreView = view.findViewById(R.id.imv_praise_more);


        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageActivity2.this, PraiseActivity.class);
                startActivity(intent);
                markTypeRead(TYPE_PRAISE);
            }
        });

        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageActivity2.this, CommentActivity.class);
                startActivity(intent);
                markTypeRead(TYPE_COMMENT);
            }
        });
        adapter.setHeaderView(view);
        recycler.setAdapter(adapter);
        initData(true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData(true);
    }
}
