/*
 * Binds one insurance application per row: product name, amount, applicant, phone, date and a
 * status icon picked from the state code. linkFlag then decides the action area. A flag of 0 shows
 * a single contact button; any other value shows a pair whose left button depends on the flag and
 * whose right button calls the applicant. Left-button actions open NewWebViewActivity through
 * openWebPage, and both call paths share showCallDialog.
 */
package com.zallero.insurance.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.entity.InsurPoliEntity;

public class InsurPoliAdapter extends BaseQuickAdapter<InsurPoliEntity.ResultBean, BaseViewHolder> {

    public InsurPoliAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Without CALL_PHONE, the call button requests it from the top activity with code 1 and does
     * not dial, so the user has to tap call again after granting.
     */
    private void showCallDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage(phone);
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                            new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    PhoneUtils.dial(phone);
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

    @Override
    protected void convert(BaseViewHolder helper, final InsurPoliEntity.ResultBean item) {
        helper.setText(R.id.tv_name, item.getProdName());
        // Shows the amount as getInsureAmt returns it after a ¥ sign, with no formatting.
        helper.setText(R.id.tv_money, "¥" + item.getInsureAmt());
        helper.setText(R.id.tv_insur_person, "投保人：" + item.getPhCertiName());
        helper.setText(R.id.tv_insur_number, "手机号：" + item.getApplicantTel());
        helper.setText(R.id.tv_insur_date, "投保时间：" + item.getApplyDate());
        ImageView iv = helper.getView(R.id.iv_state);
        // States 2 and 6 share one icon. Values not listed clear the image here.
        switch (item.getState()) {
            case 0:
                iv.setImageResource(R.mipmap.icon_dqr_insur);
                break;
            case 1:
                iv.setImageResource(R.mipmap.icon_yishengxiao);
                break;
            case 2:
                iv.setImageResource(R.mipmap.icon_dsx_insur);
                break;
            case 3:
                iv.setImageResource(R.mipmap.icon_ysx_insur);
                break;
            case 4:
                iv.setImageResource(R.mipmap.icon_insur_ytb);
                break;
            case 6:
                iv.setImageResource(R.mipmap.icon_dsx_insur);
                break;
            default:
                iv.setImageDrawable(null);
                break;
        }
        if (item.getLinkFlag() == 0) {
            helper.setVisible(R.id.ll_change, false);
            helper.setVisible(R.id.tv_contact, true);
        } else {
            // tv_left's text and action are set per flag below; a non-zero flag other than 1, 2, 3
            // or 6 sets neither, leaving what the recycled view had.
            helper.setVisible(R.id.ll_change, true);
            helper.setVisible(R.id.tv_contact, false);
            // Flags 1 and 2 replace the icon chosen by the switch, since they run after it. For
            // example, state 3 with flag 1 ends on the dhz icon, while state 3 with flag 3 keeps
            // the switch's icon.
            if (item.getLinkFlag() == 1) {
                iv.setImageResource(R.mipmap.icon_insur_dhz);
                helper.setText(R.id.tv_left, "录回执");
                helper.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWebPage(item.getLink(), "回执回销", "邀请您录入回执", "回执", true);
                    }
                });
            } else if (item.getLinkFlag() == 2) {
                iv.setImageResource(R.mipmap.icon_insur_wtj);
                // Clears both text and listener so a recycled row does not keep an earlier row's
                // action.
                helper.setText(R.id.tv_left, "");
                helper.getView(R.id.tv_left).setOnClickListener(null);
            } else if (item.getLinkFlag() == 3) {
                helper.setText(R.id.tv_left, "继续投保");
                helper.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWebPage(item.getUrl(), "继续投保", "提醒您继续投保", "", true);
                    }
                });
            } else if (item.getLinkFlag() == 6) {
                helper.setText(R.id.tv_left, "撤件");
                helper.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWebPage(item.getRemoveUrl(), "承保前撤件", "承保前撤件", "", true);
                    }
                });
            }
            // For every non-zero flag the right button calls the applicant's phone, the same
            // number the contact button uses.
            helper.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCallDialog(item.getApplicantTel());
                }
            });
        }

        // Set on every bind even when tv_contact is hidden.
        helper.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCallDialog(item.getApplicantTel());
            }
        });
    }

    /**
     * Passes every extra by key to NewWebViewActivity. shareUrl and contentId are always blank,
     * and callers in this adapter pass "回执" as imageUrl only for flag 1.
     */
    public void openWebPage(String url, String title, String subtitle, String imageUrl, boolean isShare) {
        Intent intent = new Intent(mContext, NewWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isShare", isShare);
        intent.putExtra("shareUrl", "");
        intent.putExtra("contentId", "");
        ActivityUtils.startActivity(intent);
    }

}
