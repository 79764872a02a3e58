package com.zallero.insurance.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import c.a.a.d.b_2;
import c.a.a.f.g_2;

import com.zallero.insurance.utils.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */

public class TimeSelectPicker {




    public  interface   OnTimeClickListener{
       void onSelect(int age,Calendar calendars,String formatTime);
    }
    private  OnTimeClickListener onTimeSelectListener;

    public void setOnTimeClickListener(OnTimeClickListener onTimeSelectListener){
        this.onTimeSelectListener=onTimeSelectListener;
    }


    /**
     * A null selectedDate falls back to a fixed default. Calendar months are zero-based, so (1990,
     * 6, 15) is July 15 1990 and (1918, 1, 1) is February 1 1918.
     */
    public void showTimePicker(Context mContext, Calendar selectedDate, SimpleDateFormat sdf) {



        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
            selectedDate.set(1990, 6, 15);
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(1918, 1, 1);
        // The range ends at the current moment.
        Calendar endDate = Calendar.getInstance();

        b_2 tipsAdapter = new b_2(mContext, new g_2() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // No null check here, so a listener must be set before a date is confirmed.
                // formatTime uses the caller's sdf.
                onTimeSelectListener.onSelect(DateFormatUtils.getAge(date),calendar,sdf.format(date));

            }
        });
        tipsAdapter.H(new boolean[]{true, true, true, false, false, false}).i("取消").y("完成").G("选择日期")
                .t(true).d(false)
                .E(0xFF000000).x(Color.parseColor("#bb47bafe")).h(Color.parseColor("#bb47bafe")).D(
                0xFFEEEEEE).g(Color.WHITE).k(selectedDate).v(startDate, endDate
        )
                .p("年", "月", "日", "时", "分", "秒").c(false).e(false).m(Color.GRAY).b().x();
    }
}
