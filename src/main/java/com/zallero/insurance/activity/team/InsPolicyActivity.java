/*
 * Hosts a single policy-details fragment. The "entity" extra the activity was started with is
 * copied into that fragment's arguments, and the fragment is placed in the layout's fragment
 * container.
 */
package com.zallero.insurance.activity.team;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.team.TeamInsPolicyDetailsFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.presenter.TeamHomePresenter;

public class InsPolicyActivity extends XActivity<TeamHomePresenter> implements FragmentSelectListener {
    private TeamInsPolicyDetailsFragment policyDetailsFragment;

    @Override
    public void bindView() {
        policyDetailsFragment = new TeamInsPolicyDetailsFragment();
        Bundle bundle = new Bundle();
        // The value is forwarded under the same "entity" key, so the fragment reads it where the
        // caller wrote it; if the extra is absent, the stored value is null.
        bundle.putSerializable("entity",this.getIntent().getSerializableExtra("entity"));
        policyDetailsFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Uses replace rather than add, so any fragment already in the container is removed first
        // and only this one shows.
        fragmentTransaction.replace(R.id.fragment_container, policyDetailsFragment);

        fragmentTransaction.commit();
    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_policy;
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}
