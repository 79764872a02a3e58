/*
 * Binds one insurance policy record per list row: a title joining company and risk name, the
 * premium after a yuan sign, the policyholder's name, phone and creation time, and a status icon
 * chosen from the policy state. Missing text fields show as empty text through
 * StringUtils.null2Length0. Tapping the contact view opens a dialog that shows the policyholder's
 * phone number. Its 呼叫 (call) button dials only when the CALL_PHONE permission is held, and
 * otherwise asks the topmost activity for that permission.
 */
package com.zallero.insurance.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.InternetInsurPolientitiy;

public class InternetInsurPoliAdapter extends BaseQuickAdapter<InternetInsurPolientitiy.ResultBeanX.ResultBean, BaseViewHolder> {
    public InternetInsurPoliAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, InternetInsurPolientitiy.ResultBeanX.ResultBean entity2) {
        InternetInsurPolientitiy.ResultBeanX.ResultBean bean = entity2;
        // The title is joined with a hyphen, so companyName A and riskName B show as A-B. Unlike
        // the lines below, these two values are concatenated directly rather than passed through
        // null2Length0.
        holder.setText(R.id.tv_name, bean.getCompanyName() + "-" + bean.getRiskName());
        holder.setText(R.id.tv_money, "¥" + StringUtils.null2Length0(bean.getPremium()));
        holder.setText(R.id.tv_insur_person, "投保人：" + StringUtils.null2Length0(bean.getTbrName()));
        holder.setText(R.id.tv_insur_number, "手机号：" + StringUtils.null2Length0(bean.getTbrMobile()));
        holder.setText(R.id.tv_insur_date, "投保时间：" + StringUtils.null2Length0(bean.getCreateTime()));

        // The switch below needs getState to return a non-null String, because switching on a null
        // String throws NullPointerException. Every branch sets the icon explicitly, so a recycled
        // row never keeps the previous policy's status.
        ImageView iv_state = holder.getView(R.id.iv_state);
        // Maps the policy state code to a status icon. A code outside these five clears the icon.
        switch (bean.getState()){
            case"S":
                iv_state.setImageResource(R.mipmap.icon_inter_tbcg);
                break;
            case"G":
                iv_state.setImageResource(R.mipmap.icon_inter_bzz);
                break;
            case"N":
                iv_state.setImageResource(R.mipmap.icon_inter_zfsb);
                break;
            case"I":
                iv_state.setImageResource(R.mipmap.icon_inter_yss);
                break;
            case"0":
                iv_state.setImageResource(R.drawable.ic_inter_failed);
                break;
            default:
                iv_state.setImageDrawable(null);
                break;
        }
        // A new listener is attached on every bind and replaces the one left by the row's previous
        // item. The dialog therefore always reads the phone number of the bean bound now.
        holder.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("拨打电话");
                // Appending an empty string turns the phone value into a String for setMessage,
                // whatever the getter returns.
                builder.setMessage(bean.getTbrMobile()+"");
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //如果没有权限 则弹窗让用户选择
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // The request goes through the top activity with request code 1, and
                            // no call is placed in this branch. After granting the permission, the
                            // user has to open the dialog again and tap call.
                            ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    1);
                        } else {
                            // This is reached only when CALL_PHONE is already granted, and the
                            // same phone value as the message is dialled.
                            PhoneUtils.dial(bean.getTbrMobile()+"");
                            dialog.dismiss();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }
}
