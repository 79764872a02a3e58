/*
 * Lists hotline entries as agent name and phone number. Tapping the number opens a confirm dialog
 * whose call button checks CALL_PHONE first. Without the permission, it asks the top activity for
 * it with request code 1 and does not dial, so the user must press call again after granting. With
 * the permission, the number goes to PhoneUtils.dial.
 */
package com.zallero.insurance.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.HotLinesEntity;

public class HotLinesAdapter extends BaseQuickAdapter<HotLinesEntity.ResultBean.HotlinesBean, BaseViewHolder> {
    public HotLinesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HotLinesEntity.ResultBean.HotlinesBean item) {
        helper.setText(R.id.tv_name, item.getAgent());
        helper.setText(R.id.tv_phone, item.getPhone());
        // Reset on each bind so the listener captures this row's item and number.
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("拨打电话");
                builder.setMessage(item.getPhone());
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked at each tap, so a permission granted or revoked after the list
                        // was bound is seen.
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // The answer goes to the top activity's onRequestPermissionsResult;
                            // nothing here dials once it is granted.
                            ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            PhoneUtils.dial(item.getPhone());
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
