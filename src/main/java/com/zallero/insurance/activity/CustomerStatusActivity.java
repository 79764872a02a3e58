/*
 * Customer list screen with three pages in a ViewPager and a scrollable MagicIndicator tab strip.
 * The pages and their labels come from tabLabels, in the same order. The optional "tab" extra
 * selects the first page shown; fragment selection callbacks are ignored.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.ContacSaletFragment;
import com.zallero.insurance.fragment.ContactAllFragment;
import com.zallero.insurance.fragment.ContactInteractive;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The customers by status, one tab each: all customers, customers who interacted, customers who
 * bought. The "tab" extra (0, 1 or 2) picks the tab shown first.
 */
public class CustomerStatusActivity extends XActivity implements FragmentSelectListener {
    /**
     * The array order fixes the page indexes: 0 is all customers, 1 interactive customers, 2
     * customers who bought. The fragments added below must follow the same order.
     */
    private final String[] tabLabels = {"全部客户", "互动客户", "成交客户"};

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_activity;
    }

    @Override
    public void bindView() {
        super.bindView();
        ((TextView) findViewById(R.id.tv_title)).setText("客户");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.viewpager);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator7);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The pages are added in tabLabels order, so a page index and its label index always
        // match.
        pagerAdapter.addFragmentWithTitle(new ContactAllFragment(), tabLabels[0]);
        pagerAdapter.addFragmentWithTitle(new ContactInteractive(), tabLabels[1]);
        pagerAdapter.addFragmentWithTitle(new ContacSaletFragment(), tabLabels[2]);
        viewPager.setAdapter(pagerAdapter);
        // The indicator helper takes a List, so the labels are copied into one in array order.
        List<String> titles = new ArrayList<>();
        for (String label : tabLabels) {
            titles.add(label);
        }
        AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator, titles, viewPager);
        // The default of 0 opens the all-customers page when no extra is given.
        int tab = getIntent().getIntExtra("tab", 0);
        // Values out of range, such as 3 or -1, are ignored and the pager stays on its first page.
        if (tab >= 0 && tab < tabLabels.length) {
            viewPager.setCurrentItem(tab);
        }
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}
