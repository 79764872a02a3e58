/*
 * Lists the people of one type in a pull-to-refresh RecyclerView, fetched from brokerMyIncreaseUrl
 * with the stored brokerId. initView wires the adapter, row clicks and refresh, then calls
 * initData for the first load. initData sends the request, and its callback fills the adapter or
 * shows an empty view. A tapped row's name and id are saved to SPUtils before the next screen
 * opens, and AddPersonAdapter binds each row's name, phone, time, avatar, third flag and state.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.AddPersonDetailActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.api.AccountRequests;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.AddPersonListEntity;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class AddPersonFragment extends XFragment {

    /**
     * Filled by AddPersonFragment_ViewBinding from the layout ids.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    AccountRequests requestHelper;
    AddPersonAdapter adapter;
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null, so
     * "0".equals(type) is false.
     */
    String type;
    /**
     * Sent as the page number with a page size of 40. Nothing in this class changes it, so each
     * load asks for page 1.
     */
    int pageNo = 1;
    private List<AddPersonListEntity.ResultBeanX.ResultBean> personList;

    public AddPersonFragment() {
    }

    private void initData() {
        LogUtils.d(type);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "40");
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        // Both callbacks stop the refresh spinner first, so it ends on failure as well as on
        // success.
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.brokerMyIncreaseUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.i(response);
                // Gson parses the whole response, and the code field decides between filling the
                // list and showing msg in a toast.
                AddPersonListEntity addPersonListEntity = new Gson().fromJson(response, AddPersonListEntity.class);
                if (addPersonListEntity.getCode() == 200) {
                    // A null or empty page shows the empty layout and ends load-more.
                    if (addPersonListEntity.getResult().getResult() == null || addPersonListEntity.getResult().getResult().size() < 1) {
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // Swipe refresh is turned off only when the adapter holds no rows, and
                        // nothing in this class turns it back on.
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    } else {
                        personList = addPersonListEntity.getResult().getResult();
                        // setNewData replaces the adapter's rows with this page rather than
                        // appending to them.
                        adapter.setNewData(personList);
                    }
                } else {
                    ToastUtils.showShort(addPersonListEntity.getMsg());
                }
            }
        }, map);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        requestHelper = new AccountRequests();
        adapter = new AddPersonAdapter(R.layout.item_my_addperson);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen person's name and id are stored under addPersonName and
                // inviteBrokerId. Type "0" opens TeamPersonInfoActivity with the id as the
                // brokerId extra; any other type opens AddPersonDetailActivity with no extras.
                AddPersonListEntity.ResultBeanX.ResultBean resultBean = (AddPersonListEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                SPUtils.getInstance().put("addPersonName", resultBean.getName());
                SPUtils.getInstance().put("inviteBrokerId", resultBean.getId());
                if ("0".equals(type)) {
                    ActivityUtils.startActivity(new Intent(getActivity(), TeamPersonInfoActivity.class).putExtra("brokerId", resultBean.getId()));
                } else {
                    ActivityUtils.startActivity(AddPersonDetailActivity.class);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs the same initData call used for the first load, so a refresh reloads page
                // 1.
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });

        initData();
    }

    /**
     * The type is sent as the request's "type" value, and the value "0" sends row taps to the team
     * screen.
     */
    @SuppressLint("ValidFragment")
    public AddPersonFragment(String type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    public Object newP() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    /**
     * Binds AddPersonListEntity result beans to item_my_addperson rows.
     */
    public class AddPersonAdapter extends BaseQuickAdapter<AddPersonListEntity.ResultBeanX.ResultBean, BaseViewHolder> {
        public AddPersonAdapter(int layoutResId) {
            super(layoutResId);

        }

        @Override
        protected void convert(BaseViewHolder helper, AddPersonListEntity.ResultBeanX.ResultBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_phone, item.getMobile());
            helper.setText(R.id.tv_date, item.getTime());
            // The image, third flag and state are only applied when StringUtils.isEmpty is false for them.
            // Otherwise the image is cleared, the third flag hidden, and the state keeps its text.
            if (!StringUtils.isEmpty(item.getImg())) {
                Picasso.get().load(item.getImg()).transform(new CircleTransform()).into((ImageView) (helper.getView(R.id.iv_headimage)));
            } else {
                ((ImageView) helper.getView(R.id.iv_headimage)).setImageDrawable(null);
            }
            if (!StringUtils.isEmpty(item.getThird())) {
                // The third flag is shown only for the value "0"; any other value hides it.
                if (item.getThird().equals("0")) {
                    helper.setVisible(R.id.tv_third, true);
                } else {
                    helper.setVisible(R.id.tv_third, false);
                }
            } else {
                helper.setVisible(R.id.tv_third, false);
            }
            if (!StringUtils.isEmpty(item.getState())) {
                // The 已拒绝 state uses its own text colour; other states get the view's original colour.
                TextView stateView = helper.getView(R.id.tv_state);
                // The view's own colours are cached on its first bind, under its id as the tag key
                // and before any recolouring. A recycled view that showed 已拒绝 can then be put back
                // to them instead of keeping the rejected colour.
                if (stateView.getTag(R.id.tv_state) == null) {
                    stateView.setTag(R.id.tv_state, stateView.getTextColors());
                }
                if ("已拒绝".equals(item.getState())) {
                    helper.setTextColor(R.id.tv_state, getResources().getColor(R.color.hb_color4));
                } else {
                    stateView.setTextColor((ColorStateList) stateView.getTag(R.id.tv_state));
                }
                helper.setText(R.id.tv_state, item.getState());
            }

        }
    }
}
