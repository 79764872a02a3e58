/*
 * Builds press-state styling for a TextView. Each method makes two ComShape backgrounds, one for
 * pressed and one for enabled, and puts them in a StateListDrawable. It pairs them with a
 * ColorStateList of two text colours and makes the view clickable so the pressed state can occur.
 * The three methods differ only in the ComShape constructor they call: one radius value, four
 * fillet values, or a radius plus a line width and line colours.
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zallero.insurance.widget.ComShape;

public class ButtonStyleUtils {
    /**
     * 封装设置状态风格ComShape
     *
     * @param context         上下文
     * @param norTV           正常字体色
     * @param pressTV         点击时字体色
     * @param norColor        正常背景色
     * @param pressColor      点击背景色
     * @param strokeWidthSize 圆角弧度
     */
    public static void applyButtonStyle(Context context, TextView tv, int norTV, int pressTV, int norColor, int pressColor, float strokeWidthSize) {
        // 初始化按下的时候的背景ComShape
        ComShape comShape2 = new ComShape(context, pressColor, strokeWidthSize);
        // 初始化没按下的时候的背景ComShape
        ComShape comShape1 = new ComShape(context, norColor, strokeWidthSize);
        // 建立一个新的背景Drawable
        StateListDrawable bg = new StateListDrawable();
        // Order matters: StateListDrawable takes the first matching entry, and a pressed view is
        // usually also enabled, so the pressed shape must come first or it would never show.
        bg.addState(new int[]{android.R.attr.state_pressed}, comShape2);
        bg.addState(new int[]{android.R.attr.state_enabled}, comShape1);
        tv.setBackgroundDrawable(bg);

        // The text colours are resource ids resolved here; this array lines up with the states
        // array below, pressed first for the same first-match reason.
        int textColors[] = {ContextCompat.getColor(context, pressTV), ContextCompat.getColor(context, norTV)};
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}};

        ColorStateList colorList = new ColorStateList(states, textColors);
        tv.setTextColor(colorList);

        // Only a clickable view enters state_pressed on touch, so without this a plain TextView
        // would never show the pressed look.
        if (!tv.isClickable())
            tv.setClickable(true);

    }


    /**
     * Same flow as applyButtonStyle, but both shapes receive the four fillet values in the same
     * order, so only the colours differ between them.
     */
    public static void applyRoundedButtonStyle(Context context, TextView view, int norLabelColor, int pressLabelColor,
                                               int norBGColor, int pressBGColor, float fillet1, float fillet2, float fillet3, float fillet4) {
        ComShape pressShape = new ComShape(context, pressBGColor, fillet1, fillet2, fillet3, fillet4);
        ComShape norShape = new ComShape(context, norBGColor, fillet1, fillet2, fillet3, fillet4);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressShape);
        bg.addState(new int[]{android.R.attr.state_enabled}, norShape);
        view.setBackgroundDrawable(bg);

        int textColors[] = {ContextCompat.getColor(context, pressLabelColor), ContextCompat.getColor(context, norLabelColor)};
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}};
        ColorStateList colorList = new ColorStateList(states, textColors);

        view.setTextColor(colorList);

        if (!view.isClickable())
            view.setClickable(true);
    }

    /**
     * 封装设置状态风格ComShape（带边线）
     *
     * @param context         上下文
     * @param norTV           正常字体色
     * @param pressTV         点击时字体色
     * @param norColor        正常背景色
     * @param pressColor      点击背景色
     * @param strokeWidthSize 圆角弧度
     */
    public static void applyGradientButtonStyle(Context context, TextView tv, int norTV, int pressTV, int norColor, int pressColor, float strokeWidthSize,
                                                int lineSize, int lineColor, int pressLineColor) {
        // 初始化按下的时候的背景ComShape
        ComShape comShape2 = new ComShape(context, pressColor, strokeWidthSize, lineSize, pressLineColor);
        // 初始化没按下的时候的背景ComShape
        ComShape comShape1 = new ComShape(context, norColor, strokeWidthSize, lineSize, lineColor);
        // 建立一个新的背景Drawable
        StateListDrawable bg = new StateListDrawable();
        // Both shapes share the radius and lineSize; only the fill colour and line colour change
        // when pressed.
        bg.addState(new int[]{android.R.attr.state_pressed}, comShape2);
        bg.addState(new int[]{android.R.attr.state_enabled}, comShape1);
        tv.setBackgroundDrawable(bg);

        // Pressed colour first, matching the states order below.
        int textColors[] = {ContextCompat.getColor(context, pressTV), ContextCompat.getColor(context, norTV)};
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}};

        ColorStateList colorList = new ColorStateList(states, textColors);
        tv.setTextColor(colorList);

        if (!tv.isClickable())
            tv.setClickable(true);

    }
}
