/*
 * Binds read-record rows with the reader's name, log text, time, location, read length, phone
 * model and a round head image. getState() picks one of two colour and icon schemes. Both branches
 * set the same eight text colours and three icons, so a recycled row does not keep the other
 * scheme.
 */
package com.zallero.insurance.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.CarReadEntity;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

public class CarReadAdapter extends BaseQuickAdapter<CarReadEntity.ResultBean.ListBean, BaseViewHolder> {
    public CarReadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarReadEntity.ResultBean.ListBean listBean) {
        // Variable names follow the layout loosely: time holds tv_name, del holds tv_time, and
        // titleName holds tv_next. The colour code below uses them by these names.
        TextView time = (TextView) holder.getView(R.id.tv_name);
        TextView titleName = (TextView) holder.getView(R.id.tv_next);
        TextView localTitle = (TextView) holder.getView(R.id.tv_local_desc);
        TextView phoneTitle = (TextView) holder.getView(R.id.tv_phone_desc);
        TextView readTitle = (TextView) holder.getView(R.id.tv_time_desc);
        TextView local = (TextView) holder.getView(R.id.tv_local);
        TextView del = (TextView) holder.getView(R.id.tv_time);
        TextView phone = (TextView) holder.getView(R.id.tv_phone);

        ImageView icTime = (ImageView) holder.getView(R.id.iv_time);
        ImageView icLocal = (ImageView) holder.getView(R.id.iv_local);
        ImageView icPhone = (ImageView) holder.getView(R.id.iv_phone);

        // State 0 gives all eight text views the read_detail colour and the filled icons. Any
        // other value gives black to the name, next to tv_next and read_detail2 to the rest, and
        // uses the _def icons.
        if (listBean.getState() == 0) {
            time.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            localTitle.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            readTitle.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            phoneTitle.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            local.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            del.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            phone.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            titleName.setTextColor(mContext.getResources().getColor(R.color.read_detail));

            icTime.setImageResource(R.mipmap.icon_time);
            icLocal.setImageResource(R.mipmap.icon_pos);
            icPhone.setImageResource(R.mipmap.icon_phone);

        } else {
            time.setTextColor(mContext.getResources().getColor(R.color.black));
            localTitle.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            readTitle.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            phoneTitle.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            local.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            del.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            phone.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            titleName.setTextColor(mContext.getResources().getColor(R.color.next));

            icTime.setImageResource(R.mipmap.icon_time_def);
            icLocal.setImageResource(R.mipmap.icon_pos_def);
            icPhone.setImageResource(R.mipmap.icon_phone_def);
        }
        // The *_desc views receive the location, read length and phone model. tv_local, tv_time
        // and tv_phone only get a colour in this method.
        holder.setText(R.id.tv_title, listBean.getLog());
        holder.setText(R.id.tv_date, listBean.getCreateTime());
        holder.setText(R.id.tv_name, listBean.getName());
        holder.setText(R.id.tv_local_desc, listBean.getLoaction());
        // getReadLen() is shown as returned, with no unit added.
        holder.setText(R.id.tv_time_desc, listBean.getReadLen());
        holder.setText(R.id.tv_phone_desc, listBean.getPhoneModel());

        // The head image is requested only when StringUtils.isEmpty(getHeadImg()) is false, without the NO_CACHE
        // policy the other adapters pass.
        if (!StringUtils.isEmpty(listBean.getHeadImg())) {
            Picasso.get().load(listBean.getHeadImg()).transform(new CircleTransform()).into((ImageView) holder.getView(R.id.iv_headimage));
        } else {
            // A null path makes no request and cancels any earlier Picasso request pending on this
            // view.
            Picasso.get().load((String) null).into((ImageView) holder.getView(R.id.iv_headimage));
        }
    }
}
