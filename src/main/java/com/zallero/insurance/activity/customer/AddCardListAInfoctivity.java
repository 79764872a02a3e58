/*
 * Shows a customer's certificates, bank cards or contact addresses, chosen by the integer "type"
 * extra (0, 1 or 2) that init reads into mode. For that mode, init sets the title, the add-button
 * text, the row layout and requestUrl, then calls one of three loaders. Each loader posts the
 * stored "cid" to requestUrl, parses the JSON reply, clears llList and inflates one row per
 * result; each row's edit button opens the matching edit screen with type 1 and that row's fields
 * as extras. The add button opens the same screens without extras, and onActivityResult reloads
 * the current list after any return. init must assign itemLayoutId and requestUrl before a loader
 * runs.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.BankTypeInfoEntity;
import com.zallero.insurance.entity.CardTypeInfoEntity;
import com.zallero.insurance.entity.ContactAddressEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * description：客户证件信息、银行卡信息、地址信息列表
 */
public class AddCardListAInfoctivity extends BaseActivity {
    /**
     * 0:证件信息
     * 1:银行信息
     * 2:联系地址
     */
    int mode;

    /**
     * Row layout inflated for each list entry, chosen per mode in init. The address layout is the
     * only one with the tv_code view that loadAddresses reads.
     */
    private int itemLayoutId;
    /**
     * Endpoint shared by all three loaders. It stays null until init assigns it for mode 0, 1 or
     * 2.
     */
    private String requestUrl;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Loads the certificate list; only mode 0 reaches it, from init and onActivityResult. Rows are
     * filled only for modes 0 and 1, so in any other mode each result would add an empty row.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("cid"));
        PostRequestHelper.postWithProposalCode(requestUrl, new StringCallback() {


            // A failed request leaves the rows from the previous load on screen and shows a message.
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(AddCardListAInfoctivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                final CardTypeInfoEntity entity = JSON.parseObject(response, CardTypeInfoEntity.class);
                // Clearing first makes a reload after returning from an edit screen replace the
                // rows instead of appending a second copy. An empty result list leaves the list
                // empty.
                llList.removeAllViews();
                for (int i = 0; i < entity.getResult().size(); i++) {
                    // With a null parent, the XML layout params of the row root are dropped, and
                    // llList supplies its default params in addView.
                    View view = AddCardListAInfoctivity.this.getLayoutInflater().inflate(itemLayoutId, null);
                    if (mode == 0 || mode == 1) {
                        RelativeLayout llMain = view.findViewById(R.id.ll_main);
                        llMain.setBackground(AppCommonUtils.createRoundedDrawable(AddCardListAInfoctivity.this.getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 20));
                        TextView tvName = view.findViewById(R.id.tv_name);
                        TextView tvNumber = view.findViewById(R.id.tv_number);
                        TextView tvEdit = view.findViewById(R.id.tv_edit);
                        tvNumber.setText(entity.getResult().get(i).getIdCard());
                        tvName.setText(entity.getResult().get(i).getName());
                        tvEdit.setBackground(AppCommonUtils.createRoundedDrawable(AddCardListAInfoctivity.this.getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.white), 100));
                        // The anonymous listener needs an effectively final copy of the loop
                        // index. On click it re-reads entity at that index, so each button edits
                        // its own row.
                        final int finalI = i;
                        tvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The `+ ""` turns each value into a string, so a null field
                                // arrives as the text "null". Request code 1 differs from the 0
                                // used elsewhere, but onActivityResult ignores request codes, so
                                // both reload.
                                AddCardListAInfoctivity.this.startActivityForResult(new Intent(AddCardListAInfoctivity.this, AddCardInfoActivity.class).putExtra("type", 1)
                                        .putExtra("id", entity.getResult().get(finalI).getId() + "")
                                        .putExtra("number", entity.getResult().get(finalI).getIdCard() + "")
                                        .putExtra("cardName", entity.getResult().get(finalI).getName() + "")
                                        .putExtra("cardType", entity.getResult().get(finalI).getType() + ""), 1);
                            }
                        });
                    }
                    llList.addView(view);
                }
            }
        }, map);
    }

    /**
     * Loads contact addresses for mode 2. Only the address row layout has the tv_code view, and
     * every row is filled only when mode is 2.
     */
    private void loadAddresses() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("cid"));
        PostRequestHelper.postWithProposalCode(requestUrl, new StringCallback() {


            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                final ContactAddressEntity entity = JSON.parseObject(response, ContactAddressEntity.class);
                llList.removeAllViews();
                for (int i = 0; i < entity.getResult().size(); i++) {
                    View view = AddCardListAInfoctivity.this.getLayoutInflater().inflate(itemLayoutId, null);
                    if (mode == 2) {
                        TextView tvName = view.findViewById(R.id.tv_name);
                        TextView tvAddress = view.findViewById(R.id.tv_number);
                        TextView tvEdit = view.findViewById(R.id.tv_edit);
                        TextView tvPostalCode = view.findViewById(R.id.tv_code);
                        tvEdit.setBackground(AppCommonUtils.createRoundedDrawable(AddCardListAInfoctivity.this.getResources().getColor(R.color.white), getResources().getColor(R.color.splitLine), 100));
                        tvName.setText(entity.getResult().get(i).getLocation());
                        tvAddress.setText(entity.getResult().get(i).getAddress());
                        // The postal code is shown after a fixed label; a null postal code shows
                        // as the label followed by "null".
                        tvPostalCode.setText("邮编："+entity.getResult().get(i).getPostal());
                        final int finalI = i;
                        tvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the other lists, these extras are passed without `+ ""`,
                                // so a null field stays null. The edit screen's isEmpty checks
                                // then leave that field blank. The postal code is sent under
                                // "code", the key the address screen reads.
                                AddCardListAInfoctivity.this.startActivityForResult(new Intent(AddCardListAInfoctivity.this, AddContactAddressActivity.class).putExtra("type", 1)
                                        .putExtra("id", entity.getResult().get(finalI).getId() + "")
                                        .putExtra("location", entity.getResult().get(finalI).getLocation())
                                        .putExtra("address", entity.getResult().get(finalI).getAddress())
                                        .putExtra("code", entity.getResult().get(finalI).getPostal()), 0);
                            }
                        });
                    }
                    llList.addView(view);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(AddCardListAInfoctivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, map);
    }

    /**
     * Loads bank cards for mode 1. The list sits one level deeper, under
     * getResult().getCusBankList(), and this method has no mode check because only mode 1 calls
     * it.
     */
    private void loadBankCards() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("cid"));
        PostRequestHelper.postWithProposalCode(requestUrl, new StringCallback() {


            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                final BankTypeInfoEntity entity = JSON.parseObject(response, BankTypeInfoEntity.class);
                llList.removeAllViews();
                for (int i = 0; i < entity.getResult().getCusBankList().size(); i++) {
                    View view = AddCardListAInfoctivity.this.getLayoutInflater().inflate(itemLayoutId, null);
                    RelativeLayout llMain = view.findViewById(R.id.ll_main);
                    llMain.setBackground(AppCommonUtils.createRoundedDrawable(AddCardListAInfoctivity.this.getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 20));
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvNumber = view.findViewById(R.id.tv_number);
                    TextView tvEdit = view.findViewById(R.id.tv_edit);
                    tvNumber.setText(entity.getResult().getCusBankList().get(i).getBankAccount());
                    tvName.setText(entity.getResult().getCusBankList().get(i).getBankName());
                    tvEdit.setBackground(AppCommonUtils.createRoundedDrawable(AddCardListAInfoctivity.this.getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.white), 100));
                    final int finalI = i;
                    tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddCardListAInfoctivity.this.startActivityForResult(new Intent(AddCardListAInfoctivity.this, AddBankInfoActivity.class).putExtra("type", 1)
                                    .putExtra("id", entity.getResult().getCusBankList().get(finalI).getId() + "")
                                    .putExtra("bankAccount", entity.getResult().getCusBankList().get(finalI).getBankAccount() + "")
                                    .putExtra("bankCode", entity.getResult().getCusBankList().get(finalI).getBankCode() + "")
                                    .putExtra("bankName", entity.getResult().getCusBankList().get(finalI).getBankName() + ""), 0);
                        }
                    });
                    // Rows are added in server order, so the list shows the first returned card at
                    // the top.
                    llList.addView(view);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(AddCardListAInfoctivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, map);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card2_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        // A missing extra gives 0, so a launch without "type" shows certificates. A value outside
        // 0–2 sets no title, layout or URL and loads nothing.
        mode = getIntent().getIntExtra("type", 0);
        if (mode == 0) {
            tvCenter.setText("添加证件信息");
            tvSave.setText(" +  添加证件信息");
            // Certificates and bank cards share one row layout; only the address mode uses a
            // different one.
            itemLayoutId = R.layout.item_addinfo_cusnew;
            requestUrl = ApiConstants.CustomerUrls.queryCertificateUrl;
            initData();
        } else if (mode == 1) {
            tvCenter.setText("添加银行信息");
            tvSave.setText(" +  添加银行信息");
            itemLayoutId = R.layout.item_addinfo_cusnew;
            requestUrl = ApiConstants.CustomerUrls.queryBankUrl;
            loadBankCards();
        } else if (mode == 2) {
            tvCenter.setText("添加联系地址");
            tvSave.setText(" +  添加联系地址");
            itemLayoutId = R.layout.item_addcona_cusnew;
            requestUrl = ApiConstants.CustomerUrls.queryAddressUrl;
            loadAddresses();
        }
    }

    /**
     * Left empty because the first load already happens in init once the mode is known.
     */
    @Override
    protected void requestData() {

    }


    @OnClick({R.id.iv_left, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_save:
                // No "type" extra is passed, so AddContactAddressActivity falls back to 0 and
                // opens in add mode with empty fields.
                if (mode == 0) {
                    ActivityUtils.startActivityForResult(this, AddCardInfoActivity.class, 0);
                } else if (mode == 1) {
                    ActivityUtils.startActivityForResult(this, AddBankInfoActivity.class, 0);
                } else if (mode == 2) {
                    startActivityForResult(new Intent(this, AddContactAddressActivity.class), 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so even a back press (RESULT_CANCELED) triggers one more
        // request and redraws the list.
        if (mode == 0) {
            initData();
        } else if (mode == 1) {
            loadBankCards();
        } else if (mode == 2) {
            loadAddresses();
        }
    }

}
