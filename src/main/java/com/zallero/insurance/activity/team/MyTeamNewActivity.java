/*
 * Team screen with three tabs (team details, won customers and training), each a fragment kept
 * alive in one container and switched by hiding and showing. init reuses any tab fragments the
 * fragment manager still holds, creates the missing ones, and shows the team tab. onViewClicked
 * switches tabs and restyles the three buttons so the chosen one is highlighted; it also closes
 * the screen or opens the invite web page. currentFragment is the shared state that showFragment
 * reads and updates to track the visible tab.
 */
package com.zallero.insurance.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.team.TeamDetailsFragment;
import com.zallero.insurance.fragment.team.TrainingTeamFragment;
import com.zallero.insurance.fragment.team.WinCustomerFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.utils.ButtonStyleUtils;

import java.util.List;

public class MyTeamNewActivity extends BaseActivity<CustomerPresenter> implements DataView, FragmentSelectListener {

    /**
     * Starts as a bare Fragment that is never added, so the first showFragment call has a non-null
     * fragment to hide.
     */
    private Fragment currentFragment = new Fragment();

    private TeamDetailsFragment teamDetailsFragment;
    private WinCustomerFragment winCustomerFragment;
    private TrainingTeamFragment trainingTeamFragment;
    /**
     * Set in init and used by showFragment, so showFragment must not run before init.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_team)
    Button tvTeam;
    @BindView(R.id.tv_custom)
    Button tvCustom;
    @BindView(R.id.tv_train)
    Button tvTrain;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Shows the given fragment in frame_content and hides the current one in a single transaction.
     * A fragment not yet added is added with its class name as the tag, which is the tag init
     * looks up after a restore; an added fragment that is not current is simply shown. Reselecting
     * the current tab commits an empty transaction. For example, tapping custom then team: custom
     * is added and team is hidden, then team is shown and custom is hidden.
     */
    private void showFragment(Fragment fragment) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.frame_content, fragment, fragment.getClass().getName());
        } else if (!currentFragment.equals(fragment)) {
            transaction.hide(currentFragment).show(fragment);
        }
        // Updated in every branch before the commit; in the reselect case it already equals the
        // given fragment.
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvRight.setText("+ 邀请入伙");
        // The invite button is hidden when the stored "s" value is "2"; otherwise it stays as the
        // layout defines it.
        if ("2".equals(SPUtils.getInstance().getString("s"))) {
            tvRight.setVisibility(View.GONE);
        }
        fragmentManager = getSupportFragmentManager();
        // All three tabs are set up front, reusing any restored by the fragment manager. The null
        // checks in onViewClicked recreate a tab with the same argument if its field was cleared.
        teamDetailsFragment = (TeamDetailsFragment) fragmentManager.findFragmentByTag(TeamDetailsFragment.class.getName());
        winCustomerFragment = (WinCustomerFragment) fragmentManager.findFragmentByTag(WinCustomerFragment.class.getName());
        trainingTeamFragment = (TrainingTeamFragment) fragmentManager.findFragmentByTag(TrainingTeamFragment.class.getName());
        // A restored customer or training tab is hidden at once so that only the team tab ends up
        // visible. If neither exists, a new instance is made but not added until it is first
        // shown.
        if (winCustomerFragment != null) {
            fragmentManager.beginTransaction().hide(winCustomerFragment).commit();
        } else {
            winCustomerFragment = WinCustomerFragment.newInstance("1");
        }
        if (trainingTeamFragment != null) {
            fragmentManager.beginTransaction().hide(trainingTeamFragment).commit();
        } else {
            trainingTeamFragment = TrainingTeamFragment.newInstance("");
        }
        // The team fragment is not hidden here, because showFragment below shows it.
        if (teamDetailsFragment == null) {
            teamDetailsFragment = TeamDetailsFragment.newInstance("2");
        }
        tvTeam.setClickable(true);
        showFragment(teamDetailsFragment);
        // The initial styling marks the team tab as selected: it uses the same swapped colour set
        // that onViewClicked applies to whichever button is active.
        ButtonStyleUtils.applyGradientButtonStyle(this, tvTeam, R.color.white, R.color.black, R.color.colorAccentNew, R.color.white, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
        ButtonStyleUtils.applyGradientButtonStyle(this, tvCustom, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
        ButtonStyleUtils.applyGradientButtonStyle(this, tvTrain, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_new;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
     * Each tab case recreates its fragment only if the field is null, then shows it. It applies
     * the active style to the tapped button and the inactive style to the other two, so all three
     * buttons are restyled on every switch.
     */
    @OnClick({R.id.iv_left, R.id.tv_team, R.id.tv_custom, R.id.tv_train, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_team:
                if (teamDetailsFragment == null) {
                    teamDetailsFragment = TeamDetailsFragment.newInstance("2");
                }
                showFragment(teamDetailsFragment);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvTeam, R.color.white, R.color.black, R.color.colorAccentNew, R.color.white, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvCustom, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvTrain, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                break;
            case R.id.tv_custom:
                if (winCustomerFragment == null) {
                    winCustomerFragment = WinCustomerFragment.newInstance("1");
                }
                showFragment(winCustomerFragment);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvCustom, R.color.white, R.color.black, R.color.colorAccentNew, R.color.white, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvTeam, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvTrain, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                break;
            case R.id.tv_train:
                if (trainingTeamFragment == null) {
                    trainingTeamFragment = TrainingTeamFragment.newInstance("");
                }
                showFragment(trainingTeamFragment);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvTrain, R.color.white, R.color.black, R.color.colorAccentNew, R.color.white, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvCustom, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyleUtils.applyGradientButtonStyle(this, tvTeam, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                break;
            case R.id.tv_right:
                Intent incomeIntent = new Intent(this, NewWebViewActivity.class);
                // The invite link carries the stored brokerId together with fixed platCode and
                // isSuper values. "title" and "share" are passed along for the web screen to read.
                incomeIntent.putExtra("url", UrlConfig.appApiUrl + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
                incomeIntent.putExtra("title", "入伙");
                incomeIntent.putExtra("share", "入伙");
                startActivity(incomeIntent);
                break;

        }
    }
}
