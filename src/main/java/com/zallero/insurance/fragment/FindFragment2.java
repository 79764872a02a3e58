/*
 * Builds a discovery screen: a single-image banner that opens a web page once its address has
 * arrived, a five-column grid of shortcut icons, a one-item tab strip and a paged list of
 * community questions, all under a collapsing app bar and a pull-to-refresh layout. initView sets
 * up the refresh and load-more listeners, builds each adapter and requests page 1. loadData then
 * sends three independent posts whose callbacks fill communityList, iconList and bebotUrl, and
 * each successful list or icon reply redraws through updateViews. The page field holds the last
 * requested page and is reset to 1 by pull-to-refresh and by every resume after the first. Many
 * icon and list taps go to PwdLoginActivity when no non-empty "token" string is saved.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CalculatorActivity;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.find.AllFindIconActiyu;
import com.zallero.insurance.activity.find.AnswerActivity;
import com.zallero.insurance.activity.find.QuizActivity;
import com.zallero.insurance.activity.hb.HBListActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.target.PlannedActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.entity.find.BebotEntity;
import com.zallero.insurance.entity.find.CommunityListEntity;
import com.zallero.insurance.entity.find.FindIcon9Entity;
import com.zallero.insurance.entity.my.TestBean;
import com.zallero.insurance.utils.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FindFragment2 extends XFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header_recy)
    RecyclerView headerRecy;
    @BindView(R.id.tabRecycle)
    RecyclerView tabRecycle;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.header_image)
    BGABanner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.booth)
    LinearLayout booth;
    private CommunityAdapter communityAdapter;
    /**
     * Backs the question adapter: a page 1 reply replaces its contents, and later pages are
     * appended to it.
     */
    private List<CommunityListEntity.DataBean.DataListBean> communityList;
    private TargetAdapter headerAdapter;
    /**
     * Holds only the local 全部 tile until the first successful icon reply, which replaces it with
     * the server list plus that same tile.
     */
    private List<FindIcon9Entity.DataBean> iconList;
    private FindIcon9Entity.DataBean allIconBean;
    public static String currentText = "";
    public static TextView headerTextView;
    public static boolean flag;
    /**
     * Last page requested from the question list. Load-more increments it before sending, and a
     * failed later page rolls it back.
     */
    int page = 1;
    public int pageIndex;
    /**
     * Created in initView, and every request goes through it, so loadData must not run before
     * initView.
     */
    private HttpRequester presenter17;
    /**
     * Stays null until the bebot request succeeds, so banner taps do nothing before then; a later
     * failed request keeps the old value.
     */
    private String bebotUrl;

    /**
     * Banner tap handler: logs the open event and shows bebotUrl in NewWebViewActivity under the
     * title BEBOT. The banner arguments are only passed through.
     */
    private void openBebot(BGABanner banner, View itemView, Object model, int position) {
        if (bebotUrl != null) {
            DataPushUtils.sendOpenBusinessViewBebot(getActivity());
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            intent.putExtra("url", bebotUrl);
            intent.putExtra("title", "BEBOT");
            startActivity(intent);
        }
    }

    /**
     * Sends the id as a decimal string under "resourceId". Both the reply and any error go only to
     * LogUtils.e, so the screen never changes here.
     */
    private void recordResourceClick(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", id + "");
        presenter17.doPostJson(LoginApi.CommunityUrls.clickIconUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
            }
        }, map);
    }

    /**
     * Called by the list reply and by the icon reply. Each call redraws both adapters from their
     * current lists, whichever reply triggered it. The empty-state booth shows only while
     * communityList is empty, and both refresh and load-more spinners are stopped.
     */
    private void updateViews(int times) {
        if (communityList.size() > 0) {
            booth.setVisibility(View.GONE);
        } else {
            booth.setVisibility(View.VISIBLE);
        }
        headerAdapter.replaceData(iconList);
        headerAdapter.notifyDataSetChanged();
        communityAdapter.replaceData(communityList);
        communityAdapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * 轮播图
     */
    private void initBanner() {
        List<String> maps = new ArrayList<>();
        maps.add("R.mipmap.promote_image_banner");
        // The list holds one entry, so maps.size() > 1 is false and the banner does not auto-play.
        banner.setAutoPlayAble(maps.size() > 1);
        banner.setData(maps, null);

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                // The same mipmap is both the placeholder and the error image for each slide.
                ImageLoader.loadImageWithPlaceholderFallbackError(FindFragment2.this, model, itemView, R.mipmap.promote_image_banner, R.mipmap.promote_image_banner);
            }
        });
        banner.setDelegate((banner, itemView, model, position) -> {
            openBebot(banner, itemView, model, position);
        });
    }

    private void initCommunityList() {
        communityList = new ArrayList<>();
        communityAdapter = new CommunityAdapter(R.layout.find_community);
        // Inflated with no parent and added as the adapter header. Its text view later shows the
        // question total.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_recycler_communtiy, null);
        allCommunityText = view.findViewById(R.id.text_communtiy_all);
        communityAdapter.setHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        communityAdapter.addData(communityList);
        recyclerView.setAdapter(communityAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-empty saved token counts as logged in. Otherwise the login screen is
                // started for a result with request code 4.
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    DataPushUtils.sendCommunityViewQuestion(getActivity());
                    startActivity(new Intent(getActivity(), AnswerActivity.class)
                            .putExtra("pid", communityList.get(position).getId() + ""));
                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 4);
                }
            }
        });

        // Collapses the app bar once the list moves down or stays still (dy >= 0) while the first
        // visible position is past 0, which is the header row. Scrolling up never expands it here.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                    if (dy >= 0 && firstVisiblePos > 0) {
                        appBar.setExpanded(false);
                    }
                }
            }
        });
    }

    private TextView allCommunityText;

    /**
     * Sends three posts at once: page pageNum of questions at 10 per page, the icon grid and the
     * bebot address. Replies may arrive in any order, so each success path refreshes the views on
     * its own.
     */
    private void loadData(int pageNum) {
        Map<String, String> params17 = new HashMap<>();
        params17.put("pageSize", "10");
        params17.put("currentPage", pageNum + "");
        // 已返回的请求数
        int[] times = {0};
        presenter17.doPostJson(LoginApi.CommunityUrls.questionListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // Undoes the load-more increment so the same page is requested again. For example,
                // if page 3 fails while page is still 3, page goes back to 2 and the next
                // load-more asks for 3 again. A failed page 1, or a page already superseded by a
                // newer request, leaves page as it is.
                if (pageNum > 1 && page == pageNum) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(String response) {
                //第一页刷新的时候
                if (pageNum == 1) {
                    communityList.clear();
                }
                CommunityListEntity communityListEntity = new Gson().fromJson(response, CommunityListEntity.class);
                // Only code 10000 is treated as success. Any other code just stops the spinners
                // and keeps the rows already shown.
                if (communityListEntity.getCode() == 10000) {
                    List<CommunityListEntity.DataBean.DataListBean> mlist = communityListEntity.getData().getDataList();
                    // The header label uses the server total, not the number of rows loaded so
                    // far.
                    allCommunityText.setText("共 " + communityListEntity.getData().getTotal() + " 个问题");
                    communityList.addAll(mlist);
                    times[0]++;
                    updateViews(times[0]);
                    // Only a short page reaches refreshLayout.finishLoadMoreWithNoMoreData(). A last page
                    // of exactly 10 items does not.
                    if (mlist.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        }, params17);

        presenter17.doPostJson(LoginApi.CommunityUrls.practiceIconsUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response) {
                FindIcon9Entity iconentiy = new Gson().fromJson(response, FindIcon9Entity.class);
                if (iconentiy.getCode() == 10000) {
                    iconList = iconentiy.getData();
                    // The tile is appended again so that it always sits last. For example, 9
                    // server icons give 10 tiles, which fill two rows of the five-column grid.
                    iconList.add(allIconBean);
                    times[0]++;
                    updateViews(times[0]);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // A failed icon reply stops the spinners and toasts the server message.
                    ToastHelper.show(getContext(), iconentiy.getMsg());
                }
            }
        }, new HashMap<>());

        //请求Bebot的广告位URL地址
        presenter17.doPostJson(LoginApi.CommunityUrls.bebotEnterUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                BebotEntity bebotEntity = new Gson().fromJson(response, BebotEntity.class);
                if (bebotEntity.getCode() == 10000) {
                    // Success only stores the address; the banner uses it on the next tap.
                    bebotUrl = bebotEntity.getData();
                }
            }
        }, new HashMap<>());
    }

    /**
     * Expands the app bar and reloads only while page is 1, so a list already extended by
     * load-more keeps its rows.
     */
    public void expandAndLoad() {
        appBar.setExpanded(true);
        if (page == 1) {
            loadData(page);
        }
    }

    private void initHeaderRecycler() {
        iconList = new ArrayList<>();
        allIconBean = new FindIcon9Entity.DataBean();
        // The url "全部" is the switch key in handleIconClick, and the icon string is matched in
        // TargetAdapter.convert to pick the bundled mipmap.
        allIconBean.setTitle("全部");
        allIconBean.setIcon("R.mipmap.promote_icon_all");
        allIconBean.setUrl("全部");
        iconList.add(allIconBean);

        headerAdapter = new TargetAdapter(R.layout.find_head_recy);
        // Five columns per row.
        headerRecy.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        headerAdapter.addData(iconList);
        headerRecy.setAdapter(headerAdapter);
    }

    private void initTabRecycler() {
        List<TestBean> mlist = new ArrayList<>();
        // One tab with a blank title and 0 passed as its image value, bound by the Target adapter.
        mlist.add(new TestBean("                                       ", 0));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        tabRecycle.setLayoutManager(mLayoutManager);
        Target target = new Target(R.layout.find_head_recy);
        target.addData(mlist);
        tabRecycle.setAdapter(target);
    }

    @OnClick(R.id.image_quiz)
    public void onViewClicked() {
        // A saved non-empty token opens the quiz; otherwise the login screen opens.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(getActivity(), QuizActivity.class));
        } else {
            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
        }
    }

    private boolean resumedOnce = false;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initView has already requested page 1. Every later
        // resume resets page and reloads page 1, dropping any extra pages.
        if (resumedOnce) {
            page = 1;
            loadData(1);
        }else resumedOnce = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find2;
    }

    /**
     * The order matters: presenter17, the adapters and both lists must all exist before the final
     * loadData(1), because its callbacks use all of them.
     */
    @Override
    protected void initView() {
        presenter17 = new HttpRequester();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. The error callback in loadData moves it
                // back on failure.
                page++;
                loadData(page);
            }
        });
        initBanner();
        initCommunityList();
        initHeaderRecycler();     //初始化头部
        initTabRecycler();
        loadData(1);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {
    }

    /**
     * 顶部图标适配器
     */
    public class TargetAdapter extends BaseQuickAdapter<FindIcon9Entity.DataBean, BaseViewHolder> {
        public TargetAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindIcon9Entity.DataBean item) {
            helper.setText(R.id.fimes, item.getTitle());
            // The local 全部 tile carries this marker string instead of an address, so it gets the
            // bundled image. Every other icon string is loaded remotely.
            if (item.getIcon().equals("R.mipmap.promote_icon_all")) {
                helper.setImageResource(R.id.fime, R.mipmap.promote_icon_all);
            } else {
                ImageLoader.loadSlimImage(FindFragment2.this.getContext(), item.getIcon(), ((ImageView) helper.getView(R.id.fime)));
            }
            helper.getView(R.id.oppenon).setOnClickListener(view -> handleIconClick(item, view));
        }

        /**
         * 图标按钮点击
         */
        private void handleIconClick(FindIcon9Entity.DataBean item, View view) {
            // Every tap is reported with the tile title before routing.
            DataPushUtils.makeParamsAndSendData(getActivity(), item.getTitle());
            // Routes by the url field. Four fixed keys and the local 全部 tile open native screens;
            // any other value opens as a web page in H5Activity and is reported through
            // recordResourceClick.
            switch (item.getUrl()) {
                case "poster":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        ActivityUtils.startActivity(PosterListActivity.class);
                    } else {
                        FindFragment2.this.startActivity(new Intent(FindFragment2.this.getActivity(), PwdLoginActivity.class));
                    }
                    break;
                case "plaza":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        ActivityUtils.startActivity(HBListActivity.class);
                    } else {
                        // Unlike the other login branches, this one starts the login screen for a
                        // result, with request code 1.
                        startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                    }
                    break;
                case "calculator":
                    // The calculator is the one destination that opens without a token check.
                    ActivityUtils.startActivity(CalculatorActivity.class);
                    break;
                case "target":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        startActivity(PlannedActivity.class);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;
                case "全部":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        ActivityUtils.startActivity(new Intent(getActivity(), AllFindIconActiyu.class));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;
                default:
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        String url17 = item.getUrl() + "";
                        // The web page opens with sharing turned off and the tile title as its
                        // title.
                        startActivity(new Intent(getActivity(), H5Activity.class)
                                .putExtra("url", url17)
                                .putExtra("isShare", false)
                                .putExtra("title", item.getTitle()));
                        // Sent only after a logged-in user opens a web tile.
                        recordResourceClick(item.getId());
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;
            }
        }
    }

    /**
     * 标签栏适配器
     */
    public class Target extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public Target(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestBean item) {
            helper.setText(R.id.fimes, item.getTitle());
            helper.setImageResource(R.id.fime, item.getOpo());
            helper.getView(R.id.oppenon);
            item.getOpo();
        }
    }

    /**
     * Binds a question row: the answerer name, question, time, answer block, reply count, avatar
     * and an optional answer shortcut.
     */
    private class CommunityAdapter extends BaseQuickAdapter<CommunityListEntity.DataBean.DataListBean, BaseViewHolder> {
        public CommunityAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunityListEntity.DataBean.DataListBean item) {
            helper.setText(R.id.text_person, item.getName() + "  的回答");
            helper.setText(R.id.text_problem, item.getQuestion());
            helper.setText(R.id.text_time, item.getCreateTime());
            // With BaseQuickAdapter's setGone, false hides the answer block and true shows it, so
            // rows with no content show no answer block.
            if (item.getContent() == null) {
                helper.setGone(R.id.person_layout, false);

            } else {
                helper.setGone(R.id.person_layout, true);
            }
            helper.setText(R.id.text_answer, item.getContent());
            helper.setText(R.id.text_answer_all, item.getReplyTimes() + " 回答");
            // The avatar is requested only when a picture value is present.
            if (item.getPicture() != null) {
                ImageLoader.loadRoundSlimImage(FindFragment2.this.getContext(), item.getPicture(), ((ImageView) helper.getView(R.id.image_person))
                );
            }
            LinearLayout view = helper.getView(R.id.come_layout);
            // The answer shortcut appears only when SPUtils.getInstance().getInt("roleSort") returns 2. Unlike the
            // list item click, it opens AnswerActivity without the "token" check.
            if (2 == SPUtils.getInstance().getInt("roleSort")) {
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), AnswerActivity.class)
                                .putExtra("pid", item.getId() + ""));
                    }
                });
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Share callbacks: only a failure or a cancel shows a toast; start and result do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareUM", " error Message:" + t.getMessage());
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(FindFragment2.this.mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
