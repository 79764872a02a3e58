/*
 * Stand-in for a small popup-animation helper (not served; the app imports it as
 * popup.animation.PopupAnimations): create(true) gives the show animation of a popup that sits at
 * the bottom, sliding it up from below its own height, create(false) the dismiss animation,
 * sliding it back down.
 */
package popup.animation;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public final class PopupAnimations {

    private static final long DURATION = 300;

    private PopupAnimations() {
    }

    public static Animation create(boolean show) {
        float from = show ? 1f : 0f;
        float to = show ? 0f : 1f;
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }
}
