/*
 * Displays one insurance order's coverage details. The order id passed in the starting intent is
 * posted to the insurance-detail endpoint, and the JSON reply fills a fixed block for the main
 * policy and appends one row for each add-on policy. init reads the id, makes the status bar
 * transparent and starts the request. The callback then writes into the @BindView fields. Nothing
 * is shown on a network error, and the back arrow just closes the screen.
 */
package com.zallero.insurance.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.XianZhongEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class XianZhoDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.titbar)
    RelativeLayout titbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zu)
    TextView tvZu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_bzed)
    TextView tvBzed;
    @BindView(R.id.tv_bznx)
    TextView tvBznx;
    @BindView(R.id.tv_jfnx)
    TextView tvJfnx;
    @BindView(R.id.tv_njbf)
    TextView tvNjbf;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    /**
     * Taken from the "orderId" intent extra. It is the only request parameter and stays null when
     * the extra is missing.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xian_zho_detail;
    }

    @Override
    protected void requestData() {

    }
    @Override
    public void init(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        initData();
    }

    private void initData() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("orderId", orderId);
        // The parameter map holding only orderId is passed last, after the callback that handles
        // both outcomes.
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.queryInsuranceDetailUrl, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged. The detail views keep their layout defaults, and no
                // message is shown to the user.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                // Gson maps the body onto XianZhongEntity. A body that is not valid JSON makes
                // fromJson throw inside this callback.
                XianZhongEntity xianZhongEntity = new Gson().fromJson(s, XianZhongEntity.class);
                // Only code 200 renders anything; any other code passes the server's msg to
                // ToastUtils.showShort. A 200 response is assumed to carry a non-null result.
                if (xianZhongEntity.getCode() == 200) {
                    // Only the first main policy is shown and any further entries are ignored. A
                    // null or empty list leaves the main block as the layout defines it.
                    List<XianZhongEntity.ResultBean.MainInsBean> mainIns = xianZhongEntity.getResult().getMainIns();
                    if (mainIns != null) {
                        if (xianZhongEntity.getResult().getMainIns().size() > 0) {
                            XianZhongEntity.ResultBean.MainInsBean mainInsBean = xianZhongEntity.getResult().getMainIns().get(0);
                            tvName.setText(mainInsBean.getInsName());
                            // Each label is followed by a fixed run of spaces and then the value
                            // exactly as returned. For example, an amount of 100000 shows as the
                            // label, the spaces, then 100000.
                            tvBzed.setText("保障额度        " + mainInsBean.getAmount());
                            tvBznx.setText("保障年限        " + mainInsBean.getCoveragePeriod());
                            tvJfnx.setText("缴费年限        " + mainInsBean.getCharrgePeriod());
                            tvNjbf.setText("年缴保费        " + mainInsBean.getPrem());
                        }
                    }
                    if (xianZhongEntity.getResult().getAddInsList() != null) {
                        if (xianZhongEntity.getResult().getAddInsList().size() > 0) {
                            // Add-on policies reuse MainInsBean. Each one becomes an
                            // item_insur_person row appended to llChild in list order. Rows are
                            // never cleared, so a second response would add to the rows already
                            // shown.
                            for (int i = 0; i < xianZhongEntity.getResult().getAddInsList().size(); i++) {
                                View inflate = getLayoutInflater().inflate(R.layout.item_insur_person, null);
                                TextView tvFjName = inflate.findViewById(R.id.tv_fj_name);
                                TextView tvBzedFj = inflate.findViewById(R.id.tv_bzed_fj);
                                TextView tvBznxFj = inflate.findViewById(R.id.tv_bznx_fj);
                                TextView tvJfnxFj = inflate.findViewById(R.id.tv_jfnx_fj);
                                TextView tvNjbfFj = inflate.findViewById(R.id.tv_njbf_fj);
                                TextView tvFj = inflate.findViewById(R.id.tv_fj);
                                ImageView iv_img = inflate.findViewById(R.id.iv_img);

                                XianZhongEntity.ResultBean.MainInsBean mainInsBean = xianZhongEntity.getResult().getAddInsList().get(i);
                                tvFjName.setText(mainInsBean.getInsName());
                                tvBzedFj.setText("保障额度        " + mainInsBean.getAmount());
                                tvBznxFj.setText("保障年限        " + mainInsBean.getCoveragePeriod());
                                tvJfnxFj.setText("缴费年限        " + mainInsBean.getCharrgePeriod());
                                tvNjbfFj.setText("年缴保费        " + mainInsBean.getPrem());
                                // Styling is chosen by position, not by policy type. Index 0 and
                                // any index from 5 on keep the row layout's own image and flag,
                                // while indexes 1 to 4 each get a fixed icon pair. With three
                                // add-ons, row 1 gets icon_fjx_ys with flag2 and row 2 gets
                                // icon_fjx_gx with flag3.
                                switch (i) {
                                    case 0:
                                        break;
                                    case 1:
                                        iv_img.setImageResource(R.drawable.icon_fjx_ys);
                                        Drawable drawable0 = getResources().getDrawable(R.drawable.icon_fjx_flag2);
                                        // Puts the flag on the left of tvFj at its intrinsic size,
                                        // replacing any compound drawables the layout set.
                                        tvFj.setCompoundDrawablesWithIntrinsicBounds(drawable0, null, null, null);
                                        break;
                                    case 2:
                                        iv_img.setImageResource(R.drawable.icon_fjx_gx);
                                        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_fjx_flag3);
                                        tvFj.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                                        break;
                                    case 3:
                                        iv_img.setImageResource(R.drawable.icon_fjx_aq2);
                                        Drawable drawable2 = getResources().getDrawable(R.drawable.icon_fjx_flag4);
                                        tvFj.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                                        break;
                                    case 4:
                                        iv_img.setImageResource(R.drawable.icon_fjx_ys2);
                                        Drawable drawable3 = getResources().getDrawable(R.drawable.icon_fjx_flag5);
                                        tvFj.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
                                        break;
                                }

                                llChild.addView(inflate);
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(xianZhongEntity.getMsg());
                }
            }
        }, parmas);
    }

    /**
     * Bound to the back arrow; it only finishes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
