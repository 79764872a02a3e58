/*
 * Shows a form where the user types a question and picks one or more of eight category tags laid
 * out in a four-column grid, then posts both to the question-add endpoint. The shared list mList
 * holds the tags, and each tag's showBlue flag is its selection state. Tag taps in TargetAdapter
 * set those flags through setTagBlue, and the submit handler reads them back. init builds the list
 * and grid, while requestData attaches the text watcher that enables the submit button only while
 * the question box has text. A successful post starts a data push and closes the screen.
 */
package com.zallero.insurance.activity.find;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.ApiPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.BaseApiPresenter;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.datapush.ParamMaker;
import com.zallero.insurance.entity.target.TimesBean;
import com.zallero.insurance.service.DataPushService;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@RequiresPresenter(presenter = ApiPresenter.class)
public class QuizActivity extends BaseActivity<BaseApiPresenter> implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.quiz_add)
    TextView quizAdd;
    @BindView(R.id.edit_pro)
    EditText editPro;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The eight tags in a fixed order; setTagBlue relies on each title sitting at its own index 0
     * to 7.
     */
    private ArrayList<TimesBean> mList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override

    public void init(Bundle savedInstanceState) {
        tvTitle.setText("添加问题");

        // The order of these adds must match the indices hard-coded in setTagBlue. A renamed title
        // falls to its default branch, and its tag can then never be selected.
        mList = new ArrayList<>();
        mList.add(new TimesBean("疫情答疑", false));
        mList.add(new TimesBean("社会保险", false));
        mList.add(new TimesBean("商业保险", false));
        mList.add(new TimesBean("人群分类", false));
        mList.add(new TimesBean("理赔保全", false));
        mList.add(new TimesBean("续保问题", false));
        mList.add(new TimesBean("漫谈", false));
        mList.add(new TimesBean("其他", false));

        TargetAdapter timeadapter = new TargetAdapter(R.layout.find_quiz_recy);
        // Four columns for eight tags give exactly two rows, so vertical scrolling is turned off.
        GridLayoutManager mLayoutManager = new
                GridLayoutManager(QuizActivity.this, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止垂直滑动
                        return false;
                    }
                };
        recycler.setLayoutManager(mLayoutManager);
        // The adapter holds these same TimesBean objects, so a flag set through mList is what
        // toggleTag later reads from item.
        timeadapter.addData(mList);
        recycler.setAdapter(timeadapter);

    }

    @Override
    protected void requestData() {
        // The only request-time step is attaching the watcher that controls the submit button.
        initView();
    }

    /**
     * Renders each tag as a clickable label whose tap flips its selected state.
     */
    public class TargetAdapter extends BaseQuickAdapter<TimesBean, BaseViewHolder> {
        public TargetAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        protected void convert(BaseViewHolder helper, TimesBean item) {
            helper.setText(R.id.fimes, item.getTitle());
            TextView tagView = helper.getView(R.id.fimes);
            // The listener is attached again each time a row is bound, and it captures that row's
            // item and view.
            tagView.setOnClickListener(v -> toggleTag(item, tagView, v));
        }

        /**
         * Reads the current flag and flips it. Selected goes to the ash background with #BBBBBB
         * text, and unselected goes to the blue frame with #0074FF text. The flag is written
         * through setTagBlue by title rather than on item directly; for example, tapping an
         * unselected "社会保险" sets mList.get(1) to true.
         */
        private void toggleTag(TimesBean item, TextView tagView, View v) {
            if (item.isShowBlue()) {
                tagView.setBackground(getDrawable(R.drawable.shape_lcs_attention_ash));
                tagView.setTextColor(Color.parseColor("#BBBBBB"));
                setTagBlue(tagView.getText().toString(), false);
            } else {
                tagView.setBackground(getDrawable(R.drawable.shape_lcs_attention_blue_frame));
                tagView.setTextColor(Color.parseColor("#0074FF"));
                setTagBlue(tagView.getText().toString(), true);
            }
        }
    }

    /**
     * Maps a tag title to its fixed index in mList and sets that entry's flag. A title not among
     * the eight hits default and changes nothing.
     */
    private void setTagBlue(String title, boolean isBlue) {
        switch (title) {
            case "疫情答疑":
                mList.get(0).setShowBlue(isBlue);
                break;
            case "社会保险":
                mList.get(1).setShowBlue(isBlue);
                break;
            case "商业保险":
                mList.get(2).setShowBlue(isBlue);
                break;
            case "人群分类":
                mList.get(3).setShowBlue(isBlue);
                break;
            case "理赔保全":
                mList.get(4).setShowBlue(isBlue);
                break;
            case "续保问题":
                mList.get(5).setShowBlue(isBlue);
                break;
            case "漫谈":
                mList.get(6).setShowBlue(isBlue);
                break;
            case "其他":
                mList.get(7).setShowBlue(isBlue);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps quizAdd in step with editPro, so it can only submit while the question is non-empty.
     */
    private void initView() {
        editPro.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // An empty question greys the button and removes its listener, so taps do nothing.
                if (s.length() == 0) {
                    quizAdd.setBackground(getDrawable(R.drawable.shape_lcs_attention_ash));
                    quizAdd.setTextColor(0xffBBBBBB);
                    setTagBlue(quizAdd.getText().toString(), false);
                    quizAdd.setOnClickListener(null);
                } else {
                    // Runs on every edit, so a new click listener replaces the previous one each
                    // time; it reads editPro when clicked, not when installed.
                    quizAdd.setBackground(getDrawable(R.drawable.shape_lcs_attention_blue));
                    quizAdd.setTextColor(0xffffffff);
                    setTagBlue(quizAdd.getText().toString(), false);
                    quizAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joins the titles of the selected tags in list order with "、". For
                            // example, with indices 1 and 4 selected the result is "社会保险、理赔保全".
                            String tag = "";
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).isShowBlue()) {
                                    if (tag.equals("")) {
                                        tag += mList.get(i).getTitle();
                                    } else {
                                        tag += "、" + mList.get(i).getTitle();
                                    }
                                }
                            }
                            // With no tag selected, only a toast is shown and nothing is sent.
                            if (tag.equals("")) {
                                ToastHelper.show(QuizActivity.this, "请至少选择一个标签");
                            } else {
                                HttpRequester requester = new HttpRequester();
                                Map<String, String> params;
                                params = new HashMap<>();
                                params.put("question", editPro.getText().toString());
                                params.put("types", tag);
                                requester.doPostJson(LoginApi.CommunityUrls.questionAddUrl, new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        LogUtils.e(e.toString());
                                        ToastHelper.show(QuizActivity.this, "提交失败，请重试");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        LogUtils.e(response);
                                        DataKeyBean dataKeyBean = new DataKeyBean();
                                        dataKeyBean = ParamMaker.getCommunityAskOrAnswerKey(false);
                                        DataPushService.startPush(QuizActivity.this, dataKeyBean);
                                        QuizActivity.this.finish();
                                    }
                                }, params);


                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void responseData(String response, int id) {

    }

    /**
     * The back icon closes the screen; its click reaches here through the binding class.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
