/*
 * Lists chat contacts page by page and, when a row is tapped, shares the content described by the
 * launching Intent with that contact. initOther reads title, url, imgUrl, content, id and type
 * from the Intent; requestData asks the presenter for one page; responseData parses it into the
 * adapter and settles the load-more and refresh state. Each row's click passes the stored Intent
 * values and the row's user id to ShareMessageHelper.sendImageTextMessage.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseListActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.ImChatListBean;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.utils.ImageLoader2;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class EvaFriendActivity extends BaseListActivity {

    /**
     * url keeps its empty default unless StringUtils.isEmpty returns false for the "url" extra. The other fields
     * can stay null when their extras are absent.
     */
    String title,url = "", imgUrl, content, itemId, type;

    @Override
    public BaseQuickAdapter getAdapter() {
        return new EvaFriendAdapter();
    }


    @Override
    public void initOther() {
        tvCenter.setText("咿哇好友");
        title = getIntent().getStringExtra("title");
        // Only a non-empty url extra replaces the empty default, so a missing or empty extra
        // leaves url as "".
        if (!StringUtils.isEmpty(getIntent().getStringExtra("url"))){
            url =  getIntent().getStringExtra("url");
        }
        imgUrl = getIntent().getStringExtra("imgUrl");
        content = getIntent().getStringExtra("content");
        itemId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void requestData() {
        // All values are sent as strings; pageSize stays 20 and type stays 2, so only pageNo
        // changes between pages.
        Map map = new HashMap<>();
        map.put("pageNo", mPageNo + "");
        map.put("pageSize", "20");
        map.put("type", "2");
        getPresenter().request(ApiUrls.NotificationUrls.imchatListPath, map, 0);
    }

    @Override
    public void responseData(String data, int type) {
        super.responseData(data, type);


        // The data string is parsed directly as a ResultBean, not as a whole ImChatListBean.
        ImChatListBean.ResultBean resultBean = JSON.parseObject(data, ImChatListBean.ResultBean.class);
        List<ImChatListBean.ResultBean.ListBean> list = resultBean.getList();
        // A null or empty list ends loading: on page 1 the old rows are cleared first so the empty
        // view can show, while on later pages the rows already loaded stay.
        if (list == null || list.size() < 1) {
            View notdataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            if (mPageNo == 1) {
                mAdapter.setNewData(null);
            }
            mAdapter.setEmptyView(notdataView);
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        //设置新数据
        if (mPageNo == 1) {
            mAdapter.setNewData(list);
            // Fewer than 10 rows on page 1 ends load-more with the footer hidden; for example, 7
            // rows gives a single page with no end footer.
            if (list.size() < 10) {
                mAdapter.loadMoreEnd(true);
            }

        } else {
            mAdapter.addData(list);
            // On later pages 8 rows ends load-more with the footer shown, while 10 or more marks
            // this load complete so the next page can be requested.
            if (list.size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        // Reached on every non-empty response, so the pull-to-refresh spinner stops whichever
        // branch ran.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    public class EvaFriendAdapter extends BaseQuickAdapter<ImChatListBean.ResultBean.ListBean, com.chad.library.adapter.base.BaseViewHolder> {
        public EvaFriendAdapter() {
            super(R.layout.item_im_chat_planner_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, ImChatListBean.ResultBean.ListBean bean) {

            holder.setText(R.id.tv_planner_name, bean.getNickname());
            ImageLoader2.getLoader().load(bean.getHeadurl())
                    .transform(new CircleTransform())
                    .into((ImageView) holder.getView(R.id.imv_head_pic));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped row's check view as checked before the message goes out.
                    holder.getView(R.id.imv_chebox).setBackgroundResource(R.drawable.ic_planner_checked);
                    // Types "1", "2" and "3" are forwarded unchanged with itemId; any other value,
                    // null included, is sent as "4" with url passed in the itemId position as well
                    // as the url position.
                    if ("1".equals(type)) {
                        ShareMessageHelper.sendImageTextMessage(EvaFriendActivity.this, title, imgUrl, content,
                                "1", bean.getUserid(), itemId, url);
                    } else if ("2".equals(type)) {
                        ShareMessageHelper.sendImageTextMessage(EvaFriendActivity.this, title, imgUrl, content,
                                "2", bean.getUserid(), itemId, url);
                    } else if ("3".equals(type)) {
                        ShareMessageHelper.sendImageTextMessage(EvaFriendActivity.this, title, imgUrl, content,
                                "3", bean.getUserid(), itemId, url);
                    }else {
                        ShareMessageHelper.sendImageTextMessage(EvaFriendActivity.this, title, imgUrl, content,
                                "4", bean.getUserid(), url, url);
                    }
                }
            });
        }
    }
}
