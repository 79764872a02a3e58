/*
 * Shows the user's own posts in a pull-to-refresh list, where each item opens a detail screen and
 * offers comment, report and share actions. bindView sets up the views, creates the request helper
 * and adapter, and then calls initData. Both the first load and each swipe refresh call initData,
 * which fetches page pageNo and replaces the adapter's data with the result. The dynamicList field
 * is shared by that fetch callback and every click handler, which index it by adapter position, so
 * it must stay the same list the adapter was last given.
 */
package com.zallero.insurance.activity.eva;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.eva.MyDynamicAdapter;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.MyDynamicEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyDynamicActivity extends XActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in bindView before the first fetch, so initData and shareDynamic must not run
     * earlier.
     */
    PlannerRequests dynamicApi;
    MyDynamicAdapter adapter;
    String currentUserId;
    /**
     * Null until the first successful reply. It is then reassigned on every successful fetch and
     * passed to the adapter, so positions in click handlers map one to one onto it.
     */
    private List<MyDynamicEntity.ResultBean.ListBean> dynamicList;
    /**
     * Sent as a string in every fetch, so with the value 1 the request body is pageNo="1",
     * pageSize="10".
     */
    int pageNo = 1;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain recycler, iv_back, iv_edit, tv_title and swipeLayout, because
        // the view binding requires all five.
        return R.layout.activity_plan_statistics;
    }

    private void initData() {
        Map map = new HashMap();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        dynamicApi.postWithBodyAndLogL(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both callbacks stop the spinner first, so it is hidden after either a reply or a
                // failure.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.i(response);
                MyDynamicEntity entity = new Gson().fromJson(response, MyDynamicEntity.class);
                // Only code 200 is treated as success. The list from result replaces the current
                // items rather than being appended, so a refresh shows the fetched page alone. Any
                // other code shows the server's msg.
                if (entity.getCode() == 200) {
                    dynamicList = entity.getResult().getList();
                    adapter.setNewData(dynamicList);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);

    }

    /**
     * 动态转发分享
     */
    private void shareDynamic(String dynamicId) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        dynamicApi.postWithBodyAndLog(ApiUrls.QuestionUrls.dynamicShareConfigPath,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The result field is read as text and parsed a second time, and the four
                        // share fields are taken from that nested object.
                        JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("result"));
                        // Codes 200 and 10000 both open the share popup. Code 50001 forces a
                        // logout with an empty message, code 50005 forces a logout showing the
                        // server's msg, and any other code just shows msg.
                        if (jsonObject.getIntValue("code") == 200 ||
                                jsonObject.getIntValue("code") == 10000) {
                            SharePopWindow window = new SharePopWindow(MyDynamicActivity.this, R.id.commitOrShareImg);
                            window.setUrl(jsonObject1.getString("shareUrl"),
                                    jsonObject1.getString("shareTitle"),
                                    jsonObject1.getString("shareText"),
                                    jsonObject1.getString("sharePicUrl"));
                            window.createPopupWindow();

                        } else if (jsonObject.getIntValue("code") == 50001) {
                            AppCommonUtils.forceLogout("");
                        } else if (jsonObject.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, map);
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("我的动态");
        // The edit icon is reused as an add button whose click opens SendDynamicActivity.
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.drawable.add_tab_icon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dynamicApi = new PlannerRequests();
        // The adapter exists before initData runs, so setNewData in the reply always has a target.
        adapter = new MyDynamicAdapter(dynamicList);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator stays visible until one of initData's callbacks turns it off.
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id goes as a string extra named dynamicId. The comment button below sends
                // the same extra, so both open the same detail view.
                ActivityUtils.startActivity(new Intent(MyDynamicActivity.this, DynamicDetailActivity
                        .class).putExtra("dynamicId",
                        dynamicList.get(position).getDynamicId() + ""));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.comment:
                        ActivityUtils.startActivity(new
                                Intent(MyDynamicActivity.this, DynamicDetailActivity
                                .class).putExtra("dynamicId", dynamicList.get(position).getDynamicId() + ""));
                        break;
                    case R.id.jubao:
                        // The bottom list offers two entries. Picking the first shows a toast, and
                        // picking the other only closes the list, which is destroyed on dismiss.
                        new XPopup.Builder(MyDynamicActivity.this)
                                .isDestroyOnDismiss(true)
                                .asBottomList(null, new String[]{"举报", "取消"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int i, String s) {
                                                if (s.equals("举报")) {
                                                    ToastUtils.showShort("举报成功");
                                                }
                                            }
                                        })
                                .bindItemLayout(R.layout._xpopup_adapter_text_more).show();
                        break;
                    case R.id.transmit:
                        // The id goes as a string to shareDynamic, which opens the share popup
                        // only if the server accepts it.
                        shareDynamic(dynamicList.get(position).getDynamicId() + "");
                        break;
                    default:
                        break;
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SendDynamicActivity.class);
                // This activity is finished after the compose screen is started, so leaving that
                // screen does not return here.
                finish();
            }
        });
        // The first load runs without the refresh indicator, which appears only for swipe
        // refreshes.
        initData();
    }

}
