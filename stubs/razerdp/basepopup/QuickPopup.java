/*
 * Stand-in for the BasePopup library's QuickPopup (not served): a BasePopupWindow made from a
 * layout and a QuickPopupConfig, with the config's click listeners on the layout's views.
 */
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

/**
 * Inflates the layout, applies the config's gravity, outside dismiss and animations, then wires
 * its click listeners, skipping missing views.
 */
public class QuickPopup extends BasePopupWindow {
    private final int layoutId;

    public QuickPopup(Context context, int layoutId, QuickPopupConfig config) {
        super(context, false);
        this.layoutId = layoutId;
        setContentView(onCreateContentView());
        setPopupGravity(config.gravity);
        setOutSideDismiss(config.outSideDismiss);
        setShowAnimation(config.showAnimation);
        setDismissAnimation(config.dismissAnimation);
        for (int i = 0; i < config.clickActions.size(); i++) {
            View view = findViewById(config.clickActions.keyAt(i));
            if (view == null) {
                continue;
            }
            final QuickPopupConfig.ClickAction action = config.clickActions.valueAt(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.listener.onClick(v);
                    if (action.dismissWhenClick) {
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(layoutId);
    }
}
