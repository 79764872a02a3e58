/*
 * Shows who viewed a shared item as a paged list, and lets the header open the page behind that
 * item. init reads the "type" and "pantheon" extras, sets a title for the type, and wires
 * pull-to-refresh and load-more to requestData. requestData sends the relation id, type, page and
 * a page size of 10 to the presenter under request code 100. responseData parses the reply,
 * appends its rows to dataList, hands the adapter a copy, and fills the header image, header name
 * and articleId. Tapping the header opens a web or login screen chosen by type, and most branches
 * first check for a stored token.
 */
package com.zallero.insurance.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.poster.MyPosterListActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.activity.web.WebWebViewActivity;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.ApiPresenter;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.home.BrowseEntity;
import com.zallero.insurance.utils.DateTimeUtils;
import com.zallero.insurance.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = ApiPresenter.class)
public class BrowseActivity extends BaseActivity<ApiPresenter> implements BaseView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recyclerlayout)
    SmartRefreshLayout recyclerlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_bar)
    TextView titleBar;
    /**
     * Comes from the "pantheon" extra and stays null if that extra is absent. It is sent as
     * relationId in every request and is built into the type 4 result URL.
     */
    private String pantheonId;
    /**
     * This is a 1-based page index. Refresh resets it to 1, and load-more raises it before
     * requesting, so after page 1 the first load-more asks for page 2.
     */
    private int currentPage = 1;
    /**
     * articleId holds the relationId of the latest response and is null until a response arrives.
     * The type 2 header URLs embed it.
     */
    private String articleId, unusedText;//  unusedText 目前没有用到
    /**
     * Holds every row loaded so far across pages, and only a refresh clears it. convert compares
     * adapter positions against its size to find the last row.
     */
    private ArrayList<BrowseEntity.DataBean.DataListBean> dataList;
    private TargetAdapter adapter;
    /**
     * The row at adapter position 0 hides textView3. convert clears this flag and responseData
     * sets it again.
     */
    private boolean firstPage = true;
    /**
     * Taken from the "type" extra with 0 as the default. It picks both the title and the
     * header-tap target.
     */
    private int browseType;

    @Override
    public void init(Bundle savedInstanceState) {
        // Writes false under "isShowMessage" in the default SPUtils preferences each time this
        // screen is set up.
        SPUtils.getInstance().put("isShowMessage",false);
        browseType = getIntent().getIntExtra("type", 0);
        pantheonId = getIntent().getStringExtra("pantheon");
        // Types 1 to 8 set their own title. Any other value keeps the title the layout already
        // has.
        switch (browseType) {
            case 1:
                tvTitle.setText("保障方案");
                break;
            case 2:
                tvTitle.setText("头条");
                break;
            case 3:
                tvTitle.setText("参与风险评测");
                break;
            case 4:
                tvTitle.setText("完成风险评测");
                break;
            case 5:
                tvTitle.setText("个人名片");
                break;
            case 6:
                tvTitle.setText("节日贺卡");
                break;
            case 7:
                tvTitle.setText("海报");
                break;
            case 8:
                tvTitle.setText("系统消息");
                break;
        }
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // The adapter starts empty, because dataList holds no rows yet. Rows appear only after
        // responseData calls setNewData.
        adapter = new TargetAdapter(R.layout.browse_recy_two);
        adapter.addData(dataList);
        recycler.setAdapter(adapter);

        recyclerlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // dataList is cleared and the page reset before the request, so the reply to page
                // 1 is not appended onto rows from earlier pages.
                dataList.clear();
                currentPage = 1;
                requestData();
            }
        });
        recyclerlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage++;
                requestData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear:
                // Only types 1 to 7 and 11 have a target here. Other types, including 8 and the
                // default 0, do nothing.
                switch (browseType) {
                    case 1:// 保障方案
                        // Shows the plan list when StringUtils.isEmpty returns false for the stored token.
                        // Otherwise it opens PwdLoginActivity with request code 1.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            Intent intent = new Intent(this, H5Activity.class);
                            intent.putExtra("url", UrlConfig.webApiUrl + "prospectus-list");
                            intent.putExtra("isShare", false);
                            intent.putExtra("titleConceal", false);
                            intent.putExtra("title", "计划书");
                            startActivity(intent);
                        }
                        else
                        {
                            startActivityForResult(new Intent(this, PwdLoginActivity.class),1);
                        }
                        break;
                    case 2:// 头条进入web
                        String url;
                        // With a token, the opened URL carries userId, token and articleId, while
                        // the shareUrl leaves out the token. Without a token, this branch opens
                        // login with plain startActivity rather than request code 1.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            url = UrlConfig.appApiUrl + "editArticle.html?userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token") + "&articleId=" + articleId;
                            Intent intent = new Intent(this, WebWebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "头条");
                            intent.putExtra("shareUrl", UrlConfig.appApiUrl + "editArticle.html?userId=" + SPUtils.getInstance().getString("userId") + "&articleId=" + articleId);
                            startActivity(intent);
                        }
                        else
                        {
                            startActivity(new Intent(BrowseActivity.this, PwdLoginActivity.class));
                        }
                        break;
                    case 3:// 参与风险评测
                        // Opens the risk test page without checking for a token.
                        String urlPing = UrlConfig.riskApiUrl + "index.html?from=singlemessage&isappinstalled=0";
                        startActivity(new Intent(this, NewWebViewActivity.class)
                                .putExtra("url",urlPing).putExtra("title","风险评测"));
                        break;
                    case 4:// 完成风险评测进入web界面
                        // The same URL, built with pantheonId, is passed both as the page to load
                        // and as shareUrl.
                        String finUrl = UrlConfig.riskApiUrl + "result.html?id=" + pantheonId + "&type=app";
                        startActivity(new Intent(this, NewWebViewActivity.class).
                                putExtra("url",finUrl)
                                .putExtra("shareUrl",finUrl)
                                .putExtra("title","风险评测结果"));
                        break;
                    case 5:// 进入个人名片
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            Intent intent = new Intent(this, H5Activity.class);
                            String url5 = UrlConfig.trusteeshipApiUrl + "business?token=%s&userId=%s";
                            // The two %s placeholders are filled in order, token first and userId
                            // second.
                            url5 = String.format(url5, SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("userId"));
                            intent.putExtra("url", url5);
                            startActivity(intent);
                        }
                        else
                        {
                            startActivityForResult(new Intent(this, PwdLoginActivity.class),1);
                        }
                        break;
                    case 6:// 进入节日贺卡
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            Intent intent2 = new Intent(this, H5Activity.class);
                            String cardUrl = UrlConfig.appApiUrl + "wishOper.html";
                            intent2.putExtra("url", cardUrl);
                            intent2.putExtra("urlparameter", "&platCode=Android");
                            intent2.putExtra("title", "节日贺卡");
                            intent2.putExtra("share", "节日贺卡");
                            startActivity(intent2);
                        }
                        else
                        {
                            startActivityForResult(new Intent(this, PwdLoginActivity.class),1);
                        }
                        break;
                    case 7:// 进入海报
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            // Starts the poster list through ActivityUtils instead of an Intent
                            // built on this activity.
                            com.blankj.utilcode.util.ActivityUtils.startActivity(MyPosterListActivity.class);
                        }
                        else
                        {
                            startActivityForResult(new Intent(this, PwdLoginActivity.class),1);
                        }
                        break;
                    case 11://保单托管端口
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            startActivity(new Intent(this, H5Activity.class)
                                    .putExtra("url", UrlConfig.trusteeshipApiUrl+"home")
                                    .putExtra("isShare",false)
                                    .putExtra("titleConceal",false)
                                    .putExtra("title","保单托管"));
                        }
                        else
                        {
                            startActivityForResult(new Intent(this, PwdLoginActivity.class),1);
                        }

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse;
    }

    @Override
    protected void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("relationId", pantheonId);
        params.put("type", "" + browseType);
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "10");
        getPresenter().requestData(LoginApi.HomeUrls.messageDetailUrl, params, 100);
    }

    /**
     * It is an inner class so that convert can read the activity's dataList, tvTitle and
     * firstPage.
     */
    public class TargetAdapter extends BaseQuickAdapter<BrowseEntity.DataBean.DataListBean, BaseViewHolder> {

        public TargetAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, BrowseEntity.DataBean.DataListBean item) {
            // Row 0 hides textView3 and the last row hides textView2. With 3 rows, row 0 hides
            // textView3, row 2 hides textView2, and row 1 shows both. A single row hides both.
            if (holder.getAdapterPosition() == 0) {
                holder.getView(R.id.textView3).setVisibility(View.GONE);
                firstPage = false;
            } else {
                holder.getView(R.id.textView3).setVisibility(View.VISIBLE);
            }
            // Made visible again before the last-row check, because a recycled holder may still
            // carry GONE from an earlier last row.
            holder.getView(R.id.textView2).setVisibility(View.VISIBLE);
            if (dataList.size() - 1 == holder.getAdapterPosition()) {
                holder.getView(R.id.textView2).setVisibility(View.GONE);
            }
            holder.setText(R.id.text_person, item.getName());
            ImageLoader.loadImage(BrowseActivity.this, item.getHeadImg(), (ImageView) holder.getView(R.id.image_person));
            holder.setText(R.id.text_site, item.getLocation());
            // accessTime is turned into a string by concatenation before formatting.
            holder.setText(R.id.time_text, DateTimeUtils.formatTimestamp(item.getAccessTime() + ""));
            // readSec must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException on anything else.
            holder.setText(R.id.text_time, DateTimeUtils.formatDuration(Integer.parseInt(item.getReadSec())));
            holder.setText(R.id.text_phon, item.getMobile());

            String title = tvTitle.getText().toString();

            // Only null hides the "via" line. An empty upperName still shows it.
            if (item.getUpperName() == null) {
                holder.getView(R.id.text).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.text).setVisibility(View.VISIBLE);
                holder.setText(R.id.text, item.getName() + "通过" + item.getUpperName() + "查看");
            }
        }
    }

    /**
     * Whatever the request code, finishLoadMore() and finishRefresh() are always called on the
     * refresh layout at the end.
     */
    @Override
    public void responseData(String response, int requestCode) {
        Log.v("Browse", response);
        if (requestCode == 100) {
            // Re-armed after each response.
            firstPage = true;
            LogUtils.e(response);
            // The reply must parse into BrowseEntity with a non-null data object, because
            // getData() and getDataList() are chained without checks.
            BrowseEntity.DataBean dataBean = new Gson().fromJson(response, BrowseEntity.class).getData();
            List<BrowseEntity.DataBean.DataListBean> data = dataBean.getDataList();
            // dataList grows across pages, and the adapter receives a copy of all loaded rows.
            dataList.addAll(data);
            // Passing a copy keeps the adapter's list apart from dataList. Clearing dataList on
            // refresh therefore leaves the old rows on screen until this call replaces them.
            adapter.setNewData(new ArrayList<>(dataList));
            // A null imgUrl keeps whatever header image is already shown.
            if (dataBean.getImgUrl() != null) {
                ImageLoader.loadSlimImage(BrowseActivity.this, dataBean.getImgUrl(), titleImage);
            }
            titleBar.setText(dataBean.getRelationName());
            // This overwrites articleId on each response, so the type 2 header links use the
            // relationId of the most recent page.
            articleId = dataBean.getRelationId();

        }
        recyclerlayout.finishLoadMore();
        recyclerlayout.finishRefresh();

    }
}
