/*
 * Binds birthday reminder rows with a name, a days-left line, a flag shown until a blessing is
 * sent, and a round head image. Each row also has a blessing button whose clicks go to the
 * adapter's child click listener.
 */
package com.zallero.insurance.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.BirthdayRemindEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

//生日提醒
public class BirthdayRemindAdapter extends BaseQuickAdapter<BirthdayRemindEntity.ResultBean, BaseViewHolder> {

    /**
     * Rebuilt on every convert call, so it carries nothing from one row to the next.
     */
    SpannableStringBuilder timeText;

    public BirthdayRemindAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BirthdayRemindEntity.ResultBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        // getDays() is compared as the string "0". For example, "0" gives "今天生日", while "5" gives
        // "距离<birthday>还有5天" with only the "5天" segment in orange.
        if ("0".equals(bean.getDays())) {
            timeText =new SpanUtils().append("今天生日").setForegroundColor(mContext.getResources().getColor(R.color.orange)).create();
        } else {
            timeText= new SpanUtils().append("距离" +bean.getBirthday() + "还有").append(bean.getDays()+"天").setForegroundColor(mContext.getResources().getColor(R.color.orange)).create();
        }
        holder.setText(R.id.tv_time, timeText);
        // The flag shows when getIsSendBirthdayBlessing() is 0 and is hidden for any other value.
        if (bean.getIsSendBirthdayBlessing() == 0) {
            holder.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_flag).setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.tv_blessing);
        if (!StringUtils.isEmpty(bean.getImg())) {
            // MemoryPolicy.NO_CACHE is passed for the head image. The request is made only when
            // StringUtils.isEmpty(getImg()) is false.
            Picasso.get().load(bean.getImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into((ImageView) holder.getView(R.id.iv_headimage));
        } else {
            // With a null path Picasso makes no request and cancels any earlier one still pending
            // for this view.
            Picasso.get().load((String) null).into((ImageView) holder.getView(R.id.iv_headimage));
        }

        ((TextView) holder.getView(R.id.tv_blessing)).setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(mContext.getResources().getColor(R.color.blut_flag), mContext.getResources().getColor(R.color.blut_flag), 50));
    }
}
