/*
 * Stand-in for the BasePopup library's QuickPopupConfig (not served): gravity, animations, outside
 * dismiss and click listeners of a popup built by QuickPopupBuilder.
 */
package razerdp.basepopup;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

public class QuickPopupConfig {
    int gravity = Gravity.CENTER;
    Animation showAnimation;
    Animation dismissAnimation;
    boolean outSideDismiss = true;
    final SparseArray<ClickAction> clickActions = new SparseArray<>();

    static final class ClickAction {
        final View.OnClickListener listener;
        final boolean dismissWhenClick;

        ClickAction(View.OnClickListener listener, boolean dismissWhenClick) {
            this.listener = listener;
            this.dismissWhenClick = dismissWhenClick;
        }
    }

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public QuickPopupConfig withShowAnimation(Animation animation) {
        showAnimation = animation;
        return this;
    }

    public QuickPopupConfig withDismissAnimation(Animation animation) {
        dismissAnimation = animation;
        return this;
    }

    /** Listener for the view viewId of the content; dismissWhenClick closes the popup after it */
    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener, boolean dismissWhenClick) {
        clickActions.put(viewId, new ClickAction(listener, dismissWhenClick));
        return this;
    }

    public QuickPopupConfig outSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }
}
