/*
 * Shows a full-screen guide layout over the host activity and dims that activity's window to 0.7
 * while it is visible, restoring it to 1 when it closes. Both image views close the popup through
 * closePopupWindow, and the chute image then opens ChuteActivity. setCallBack must be called
 * before the popup can be dismissed, because the dismiss listener calls popClose on the stored
 * callback.
 */
package com.zallero.insurance.widget.guidepop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.chute.ChuteActivity;

/**
 * Full-screen guide popup. Closing it in any way (either button, back, an outside tap) writes
 * isShowChuteGuide = false to SPUtils and notifies the callback.
 */
public class ChuteGuidePop extends PopupWindow {
    /**
     * Set only through setCallBack and read only in the dismiss listener.
     */
    private ChuteGuidePopCallBack callBack;
    /**
     * Its window is the one dimmed by setAlpha, and it starts ChuteActivity.
     */
    protected Activity mContext;

    public ChuteGuidePop(Activity context) {
        //设置弹出窗体的View
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's layout params are not applied, so the size comes from
        // setWidth and setHeight below.
        View view = inflater.inflate(R.layout.pop_chute_guide, null);
        initView(view);
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Focus plus outside touch, together with the background drawable set below, lets the back
        // key and outside taps dismiss the popup.
        this.setOutsideTouchable(true);
        this.update();
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupWindow_anim_style);
        // A fully transparent drawable, so the dimmed activity window shows through around the
        // layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 set in showPopupWindow.
                setAlpha(1f);
                SPUtils.getInstance().put("isShowChuteGuide",false); // false 下次不在显示
                callBack.popClose();
            }
        });
    }

    private void initView(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
            }
        });
        view.findViewById(R.id.iv_chute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first runs the listener, so the flag and callback are handled before
                // ChuteActivity starts.
                closePopupWindow();
                Intent intent = new Intent(mContext, ChuteActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    public void closePopupWindow(){
        dismiss();
    }

    /**
     * 改变背景透明度
     * @param f
     */
    public void setAlpha(Float f) {
        // Changes the alpha of the whole activity window, not the popup.
        WindowManager.LayoutParams lp = mContext.getWindow()
                .getAttributes();
        lp.alpha = f;
        mContext.getWindow().setAttributes(lp);
    }

    public void setCallBack(ChuteGuidePopCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // A call while already showing dismisses it, which writes the flag and notifies the
        // callback as closePopupWindow does.
        if (!this.isShowing()) {
            // With MATCH_PARENT on both sides, BOTTOM gravity still fills the screen.
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            setAlpha(0.7f);
        } else {
            this.dismiss();
        }
    }
}
