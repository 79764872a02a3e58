/*
 * Confirmation screen reached after a visit record is saved. It keeps the "cid" extra from the
 * launching intent, titles the bar and hides the right-hand bar controls, then routes clicks. The
 * find button forwards the "cid" to the customer detail screen; the add button opens a blank new
 * visit record. Every exit path finishes this activity, so pressing back from the next screen
 * never returns here.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.audio.AddVisitRecordActivity;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.base.XActivity;

/**
 * Shown after a visit record is saved. "cid" is the customer the server filed the record under:
 * one button opens that customer's detail, the other starts a new visit record.
 */
public class AddVisitSuccActivity extends XActivity {
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private String cid;

    @Override
    public Object newP() {
        // This screen makes no requests of its own, so no presenter object is supplied.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_visit_succ;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Null when the launching intent carries no "cid" extra; the value is forwarded unchanged
        // by the find button.
        cid = getIntent().getStringExtra("cid");
        tvCenter.setText("添加成功");
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_find, R.id.tv_add, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find:
                startActivity(new Intent(this, CustomerDetail2Activity.class).putExtra("cid", cid));
                // Finishing right after the start takes this confirmation off the back stack.
                finish();
                break;
            case R.id.tv_add:
                // No "cid" is passed, so the new record is not tied to the customer just saved.
                startActivity(new Intent(this, AddVisitRecordActivity.class));
                finish();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
