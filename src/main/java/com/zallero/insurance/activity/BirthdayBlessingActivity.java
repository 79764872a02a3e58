package com.zallero.insurance.activity;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.activity.web.PrivacyWebActivity;
import com.zallero.insurance.config.UrlConfig;

/**
 * Birthday blessing for the customer in the "cid" extra: the blessing page (wishOper.html) for the
 * logged-in broker, as the birthday reminders open it.
 */
public class BirthdayBlessingActivity extends PrivacyWebActivity {

    @Override
    protected String getPageTitle() {
        return "生日祝福";
    }

    @Override
    protected String getPageUrl() {
        return UrlConfig.appApiUrl + "wishOper.html?token=" + SPUtils.getInstance().getString("token")
                + "&brokerId=" + SPUtils.getInstance().getString("brokerId")
                + "&cid=" + getIntent().getStringExtra("cid");
    }
}
