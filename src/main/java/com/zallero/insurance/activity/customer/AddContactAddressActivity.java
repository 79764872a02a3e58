/*
 * Adds or edits a customer contact address. init fills the fields from the "location", "address"
 * and "code" extras, picks the add or edit layout from the "type" extra, and loads province, city
 * and area names from the province.json asset into three parallel lists. Tapping tv_address opens
 * a three-level picker on those lists and writes the joined names into tvAddress. Save posts the
 * fields to modifyAddressUrl, and delete posts id and cid to deleteAddressUrl. On success both set
 * RESULT_OK and finish.
 */
package com.zallero.insurance.activity.customer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.JsonBean;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * description：新增联系地址
 */
public class AddContactAddressActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_save_edit)
    TextView tvSaveEdit;
    @BindView(R.id.et_adddesc)
    EditText et_adddesc;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Null in add mode, because the list screen's add button passes no extras; saveAddress sends
     * it unchanged.
     */
    private String addressId;
    private String initialLocation;
    private String initialAddress;
    private String initialPostal;
    /**
     * Parallel lists: for province i, cityNames[i][c] is its c-th city and areaNames[i][c] that
     * city's areas, so the indices stay aligned only if all three are built in the same loop.
     */
    private List<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    /**
     * Serves both add and edit; the only difference is the id. The current text of each field is
     * sent, so an untouched field goes as an empty string.
     */
    private void saveAddress(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("cid", SPUtils.getInstance().getString("cid"));
        map.put("location", tvAddress.getText().toString());
        map.put("address", et_adddesc.getText().toString());
        map.put("postal", etCode.getText().toString());
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.modifyAddressUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("保存失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                // Only code 200 counts as success here. A reply without "code" reads as 0 and
                // falls through to the message toast.
                if (jsonObject.getIntValue("code") == 200) {
                    AddContactAddressActivity.this.setResult(RESULT_OK);
                    AddContactAddressActivity.this.finish();
                } else {
                    KeyboardUtils.hideSoftInput(AddContactAddressActivity.this);
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, map);
    }

    //解析省市区json数据
    private void loadProvinceData() {
        // If the asset cannot be read, getJson returns "". parseData then fails on that text and
        // returns an empty list, so the picker has nothing to show.
        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // provinces is replaced, but cityNames and areaNames are only appended to. This method
        // must therefore run once per instance; init is its only caller.
        provinces = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Each city's areas are copied into a new list, so the picker data does not share
                // lists with the parsed beans.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /*
             * 添加城市数据
             */
            cityNames.add(cityList);

            /*
             * 添加地区数据
             */
            areaNames.add(Province_AreaList);
        }
    }


    //弹出省市区选择器
    private void showAreaPicker() {
        // Joins the three chosen names without a separator. For example, choosing options 0, 1 and
        // 2 gives provinces[0]'s picker text + cityNames[0][1] + areaNames[0][1][2]. Each part
        // becomes "" when its list is empty.
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "")
                        + (cityNames.size() > 0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "")
                        + (cityNames.size() > 0 && areaNames.get(options1).size() > 0
                        && areaNames.get(options1).get(options2).size() > 0 ? areaNames.get(options1).get(options2).get(options3) : "");
                tvAddress.setText(tx);
            }
        };
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, listener)
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择地区")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();
        // Linked mode: the second wheel shows cityNames at the chosen province, and the third
        // shows areaNames at the chosen province and city.
        pvOptions.setPicker(provinces, cityNames, areaNames);//三级选择器
        pvOptions.show();
    }


    /**
     * Lines are joined without newlines, which JSON parsing tolerates. An IOException is printed,
     * and whatever was read before it, possibly "", is returned.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contact_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        addressId = getIntent().getStringExtra("id");
        initialLocation = getIntent().getStringExtra("location");
        initialAddress = getIntent().getStringExtra("address");
        initialPostal = getIntent().getStringExtra("code");
        // Caps the postal code at 6 characters. The filter also applies to setText, so a longer
        // "code" extra is cut to its first 6.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // A null or empty extra leaves the layout's default text in place.
        if (!StringUtils.isEmpty(initialLocation)) {
            tvAddress.setText(initialLocation);
        }
        if (!StringUtils.isEmpty(initialAddress)) {
            et_adddesc.setText(initialAddress);
        }
        if (!StringUtils.isEmpty(initialPostal)) {
            etCode.setText(initialPostal);
        }
        // 0 or a missing extra means add; any other value switches to edit, swapping tvSave for
        // llEdit, which holds the delete and save-edit buttons.
        if (getIntent().getIntExtra("type", 0) == 0) {
            tvCenter.setText("添加联系地址");
        } else {
            tvCenter.setText("编辑联系地址");
            tvSave.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        }

        // Loaded on the main thread before any tap can open the picker.
        loadProvinceData();

    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.iv_left, R.id.tv_save, R.id.tv_delete, R.id.tv_save_edit, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_save:
                saveAddress(addressId);
                break;
            case R.id.tv_address:
                // The keyboard is hidden so it does not cover the picker.
                KeyboardUtils.hideSoftInput(this);
                showAreaPicker();
                break;
            case R.id.tv_save_edit:
                saveAddress(addressId);
                break;
            case R.id.tv_delete:
                // Delete counts 200 or 10000 as success. 50001 forces a logout with an empty
                // message, 50005 forces a logout with the server's msg, and any other code shows
                // msg.
                Map<String, String> map = new HashMap<>();
                map.put("id", addressId);
                map.put("cid", SPUtils.getInstance().getString("cid"));
                PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.deleteAddressUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort("删除失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                            AddContactAddressActivity.this.setResult(RESULT_OK);
                            AddContactAddressActivity.this.finish();
                        }else if (jsonObject.getIntValue("code")==50001){
                            AppCommonUtils.forceLogout("");
                        }else if(jsonObject.getIntValue("code") == 50005){
                            AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                        }else
                         {
                            KeyboardUtils.hideSoftInput(AddContactAddressActivity.this);
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, map);
                break;
        }
    }

    /**
     * Splits the text with org.json and maps each element with Gson. Any exception ends parsing
     * and keeps the entries parsed so far: a failure at element 3 keeps elements 0–2, and ""
     * yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
