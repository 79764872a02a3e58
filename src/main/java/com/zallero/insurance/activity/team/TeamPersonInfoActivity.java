/*
 * Shows one team member's profile. bindView looks up every view first, wires the back button,
 * shows the loading dialog and then asks the presenter for the member given by the "brokerId"
 * extra. The answer comes back through onSuccessDate, the PersonInfoView callback, which writes
 * into those views. This is why the lookups must come before the request.
 */
package com.zallero.insurance.activity.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.team.TeamPersonInfoEntity;
import com.zallero.insurance.listener.contract.TeamView;
import com.zallero.insurance.presenter.TeamHomePresenter;

/**
 * A team member's profile for the "brokerId" extra: head image, name, grade, contacts, premium and
 * counts, the summary and the member's recent dynamics, all from the presenter's
 * loadBrokerHomeInfo.
 */
public class TeamPersonInfoActivity extends XActivity<TeamHomePresenter> implements TeamView.PersonInfoView {
    private ImageView ivHeadimage;
    private TextView tvName;
    private TextView tvGrade;
    private TextView tvMobile;
    private TextView tvWechat;
    private TextView tvPrem;
    private TextView tvCounts;
    private TextView tvGeneral;
    private LinearLayout llDynamics;

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_person_info;
    }

    @Override
    public void bindView() {
        super.bindView();
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        ivHeadimage = findViewById(R.id.iv_headimage);
        tvName = findViewById(R.id.tv_name);
        tvGrade = findViewById(R.id.tv_grade);
        tvMobile = findViewById(R.id.tv_mobile);
        tvWechat = findViewById(R.id.tv_wechat);
        tvPrem = findViewById(R.id.tv_prem);
        tvCounts = findViewById(R.id.tv_counts);
        tvGeneral = findViewById(R.id.tv_general);
        llDynamics = findViewById(R.id.ll_dynamics);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showLoadingDialog();
        // getStringExtra gives null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        getPresenter().loadBrokerHomeInfo(getIntent().getStringExtra("brokerId"));
    }

    @Override
    public void onSuccessDate(TeamPersonInfoEntity entity) {
        // A null entity changes nothing on screen.
        if (entity == null) {
            return;
        }
        // circleCropTransform makes Glide crop the head image to a circle, and Glide.with(this)
        // ties the load to this activity's lifecycle.
        Glide.with(this).load(entity.getHeadImg()).apply(RequestOptions.circleCropTransform()).into(ivHeadimage);
        tvName.setText(entity.getBrokerName());
        tvGrade.setText(entity.getBrokerGrade());
        // Mobile and wechat go through nonNull, so a missing value shows as nothing after the
        // label rather than as the text "null".
        tvMobile.setText("手机号：" + nonNull(entity.getMobile()));
        tvWechat.setText("微信号：" + nonNull(entity.getWechat()));
        tvPrem.setText("保费金额：" + entity.getPremTotal());
        tvCounts.setText("销售人数：" + entity.getSaleCount() + "  增员人数：" + entity.getAddCount());
        tvGeneral.setText(entity.getGeneral());
        // Old rows are cleared first, so a second result replaces the list instead of adding to
        // it.
        llDynamics.removeAllViews();
        if (entity.getDynamics() != null) {
            for (TeamPersonInfoEntity.Dynamics dynamics : entity.getDynamics()) {
                TextView item = new TextView(this);
                // These values are raw pixels: 12 above and 12 below each row.
                item.setPadding(0, 12, 0, 12);
                item.setText(nonNull(dynamics.getDate()) + "  " + nonNull(dynamics.getNote()));
                llDynamics.addView(item);
            }
        }
    }

    /**
     * Turns null into an empty string for the concatenations above, where joining a null String
     * would print "null".
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
