/*
 * Shows the messages of one type inside a MessageDetailsListFragment and lets the user mark that
 * type as read. bindView takes the type (default 7) and the title from the launching intent,
 * passes the type to the fragment as an argument, and wires the read button to the presenter.
 */
package com.zallero.insurance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.fragment.MessageDetailsListFragment;
import com.zallero.insurance.presenter.MailPresenter;

public class MessageDetailsActivity extends XActivity<MailPresenter> implements FragmentSelectListener {

    private TextView titleView;
    MessageDetailsListFragment detailsFragment;
    XFragment selectedFragment;
    @Override
    public MailPresenter newP() {
        return new MailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
    @Override
    public void bindView() {

        //使用fragment嵌套
        int type = getIntent().getIntExtra("type", 7);
        ((TextView) findViewById(R.id.actitle)).setText(getIntent().getStringExtra("name"));
         // The fragment receives the type only through its arguments Bundle, under the key "type".
         detailsFragment = new MessageDetailsListFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        detailsFragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction(); //开启
        transaction.replace(R.id.fragment_container, detailsFragment);
        transaction.commit();
        findViewById(R.id.readed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the type as a string, e.g. "7", then asks the selected fragment to handle
                // back. selectedFragment must have been set through setSelectedFragment before the
                // button is tapped.
                getPresenter().updateMailState(type+"");
                selectedFragment.onBackPressed();
            }
        });
    }

    @Override
    public void setSelectedFragment(XFragment fragment) {
        selectedFragment = fragment;
    }


}
