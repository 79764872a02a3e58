/*
 * Shows the user's profession details read from the default SPUtils store and opens the electronic
 * contract in H5Activity when a contract URL is stored under "htUrl". onCreate sets the layout,
 * binds the views through ButterKnife, fills each text view and caches the contract URL. Clicks on
 * the back icon and the contract row go to onViewClicked: the back icon finishes the activity, and
 * the contract row either opens the URL or shows a toast.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;

public class ProfessionActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_gonghao)
    TextView tvGonghao;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_jigou)
    TextView tvJigou;
    @BindView(R.id.tv_fuwuqv)
    TextView tvFuwuqv;
    @BindView(R.id.tv_zongjian)
    TextView tvZongjian;
    @BindView(R.id.tv_zhiji)
    TextView tvZhiji;
    @BindView(R.id.rl_hetong)
    RelativeLayout rlHetong;
    @BindView(R.id.tv_zhiyecode)
    TextView tv_zhiyecode;

    /**
     * Read once in onCreate from "htUrl", so a change to the stored value shows up only after the
     * activity is created again.
     */
    String contractUrl;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view, which holds the layout only after it is set.
        ButterKnife.bind(this);

        tvTitle.setText("职业信息");
        // Each text view shows the string stored under its key in the default SPUtils store, with
        // no check of whether the key is set.
        tvGonghao.setText(SPUtils.getInstance().getString("gonghao"));
        tvTime.setText(SPUtils.getInstance().getString("employDate"));
        tvTell.setText(SPUtils.getInstance().getString("mobile"));
        tvJigou.setText(SPUtils.getInstance().getString("orgName"));
        tvFuwuqv.setText(SPUtils.getInstance().getString("serviceName"));
        tvZongjian.setText(SPUtils.getInstance().getString("firectorName"));
        tvZhiji.setText(SPUtils.getInstance().getString("brokeGrade"));
        tv_zhiyecode.setText(SPUtils.getInstance().getString("zhiyecode"));
        contractUrl = SPUtils.getInstance().getString("htUrl");
    }

    /**
     * Both ids reach this one method through the binding's debounced listeners, and the view id
     * picks the action.
     */
    @OnClick({R.id.iv_back, R.id.rl_hetong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_hetong:
                // The contract opens only when StringUtils.isEmpty returns false for contractUrl; otherwise a
                // toast says there is no electronic contract.
                if (StringUtils.isEmpty(contractUrl))
                    ToastUtils.showShort("没有电子合同");
                else {
                    Intent intent = new Intent(this, H5Activity.class);
                    // H5Activity receives the cached contract URL and a fixed title.
                    intent.putExtra("url", contractUrl);
                    intent.putExtra("title", "电子合同");
                    startActivity(intent);
                }

                break;
        }
    }
}
