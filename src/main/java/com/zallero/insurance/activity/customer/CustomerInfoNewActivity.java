/*
 * Shows one customer's profile, where the customer id comes from SPUtils under "cid". onStart
 * calls requestData each time the activity becomes visible, and the presenter posts to
 * customerQueryUrl and hands the reply to responseData(String, int). That method parses it with
 * fastjson into a ResultBean, fills the text views and hides the rows whose value is empty or
 * zero. Clicks open the edit screen or the card list screen, and init sets up back navigation and
 * the 200-character remark counter.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.CusInfoNewEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class CustomerInfoNewActivity extends BaseActivity<CustomerPresenter> implements DataView{
    @BindView(R.id.tv_edit_compelte)
    TextView tvEditCompelte;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_bz)
    TextView etBz;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.tv_band)
    TextView tvBand;
    @BindView(R.id.rl_email)
    RelativeLayout rl_email;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rl_height)
    RelativeLayout rl_height;
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;
    @BindView(R.id.rl_idcard)
    RelativeLayout rl_idcard;
    @BindView(R.id.rl_bz)
    RelativeLayout rl_bz;
    @BindView(R.id.rl_wx_name)
    RelativeLayout rl_wx_name;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.rl_wx_head)
    RelativeLayout rl_wx_head;
    @BindView(R.id.rl_nsr)
    RelativeLayout rl_nsr;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @Override
    public void init(Bundle state) {
        // The toolbar's navigation icon closes this screen.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etBz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters are left, e.g. 150 typed gives "50/ 200"; anything
                // over 200 shows "0/200".
                if (s.toString().length() <= 200) {
                    tvCount.setText(200 - s.toString().length() + "/ 200");
                } else {
                    tvCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The length filter caps the remark at 200 characters, which matches the counter, and the
        // emoji filter from AppCommonUtils is applied before it.
        etBz.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(200)});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_info_new;
    }

    /**
     * All three rows open AddCardListAInfoctivity and differ only by the "type" extra: rl_card
     * sends 0, rl_bank 1 and rl_address 2. The edit button opens EditCustomer2Activity with no
     * extras.
     */
    @OnClick({R.id.tv_edit_compelte, R.id.rl_card,R.id.rl_bank,R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_compelte:
                ActivityUtils.startActivity(EditCustomer2Activity.class);
                break;
            case R.id.rl_bank:
                ActivityUtils.startActivity(new Intent(this,AddCardListAInfoctivity.class).putExtra("type", 1));
            break;
            case R.id.rl_card:
                ActivityUtils.startActivity(new Intent(this,AddCardListAInfoctivity.class).putExtra("type", 0));
            break;
            case R.id.rl_address:
                ActivityUtils.startActivity(new Intent(this,AddCardListAInfoctivity.class).putExtra("type", 2));
            break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requesting in onStart rather than once in init reloads the profile when the user comes
        // back from the edit or card screens, so changes made there are shown.
        requestData();
    }

    @Override
    protected void requestData() {
        Map<String, String> param = new HashMap<>();
        param.put("cid", SPUtils.getInstance().getString("cid"));
        // The request type 0 is passed to the presenter, and responseData here does not branch on
        // it.
        getPresenter().post(ApiConstants.CustomerUrls.customerQueryUrl, param, 0);

    }

    @Override
    public void responseData(String data, int type) {
        LogUtils.d(data);
        // The payload is parsed straight into the ResultBean, so data must be the customer object
        // itself rather than a wrapper with code and msg.
        CusInfoNewEntity.ResultBean cusInfo = JSON.parseObject(data, CusInfoNewEntity.ResultBean.class);
        tvWxName.setText(cusInfo.getNickName());
        tvName.setText(cusInfo.getName());
        // "0" shows 男, and any other value shows 女. A null getSex() also shows 女.
        tvSex.setText("0".equals(cusInfo.getSex())?"男":"女");
        tvBirthday.setText(cusInfo.getBirthday());
        tvPhone.setText(cusInfo.getMobile());
        tvEmail.setText(cusInfo.getEmail());
        // Appending "" turns the number into a String, so setText gets text to display rather than
        // a numeric argument.
        tvPrice.setText(cusInfo.getIncome()+"");
        tvHeight.setText(cusInfo.getHeight()+"");
        tvWeight.setText(cusInfo.getWeight()+"");
        // A count of 0 shows the prompt 去添加; otherwise the count is shown, e.g. 2 gives "2张". The
        // address count at 466 is shown with no suffix.
        if(cusInfo.getCertiCount()==0){
            tvCard.setText("去添加");
        }else {
            tvCard.setText(cusInfo.getCertiCount()+"张");
        }
        if(cusInfo.getAddressCount()==0){
            tvAddress.setText("去添加");
        }else {
            tvAddress.setText(cusInfo.getAddressCount()+"");
        }
        if(cusInfo.getBankCount()==0){
            tvBand.setText("去添加");
        }else {
            tvBand.setText(cusInfo.getBankCount()+"张");
        }
        // The ID row is shown only when StringUtils.isEmpty returns false for the code.
        if(!StringUtils.isEmpty(cusInfo.getCertiCode())){
            rl_idcard.setVisibility(View.VISIBLE);
            tv_idcard.setText(cusInfo.getCertiCode());
        }else {
            rl_idcard.setVisibility(View.GONE);
        }
        if(StringUtils.isEmpty(cusInfo.getImg())){
            rl_wx_head.setVisibility(View.GONE);
        }else {
            rl_wx_head.setVisibility(View.VISIBLE);
            // NO_CACHE makes Picasso skip its memory cache for this load, so a new picture at the
            // same URL is fetched again; CircleTransform crops it to a circle.
            Picasso.get().load(cusInfo.getImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(ivHeadimage);
        }
        // Income, height and weight were already written to their text views above, so a value of
        // 0 shows "0" in a hidden row.
        if(cusInfo.getIncome()==0){
            rl_nsr.setVisibility(View.GONE);
        }else {
            rl_nsr.setVisibility(View.VISIBLE);

        }

        if(cusInfo.getHeight()==0){
            rl_height.setVisibility(View.GONE);
        }else {
            rl_height.setVisibility(View.VISIBLE);
        }
        if(cusInfo.getWeight()==0){
            rl_weight.setVisibility(View.GONE);
        }else {
            rl_weight.setVisibility(View.VISIBLE);
        }
        // The remark is written to etBz only when present; setting it also fires the TextWatcher,
        // which updates the count left.
        if(StringUtils.isEmpty(cusInfo.getRemark())){
            rl_bz.setVisibility(View.GONE);
        }else {
            rl_bz.setVisibility(View.VISIBLE);
            etBz.setText(cusInfo.getRemark());
        }
        // The nickname and email rows are hidden under the same StringUtils.isEmpty check used for
        // the ID code and the picture.
        if(StringUtils.isEmpty(cusInfo.getNickName())){
            rl_wx_name.setVisibility(View.GONE);
        }else {
            rl_wx_name.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isEmpty(cusInfo.getEmail())){
            rl_email.setVisibility(View.GONE);
        }else {
            rl_email.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void responseData(List<?> data, int type) {

    }


}
