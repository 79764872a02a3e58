/*
 * Shows the user's team in a single TeamBelongFragment under a title bar, with an invite button
 * that opens a web page carrying the stored brokerId. The back icon closes the screen.
 */
package com.zallero.insurance.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.team.TeamBelongFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;

import java.util.List;

public class NewBelongTeamActivity extends BaseActivity<CustomerPresenter> implements DataView, FragmentSelectListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belong_team_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("所属团队");
        // The right icon is hidden so that only the invite text shows on the right.
        ivRight.setVisibility(View.GONE);

        tvRight.setText("+ 邀请入伙");
        // The invite button is hidden when the stored "roleSort" value is "1".
        if ("1".equals(SPUtils.getInstance().getString("roleSort"))) {
            tvRight.setVisibility(View.GONE);
        }
        // The fragment is added only on a fresh start. After a restore, the fragment manager
        // brings back the earlier fragment, so adding again would stack a second copy in
        // frame_layout.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new TeamBelongFragment()).commit();
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void responseData(String json, int method) {

    }

    @Override
    public void responseData(List<?> list, int method) {

    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }

    /**
     * tv_center is registered here but has no case, so a tap on the title does nothing.
     */
    @OnClick({R.id.iv_left, R.id.tv_center, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                Intent incomeIntent = new Intent(this, NewWebViewActivity.class);
                // Same invite link as MyTeamNewActivity: the stored brokerId plus fixed platCode
                // and isSuper query values.
                incomeIntent.putExtra("url", UrlConfig.appApiUrl + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
                incomeIntent.putExtra("title", "入伙");
                incomeIntent.putExtra("share", "入伙");
                startActivity(incomeIntent);
                break;
        }
    }
}
