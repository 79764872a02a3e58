/*
 * Shows one page of answered questions (questionStatus 1) in a list with pull-to-refresh, and
 * opens QADetailActivity for the tapped answer's question id. initView wires the list and creates
 * the PlannerRequests client, then calls initData. initData posts page number and size and
 * replaces the list on a 200 reply. Nothing in this class changes pageNum, so a refresh reloads
 * the first page rather than paging.
 */
package com.zallero.insurance.activity.eva;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.AnswerEntity;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class AnswerFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    AnswerAdapter adapter;
    public final static String questionIdKey = "QUESTION_ID";
    /**
     * Holds the last successful page; each 200 reply replaces it wholesale.
     */
    private List<AnswerEntity.ResultBean> answers;
    int pageNum = 1;

    String source;

    public AnswerFragment() {
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The client must exist before the initData call below, which uses it.
        questionService = new PlannerRequests();
        adapter = new AnswerAdapter();
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns the same first-page request; both callbacks in initData turn
                // the spinner off again.
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnswerEntity.ResultBean p = (AnswerEntity.ResultBean) adapter.getItem(position);
                QADetailActivity.startActivity(getActivity(), p.getQuestionId());

            }
        });

        // The first load runs once the views, adapter and listeners are in place.
        initData();
    }


    PlannerRequests questionService;


    @SuppressLint("ValidFragment")
    public AnswerFragment(String source) {
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;

    }

    @Override
    public Object newP() {
        // No presenter is used; requests go straight through questionService.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back presses unconsumed by this fragment.
        return false;
    }

    @Override
    public void showToast() {

    }


    /**
     * Builds a pageNo/pageSize/questionStatus form and posts it; pageNo 1 with pageSize 10 asks
     * for the first ten answered questions.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", 10 + "");
        params.put("questionStatus", 1 + "");
        questionService.postWithBodyAndLog(ApiUrls.QuestionUrls.answerSquarePath, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // A network failure stops the spinner and logs the message but leaves the current
                // list shown.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.i(s);
                AnswerEntity entity = new Gson().fromJson(s, AnswerEntity.class);
                // Only code 200 updates the list; any other code shows the server's msg as a toast
                // and keeps the old rows.
                if (entity.getCode() == 200) {
                    answers = entity.getResult();
                    adapter.setNewData(answers);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, params);
    }

    class AnswerAdapter extends BaseQuickAdapter<AnswerEntity.ResultBean, BaseViewHolder> {

        public AnswerAdapter() {
            super(R.layout.item_answered_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerEntity.ResultBean item) {
            // The + "" concatenations turn a null name or content into the text "null" instead of
            // passing null to setText.
            helper.setText(R.id.nameTv, item.getFinancialName() + "")
                    .setText(R.id.companyPositionTv, item.getFinancialCompany() + " | " + item.getFinancialPosition())
                    .setText(R.id.questionContent, item.getQuestionContent() + "")
                    .setText(R.id.valueTv, item.getOnlookerNumber() + "人已围观，问题价值" + item.getRewardPrice() + "V币");

            // The avatar is loaded into plannerIcon1 with a circular crop.
            Picasso.get().load(item.getPictureUrl())
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.plannerIcon1));

            // Registers the avatar for the adapter's child-click callback, separate from the row
            // click set in initView.
            helper.addOnClickListener(R.id.plannerIcon1);

        }
    }
}
