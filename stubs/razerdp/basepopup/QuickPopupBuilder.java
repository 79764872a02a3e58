/*
 * Stand-in for the BasePopup library's QuickPopupBuilder (not served): builds a QuickPopup from a
 * layout and a QuickPopupConfig and shows it.
 */
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

public class QuickPopupBuilder {
    private final Context context;
    private int layoutId;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        this.config = config;
        return this;
    }

    /** Shows the popup next to anchor */
    public QuickPopup show(View anchor) {
        QuickPopup popup = new QuickPopup(context, layoutId, config);
        popup.showPopupWindow(anchor);
        return popup;
    }
}
