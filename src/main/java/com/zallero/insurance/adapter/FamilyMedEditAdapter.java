/*
 * Binds editable family member rows and opens the pickers that change them. Tapping gender opens a
 * two-choice dialog, and tapping age or relationship opens a single-wheel options picker built
 * from lists prepared in the constructor. Each choice is written straight into the tapped
 * TextView. The gender and age choices are also stored in the default SPUtils store under
 * familySex and familyAge. The row at layout position 1 is held fixed: its relationship and delete
 * controls are hidden and its name cannot be focused.
 */
package com.zallero.insurance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.FamilyMemberEntity;
import com.zallero.insurance.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FamilyMedEditAdapter extends BaseQuickAdapter<FamilyMemberEntity.ResultBean.FamilyBean, BaseViewHolder> {

    /**
     * Filled by the constructor with 100 entries, "0岁" through "99岁", so each index equals the age
     * it shows.
     */
    private List<String> ageOptions = new ArrayList<>();
    private List<String> relationOptions = new ArrayList<>();
    private String[] relations = {"配偶", "儿子", "女儿", "父亲", "母亲", "祖父", "祖母", "外祖父", "外祖母", "孙子孙女", "外孙", "外孙女"};
    private Activity activity;

    public FamilyMedEditAdapter(int layoutResId) {
        super(layoutResId);
        // 初始化0到99岁
        for (int i = 0; i < 100; i++) {
            ageOptions.add(i + "岁");
        }
        // Arrays.asList returns a fixed-size list backed by relations, replacing the empty
        // ArrayList above; adding or removing entries would throw UnsupportedOperationException.
        relationOptions = Arrays.asList(relations);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberEntity.ResultBean.FamilyBean item) {
        // 第一位成员不可删除，不可修改关系和姓名
        if (helper.getLayoutPosition() == 1) {
            helper.getView(R.id.rl_relationship).setVisibility(View.GONE);
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            helper.getView(R.id.tv_name).setFocusable(false);
        } else {
            helper.getView(R.id.rl_relationship).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_name).setFocusable(true);
            helper.getView(R.id.tv_name).setFocusableInTouchMode(true);
        }

        // Labels start at position 1, so 1 gives 家庭成员一 and 6 gives 家庭成员六; position 0 and positions
        // past 6 keep their previous text.
        switch (helper.getLayoutPosition()) {
            case 1:
                helper.setText(R.id.tv_no, "家庭成员一");
                break;
            case 2:
                helper.setText(R.id.tv_no, "家庭成员二");
                break;
            case 3:
                helper.setText(R.id.tv_no, "家庭成员三");
                break;
            case 4:
                helper.setText(R.id.tv_no, "家庭成员四");
                break;
            case 5:
                helper.setText(R.id.tv_no, "家庭成员五");
                break;
            case 6:
                helper.setText(R.id.tv_no, "家庭成员六");
                break;
        }
        EditText nameView = helper.getView(R.id.tv_name);
        // setFilters replaces any filters already on this EditText, so binding again does not
        // stack them.
        nameView.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        // 若没有填写姓名 则显示微信备注名
        if (StringUtils.isEmpty(item.getName())) {
            nameView.setText(item.getWeChatName());
        } else {
            nameView.setText(item.getName());
        }
        helper.setText(R.id.tv_relationship, item.getRelation());
        // Gender 3 shows a blank, 0 shows 男 and any other value shows 女; a blank later preselects
        // 女 in the gender dialog.
        helper.setText(R.id.tv_sex, item.getGender() == 3 ? " " : item.getGender() == 0 ? "男" : "女");
        if (item.getAge() != null) {
            // 999 shows a blank; when age is null this step is skipped and tv_age keeps its
            // current text.
            helper.setText(R.id.tv_age, item.getAge() != 999 ? (item.getAge() + "") : " ");
        }
        helper.addOnClickListener(R.id.iv_delete);

        TextView sexView = helper.getView(R.id.tv_sex);
        // The listeners are replaced on every bind, so each one captures the views of the row
        // bound now. They write only to those views and to SPUtils, not to item.
        sexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog(mContext, sexView, sexView.getText().toString());
            }
        });
        TextView ageView = helper.getView(R.id.tv_age);
        ageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgePicker(mContext, ageOptions, ageView);
            }
        });
        TextView relationView = helper.getView(R.id.tv_relationship);
        relationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRelationPicker(mContext, relationOptions, relationView);
                // toggleSoftInput is called only while the keyboard is visible, so here it closes
                // the keyboard rather than opening it.
                if (KeyboardUtils.isSoftInputVisible(com.blankj.utilcode.util.ActivityUtils.getTopActivity())) {
                    KeyboardUtils.toggleSoftInput();
                }
            }
        });
    }

    // 选择年龄
    private void showAgePicker(Context context, final List<String> options, final TextView view) {
        //弹出自定义在选择器
        OptionsPickerView groupOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是组一、二、三的索引位置
                String age = options.get(options1);
                // Strips the trailing 岁 character, so index 35 picks "35岁" and both the view and
                // the stored familyAge value become "35".
                view.setText(age.substring(0, age.length() - 1));
                SPUtils.getInstance().put("familyAge", age.substring(0, age.length() - 1));
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String tx = "options1: " + options.get(options1);
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择年龄")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(0xFF000000)
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(true, false, false)
                .build();
        // A single list fills only the first wheel, which is the one set cyclic above, and
        // options1 indexes into it.
        groupOptions.setPicker(options);
        groupOptions.show();
    }

    // 选择关系
    private void showRelationPicker(Context context, final List<String> options, final TextView view) {
        //弹出自定义在选择器
        OptionsPickerView groupOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是组一、二、三的索引位置
                String relation = options.get(options1);
                // Unlike age and gender, the relationship choice is not stored in SPUtils.
                view.setText(relation);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String tx = "options1: " + options.get(options1);
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择年龄")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(0xFF000000)
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(true, false, false)
                .build();
        groupOptions.setPicker(options);
        groupOptions.show();
    }

    /**
     * Shows a single-choice AlertDialog built on the given context; picking an option updates view
     * and closes the dialog at once, with no confirm button.
     */
    private void showGenderDialog(Context context, final TextView view, String defaultText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择性别");
        final String[] mItems = {"男", "女"};
        // Any text other than 男, including the blank shown for gender 3, preselects index 1.
        int index = "男".equals(defaultText) ? 0 : 1;
        builder.setSingleChoiceItems(mItems, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.setText(mItems[which]);
                // 保存选中项到缓存
                SPUtils.getInstance().put("familySex", which);
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
