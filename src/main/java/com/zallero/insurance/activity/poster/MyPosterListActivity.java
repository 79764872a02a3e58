/*
 * Shows the user's own posters by placing a MyPosterListFragment in R.id.fragment_container during
 * bindView and passing it the "idFromH5" intent extra as its argument. The R.id.eidtPoster button
 * drives an edit toggle. Each tap calls the fragment's onBackPressed and swaps the button label
 * between "完成" and "编辑" through the editMode flag.
 */
package com.zallero.insurance.activity.poster;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.fragment.MyPosterListFragment;

public class MyPosterListActivity extends XActivity implements FragmentSelectListener, View.OnClickListener {
    /**
     * Starts true, so the first tap sets the label to "完成" and clears the flag, and the next tap
     * brings back "编辑".
     */
    boolean editMode = true;
    private MyPosterListFragment posterListFragment;
    private TextView editButton;
    private String fromH5Id;

    @Override
    public void bindView() {
        editButton = findViewById(R.id.eidtPoster);
        editButton.setOnClickListener(this);
        // Falls back to an empty string when the intent has no such extra. This happens when
        // PosterCreateActivity opens this screen after creating a poster.
        fromH5Id = MyPosterListActivity.this.getIntent().hasExtra("idFromH5") ? MyPosterListActivity.this.getIntent().getStringExtra("idFromH5") : "";
        posterListFragment = new MyPosterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idFromH5",fromH5Id);
        posterListFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, posterListFragment);
        transaction.commit();
    }

    /**
     * Every tap calls the fragment's onBackPressed before the label flips, whichever mode the
     * screen is leaving.
     */
    public void init() {
        posterListFragment.onBackPressed();
        if (editMode) {
            editButton.setText("完成");

        } else {
            editButton.setText("编辑");
        }
        editMode = !editMode;

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_my;
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.eidtPoster:
                init();
                break;
        }
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
    }
}
