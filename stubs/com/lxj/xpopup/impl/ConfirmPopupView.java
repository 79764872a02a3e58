// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. A confirm dialog (title,
// content, cancel / confirm), optionally with an input line whose text goes to the input listener.
// A bound layout is searched for the views "tv_title", "tv_content", "et_input", "tv_cancel" and
// "tv_confirm"; without one the dialog is built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    private String title;
    private String content;
    private String cancelText = "取消";
    private String confirmText = "确定";
    private boolean hideCancel;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    private boolean withInput;
    private String inputContent;
    private String inputHint;
    private OnInputConfirmListener inputListener;

    private int bindLayoutId;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }

    /** Turns the dialog into an input dialog. */
    public ConfirmPopupView setInput(String inputContent, String inputHint, OnInputConfirmListener inputListener) {
        this.withInput = true;
        this.inputContent = inputContent;
        this.inputHint = inputHint;
        this.inputListener = inputListener;
        return this;
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        this.bindLayoutId = layoutId;
        return this;
    }

    public ConfirmPopupView setCancelText(String cancelText) {
        if (cancelText != null) {
            this.cancelText = cancelText;
        }
        return this;
    }

    public ConfirmPopupView setConfirmText(String confirmText) {
        if (confirmText != null) {
            this.confirmText = confirmText;
        }
        return this;
    }

    private View find(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    @Override
    protected View createContent() {
        Context context = getContext();
        View root;
        TextView titleView;
        TextView contentView;
        EditText inputView;
        TextView cancelView;
        TextView confirmView;
        if (bindLayoutId != 0) {
            root = LayoutInflater.from(context).inflate(bindLayoutId, null, false);
            titleView = (TextView) find(root, "tv_title");
            contentView = (TextView) find(root, "tv_content");
            inputView = (EditText) find(root, "et_input");
            cancelView = (TextView) find(root, "tv_cancel");
            confirmView = (TextView) find(root, "tv_confirm");
        } else {
            int pad = (int) (15 * getResources().getDisplayMetrics().density);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(0xffffffff);
            column.setPadding(pad, pad, pad, pad);
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            column.addView(titleView);
            contentView = new TextView(context);
            contentView.setPadding(0, pad, 0, pad);
            column.addView(contentView);
            inputView = new EditText(context);
            column.addView(inputView);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            cancelView = new TextView(context);
            confirmView = new TextView(context);
            for (TextView button : new TextView[]{cancelView, confirmView}) {
                button.setGravity(Gravity.CENTER);
                button.setPadding(pad, pad, pad, pad);
                buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            column.addView(buttons);
            root = column;
        }
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        }
        if (contentView != null) {
            contentView.setText(content);
            contentView.setVisibility(content == null || content.isEmpty() ? GONE : VISIBLE);
        }
        final EditText input = inputView;
        if (input != null) {
            input.setVisibility(withInput ? VISIBLE : GONE);
            if (inputContent != null) {
                input.setText(inputContent);
            }
            input.setHint(inputHint);
        }
        if (cancelView != null) {
            cancelView.setText(cancelText);
            cancelView.setVisibility(hideCancel ? GONE : VISIBLE);
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dismiss();
                }
            });
        }
        if (confirmView != null) {
            confirmView.setText(confirmText);
            confirmView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (withInput && inputListener != null) {
                        inputListener.onConfirm(input == null ? "" : input.getText().toString().trim());
                    }
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    // This stub always closes after confirm, and its Builder has no autoDismiss
                    // option. The library closes after confirm only when autoDismiss is on, which
                    // is the default.
                    dismiss();
                }
            });
        }
        return root;
    }
}
