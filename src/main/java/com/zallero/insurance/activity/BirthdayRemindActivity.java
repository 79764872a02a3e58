/*
 * Host screen that places a BirthdayRemindFragment into fragment_container of the shared
 * activity_ins_policy layout. It has no presenter and ignores fragment selection callbacks.
 */
package com.zallero.insurance.activity;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.BirthdayRemindFragment;
import com.zallero.insurance.listener.FragmentSelectListener;

/**
 * Customers' coming birthdays: hosts BirthdayRemindFragment in fragment_container.
 */
public class BirthdayRemindActivity extends XActivity implements FragmentSelectListener {

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_policy;
    }

    @Override
    public void bindView() {
        super.bindView();
        // replace empties fragment_container before the reminders fragment goes in.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new BirthdayRemindFragment())
                .commit();
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}
