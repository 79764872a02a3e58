/*
 * Shows a swipe-to-refresh list of friend posts of one type. initView sets up the list and calls
 * initData, which posts type, page and a page size of 40 through AccountRequests and parses the
 * reply with Gson. Each post with exactly one content image has that image downloaded to the
 * external cache and measured, and the post is tagged vertical or horizontal. The counters
 * pendingImageCount and loadedImageCount are shared by all these callbacks and hold the list back
 * until every download that was started has answered, with success or error. The adapter then gets
 * the whole page at once.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.FriendsAdapter;
import com.zallero.insurance.api.AccountRequests;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.FriendEntity;
import com.zallero.insurance.utils.PhotoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class FriendsFragment extends XFragment {
    /**
     * Assigned by FriendsFragment_ViewBinding from R.id.recycler, and set back to null by its
     * unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    AccountRequests api;
    FriendsAdapter adapter;
    /**
     * Set by the one-argument constructor, and again in initView from the arguments, where that
     * constructor also keeps it.
     */
    String type;
    /**
     * Sent as the pagination value; nothing here changes it, so each load asks for page 1.
     */
    int page = 1;
    /**
     * Latest page of results: replaced on each successful load and handed to the adapter once the
     * downloads settle.
     */
    private List<FriendEntity.ResultBeanX.ResultBean> friends;

    public FriendsFragment() {
    }

    @Override
    public void showToast() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    /**
     * Needs api, adapter and mSwipeRefreshLayout to be set, which is why initView calls it only
     * after creating them. A reply code other than 200 shows the server message and leaves the
     * adapter's current data in place; a network error is only logged.
     */
    private void initData() {
        LogUtils.d(type);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pagination", "" + page);
        map.put("pageSize", "40");
        api.postWithBodyJ(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                FriendEntity entity = new Gson().fromJson(response, FriendEntity.class);
                if (entity.getCode() == 200) {
                    // Download callbacks index into this list by position; each keeps the list it
                    // was started for.
                    friends = entity.getResult().getResult();
                    for (int j = 0; j < friends.size(); j++) {
                        // Posts with zero or several images are not measured and keep their type
                        // as parsed. Example: three single-image posts on a first load raise
                        // pendingImageCount to 3, so the list stays hidden until the third
                        // download callback.
                        if (friends.get(j).getContentImgs().size() == 1) {
                            // 统计待加载图片的个数
                            pendingImageCount++;
                            // 下载图片并保存到本地
                            downloadImage(friends.get(j).getContentImgs().get(0) + "?imageView2/0/w/170/h/90", TimeUtils.getNowMills() + ".png", j);
                        }
                    }
                    // Nothing left to download: show the list right away
                    if (loadedImageCount == pendingImageCount) {
                        adapter.setNewData(friends);
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
        // Runs as soon as the request is queued, before the reply arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Number of single-image downloads started, compared with loadedImageCount to decide when to
     * show the list; both counters are running totals across loads.
     */
    private int pendingImageCount = 0;
    private int loadedImageCount = 0;
    /**
     * Scratch values for the image measured most recently; each success callback overwrites both
     * before comparing them.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Saves the file in the external cache directory under fileName, then tags friends[position]
     * by its shape. position must be an index into the friends list of the load that started it.
     */
    private void downloadImage(String url, String fileName, int position) {
        // the list this download belongs to; a refresh may replace friends before it finishes
        final List<FriendEntity.ResultBeanX.ResultBean> list = friends;
        // FileCallBack writes the body into the external cache directory under fileName before
        // calling back, and onError and onResponse both count the download as finished.
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(mContext.getExternalCacheDir() + "/", fileName) {
                    @Override
                    public void inProgress(float progress, long l) {
                        LogUtils.d(100 * progress + "");
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d("onError :" + e.getMessage());
                        // A failed download still counts, so one bad image cannot keep the list
                        // hidden; that post keeps the type it had.
                        loadedImageCount++;
                        if (loadedImageCount == pendingImageCount) {
                            adapter.setNewData(friends);
                        }
                    }

                    @Override
                    public void onResponse(File response) {
                        LogUtils.d("\u56fe\u7247onResponse----->:" + response.getAbsolutePath());
                        loadedImageCount++;
                        // Reads the saved file back through the same cache path and name that the
                        // callback wrote to.
                        imageWidth = PhotoUtils.getImageWidth(mContext.getExternalCacheDir() + "/" + fileName);
                        imageHeight = PhotoUtils.getImageHeight(mContext.getExternalCacheDir() + "/" + fileName);

                        // A square image counts as vertical. Example: a 170 by 90 image gives 170
                        // > 90, so the post is tagged horizontal.
                        if (imageWidth <= imageHeight) {
                            list.get(position).setType("vertical");
                        } else {
                            list.get(position).setType("horizontal");
                        }
                        // Hands over the current friends field, which holds the newest page even
                        // if this download was started by an earlier load.
                        if (loadedImageCount == pendingImageCount) {
                            adapter.setNewData(friends);
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Needs an arguments bundle holding type, which the one-argument constructor stores. The
        // refresh listener and the final initData both rely on api and adapter being created
        // before them.
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        api = new AccountRequests();
        adapter = new FriendsAdapter(R.layout.item_friends, mContext);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });
        initData();

    }


    /**
     * Android recreates fragments through the no-argument constructor, so `type` is also kept in
     * the arguments. The lint check against non-default constructors is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public FriendsFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    /**
     * No presenter object is supplied.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
