/*
 * Shows the team's training records. bindView puts a TrainingTeamFragment, created with an empty
 * argument, into fragment_container. The activity has no presenter and ignores fragment selection.
 */
package com.zallero.insurance.activity.team;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.team.TrainingTeamFragment;
import com.zallero.insurance.listener.FragmentSelectListener;

/**
 * The team's training records: hosts a TrainingTeamFragment with no type filter in
 * fragment_container.
 */
public class TrainingTeamActivity extends XActivity implements FragmentSelectListener {

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // The reused activity_ins_policy layout must contain fragment_container for the
        // transaction below.
        return R.layout.activity_ins_policy;
    }

    @Override
    public void bindView() {
        super.bindView();
        // replace, rather than add, swaps out any fragment already in the container instead of
        // stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, TrainingTeamFragment.newInstance(""))
                .commit();
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}
