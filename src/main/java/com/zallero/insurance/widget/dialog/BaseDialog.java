package com.zallero.insurance.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zallero.insurance.R;

/**
 * Base of the app's simple dialogs: the subclass's layout is set and bindView runs when the dialog
 * is constructed, so callers may set listeners on its views before show().
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        setContentView(getLayoutId());
        bindView();
    }

    public abstract int getLayoutId();

    public abstract void bindView();
}
