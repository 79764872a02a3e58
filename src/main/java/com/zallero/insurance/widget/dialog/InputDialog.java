/*
 * A confirmation dialog with a text field. Setters store the message and button texts. onCreate
 * inflates the layout, gives the container and the field rounded backgrounds, installs the filter
 * from AppCommonUtils.createEmojiFilter on the field and attaches click handlers that forward to
 * the callbacks. Callers read what was typed through getInput, typically from the confirm
 * callback, since the dialog neither checks the text nor closes itself. Texts reach the views only
 * in onCreate, so they must be set before the first show.
 */
package com.zallero.insurance.widget.dialog;

import com.zallero.insurance.utils.AppCommonUtils;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageUtils2;

/**
 * 带输入框
 */
public class InputDialog extends Dialog {
    private TextView yes;
    private TextView no;
    private EditText input;
    private TextView messageTv;
    private String yesStr;
    private String noStr;
    private String messageStr;
    private int yesColor;
    private int noColor;
    private int mesTextSize;
    private InputDialog.onYesOnclickListener yesOnclickListener;
    private InputDialog.onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener{
        void onYesClick();
    }
    public interface onNoOnclickListener{
        void onNoClick();
    }

    public InputDialog(Context context) {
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
                // The callback is read at click time, so one set after the dialog is showing still
                // fires; with none set, the click is ignored.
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
        // There is no title here. Only the message and the two button labels are filled, and each
        // keeps the layout's text when its field is null.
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
        messageTv = (TextView) findViewById(R.id.message);
        input = (EditText) findViewById(R.id.et_input);

        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.rl_main);
        Drawable mDrawableDefaultTest = AppCommonUtils.createRoundedDrawable(ActivityUtils.getTopActivity().getResources().getColor(R.color.white),ActivityUtils.getTopActivity().getResources().getColor(R.color.white),20);
        relativeLayout.setBackgroundDrawable(mDrawableDefaultTest);
        // The field gets its own background, built from white and the front_ground colour with 0
        // as the last argument, separate from the container's background.
        input.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(ActivityUtils.getTopActivity().getResources().getColor(R.color.white),ActivityUtils.getTopActivity().getResources().getColor(R.color.front_ground),0));
        // setFilters replaces the whole filter array, so any filters declared on the field in the
        // layout, such as a length limit, no longer apply.
        InputFilter[] filters = new InputFilter[]{AppCommonUtils.createEmojiFilter()};
        input.setFilters(filters);

    }

    /**
     *
     * @return  返回输入内容
     */
    public String getInput(){
        // input is assigned only in initView, so this needs onCreate to have run, i.e. the dialog
        // to have been shown. It returns an empty string when nothing was typed.
        return input.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口的内容页面

        setContentView(R.layout.dialog_input);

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
    public void setYesOnclickListener(InputDialog.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(InputDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }


    /**
     * 设置提示对话框的内容，按钮文字
     */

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
