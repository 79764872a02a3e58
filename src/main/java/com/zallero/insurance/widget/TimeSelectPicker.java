/*
 * Shows a year/month/day picker dialog built with TimePickerBuilder. It reports the confirmed date
 * through OnTimeClickListener as an age, a Calendar and a string formatted with the caller's
 * SimpleDateFormat. The listener must be set before the user confirms a date.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.zallero.insurance.utils.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */

public class TimeSelectPicker {




    /**
     * The callback receives the age from DateFormatUtils.getAge, the picked date as a Calendar,
     * and the date formatted by the sdf given to showTimePicker.
     */
    public  interface   OnTimeClickListener{
       void onSelect(int age,Calendar calendars,String formatTime);
    }
    /**
     * This listener is called without a null check, so a date confirmed before it is set throws
     * NullPointerException.
     */
    private  OnTimeClickListener onTimeSelectListener;

    public void setOnTimeClickListener(OnTimeClickListener onTimeSelectListener){
        this.onTimeSelectListener=onTimeSelectListener;
    }


    public void showTimePicker(Context mContext, Calendar selectedDate, SimpleDateFormat sdf) {



        // Calendar months are zero-based, so the default preselection is 15 July 1990.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
            selectedDate.set(1990, 6, 15);
        }
        Calendar startDate = Calendar.getInstance();
        // Month 1 is February, so the earliest selectable date is 1 February 1918.
        startDate.set(1918, 1, 1);
        // The end of the range is the current moment, so future dates cannot be picked.
        Calendar endDate = Calendar.getInstance();

        TimePickerBuilder tipsAdapter = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                onTimeSelectListener.onSelect(DateFormatUtils.getAge(date),calendar,sdf.format(date));

            }
        });
        // Only the year, month and day columns are shown; the other three labels are given but not
        // displayed. The dialog cannot be dismissed by tapping outside it.
        tipsAdapter.setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("完成").setTitleText("选择日期")
                .isCenterLabel(true).setOutSideCancelable(false)
                .setTitleColor(0xFF000000).setSubmitColor(Color.parseColor("#bb47bafe")).setCancelColor(Color.parseColor("#bb47bafe")).setTitleBgColor(
                0xFFEEEEEE).setBgColor(Color.WHITE).setDate(selectedDate).setRangDate(startDate, endDate
        )
                .setLabel("年", "月", "日", "时", "分", "秒").setCyclic(false).isDialog(false).setDividerColor(Color.GRAY).build().show();
    }
}
