/*
 * Button for requesting a verification code. It validates a linked phone field and then counts
 * down before it allows another request. setOnButtonClickListener supplies both the outer listener
 * and the phone TextView. A click starts the timer and calls the listener only when no countdown
 * is running and the phone text has exactly 11 chars. onTick greys the label and shows the seconds
 * left, and onFinish restores it and permits the next click.
 */
package com.zallero.insurance.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public class CAPTCHAButton extends AppCompatButton {

    /**
     * Read when each button builds its timer, so a later change affects only buttons created
     * afterwards.
     */
    public static int countTime = 90;

    private View.OnClickListener listener;
    private TextView phoneView;
    private CountDownTimer countDownTimer;
    private int count = countTime;
    private boolean isOnChanging = false;
    private Context context;

    public CAPTCHAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCheckButton();
    }

    public boolean checkPhone() {
        // Only the length is checked, so any 11 chars pass.
        if (phoneView.getText().toString().length() != 11) {
            showToastDialog("是11位手机号哦", "知道了");
            return false;
        }
        return true;
    }

    public void initCheckButton() {
        setGravity(Gravity.CENTER);
        setPadding(20, 0, 20, 0);
        setText("获取验证码");
        setBackgroundColor(Color.TRANSPARENT);
        setTextColor(Color.parseColor("#7BAAFF"));
        // The timer runs countTime seconds in total with a 1000 ms interval, so onFinish comes
        // after about countTime seconds.
        countDownTimer = new CountDownTimer(countTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer calls onTick once right at start, so with the default 90 the
                // first label shows 89s.
                count--;
                setTextColor(Color.parseColor("#C2C2C2"));
                setText("重新获取(" + count + "s)");
            }

            @Override
            public void onFinish() {
                count = countTime;
                setTextColor(Color.parseColor("#7BAAFF"));
                setText("重新获取");
                isOnChanging = false;
            }
        };
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and the phone view are set together, so the listener test also
                // keeps checkPhone from reading a null view; without a listener, clicks do
                // nothing.
                if (!isOnChanging && listener != null && checkPhone()) {
                    countDownTimer.start();
                    isOnChanging = true;
                    listener.onClick(CAPTCHAButton.this);
                } else if (listener != null) {
                    // During a countdown this only shows the dialog again when the phone length is
                    // wrong.
                    checkPhone();
                }
            }
        });
    }

    public CAPTCHAButton(Context context) {
        super(context);
        this.context = context;
        initCheckButton();
    }

    public void setOnButtonClickListener(View.OnClickListener listener, TextView phoneView) {
        this.listener = listener;
        this.phoneView = phoneView;
    }

    public void showToastDialog(String msg, String bottom) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(bottom, null).show();
    }

}
