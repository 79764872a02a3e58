/*
 * Stand-in for the flowlayout library's TagAdapter (library not served): the data of a
 * TagFlowLayout and the view of each tag. A caller overrides getView; by default a tag is a
 * TextView showing the item's text.
 */
package com.zhy.view.flowlayout;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public View getView(FlowLayout parent, int position, T t) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(String.valueOf(t));
        return tv;
    }
}
