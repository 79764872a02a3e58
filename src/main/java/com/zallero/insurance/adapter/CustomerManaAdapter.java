/*
 * Binds birthday-reminder rows. Each row shows a name, a styled countdown text, an avatar, and a
 * blessing button whose taps go out through BaseQuickAdapter's child-click mechanism.
 */
package com.zallero.insurance.adapter;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.CustomerManaEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

public class CustomerManaAdapter extends BaseQuickAdapter<CustomerManaEntity.ResultBean.BirthdayRemindBean, BaseViewHolder> {
    /**
     * Reassigned on every bind and read only within that same call, so it carries no state from
     * one row to the next.
     */
    SpannableStringBuilder daysText;

    public CustomerManaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerManaEntity.ResultBean.BirthdayRemindBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Days arrives as a String, and comparing against the literal "0" avoids calling a method
        // on a null value. A value of "3" gives plain "3天后生日", while "0" gives "今天生日" in the
        // orange color.
        if ("0".equals(item.getDays())) {
            daysText = new SpanUtils().append("今天生日")
                    .setForegroundColor(mContext.getResources().getColor(R.color.orange))
                    .create();
        } else {
            daysText = new SpanUtils().append(item.getDays() + "天后生日")
                    .create();
        }
        helper.setText(R.id.tv_time, daysText);
        // Registers tv_blessing with the adapter, so a tap reaches whatever item-child click
        // listener is set on it.
        helper.addOnClickListener(R.id.tv_blessing);

        if (!StringUtils.isEmpty(item.getImg())) {
            Picasso.get().load(item.getImg()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_headimage));
        } else {
            // A null path cancels any pending load on this recycled ImageView, so another row's
            // avatar cannot arrive here.
            Picasso.get().load((String) null).into((ImageView) helper.getView(R.id.iv_headimage));
        }

        TextView textView = helper.getView(R.id.tv_blessing);
        // The rounded background is built anew on each bind from the colorAccentNew color, passed
        // twice, and the value 50.
        textView.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(
                mContext.getResources().getColor(R.color.colorAccentNew),
                mContext.getResources().getColor(R.color.colorAccentNew), 50));
    }
}
