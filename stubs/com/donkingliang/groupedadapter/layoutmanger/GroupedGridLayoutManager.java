// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): not served by the
// registries. A grid in which group headers and footers take the whole row and children take
// getChildSpanSize() columns.
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager extends GridLayoutManager {

    private final GroupedRecyclerViewAdapter adapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        this.adapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] loc = GroupedGridLayoutManager.this.adapter.locate(position);
                if (loc[0] == GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    return Math.min(getSpanCount(), getChildSpanSize(loc[1], loc[2]));
                }
                return getSpanCount();
            }
        });
    }

    /** Columns a child takes; 1 unless a subclass says otherwise. */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
