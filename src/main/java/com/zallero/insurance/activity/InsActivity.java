/*
 * Hosts the product list fragment and does nothing else; it has no presenter of its own. It shares
 * its layout with the live classroom screen.
 */
package com.zallero.insurance.activity;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.InsuranceFragment;
import com.zallero.insurance.listener.FragmentSelectListener;

/**
 * "More products" from the home page: hosts InsuranceFragment (the product list) in
 * fragment_container.
 */
public class InsActivity extends XActivity implements FragmentSelectListener {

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
        // replace puts exactly one list fragment in the container when the screen binds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new InsuranceFragment())
                .commit();
    }

    /**
     * Selection callbacks from the hosted fragment are ignored here.
     */
    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}
