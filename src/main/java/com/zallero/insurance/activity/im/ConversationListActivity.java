/*
 * Shows the conversation list layout and nothing more: init and requestData are empty, so all of
 * the screen's content comes from what the layout itself declares.
 */
package com.zallero.insurance.activity.im;

import android.os.Bundle;

import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;

/**
 * 会话列表
 */
public class ConversationListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.conversationlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    protected void requestData() {

    }
}
