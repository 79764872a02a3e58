// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. A list in the middle of the
// window; picking a row closes it and reports the row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {

    private String title;
    private String[] data;
    private int[] iconIds;
    private int itemLayoutId;
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView bindItemLayout(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    public CenterListPopupView setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View createContent() {
        return ListRows.build(getContext(), title, data, iconIds, itemLayoutId, new ListRows.OnRowClick() {
            @Override
            public void onRow(int position, String text) {
                // This stub always closes the popup before reporting the row. The library reports
                // first and then closes only when autoDismiss is on.
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, text);
                }
            }
        });
    }
}
