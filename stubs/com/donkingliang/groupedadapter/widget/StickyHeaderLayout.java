// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): not served by the
// registries. Wraps a RecyclerView with a GroupedRecyclerViewAdapter; while sticky, the header of
// the group at the top is kept pinned over the list once its own row has scrolled away.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {

    private boolean sticky = true;
    private RecyclerView recyclerView;
    private FrameLayout stickyFrame;
    private BaseViewHolder stickyHolder;
    private int stickyGroup = -1;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView && recyclerView == null) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    updateSticky();
                }
            });
            stickyFrame = new FrameLayout(getContext());
            addView(stickyFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        updateSticky();
    }

    private void updateSticky() {
        if (stickyFrame == null) {
            return;
        }
        RecyclerView.Adapter<?> a = recyclerView.getAdapter();
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        if (!sticky || !(a instanceof GroupedRecyclerViewAdapter) || first == null) {
            stickyFrame.setVisibility(GONE);
            return;
        }
        GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) a;
        int position = recyclerView.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int group = adapter.locate(position)[1];
        int headerPosition = group < 0 ? -1 : adapter.getPositionForGroupHeader(group);
        boolean headerOffTop = headerPosition >= 0 && (headerPosition < position || first.getTop() < 0 && headerPosition == position);
        if (!headerOffTop) {
            stickyFrame.setVisibility(GONE);
            return;
        }
        int viewType = adapter.getItemViewType(headerPosition);
        if (stickyHolder == null || stickyHolder.getItemViewType() != viewType || stickyGroup != group) {
            stickyHolder = adapter.createViewHolder(stickyFrame, viewType);
            stickyFrame.removeAllViews();
            stickyFrame.addView(stickyHolder.itemView);
            adapter.bindViewHolder(stickyHolder, headerPosition);
            stickyGroup = group;
        }
        // The pinned header here always sits at the top of the frame and is never pushed up as the
        // next group's header scrolls in, unlike the library's StickyHeaderLayout, which slides it
        // up.
        stickyFrame.setVisibility(VISIBLE);
    }
}
