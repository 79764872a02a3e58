/*
 * A confirm-delete dialog built on BaseDialog: the cancel text dismisses it, and the caller
 * supplies what the delete text does.
 */
package com.zallero.insurance.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zallero.insurance.R;

public class PosterDeleteDialog extends BaseDialog {
    private TextView cancel;
    private TextView delete;
    private View v;

    public PosterDeleteDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_poster_delete;
    }

    @Override
    public void bindView() {
        cancel = (TextView) findViewById(R.id.cancel);
        delete = (TextView) findViewById(R.id.delete);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
    }

    /**
     * delete is assigned only in bindView, so call this after the view is bound. The given
     * listener replaces any dismissal, so it must close the dialog itself if that is wanted.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        delete.setOnClickListener(onClickListener);
    }
}
