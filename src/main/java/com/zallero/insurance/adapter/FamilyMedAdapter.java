/*
 * Binds read-only family member rows. Each row shows a name that falls back to the WeChat name, an
 * optional relationship line, a position-based ordinal label, the gender and the age. A save-plan
 * button reports its taps through the child-click listener.
 */
package com.zallero.insurance.adapter;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.FamilyMemberEntity;

public class FamilyMedAdapter extends BaseQuickAdapter<FamilyMemberEntity.ResultBean.FamilyBean, BaseViewHolder> {
    public FamilyMedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberEntity.ResultBean.FamilyBean item) {
        // Set first so that, when both names are empty, the row shows the empty name instead of
        // text left in a recycled view.
        helper.setText(R.id.tv_name, item.getName());

        // 若没有填写姓名 则显示微信备注名
        if (StringUtils.isEmpty(item.getName())) {
            if (!StringUtils.isEmpty(item.getWeChatName())) {
                helper.setText(R.id.tv_name, item.getWeChatName());
            }
        } else {
            helper.setText(R.id.tv_name, item.getName());
        }

        // Hiding or showing the whole relationship row in both branches keeps recycled holders
        // from carrying over the other state.
        if (StringUtils.isEmpty(item.getRelation())) {
            helper.getView(R.id.rl_relationship).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_relationship).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_relationship, item.getRelation());
        }
        // Layout positions 0 to 5 map to the labels 一 to 六; any later position leaves tv_no with
        // its previous text.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setText(R.id.tv_no, "家庭成员一");
                break;
            case 1:
                helper.setText(R.id.tv_no, "家庭成员二");
                break;
            case 2:
                helper.setText(R.id.tv_no, "家庭成员三");
                break;
            case 3:
                helper.setText(R.id.tv_no, "家庭成员四");
                break;
            case 4:
                helper.setText(R.id.tv_no, "家庭成员五");
                break;
            case 5:
                helper.setText(R.id.tv_no, "家庭成员六");
                break;
        }
        // Only 0 shows 男; every other value shows 女.
        helper.setText(R.id.tv_sex, item.getGender() == 0 ? "男" : "女");
        // A null age shows an empty string; otherwise, for example, 35 becomes "35".
        helper.setText(R.id.tv_age, item.getAge() != null ? (item.getAge() + "") : "");
        helper.addOnClickListener(R.id.rl_save_plan);
    }
}
