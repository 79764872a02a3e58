/*
 * Plays translate animations, mainly horizontal shakes, on views. Every public helper fills in
 * defaults and calls startTranslateAnimation. A shake moves from 0 to 10 px on x for 7 cycles over
 * 700 ms unless the cycles, duration or endpoints are given. When the clickable flag is set, the
 * view stops taking clicks while the animation runs and becomes clickable again when it ends.
 */
package com.zallero.insurance.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public final class TranslateAnimUtils {

    private TranslateAnimUtils() {
        // Throwing, rather than only hiding the constructor, also stops instantiation through
        // reflection.
        throw new Error("Do not need instantiate!");
    }

    public static void shake(View v) {
        // 7 cycles in 700 ms gives one full swing every 100 ms.
        startTranslateAnimation(v, 0, 10, 0, 0, 7f, 700, false);
    }

    public static void shakeWithCycles(View v, float cycles) {
        startTranslateAnimation(v, 0, 10, 0, 0, cycles, 700, false);
    }

    public static void shakeBetween(View v, float translationXFrom,
                                    float translationXTo, float cycles, long durationMills) {
        startTranslateAnimation(v, translationXFrom, translationXTo, 0, 0, cycles, durationMills, false);
    }

    public static void shakeBetweenClickable(View v, float translationXFrom,
                                             float translationXTo, float cycles, long durationMills, boolean clickAble) {
        startTranslateAnimation(v, translationXFrom, translationXTo, 0, 0, cycles, durationMills, clickAble);
    }

    public static void shakeWithDuration(View v, float cycles, long durationMills) {
        startTranslateAnimation(v, 0, 10, 0, 0, cycles, durationMills, false);
    }

    public static void shakeWithDurationClickable(View v, float cycles, long durationMills, boolean clickAble) {
        startTranslateAnimation(v, 0, 10, 0, 0, cycles, durationMills, clickAble);
    }

    public static void shakeWithCyclesClickable(View v, float cycles, boolean clickAble) {
        startTranslateAnimation(v, 0, 10, 0, 0, cycles, 700, clickAble);
    }

    public static void shakeForDuration(View v, long duration) {
        startTranslateAnimation(v, 0, 10, 0, 0, 7f, duration, false);
    }

    public static void shakeForDurationClickable(View v, long duration, boolean clickAble) {
        startTranslateAnimation(v, 0, 10, 0, 0, 7f, duration, clickAble);
    }

    public static void shakeClickable(View v, boolean clickAble) {
        startTranslateAnimation(v, 0, 10, 0, 0, 7f, 700, clickAble);
    }

    /**
     * animate view from src to dest
     */
    public static void translate(View v, float src,
                                 float des, float srcRy, float desRy, float cycles, long durationMills) {
        startTranslateAnimation(v, src, des, srcRy, desRy, cycles, durationMills, false);
    }

    public static void startTranslateAnimation(final View v, float src,
                                               float des, float srcRy, float desRy, float cycles, long durationMills, final boolean clickAble) {

        // Arguments are x from, x to, y from and y to, as pixel offsets from the view's laid-out
        // position.
        TranslateAnimation ta = new TranslateAnimation(src, des, srcRy, desRy);
        ta.setFillEnabled(true);
        // The final frame is kept after the animation ends; with whole cycles the interpolator
        // ends at 0, so a shake settles back at the start offset.
        ta.setFillAfter(true);
        ta.setDuration(durationMills);
        // CycleInterpolator swings sin(2π·cycles·t) between -1 and 1, so for 0→10 the view moves
        // between -10 and 10 px; with cycles of 0 or less, the default interpolator moves once
        // from src to des and stays there.
        if (cycles > 0) {
            ta.setInterpolator(new CycleInterpolator(cycles));
        }

        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (clickAble)
                    v.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clickable is set to true on end, whatever it was before the animation started.
                if (clickAble)
                    v.setClickable(true);
            }

        });

        v.startAnimation(ta);
    }
}
