package com.zallero.insurance.activity;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.activity.web.PrivacyWebActivity;
import com.zallero.insurance.config.UrlConfig;

/**
 * Opened from a plan message: shows who read the plan book given by the int "planID" extra, on the
 * same reading-statistics page the plan statistics list opens, for the logged-in broker.
 */
public class PlanDetailsActivity extends PrivacyWebActivity {

    @Override
    protected String getPageTitle() {
        return "计划书阅读";
    }

    @Override
    protected String getPageUrl() {
        int planId = getIntent().getIntExtra("planID", 0);
        return UrlConfig.appApiUrl + "statistdetail.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&planId=" + planId;
    }
}
