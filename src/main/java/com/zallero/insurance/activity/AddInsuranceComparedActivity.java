/*
 * Hosts the product list fragment for choosing products and returns the picks to the caller.
 * bindView builds the fragment's arguments from the launch extras. It keeps the confirm button
 * disabled until the fragment reports a selection through its listener. On confirm it reads the
 * fragment's selection into the result.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.fragment.AddInsuranceListFragment;
import com.zallero.insurance.listener.FragmentSelectListener;

import java.util.List;

/**
 * Picks insurance products from the product list (AddInsuranceListFragment). The "checkedID" and
 * "checkedID2" extras are products already chosen, shown checked; with no "checkedID" one product
 * is picked, otherwise two. Confirming answers RESULT_OK with the picks as "entity0" and
 * "entity1".
 */
public class AddInsuranceComparedActivity extends XActivity implements FragmentSelectListener {
    private AddInsuranceListFragment listFragment;
    private TextView tvConfirm;

    @Override
    public Object newP() {
        // No presenter is used; the screen talks to the list fragment directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_insurance_compared;
    }

    @Override
    public void bindView() {
        super.bindView();
        ((TextView) findViewById(R.id.tv_title)).setText("选择产品");
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setEnabled(false);
        listFragment = new AddInsuranceListFragment();
        Bundle args = new Bundle();
        args.putString("type", "");
        String checkedId = getIntent().getStringExtra("checkedID");
        // A missing checkedID becomes an empty string, but checkedID2 is passed through as it is
        // and can be null.
        args.putString("checkedID", checkedId == null ? "" : checkedId);
        args.putString("checkedID2", getIntent().getStringExtra("checkedID2"));
        listFragment.setArguments(args);
        listFragment.setSelectionListener(new AddInsuranceListFragment.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean enable) {
                tvConfirm.setEnabled(enable);
            }
        });
        // replace clears anything already in the container, so only this list fragment is shown
        // there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, listFragment)
                .commit();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InsuranceEntity> selected = listFragment.getSelected();
                // Guards against a tap with an empty selection: nothing is returned and the screen
                // stays open.
                if (selected == null || selected.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("entity0", selected.get(0));
                // With one pick, only entity0 is set. A third pick would not be returned, since
                // only the first two indices are read.
                if (selected.size() > 1) {
                    data.putExtra("entity1", selected.get(1));
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}
