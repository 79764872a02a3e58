// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. A list in the middle of the
// window; picking a row closes it and reports the row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.d.f_2;

public class CenterListPopupView extends CenterPopupView {

    private String title;
    private String[] data;
    private int[] iconIds;
    private int itemLayoutId;
    private f_2 selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    /** bindItemLayout */
    public CenterListPopupView e(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    /** setStringData */
    public CenterListPopupView i(String title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    /** setOnSelectListener */
    public CenterListPopupView h(f_2 selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View createContent() {
        return ListRows.build(getContext(), title, data, iconIds, itemLayoutId, new ListRows.OnRowClick() {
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
