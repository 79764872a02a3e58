/*
 * A two-button confirmation dialog with a title and a message, built on the platform Dialog with a
 * custom style. Callers store the title, message and button texts through the setters and pass in
 * click callbacks. onCreate inflates the layout, looks up the views, copies the stored texts into
 * them and wires both buttons to the callbacks. The texts are copied only once, during onCreate,
 * so they must be set before the dialog is first created or shown. Callbacks are read at click
 * time and can be swapped at any moment.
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

import com.blankj.utilcode.util.ActivityUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageUtils2;

/**
 * 删除，对话框
 */
public class DeleteDialog2 extends Dialog {
    private TextView yes;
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
    /**
     * Both callbacks may stay null, and a click then does nothing. The dialog never dismisses
     * itself, so closing it is up to the callback.
     */
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener{
        void onYesClick();
    }
    public interface onNoOnclickListener{
        void onNoClick();
    }

    public DeleteDialog2(Context context) {
        super(context,R.style.dialog);
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read on each click rather than captured when the handler is
                // attached, so a listener set after show still takes effect.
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
    }

    /**
     * 初始化界面控件的显示数据
     */
    private void initData() {
        // A null field leaves whatever text the layout declares; for example, never calling
        // setTitle keeps the layout's own title.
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
        // These lookups work only after setContentView in onCreate, and initData and initEvent
        // dereference the fields filled here.
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.rl_main);
        // Colours are resolved through the activity on top of the stack rather than through the
        // dialog's own context. White is passed twice, together with 20, to build the rounded
        // background of the main container.
        Drawable mDrawableDefaultTest = AppCommonUtils.createRoundedDrawable(ActivityUtils.getTopActivity().getResources().getColor(R.color.white),ActivityUtils.getTopActivity().getResources().getColor(R.color.white),20);
        relativeLayout.setBackgroundDrawable(mDrawableDefaultTest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口的内容页面

                setContentView(R.layout.dialog_delete2);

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
    public void setYesOnclickListener(DeleteDialog2.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(DeleteDialog2.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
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
