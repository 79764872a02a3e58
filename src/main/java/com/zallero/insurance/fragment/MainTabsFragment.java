/*
 * Runs the app's bottom tab bar and swaps the page fragment shown in R.id.fragment_container when
 * a tab is tapped, when a broadcast arrives or when another class calls switchTab. The views,
 * fragment instances, FragmentManager and current tab key are static, so switchTab and the
 * loading-indicator methods work only after initViews has bound them from the inflated layout.
 * initViews clears leftover container fragments, selects tab four and then tab one, and registers
 * a receiver. onDestroyView unregisters that receiver and nulls the fragment references so the
 * next view builds fresh ones. Tab six doubles as a channel header filled from stored preferences.
 */
package com.zallero.insurance.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.adapter.home_v2.HomeFragment2;
import com.zallero.insurance.fragment.team.WebViewFragment2;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ImageLoader;

public class MainTabsFragment extends Fragment {
    /**
     * Static so the static switchTab and resetTabStyles can restyle the labels; they point at the
     * views of the most recently inflated layout until initViews replaces them.
     */
    static TextView tabThreeText;
    static TextView tabFourText;
    static TextView tabFiveText;
    static TextView tabSixText;
    /**
     * Icon pair and label for tab three, recomputed from the stored brokerType by every
     * resetTabStyles call and read when tab three is highlighted; both icons start as the same
     * selected icon until the first reset.
     */
    public static int selectedTabIcon = R.mipmap.icon_team_pre;
    public static int normalTabIcon = R.mipmap.icon_team_pre;
    public static String tabThreeLabel = "";


    /**
     * Before switchTab highlights one tab, this picks tab three's icons and label and returns tabs
     * one to five to their unselected icon and grey text. A brokerType of "99" gives the
     * statistics set and any other value gives the team set. The label reaches the view only when
     * tab three is selected. Tab six is left alone because its look comes from
     * updateChannelHeader.
     */
    private static void resetTabStyles() {
        final String brokerType = SPUtils.getInstance().getString("brokerType");
        if (brokerType.equals("99")) {
            normalTabIcon = R.mipmap.icon_statistics;
            selectedTabIcon = R.mipmap.icon_statistics_pre;
            tabThreeLabel = "统计";
        } else {
            normalTabIcon = R.mipmap.icon_team;
            selectedTabIcon = R.mipmap.icon_team_pre;
            tabThreeLabel = "团队";
        }

        tabOneIcon.setImageResource(R.mipmap.icon_home);
        tabOneText.setTextColor(unselectedColor);
        tabTwoIcon.setImageResource(R.mipmap.icon_training);
        tabTwoText.setTextColor(unselectedColor);
        tabThreeIcon.setImageResource(normalTabIcon);
        tabThreeText.setTextColor(unselectedColor);
        tabFourIcon.setImageResource(R.mipmap.icon_open);
        tabFourText.setTextColor(unselectedColor);
        tabFiveIcon.setImageResource(R.mipmap.icon_my);
        tabFiveText.setTextColor(unselectedColor);
    }
    /**
     * Keys accepted by switchTab; its switch compares against these constants, while the check
     * after the switch compares against the literal value of TAB_FOUR_KEY.
     */
    public static final String TAB_ONE_KEY = "tab_one";
    public static final String TAB_TWO_KEY = "tab_two";
    public static final String TAB_THREE_KEY = "tab_three";
    public static final String TAB_FOUR_KEY = "tab_four";
    public static final String TAB_FIVE_KEY = "tab_five";
    public static final String TAB_SIX_KEY = "tab_six";

    /**
     * Key passed to the latest switchTab call, stored before the switch runs, so an unrecognised
     * key is recorded too.
     */
    public static String currentTab;

    /**
     * Tab six's layout, whose icon and text form the channel header; tapping it opens the backlog
     * page.
     */
    RelativeLayout tabSixLayout;


    static ImageView tabOneIcon;
    static ImageView tabTwoIcon;
    static ImageView tabThreeIcon;
    static ImageView tabFourIcon;
    static ImageView tabFiveIcon;
    static ImageView tabSixIcon;
    static TextView tabOneText;
    static TextView tabTwoText;
    private static ImageView loadingView;

    LinearLayout tabOneLayout;
    LinearLayout tabTwoLayout;
    LinearLayout tabThreeLayout;
    LinearLayout tabFourLayout;
    LinearLayout tabFiveLayout;


