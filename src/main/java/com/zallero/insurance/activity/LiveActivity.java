/*
 * Hosts the live classroom fragment and does nothing else; it has no presenter of its own. It
 * reuses the product screen's layout, which supplies fragment_container.
 */
package com.zallero.insurance.activity;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.LiveFragment2;
import com.zallero.insurance.listener.FragmentSelectListener;

/**
 * The live classroom: hosts LiveFragment2 (live types as tabs, each a LiveDetailFragment) in
 * fragment_container.
 */
public class LiveActivity extends XActivity implements FragmentSelectListener {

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
        // replace puts exactly one live fragment in the container when the screen binds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new LiveFragment2())
                .commit();
    }

    /**
     * Selection callbacks from the hosted fragment are ignored here.
     */
    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}
