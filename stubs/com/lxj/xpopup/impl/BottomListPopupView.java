// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. A list at the bottom of the
// window; picking a row closes it and reports the row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {

    private String title;
    private String[] data;
    private int itemLayoutId;
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(String title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public BottomListPopupView bindItemLayout(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    @Override
    protected View createContent() {
        return ListRows.build(getContext(), title, data, null, itemLayoutId, new ListRows.OnRowClick() {
            @Override
            public void onRow(int position, String text) {
                // This stub always closes the popup, and closes it before reporting the row. The
                // library reports the row first and then closes only when its autoDismiss option
                // is on.
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, text);
                }
            }
        });
    }
}