    private static int selectedColor = Color.parseColor("#1967F6");
    private static int unselectedColor = Color.parseColor("#C7C9D2");

    /**
     * Page fragments, created lazily by switchTab on first selection and reused afterwards, except
     * tabThreeFragment, which is rebuilt on each selection; null means not yet created during the
     * current view's lifetime.
     */
    public static HomeFragment2 homeFragment;
    public static ProductH5Fragment productFragment;
    public static Fragment tabThreeFragment;

    public static FindFragment2 findFragment;
    public static MyFragment5 myFragment;
    public static BackLogFragment backLogFragment;

    /**
     * Set in initViews; switchTab begins every transaction on it, and transaction keeps the one
     * begun last, which is committed within the same call.
     */
    static FragmentManager fragmentManager;
    public static FragmentTransaction transaction;

    /**
     * Called from onCreateView with the freshly inflated root: binds every tab view, attaches
     * click handlers, clears the container and opens the first page, in that order, because
     * switchTab needs the views and fragmentManager already set.
     */
    public void initViews(View root) {
        loadingView = root.findViewById(R.id.shopping_cart_num);
        tabOneIcon = root.findViewById(R.id.toolbar_tabone);
        tabOneText = root.findViewById(R.id.toolbar_tabone_text);
        tabOneLayout = root.findViewById(R.id.tab_linear_one);
        // Tabs one, three and six listen on their whole layout, while tabs two, four and five
        // listen on icon and text separately, so for those three only the two child views react to
        // taps.
        tabOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TAB_ONE_KEY);
            }
        });

        tabTwoIcon = root.findViewById(R.id.toolbar_tabtwo);
        tabTwoText = root.findViewById(R.id.toolbar_tabtwo_text);
        tabTwoLayout = root.findViewById(R.id.tab_linear_two);
        tabTwoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TAB_TWO_KEY);
            }
        });
        tabTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TAB_TWO_KEY);
            }
        });

        tabThreeIcon = root.findViewById(R.id.toolbar_tabthree);
        tabThreeText = root.findViewById(R.id.toolbar_tabthree_text);
        tabThreeLayout = root.findViewById(R.id.tab_linear_three);

        // Taps on tab three within CLICK_THRESHOLD of the last accepted tap are dropped. With taps
        // at 1000, 2500 and 3100 ms, the second comes 1500 ms after the first and is ignored; the
        // third comes 2100 ms after the first and goes through. The timestamp is updated even when
        // the tap only leads to the login screen. With no stored token, the tab is not switched.
        tabThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防抖：检查是否在2秒内重复点击
                long currentTime = System.currentTimeMillis();

                if (currentTime - lastTabClickTime > CLICK_THRESHOLD) {
                    lastTabClickTime = currentTime;

                    if (SPUtils.getInstance().getString("token").equals("")) {
                        ActivityUtils.startActivity(PwdLoginActivity.class);

                    } else {
                        switchTab(TAB_THREE_KEY);
                    }
                }
            }
        });

        tabFourIcon = root.findViewById(R.id.toolbar_tabfour);
        tabFourText = root.findViewById(R.id.toolbar_tabfour_text);
        tabFourLayout = root.findViewById(R.id.tab_linear_four);

        tabFourIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TAB_FOUR_KEY);
            }
        });
        tabFourText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TAB_FOUR_KEY);
            }
        });

        tabFiveIcon = root.findViewById(R.id.toolbar_tabfive);
        tabFiveText = root.findViewById(R.id.toolbar_tabfive_text);
        tabFiveLayout = root.findViewById(R.id.tab_linear_five);

        tabFiveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TAB_FIVE_KEY);
            }
        });
        tabFiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TAB_FIVE_KEY);
            }
        });

        tabSixIcon = root.findViewById(R.id.toolbar_tabsix);
        tabSixText = root.findViewById(R.id.toolbar_tabsix_text);
        tabSixLayout = root.findViewById(R.id.tab_linear_six);

        tabSixLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(TAB_SIX_KEY);
            }
        });



        // Removes every fragment already in the container except this one, since the
        // FragmentManager can re-create pages when the activity is rebuilt; the static references
        // were nulled in onDestroyView, so otherwise the old pages would stay beneath the new
        // ones.
        fragmentManager = getFragmentManager();
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) {
            if (f != this && f.getId() == R.id.fragment_container) {
                restored.remove(f);
            }
        }
        restored.commitAllowingStateLoss();

        // Selecting tab four first adds FindFragment2 straight away; selecting tab one next hides
        // it and adds the home page, so the user sees tab one while tab four is already created.
        switchTab(TAB_FOUR_KEY);
        switchTab(TAB_ONE_KEY);


        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        // The receiver is tied to this view's lifetime; onDestroyView unregisters the same
        // instance.
        filter.addAction("com.yxinsur.selecttab");
        tabSelectReceiver = new TabSelectReceiver();
        getContext().registerReceiver(tabSelectReceiver, filter);

        // 初始化channel头部
        updateChannelHeader();
    }
    /**
     * Hides each page that exists so that only the one switchTab then adds or shows is visible;
     * null entries are skipped because pages are created lazily.
     */
    private static void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) transaction.hide(homeFragment);
        if (productFragment != null) transaction.hide(productFragment);
        if (tabThreeFragment != null) transaction.hide(tabThreeFragment);
        if (findFragment != null) transaction.hide(findFragment);
        if (myFragment != null) transaction.hide(myFragment);
        if (backLogFragment != null) transaction.hide(backLogFragment);
    }

    public static String getCurrentTab() {
        return currentTab;
    }

    /**
     * It restyles all tabs, hides every page and records the key. For the chosen tab it then
     * highlights the tab and either adds a new page or refreshes and shows the existing one, all
     * in one transaction. The transaction is committed allowing state loss, so it still runs after
     * the activity's state has been saved. Last, the loading indicator follows MyApp's loading
     * flag, except on tab four, where it is always hidden.
     */
    public static void switchTab(String tab) {
        resetTabStyles();
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        // Leaving the home tab hides its floating window; reselecting tab one leaves the window as
        // it is.
        if (!TAB_ONE_KEY.equals(tab) && homeFragment != null) {
            homeFragment.hideFloatWindow();
        }

        currentTab = tab;
        switch (tab) {
            case TAB_ONE_KEY:
                tabOneIcon.setImageResource(R.mipmap.icon_home_pre_blue);
                tabOneText.setTextColor(selectedColor);
                // A newly created page becomes visible through the add itself, while an existing
                // one has its data reloaded before it is shown again; the other tabs follow the
                // same pattern.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment2();
                    transaction.add(R.id.fragment_container, homeFragment);
                } else {
                    homeFragment.initData();
                    transaction.show(homeFragment);
                }
                AppCommonUtils.checkAccountOccupied(homeFragment.getActivity());
                break;
            case TAB_TWO_KEY:
                tabTwoIcon.setImageResource(R.mipmap.icon_training_pre_blue);
                tabTwoText.setTextColor(selectedColor);
                if (productFragment == null) {
                    productFragment = new ProductH5Fragment();
                    transaction.add(R.id.fragment_container, productFragment);
                } else {
                    productFragment.initView();
                    transaction.show(productFragment);
                }
                AppCommonUtils.checkAccountOccupied(productFragment.getActivity());
                break;
            case TAB_THREE_KEY:
                tabThreeIcon.setImageResource(selectedTabIcon);
                tabThreeText.setTextColor(selectedColor);
                tabThreeText.setText(tabThreeLabel);

                // Unlike the other tabs, tab three discards any previous page and adds a new one
                // on every selection, so the page type follows the brokerType stored at that
                // moment: WebViewFragment2 for "99", TeamMainFragment otherwise.
                final String brokerType = SPUtils.getInstance().getString("brokerType");
                if (tabThreeFragment != null) {
                    transaction.remove(tabThreeFragment);
                }
                if (brokerType.equals("99")) {
                    tabThreeFragment = new WebViewFragment2();
                } else {
                    tabThreeFragment = new TeamMainFragment();
                }
                transaction.add(R.id.fragment_container, tabThreeFragment);
                AppCommonUtils.checkAccountOccupied(tabThreeFragment.getActivity());
                break;
            case TAB_FOUR_KEY:
                tabFourIcon.setImageResource(R.mipmap.icon_open_pre_blue);
                tabFourText.setTextColor(selectedColor);
                // An existing find page is shown and then asked to expand and load again.
                if (findFragment == null) {
                    findFragment = new FindFragment2();
                    transaction.add(R.id.fragment_container, findFragment);
                } else {
                    transaction.show(findFragment);
                    findFragment.expandAndLoad();
                }
                AppCommonUtils.checkAccountOccupied(findFragment.getActivity());
                break;
            case TAB_FIVE_KEY:
                tabFiveIcon.setImageResource(R.mipmap.icon_my_pre_blue);
                tabFiveText.setTextColor(selectedColor);
                if (myFragment == null) {
                    myFragment = new MyFragment5();
                    transaction.add(R.id.fragment_container, myFragment);
                } else {
                    myFragment.initData();
                    transaction.show(myFragment);
                }
                AppCommonUtils.checkAccountOccupied(myFragment.getActivity());
                break;
            // Tab six gets no icon or colour highlight because those belong to the channel header;
            // it still uses the create-or-refresh logic.
            case TAB_SIX_KEY:
                if (backLogFragment == null) {
                    backLogFragment = new BackLogFragment();
                    transaction.add(R.id.fragment_container, backLogFragment);
                } else {
                    backLogFragment.initView();
                    transaction.show(backLogFragment);
                }
                AppCommonUtils.checkAccountOccupied(backLogFragment.getActivity());
                break;
            // An unrecognised key leaves every page hidden and only brings tab six's icon forward;
            // currentTab still holds that key.
            default:
                tabSixIcon.bringToFront();
                break;
        }
        transaction.commitAllowingStateLoss();
        // On tab four the indicator is hidden whatever the loading flag says; on other tabs it
        // pulses while MyApp reports loading.
        if (tab.equals("tab_four")) {
            hideLoadingAnimation();
        } else {
            if (MyApp.getInstance().isLoading())
                showLoadingAnimation();
            else {
                hideLoadingAnimation();
            }
        }
    }

    /**
     * Pulses loadingView between full and 40% opacity, 300 ms each way with REVERSE and INFINITE
     * repeat, so one fade out and back takes 600 ms and keeps going until hideLoadingAnimation
     * runs.
     */
    public static void showLoadingAnimation() {
        Animation animation = new AlphaAnimation(1.0f, 0.4f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());//不停顿，中间不会减速
        animation.setRepeatCount(Animation.INFINITE);//无限循环
        animation.setRepeatMode(Animation.REVERSE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(animation);
    }

    /**
     * Clears the animation before hiding; INVISIBLE keeps the view's space in the layout.
     */
    public static void hideLoadingAnimation() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_toolbar_subview, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK for request code 0 opens tab three.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            switchTab(TAB_THREE_KEY);
        }
    }

    /**
     * Time in milliseconds of the last accepted tab three tap; starting at 0 lets the first tap
     * through.
     */
    private long lastTabClickTime = 0;
    private static final long CLICK_THRESHOLD = 2000; // 2秒

    private TabSelectReceiver tabSelectReceiver;

    /**
     * Checks the action again before switching, then jumps to tab four.
     */
    class TabSelectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.yxinsur.selecttab".equals(intent.getAction())) {
                switchTab(TAB_FOUR_KEY);
            }
        }
    }

    /**
     * Fills tab six from stored channel values, and the short name wins when it is not empty. For
     * example, an empty short name falls back to the full name. With no logo stored, a bundled
     * icon and fixed placeholder text in the unselected colour are shown. When a logo is loaded,
     * the text colour is left as it was.
     */
    public void updateChannelHeader() {
        String channelLogo = SPUtils.getInstance().getString("channelLogo");
        String channelName = SPUtils.getInstance().getString("channelName");
        String channelSimpleName = SPUtils.getInstance().getString("channelSimpleName");

        String displayName = !TextUtils.isEmpty(channelSimpleName) ? channelSimpleName : channelName;

        if (TextUtils.isEmpty(channelLogo)) {
            // 如果channelLogo为空，显示默认logo
            tabSixIcon.setImageResource(R.mipmap.my5_log_blue);
            tabSixText.setText("示例平台");
            tabSixText.setTextColor(unselectedColor);
        } else {
            // 加载channelLogo
            ImageLoader.loadCroppedRoundImage(this, channelLogo, tabSixIcon);
            tabSixText.setText(displayName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if initViews created a receiver.
        if (tabSelectReceiver != null) {
            getContext().unregisterReceiver(tabSelectReceiver);
        }
        // The tab fragments belong to this activity's FragmentManager; a new MainActivity adds its own.
        homeFragment = null;
        productFragment = null;
        tabThreeFragment = null;
        findFragment = null;
        myFragment = null;
        backLogFragment = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        updateChannelHeader();
    }
}
