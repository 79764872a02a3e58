/*
 * Connects HBYLActivity to its layout. The constructors look up four views by id and store them in
 * the activity's fields, and unbind() later clears those fields. The one-argument form searches
 * the window's decor view, so the activity's content must already be set.
 */
package com.zallero.insurance.activity.hb;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class HBYLActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and held until unbind(). A null value means the bindings have already
     * been cleared.
     */
    private HBYLActivity target;

    @UiThread
    public HBYLActivity_ViewBinding(HBYLActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HBYLActivity_ViewBinding(HBYLActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the stated
        // class, so a layout mismatch fails at bind time rather than as a null field later.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
        target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", ImageButton.class);
        target.yulan = Utils.findRequiredViewAsType(source, R.id.yulan, "field 'yulan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HBYLActivity target = this.target;
        // A second unbind() call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.poster = null;
        target.buttonBack = null;
        target.yulan = null;
    }
}
