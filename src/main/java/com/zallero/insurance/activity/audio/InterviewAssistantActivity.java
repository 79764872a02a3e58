/*
 * Hosts two pages of audio fragments, to-be-sorted first and associated second, plus a record icon
 * in the title bar. bindView builds the pager and its indicator and opens the page given by the
 * "type" extra. The record icon checks the microphone permission and asks for it when missing.
 * openAudio then shows a notice and, at most once per activity instance, runs the static Worker
 * set through setCallback. Leaving by back or by the left icon resets AudioItemPlayer.
 */
package com.zallero.insurance.activity.audio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.AssociationFragment;
import com.zallero.insurance.fragment.SortOutFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.listener.Worker;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.AudioItemPlayer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 面谈小助手
 * 待整理 已关联
 */
public class InterviewAssistantActivity extends XActivity implements FragmentSelectListener {
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Page index read from the launching intent; only 0 and 1 move the pager.
     */
    private int tabType;
    private List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_interview_assistant;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvCenter.setText("面谈小助手");
        // Fragments are added in the same order as the titles below, so title i labels page i;
        // reordering one list without the other mislabels the tabs.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new SortOutFragment());
        viewPagerAdapter.addFragment(new AssociationFragment());
        viewpager.setAdapter(viewPagerAdapter);
        tabTitles.add("待整理");
        tabTitles.add("已关联");
        AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
        // A missing extra gives 0, the first page.
        tabType = getIntent().getIntExtra("type", 0);
        selectTab(tabType);
    }

    /**
     * Left empty: fragment selection events are not used by this screen.
     */
    @Override
    public void setSelectedFragment(XFragment selectedFragment) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared AudioItemPlayer when leaving by back, the same as the left icon does.
        AudioItemPlayer.reset();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                AudioItemPlayer.reset();
                finish();
                break;
            case R.id.iv_right:
                // If RECORD_AUDIO is already granted, openAudio runs at once; otherwise the
                // outcome of the permission request decides.
                boolean granted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
                if (granted) {
                    openAudio();
                } else {
                    PermissionUtils request = PermissionUtils.permission(Manifest.permission.RECORD_AUDIO);
                    request.request();
                    // Granting leads to the same openAudio path; denial only shows a toast asking
                    // for the permission.
                    request.callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("请允许开启录音权限");
                        }

                        @Override
                        public void onGranted() {
                            openAudio();
                        }
                    });
                    // The rationale hook always answers again(true), so the request is repeated
                    // without showing any explanation first.
                    request.rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                        }
                    });
                }
                break;
            default:
        }
    }

    public void openAudio() {
        // When the app reports recording already in progress, only the notice is shown and no
        // callback runs.
        if (MyApp.getInstance().isLoading()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示");
            dialog.setMessage("录音已经开始，如需结束录音前往展业,点击面谈助手结束录音");
            dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        } else {
            // recordingStarted belongs to this instance, so the callback runs at most once per
            // opening of this screen, and later taps do nothing.
            if (!recordingStarted) {
                // A null mCallback skips the work, but the notice still appears and the flag is
                // still set.
                if (mCallback != null) {
                    mCallback.work();
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("提示");
                dialog.setMessage("录音已经开始，如需结束录音前往展业,点击面谈助手结束录音");
                dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                dialog.show();
                recordingStarted = true;
            }
        }
    }

    /**
     * Any position other than 0 or 1 leaves the pager on its current page.
     */
    public void selectTab(int position) {
        switch (position) {
            case 1:
                viewpager.setCurrentItem(1);
                break;
            case 0:
                viewpager.setCurrentItem(0);
                break;
        }
    }

    private boolean recordingStarted = false;
    /**
     * Static, so a single Worker is shared by every instance of this activity.
     */
    public static Worker mCallback;

    /**
     * Writes the shared static field through the instance, so the latest call replaces the
     * callback for all instances.
     */
    public void setCallback(Worker callback) {
        this.mCallback = callback;
    }
}
