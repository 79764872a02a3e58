/*
 * Shows the record of the broker whose id is stored in SPUtils under "inviteBrokerId". requestData
 * posts that id, parses the reply with Gson into AddPersonDetailEntity, and fills the text views
 * and a round head image. The edit button opens an AddRemarkPopup and subscribes to "addRemark"
 * notifications. Each notification reruns requestData, and the subscription is dropped in
 * onDestroy. The left icon closes the screen.
 */
package com.zallero.insurance.activity.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.AddPersonDetailEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.widget.pop.AddRemarkPopup;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddPersonDetailActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_person_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and connects onViewClicked to the ids listed in @OnClick.
        ButterKnife.bind(this);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The title is the name stored under "addPersonName" in SPUtils plus a fixed suffix, and
        // the right icon is hidden.
        tvCenter.setText(SPUtils.getInstance().getString("addPersonName") + "的信息");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("brokerId", SPUtils.getInstance().getString("inviteBrokerId"));
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.queryMyAddBrokerInfoUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Only getCode() decides the branch. getResult() is read for every field, so a 200
                // reply must carry a result object.
                AddPersonDetailEntity entity = new Gson().fromJson(response, AddPersonDetailEntity.class);
                if (entity.getCode() == 200) {
                    tvNickname.setText(entity.getResult().getNickName());
                    name.setText(entity.getResult().getName());
                    phone.setText(entity.getResult().getMobile());
                    tvDate.setText(entity.getResult().getTime());
                    tvAddress.setText(entity.getResult().getPractisingArea());
                    tvCompany.setText(entity.getResult().getCompany());
                    // When StringUtils.isEmpty returns true for the image value, Picasso is not called and the
                    // head image keeps its layout default.
                    if (!StringUtils.isEmpty(entity.getResult().getImg())) {
                        Picasso.get().load(entity.getResult().getImg())
                                .transform(new CircleTransform())
                                .into(ivHeadimage);
                    }
                    tvRemark.setText(entity.getResult().getRemark());
                } else {
                    // Any code other than 200 shows the server's msg and leaves the views as they
                    // were.
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }

    @OnClick({R.id.iv_left, R.id.tv_edit})
    public void onViewClicked(View view) {
        // Branches on the id of the clicked view, which ButterKnife passes in.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_edit:
                // The popup opens with the soft keyboard raised and no dimmed background.
                new XPopup.Builder(this).autoOpenSoftInput(true).hasShadowBg(false)
                        .asCustom(new AddRemarkPopup(this))
                        .show();
                // The observer is added when the edit popup opens (the center keeps it once) and
                // removed in onDestroy. An "addRemark" notification refetches the whole record
                // instead of patching only the remark.
                NotificationCenter.getInstance().addObserver("addRemark",refreshListener);
                break;
        }
    }

    /**
     * Created once per activity, so the same instance reaches addObserver and removeObserver and
     * the removal matches.
     */
    NotificationListener<String> refreshListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String arg) {
            // The key and argument are ignored, and every notification triggers a full reload.
            requestData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown so the notification center no longer holds this
        // activity's listener.
        NotificationCenter.getInstance().removeObserver("addRemark", refreshListener);
    }
}
