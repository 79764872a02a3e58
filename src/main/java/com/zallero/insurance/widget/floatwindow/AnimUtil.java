/*
 * Slides a floating window view in or out horizontally over 500 ms. Despite its name, isHide true
 * adds the view to the WindowManager and slides it in from the right. isHide false slides it right
 * and removes it from the window once the animation ends.
 */
package com.zallero.insurance.widget.floatwindow;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtil {
    public static void doAnim(final boolean isHide, final View view,
                              final WindowManager windowManager,
                              final WindowManager.LayoutParams layoutParams) {
        if (!isHide) {
            // X moves from 0 to 1 of the view's own width, so a 300 px wide view ends 300 px to
            // its right; Y does not move.
            final TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1,
                    Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0);
            translateAnimation.setDuration(500);
            view.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal waits for the end of the animation so the slide stays visible. The
                    // view must still be attached to this windowManager, or removeViewImmediate
                    // throws.
                    view.setVisibility(View.GONE);
                    windowManager.removeViewImmediate(view);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            // Runs the reverse slide, from one full width to the right back to its place, while
            // the view is added.
            final TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0,
                    Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0);
            translateAnimation.setDuration(500);
            view.startAnimation(translateAnimation);
            view.setVisibility(View.VISIBLE);
            // The view must not already be attached to a window, or addView throws; callers should
            // pair each show with a prior hide.
            windowManager.addView(view, layoutParams);

        }

    }
}
