/*
 * A three-button variant of the confirmation dialog: besides the title, message, confirm and
 * cancel texts, it wires a third view to its own callback. Setters only store values. onCreate
 * inflates the layout, finds the views, copies any non-null texts in and attaches click handlers
 * that forward to whichever callbacks are set at click time. The third button's text is never set
 * from code, so it shows what the layout declares. Texts are copied only during onCreate, so they
 * must be set before the dialog is first shown.
 */
package com.zallero.insurance.widget.dialog;

import com.zallero.insurance.utils.AppCommonUtils;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageUtils2;

/**
 * 删除，对话框
 */
public class DeleteDialog3 extends Dialog {
    /**
     * Kept from the constructor so that initView can resolve colour resources from the same
     * context the dialog was built with.
     */
    private Context mContext;
    private TextView yes;
    private TextView three;
    private TextView no;
    private TextView titleTv;
    private TextView messageTv;
    private String yesStr;
    private String noStr;
    private String titleStr;
    private String messageStr;
    private int yesColor;
    private int noColor;
    private int mesTextSize;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    /**
     * Like the other two callbacks, this may stay null, and tapping the third view then does
     * nothing. No button closes the dialog by itself.
     */
    private onThreeOnclickListener threeOnclickListener;

    public interface onYesOnclickListener{
        void onYesClick();
    }
    public interface onNoOnclickListener{
        void onNoClick();
    }

    public interface onThreeOnclickListener{
        void onThreeClick();
    }

    public DeleteDialog3(Context context) {
        super(context,R.style.dialog);
        this.mContext=context;
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threeOnclickListener != null) {
                    threeOnclickListener.onThreeClick();
                }
            }
        });
    }

    /**
     * 初始化界面控件的显示数据
     */
    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            //如果设置了按钮的文字
            yes.setText(yesStr);
        }

        if (noStr != null) {
            //如果设置了按钮的文字
            no.setText(noStr);
        }


    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        // The layout must contain a view with this id, because initEvent attaches a listener to it
        // without a null check.
        three = (TextView) findViewById(R.id.three);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.rl_main);
        // White is passed twice, together with 20, to build the rounded background of the main
        // container.
        Drawable mDrawableDefaultTest = AppCommonUtils.createRoundedDrawable(mContext.getResources().getColor(R.color.white),mContext.getResources().getColor(R.color.white),20);
        relativeLayout.setBackgroundDrawable(mDrawableDefaultTest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the content is set first so that findViewById can succeed, and the
        // views come before the data and events because both read the fields initView fills.
        super.onCreate(savedInstanceState);
        //设置窗口的内容页面

                setContentView(R.layout.dialog_delete3);

        //设置窗口是否可以点击屏幕以外区域退出
        this.setCanceledOnTouchOutside(false);
        //初始化界面控件
        initView();
        //初始化界面数据
        initData();
        //初始化界面控件的事件
        initEvent();
    }


    /**
     * 设置确定按钮和取消被点击的接口
     *
     * @param yesOnclickListener
     */
    public void setYesOnclickListener(DeleteDialog3.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(DeleteDialog3.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setThreeOnclickListener(onThreeOnclickListener threeOnclickListener) {
        this.threeOnclickListener = threeOnclickListener;
    }

    /**
     * 设置提示对话框的标题，内容，按钮文字
     */

    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }


    public void setYesText(String str) {
        // A null argument is ignored and keeps the earlier text. setTitle and setMessage, by
        // contrast, accept null and then leave the layout's default.
        if (str != null) {
            this.yesStr = str;
        }
    }



    public void setNoText(String str) {
        if (str != null) {
            this.noStr = str;
        }
    }

}
