/*
 * Shows a refreshable list of questions fetched from the answer-square endpoint, with a follow
 * badge on each row. initView sets up the RecyclerView, UnAnswerAdapter and swipe refresh, then
 * loads data, and pull-to-refresh calls the same initData. initData posts page pageNo with ten
 * rows and questionStatus 2. On code 200 it replaces the adapter's whole list. The two view fields
 * are filled by UnAnswerFragment_ViewBinding.
 */
package com.zallero.insurance.activity.eva;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.AnswerEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class UnAnswerFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the last successful page. It is replaced, not appended to, on each code-200 response.
     */
    private List<AnswerEntity.ResultBean> answerList;

    String type;

    /**
     * Starts at 1 and is never changed in this class, so every load, including a refresh, asks for
     * the first page.
     */
    int pageNo = 1;
    PlannerRequests httpHelper;
    UnAnswerAdapter adapter;

    public UnAnswerFragment() {
    }

    @SuppressLint("ValidFragment")
    public UnAnswerFragment(String type) {
        this.type = type;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request helper and adapter are created here, before initData, because its callback
        // uses both.
        httpHelper = new PlannerRequests();
        adapter = new UnAnswerAdapter();
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on here and switched off in both request callbacks.
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        initData();
    }

    class UnAnswerAdapter extends BaseQuickAdapter<AnswerEntity.ResultBean, BaseViewHolder> {
        public UnAnswerAdapter() {
            super(R.layout.item_unanswered_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerEntity.ResultBean item) {
            // rewardPrice is wrapped into the value label, so 30 reads as 问题价值30V币. followTv is
            // also registered for child clicks.
            helper.setText(R.id.questionContentTv, item.getQuestionContent()).setText(R.id.valueTv, "问题价值" + item.getRewardPrice() + "V币")
                    .addOnClickListener(R.id.followTv);
            TextView followTv = helper.getView(R.id.followTv);
            ImageView followIcon = helper.getView(R.id.followIcon);
            LinearLayout followLinear = helper.getView(R.id.followLinear);
            // Only the string "1" counts as followed, and null or any other value shows the follow
            // prompt. Each branch sets text, colour, background and icon, so a recycled row keeps
            // none of the previous item's look.
            if ("1".equals(item.getConcern())) {
                followTv.setText("已关注");
                followTv.setTextColor(getResources().getColor(R.color.default_form_text_color));
                followLinear.setBackgroundResource(R.drawable.bg_select_uncheck);
                followIcon.setImageResource(R.mipmap.ic_concerned);
            } else {
                followTv.setText("关注问题");
                followTv.setTextColor(getResources().getColor(R.color.red_select));
                followLinear.setBackgroundResource(R.drawable.bg_free_time);
                followIcon.setImageResource(R.mipmap.ic_addfollow);
            }
        }
    }


    private void initData() {
        Map<String, String> params = new HashMap<>();
        // Form values are strings, so the page number is concatenated into one. pageSize is fixed
        // at 10.
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "10");
        params.put("questionStatus", "2");
        httpHelper.postWithBodyAndLog(ApiUrls.QuestionUrls.answerSquarePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Stopping the spinner on error as well keeps the refresh indicator from running
                // on after a failed call.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.i(response);
                AnswerEntity taskAdEntity = new Gson().fromJson(response, AnswerEntity.class);
                // Any code other than 200 keeps the current list on screen and shows the server's
                // msg as a toast.
                if (taskAdEntity.getCode() == 200) {
                    answerList = taskAdEntity.getResult();
                    adapter.setNewData(answerList);
                } else {
                    ToastUtils.showShort(taskAdEntity.getMsg());
                }
            }
        }, params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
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

}
