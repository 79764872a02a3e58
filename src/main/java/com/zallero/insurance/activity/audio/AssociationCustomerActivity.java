/*
 * Links an audio recording to a customer chosen across three tabbed AssocCustomerFragment pages.
 * bindView reads the recording's details from the launching intent, fills the ViewPager and opens
 * the tab named by the "tab" extra. Tapping the right-hand text returns RESULT_OK when the "flag"
 * extra is 1. Otherwise it calls submitAssociation, which posts the customer id and name last
 * stored in shared preferences and, on success, uploads the recording.
 */
package com.zallero.insurance.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.AssocCustomerFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.tablayout.XTabLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AssociationCustomerActivity extends XActivity implements FragmentSelectListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.xtablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private String audioId, audioName,audioTime;
    private int flag,position;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;

    @Override
    public void bindView() {
        super.bindView();
        tvCenter.setText("关联客户");
        ivRight.setVisibility(View.GONE);
        tvRight.setText("完成");
        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        flag = getIntent().getIntExtra("flag",0);
        // The position is read from the extra keyed "postion", spelled as written, so a sender
        // must use that same key or 0 is used.
        position = getIntent().getIntExtra("postion",0);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The string passed to each fragment differs from its tab index: tab 1 gets "2" and tab 2
        // gets "1".
        adapter.addFragmentWithTitle(new AssocCustomerFragment("0"), "全部客户");
        adapter.addFragmentWithTitle(new AssocCustomerFragment("2"), "互动客户");
        adapter.addFragmentWithTitle(new AssocCustomerFragment("1"), "销售客户");
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        int selectTab = getIntent().getIntExtra("tab", 0);
        selectTab(selectTab);
    }

    private void selectTab(int selectTab) {
        // Only 0, 1 and 2 move the pager. Any other value leaves it on the page it showed after
        // setAdapter, which is the first.
        switch (selectTab) {
            case 0:
                viewpager.setCurrentItem(0);

                break;
            case 1:
                viewpager.setCurrentItem(1);
                break;
            case 2:
                viewpager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_association_customer;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }


    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // With flag 1 nothing is sent to the server, and the caller only receives
                // RESULT_OK.
                if (flag==1){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    submitAssociation();
                }
                break;
        }
    }

    private void submitAssociation() {
        BirthdayRemindApi api=new BirthdayRemindApi();
        Map<String ,String> params=new HashMap<>();
        // The record id comes from the preference "audioId", not from the audioId extra, and the
        // audio name is sent blank. The customer id and name are whatever was last stored under
        // the selectCustoer keys.
        params.put("Id",SPUtils.getInstance().getString("audioId"));
        params.put("audioName","");
        params.put("customerId",SPUtils.getInstance().getString("selectCustoerID"));
        params.put("customerName",SPUtils.getInstance().getString("selectCustoerName"));

        api.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is logged and told; the screen stays open.
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("关联失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject json=new JSONObject(response);
                    // Only code 200 counts as success, and any other code shows the server's msg
                    // text.
                    if (json.getInt("code")==200){
                        // The upload starts only after the link is saved and uses the details from
                        // the intent. Then RESULT_OK is set and InterviewAssistantActivity is
                        // started, while this screen is not finished here.
                        AppCommonUtils.uploadAudio(AssociationCustomerActivity.this,audioPath,audioName,audioTime,startTime
                                ,formatTime ,fileSize);
                        setResult(RESULT_OK);
                        ActivityUtils.startActivity(InterviewAssistantActivity.class);

                    }else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("提交失败，请重试");
                }
            }
        },params);

    }

}
