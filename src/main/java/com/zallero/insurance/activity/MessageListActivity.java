/*
 * Hosts a MessageListFragment with no presenter and the read button hidden. On back, it first
 * relaunches MainActivity when that activity is not in the foreground, so leaving the list returns
 * to the main screen.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.fragment.MessageListFragment;

public class MessageListActivity extends XActivity implements FragmentSelectListener {
    XFragment selectedFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        //使用fragment嵌套

        findViewById(R.id.readed).setVisibility(View.GONE);
        // The new fragment is also kept as selectedFragment until a fragment replaces it through
        // setSelectedFragment.
        selectedFragment = new MessageListFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction(); //开启
        transaction.replace(R.id.fragment_container, selectedFragment);
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        // isForeground is false whenever MainActivity is paused or was never resumed, e.g. when
        // this list was opened directly. CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity
        // and finishes the activities above it instead of stacking a second copy.
        if (!MainActivity.isForeground) {
            Intent intent = new Intent(this, MainActivity.class);   //这里是你想要回到的Activity，即应用的主界面
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    //使主界面上方的所有Activity都关闭
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Runs in both cases, so this activity finishes after MainActivity has been started.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume; routing the back button through onBackPressed gives it the
        // same MainActivity relaunch check.
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setSelectedFragment(XFragment fragment) {
        selectedFragment = fragment;
    }
}
