/*
 * Shows a customer's family members as a horizontal row of avatars and lets the user view and edit
 * one of them in the form below. requestData asks the presenter for the list by the stored
 * customer id, and responseData(List, int) hands the result to the inner adapter. The adapter's
 * convert picks an avatar and label from each member's relation code and auto-selects the self
 * entry once per load. Selecting an avatar calls fillForm, which copies the member into the form,
 * stores its id in shared preferences and keeps its code in rate. The save button posts those
 * values back, and a non-empty reply triggers another requestData; returning from the add-member
 * screen also reloads the list.
 */
package com.zallero.insurance.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.FamilyMemberNewEntity;
import com.zallero.insurance.utils.AppCommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class FamilyMemberNewActivity extends BaseActivity<CustomerPresenter> implements DataView {

    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    /**
     * Set by initLunarPicker, which stores the picker it last built here.
     */
    TimePickerView lunarPicker;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_guanxi)
    TextView tvGuanxi;
    @BindView(R.id.iv_add_fm)
    ImageView iv_add_fm;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Also used inside each row's click listener to redraw every row after a tap.
     */
    FamilyMemberNewAdapter adapter;
    private int[] backgroundIds = {
            R.drawable.bg_cus_dea_new,
            R.drawable.bg_cus_dea_new2,
            R.drawable.bg_cus_dea_new3,
            R.drawable.bg_cus_dea_new4
    };
    /**
     * True until the self ("A") entry has been auto-selected after a load; requestData sets it
     * back to true, so each reload selects that entry again and refills the form.
     */
    private boolean autoSelectPending = true;
    /**
     * Relation code of the member last loaded by fillForm, sent as "rate" on save; empty until a
     * member is selected.
     */
    String rate = "";
    private boolean selectedFlag = false;
    private String customerId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("家庭成员");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the members scroll sideways as a single row of avatars.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FamilyMemberNewAdapter(R.layout.item_fam_mem);
        mRecyclerView.setAdapter(adapter);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the screen that started this one before closing.
                setResult(RESULT_OK);
                finish();
            }
        });
        tvSave.setBackground(AppCommonUtils.createRoundedDrawable(
                getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew),
                90
        ));
    }

    /**
     * Builds a year-month-day picker limited to dates from 23 Feb 1918 to today and opened on
     * today. A confirmed choice is written to mtvBirthday as yyyy-MM-dd (e.g. 1990-05-07), made
     * visible and turned black.
     */
    public TimePickerView initLunarPicker(Context context, TextView mtvBirthday) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // 注意：传入的Calendar对象值的月份+1 -- 所以设置的时候,月份值需要-1
        startDate.set(1918, 1, 23); // 设置开始年,开始月-1,开始日
        Date currentDate = new Date(System.currentTimeMillis());
        // Both the initial and the end date are the current time, so a future birthday cannot be
        // picked.
        selectedDate.setTime(currentDate);
        endDate.setTime(currentDate);
        //时间选择器

        lunarPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mtvBirthday.setVisibility(View.VISIBLE);
                mtvBirthday.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                mtvBirthday.setTextColor(Color.BLACK);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCyclic(false)
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setContentTextSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setSubCalSize(18)
                .build();
        return lunarPicker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list whatever the request or result code is, so a member added through
        // iv_add_fm shows up on return.
        requestData();
    }

    @OnClick({R.id.tv_sex, R.id.tv_birthday, R.id.tv_save,R.id.iv_add_fm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                // Closes any soft keyboard left open by the text fields before the gender dialog
                // appears.
                KeyboardUtils.hideSoftInput(FamilyMemberNewActivity.this);
                AppCommonUtils.showGenderDialog(FamilyMemberNewActivity.this, tvSex);

                break;
            case R.id.tv_birthday:
                KeyboardUtils.hideSoftInput(FamilyMemberNewActivity.this);
                AppCommonUtils.showDatePicker(FamilyMemberNewActivity.this, tvBirthday).show();
                break;
            case R.id.tv_save:

                // An empty phone is accepted and sent as an empty mobile. A non-empty phone must
                // be exactly 11 characters; otherwise only a toast appears and nothing is sent.
                // Both paths send the same fields.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Map<String, String> param;
                    param = new HashMap<>();
                    // id is the member id that fillForm last stored under famId, so a save updates
                    // whichever avatar was selected last.
                    param.put("id", SPUtils.getInstance().getString("famId"));
                    param.put("cid", SPUtils.getInstance().getString("cid"));
                    param.put("name", etName.getText().toString());
                    param.put("mobile", etPhone.getText().toString());
                    param.put("birthday", tvBirthday.getText().toString());
                    param.put("certiCode", etIdcard.getText().toString());
                    //"0"男 "1"女
                    param.put("rate", rate);
                    // The label "女" maps to "1"; "男" or any other text, including an unset label,
                    // maps to "0".
                    param.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                    // Request code 0; the server's reply arrives in responseData(String, int).
                    getPresenter().requestString(ApiConstants.CustomerUrls.familyAddUrl, param, 0);

                } else {
                    // Only the length is checked: a 10-character entry is rejected, while any
                    // 11-character entry is sent unchanged.
                    if (etPhone.getText().toString().length() != 11) {
                        ToastUtils.showShort("请输入正确的手机号");
                    } else {
                        Map<String, String> param;
                        param = new HashMap<>();
                        param.put("id", SPUtils.getInstance().getString("famId"));
                        param.put("cid", SPUtils.getInstance().getString("cid"));
                        param.put("name", etName.getText().toString());
                        param.put("mobile", etPhone.getText().toString());
                        param.put("birthday", tvBirthday.getText().toString());
                        param.put("certiCode", etIdcard.getText().toString());
                        //"0"男 "1"女
                        param.put("rate", rate);
                        param.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                        getPresenter().requestString(ApiConstants.CustomerUrls.familyAddUrl, param, 0);
                    }
                }

                break;
            case R.id.iv_add_fm:
                // Request code 22 is not checked on return; onActivityResult reloads for any code.
                ActivityUtils.startActivityForResult(FamilyMemberNewActivity.this, AddFamilyMember.class, 22);
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestData() {
        // Reset before the request so that the next bind of the self entry selects it again.
        autoSelectPending = true;
        Map<String, String> param = new HashMap<>();
        param.put("cid",SPUtils.getInstance().getString("cid"));
        // Rows are parsed as ResultBean, which responseData(List, int) relies on when it casts the
        // list.
        getPresenter().requestList(ApiConstants.CustomerUrls.familyListUrl, param, FamilyMemberNewEntity.ResultBean.class, 0);
    }

    @Override
    public void responseData(List<?> list, int requestCode) {
        // Replaces the whole list. The rebind runs convert for each row, and that is where the
        // self entry gets auto-selected.
        adapter.setNewData((List<FamilyMemberNewEntity.ResultBean>) list);
        // Ends loading for this list; the true argument hides the load-more footer rather than
        // showing an end marker.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void responseData(String content, int requestCode) {
        // Reloads the list only when the save reply is non-empty; otherwise the screen is left
        // unchanged.
        if (!StringUtils.isEmpty(content)) {
            requestData();
        }
    }

    /**
     * Draws each member by rate code: A self, B spouse, C father, D mother, E daughter, F son. Any
     * other code sets no avatar, label or listener on the row.
     */
    public class FamilyMemberNewAdapter extends BaseQuickAdapter<FamilyMemberNewEntity.ResultBean, BaseViewHolder> {

        public FamilyMemberNewAdapter(int mlayoutResId) {
            super(mlayoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FamilyMemberNewEntity.ResultBean item) {
            final ImageView ivMeme = helper.getView(R.id.iv_meme);
            final TextView mTvRelation = helper.getView(R.id.tv_relation);

            // 根据关系设置头像和称谓
            if ("B".equals(item.getRate())) { // 配偶
                 // A spouse with sex "0" gets the same avatar pair as a male self entry; any other
                 // value gets the female pair.
                 if(item.getSex().equals("0"))
                     ivMeme.setImageResource(R.drawable.icon_benren_default);
                 else
                     ivMeme.setImageResource(R.drawable.icon_peiou_default);
                   mTvRelation.setText("配偶");
                   mTvRelation.setTextColor(getResources().getColor(R.color.read_detail2));
                   // A row is drawn highlighted only while its check flag is true, and the flag is
                   // cleared right away. The highlight therefore lasts until that row's next bind,
                   // and tapping another avatar rebinds every row, which unhighlights this one.
                   if(item.isCheck()){
                       if(item.getSex().equals("0"))
                           ivMeme.setImageResource(R.drawable.icon_benren_check);
                       else
                           ivMeme.setImageResource(R.drawable.icon_peiou_check);
                       mTvRelation.setTextColor(getResources().getColor(R.color.colorAccentNew));
                       item.setCheck(false);
                   }
                   ivMeme.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // The flag is set before notifyDataSetChanged so that the redraw
                           // highlights this row; that bind then clears the flag again.
                           item.setCheck(true);
                           adapter.notifyDataSetChanged();
                           fillForm(item);
                       }
                   });

            } else if ("A".equals(item.getRate())) { // 本人
                // A self entry with a null sex is skipped entirely: no avatar, label, listener or
                // auto-select.
                if(item.getSex() != null){
                    if(item.getSex().equals("0")){
                        ivMeme.setImageResource(R.drawable.icon_benren_default);
                    }else{
                        ivMeme.setImageResource(R.drawable.icon_peiou_default);
                    }
                    mTvRelation.setText("本人");
                    mTvRelation.setTextColor(getResources().getColor(R.color.read_detail2));
                    // Saves the self member's name under benrenName on every bind of this row.
                    SPUtils.getInstance().put("benrenName", item.getName());
                    // On the first bind after a load, this highlights the row and fills the form
                    // without a tap, then clears autoSelectPending. Later binds, such as the
                    // redraw after tapping another avatar, therefore do not override the user's
                    // choice.
                    if(autoSelectPending){
                        if(item.getSex().equals("0")){
                            ivMeme.setImageResource(R.drawable.icon_benren_check);
                        }else{
                            ivMeme.setImageResource(R.drawable.icon_peiou_check);
                        }
                        mTvRelation.setTextColor(getResources().getColor(R.color.colorAccentNew));
                        item.setCheck(false);
                        autoSelectPending = false;
                        fillForm(item);
                    }
                    if(item.isCheck()){
                        if(item.getSex().equals("0")){
                            ivMeme.setImageResource(R.drawable.icon_benren_check);
                        }else{
                            ivMeme.setImageResource(R.drawable.icon_peiou_check);
                        }
                        mTvRelation.setTextColor(getResources().getColor(R.color.colorAccentNew));
                        item.setCheck(false);
                    }
                    ivMeme.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.setCheck(true);
                            adapter.notifyDataSetChanged();
                            fillForm(item);
                        }
                    });
                }

            } else if ("C".equals(item.getRate())) { // 父母
                // The parent codes use fixed father and mother avatars; sex is not read.
                ivMeme.setImageResource(R.drawable.icon_father_default);
                mTvRelation.setText("父亲");
                mTvRelation.setTextColor(getResources().getColor(R.color.read_detail2));
                if(item.isCheck()){
                    ivMeme.setImageResource(R.drawable.icon_father_check);
                    mTvRelation.setTextColor(getResources().getColor(R.color.colorAccentNew));
                    item.setCheck(false);
                }
                ivMeme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(true);
                        adapter.notifyDataSetChanged();
                        fillForm(item);
                    }
                });
            } else if ("D".equals(item.getRate())) { // 父母
                ivMeme.setImageResource(R.drawable.icon_mother_default);
                mTvRelation.setText("母亲");
                mTvRelation.setTextColor(getResources().getColor(R.color.read_detail2));
                if(item.isCheck()){
                    ivMeme.setImageResource(R.drawable.icon_mother_check);
                    mTvRelation.setTextColor(getResources().getColor(R.color.colorAccentNew));
                    item.setCheck(false);
                }
                ivMeme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(true);
                        adapter.notifyDataSetChanged();
                        fillForm(item);
                    }
                });
            } else if ("E".equals(item.getRate())) { // 子女
                // The child codes use fixed daughter and son avatars; sex is not read.
                ivMeme.setImageResource(R.drawable.icon_nver_default);
                mTvRelation.setText("女儿");
                mTvRelation.setTextColor(getResources().getColor(R.color.read_detail2));
                if(item.isCheck()){
                    ivMeme.setImageResource(R.drawable.icon_nver_check);
                    mTvRelation.setTextColor(getResources().getColor(R.color.colorAccentNew));
                    item.setCheck(false);
                }
                ivMeme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(true);
                        adapter.notifyDataSetChanged();
                        fillForm(item);
                    }
                });

            } else if ("F".equals(item.getRate())) { // 子女
                ivMeme.setImageResource(R.drawable.icon_son_default);
                mTvRelation.setText("儿子");
                mTvRelation.setTextColor(getResources().getColor(R.color.read_detail2));
                if(item.isCheck()){
                    ivMeme.setImageResource(R.drawable.icon_son_check);
                    mTvRelation.setTextColor(getResources().getColor(R.color.colorAccentNew));
                    item.setCheck(false);
                }
                ivMeme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setCheck(true);
                        adapter.notifyDataSetChanged();
                        fillForm(item);
                    }
                });
            }
        }
    }

    /**
     * Copies a member into the form and makes it the target of the next save, keeping its id under
     * famId and its code in rate. An empty certiCode shows "暂未添加" for the self entry and a blank
     * field for anyone else. Sex "0" shows 男, and any other value shows 女.
     */
    private void fillForm(FamilyMemberNewEntity.ResultBean item) {
        etName.setText(item.getName());
        etPhone.setText(item.getMobile());
        if (StringUtils.isEmpty(item.getCertiCode())) {
            if ("A".equals(item.getRate())) {
                etIdcard.setText("暂未添加");
            } else {
                etIdcard.setText("");
            }
        } else {
            etIdcard.setText(item.getCertiCode() + "");
        }
        tvSex.setText(item.getSex().equals("0") ? "男" : "女");
        tvBirthday.setText(item.getBirthday() + "");
        SPUtils.getInstance().put("famId",item.getId()+"");
        rate = item.getRate();
        // Save is hidden for the self entry (A) and shown for B through F; an unknown code leaves
        // the relation label and the save button as they were.
        if ("B".equals(item.getRate())) {
            tvGuanxi.setText("客户配偶");
            tvSave.setVisibility(View.VISIBLE);
        } else if ("A".equals(item.getRate())) {
            tvGuanxi.setText("客户本人");
            tvSave.setVisibility(View.INVISIBLE);
        } else if ("C".equals(item.getRate())) {
            tvGuanxi.setText("客户父亲");
            tvSave.setVisibility(View.VISIBLE);
        } else if ("D".equals(item.getRate())) {
            tvGuanxi.setText("客户母亲");
            tvSave.setVisibility(View.VISIBLE);
        } else if ("E".equals(item.getRate())) {
            tvGuanxi.setText("客户女儿");
            tvSave.setVisibility(View.VISIBLE);
        } else if ("F".equals(item.getRate())) {
            tvGuanxi.setText("客户儿子");
            tvSave.setVisibility(View.VISIBLE);
        }
    }

}
