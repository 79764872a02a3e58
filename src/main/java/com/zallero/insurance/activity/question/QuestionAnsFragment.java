/*
 * Shows a paged list of questions for one category and subcategory, with a horizontal header row
 * of subcategory chips above it. fetchData and a chip tap both send the same list request through
 * the presenter with request code 0. responseData parses the JSON array and replaces or appends
 * rows depending on pageNum, which it shares with those two callers. Tapping a row or the report
 * menu first checks for a stored token and opens the login screen when there is none. setSubTypes
 * must be called with a non-empty list before initData2 runs.
 */
package com.zallero.insurance.activity.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.k.a.a.d_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseListFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.QAListEntity;
import com.zallero.insurance.entity.QATypeEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * category stays fixed for the fragment's life, while subCategory is overwritten whenever a header
 * chip is tapped, so later page loads follow the chosen chip.
 */
@RequiresPresenter(presenter = CustomerPresenter.class)
@SuppressLint("ValidFragment")
public class QuestionAnsFragment extends BaseListFragment {
    public String category;
    public String subCategory;

    @Override
    public BaseQuickAdapter createAdapter() {
        // Each row is bound by NewsAdapter.convert with the item_ques_ans layout.
        return new NewsAdapter(R.layout.item_ques_ans);
    }

    @Override
    public void initData2() {
        // A missing or empty token opens the login screen and nothing else happens. Otherwise no
        // intent extras are passed: the row's values are written only to these SPUtils keys before
        // the detail activity starts. A null field is stored as the text "null" because of the ""
        // + concatenation.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            } else {
                QAListEntity.ResultBean beans =(QAListEntity. ResultBean)adapter.getItem(position);
                SPUtils.getInstance().put("pid", "" + beans.getId());
                SPUtils.getInstance().put("name", "" + beans.getCreateName());
                SPUtils.getInstance().put("img", "" + beans.getCreateImg());
                SPUtils.getInstance().put("title", "" + beans.getPmTitle());
                SPUtils.getInstance().put("content", "" + beans.getPmContent());
                SPUtils.getInstance().put("time", "" + beans.getCreateTime());
                ActivityUtils.startActivity(QuestionDetailActivity.class);
            }
        });
        // The header is inflated with no parent and added to the list adapter at the end of this
        // method, so it scrolls with the rows.
        headerView = getLayoutInflater().inflate(R.layout.head_que_tag, null);
        RecyclerView recyclerView=(RecyclerView) headerView.findViewById(R.id.recycler);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // All flags are cleared before the first chip is marked, so exactly one chip starts
        // selected even if the list was used before. get(0) needs subTypes to be set and
        // non-empty.
        for (int i = 0; i < subTypes.size(); i++) {
            subTypes.get(i).setChecked(false);
        }
        subTypes.get(0).setChecked(true);
        // The chip adapter is given the same list object that the click handler in HeadTypeAdapter
        // changes, so both see the same checked flags.
        HeadTypeAdapter typeAdapter=new HeadTypeAdapter(R.layout.tv2);
        typeAdapter.setNewData(subTypes);
        recyclerView.setAdapter(typeAdapter);
        adapter.addHeaderView(headerView);
    }
    /**
     * subTypes is shared by initData2 and HeadTypeAdapter, and is set only through setSubTypes.
     */
    private List<QATypeEntity.ResultBean.SubBean> subTypes;
    View headerView;
    private boolean autoRefresh = true;

    /**
     * A constructor with arguments is used instead of a no-argument one, and the ValidFragment
     * lint check is suppressed for it.
     */
    public QuestionAnsFragment(String category,String subCategory) {
        this.category = category;
        this.subCategory = subCategory;
    }

    @Override
    public void fetchData() {
        // Page size 10 matches the "fewer than 10" checks in responseData. For example, pageNum 3
        // sends page "3" and size "10".
        Map<String, String> map = new HashMap<>();
        map.put("bigClass", category);
        map.put("subClass",subCategory);
        map.put("page", "" + pageNum);
        map.put("size", "10");
        getPresenter().requestData(ApiConstants.ProblemUrls.problemListUrl, map, 0);
    }

    public void setSubTypes(List<QATypeEntity.ResultBean.SubBean> subTypes) {
        this.subTypes = subTypes;
    }

    @Override
    public void responseData(String result, int requestCode) {
        // The parsed list is handed to the adapter as is, so on page 1 an empty or null result
        // also becomes the adapter's data.
        List<QAListEntity.ResultBean> resultEntity = JSON.parseArray(result, QAListEntity. ResultBean.class);
        // An empty or null result on page 1 clears the shown rows and shows the no-data view;
        // on a later page it ends load-more and keeps the rows.
        if (resultEntity == null || resultEntity.size() < 1) {
            if (pageNum > 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(resultEntity);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            ll_no_data.setVisibility(View.GONE);
            // On page 1, for example, 7 rows replace the list and end load-more at once, passing
            // true, which the later-page call does not.
            if (pageNum == 1) {
                adapter.setNewData(resultEntity);
                if (resultEntity.size() < 10) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                // Later pages append. For example, 10 rows on page 2 call loadMoreComplete so
                // another page can load, while 4 rows on page 3 end load-more.
                adapter.addData(resultEntity);
                if (resultEntity.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
        // The refresh spinner is stopped on every branch, including empty results.
        mSwipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Binds one question row and wires its menu button to a report flow.
     */
    public class NewsAdapter extends BaseQuickAdapter<QAListEntity.ResultBean, BaseViewHolder> {
        public NewsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, QAListEntity.ResultBean resultBean) {
            // The count line joins the answer count and share count with fixed Chinese labels. The
            // title and name are concatenated with "", so a null value shows as "null".
            helper.setText(R.id.etv_content, resultBean.getPmContent())
                    .setText(R.id.tv_count, resultBean.getACount() + "回答 · " + resultBean.getSCount() + "分享")
                    .setText(R.id.tv_question, "" + resultBean.getPmTitle())
                    .setText(R.id.tv_name, "" + resultBean.getCreateName());
            // An avatar is loaded only when the creator image is present; otherwise the view is
            // cleared.
            if (!StringUtils.isEmpty(resultBean.getCreateImg())) {
                d_2.d().h(resultBean.getCreateImg()).a(360.0F).g(helper.getView(R.id.iv_headimage));
            } else {
                Glide.with(helper.itemView).clear((View) helper.getView(R.id.iv_headimage));
            }
            // The menu popup has one option. Choosing it checks for a token, then opens a second
            // list of seven reasons. Picking any reason sends the report.
            helper.getView(R.id.iv_menu).setOnClickListener(v -> {
                CenterListPopupView popupView = new CenterListPopupView(mContext)
                        .bindItemLayout(R.layout.item_morepopup_adapter)
                        .setStringData("", new String[]{"举报"}, new int[]{R.drawable.icon_more_jb})
                        .setOnSelectListener(new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                } else {
                                    new XPopup.Builder(mContext)
                                            .popupWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40.0F))
                                            .asCenterList("", new String[]{"垃圾广告营销", "嘲讽/不友善内容", "侮辱谩骂骚扰", "淫秽色情信息", "违法有害信息", "内容涉嫌抄袭/盗用", "其他"}, new OnSelectListener() {
                                                @Override
                                                public void onSelect(int position, String text) {
                                                    // The report carries the stored brokerId, the
                                                    // question content, the fixed type "P" and the
                                                    // question id.
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                                                    map.put("content", resultBean.getPmContent());
                                                    map.put("type", "P");
                                                    map.put("id", "" + resultBean.getId());
                                                    PostRequestHelper.postWithProposalCode(ApiConstants.ProblemUrls.reportUrl, new StringCallback() {

                                                        @Override
                                                        public void onError(Call call, Exception e) {
                                                            // Network errors are only logged, and the user sees
                                                            // no message.
                                                            LogUtils.d(e.getMessage());
                                                        }

                                                        @Override
                                                        public void onResponse(String response) {
                                                            LogUtils.i(response);
                                                            JSONObject jsonObject = JSON.parseObject(response);
                                                            // Codes 200 and 10000 show a confirmation toast.
                                                            // 50001 forces logout with an empty message, and
                                                            // 50005 forces logout with the server's msg. Any
                                                            // other code is ignored.
                                                            if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                                                ToastUtils.showShort("举报已提交");
                                                            } else if (jsonObject.getIntValue("code") == 50001) {
                                                                AppCommonUtils.forceLogout("");
                                                            } else if (jsonObject.getIntValue("code") == 50005) {
                                                                AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                                                            }
                                                        }
                                                    }, map);
                                                }
                                            }).show();
                                }
                            }
                        });
                // The menu popup is centred, 40dp narrower than the screen, has no shadow and
                // closes on an outside tap.
                new XPopup.Builder(mContext)
                        .popupWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40.0F))
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(false)
                        .asCustom(popupView).show();
            });
        }
    }

    /**
     * Binds one subcategory chip. A tap selects it and reloads the list from page 1.
     */
    public class HeadTypeAdapter extends BaseQuickAdapter<QATypeEntity.ResultBean.SubBean, BaseViewHolder> {

        public HeadTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, QATypeEntity.ResultBean.SubBean item) {
            helper.setText(R.id.tv, item.getName());
            // Checked chips use the accent colour and all others use read_detail2.
            if (item.isChecked()) {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.colorAccentNew));
            } else {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.read_detail2));
            }
            // Selection is single: every flag is cleared before the tapped item is marked, then
            // the whole row is redrawn.
            helper.getView(R.id.tv).setOnClickListener(v -> {
                for (int i = 0; i < subTypes.size(); i++) {
                    subTypes.get(i).setChecked(false);
                }
                item.setChecked(true);
                notifyDataSetChanged();
                subCategory = item.getId();
                // pageNum is reset so responseData treats the reply as page 1 and replaces the
                // rows instead of appending them. The request is built here rather than by calling
                // fetchData, but it sends the same keys and request code 0.
                pageNum = 1;
                Map<String, String> map = new HashMap<>();
                map.put("bigClass", category);
                // The tapped chip's id is sent as subClass and kept in subCategory, so fetchData
                // sends the same subClass.
                map.put("subClass", item.getId());
                map.put("page", "" + pageNum);
                // The size is built with string concatenation, giving the same "10" that fetchData
                // sends.
                map.put("size", "" + 10);
                getPresenter().requestData(ApiConstants.ProblemUrls.problemListUrl, map, 0);
            });
        }
    }
}
