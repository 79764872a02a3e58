// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. A list at the bottom of the
// window; picking a row closes it and reports the row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.d.f_2;

public class BottomListPopupView extends BottomPopupView {

    private String title;
    private String[] data;
    private int itemLayoutId;
    private f_2 selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    /** setStringData */
    public BottomListPopupView setStringData(String title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    /** setOnSelectListener */
    public BottomListPopupView setOnSelectListener(f_2 selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /** bindItemLayout */
    public BottomListPopupView d(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    @Override
    protected View createContent() {
        return ListRows.build(getContext(), title, data, null, itemLayoutId, new ListRows.OnRowClick() {
            @Override
            public void onRow(int position, String text) {
                dismiss();
                if (selectListener != null) {
                    selectListener.a(position, text);
                }
            }
        });
    }
}
