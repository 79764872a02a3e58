/*
 * Adapter whose positions run: an optional header at 0, then either one empty row or one row per
 * item. headerCount and showEmpty decide the count and the type of every position, and
 * onBindViewHolder subtracts the header offset to find the item. Each change method calls
 * notifyDataSetChanged, so all positions are worked out again and every row is rebound.
 */
package com.zallero.insurance.widget.recycler;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Recycler adapter with an optional header row above the items and an optional empty row (image
 * and text) shown instead of the items while there are none. Item rows are inflated from the
 * layout id and filled by convert; clicks report the item's index in the data list (the header
 * is not counted).
 */
public abstract class BaseLoadMoreHeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for the header, item and empty rows, as chosen by getItemViewType.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;

    protected final Context mContext;
    protected final RecyclerView mRecyclerView;
    /**
     * The list given to the constructor, kept by reference; updateData and addAll change it in
     * place, so it must be modifiable.
     */
    protected final List<T> mDatas;
    private final int layoutId;
    private View headView;
    /**
     * 0 means the empty row has no image.
     */
    private int emptyImageRes;
    private String emptyText;
    private OnItemClickListener onItemClickListener;

    public BaseLoadMoreHeaderAdapter(Context context, RecyclerView recyclerView, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(Context mContext, RecyclerView.ViewHolder holder, T item);

    /**
     * There is only one header; a second call replaces the first, and null removes it.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
        notifyDataSetChanged();
    }

    /**
     * Sets the image and text the empty row shows while the list has no items.
     */
    public void setEmptyViewData(int imageRes, String text) {
        // A non-zero image or a non-null text enables the empty row; 0 and null together disable
        // it.
        this.emptyImageRes = imageRes;
        this.emptyText = text;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the items with the given ones.
     */
    public void updateData(List<T> datas) {
        // A null list leaves the data empty.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the given items.
     */
    public void addAll(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headView == null ? 0 : 1;
    }

    private boolean showEmpty() {
        // Example: no items, image 0 and text null give no empty row, so the list shows only the
        // header, if any.
        return mDatas.isEmpty() && (emptyImageRes != 0 || emptyText != null);
    }

    @Override
    public int getItemCount() {
        // Example: a header and 3 items give 4 rows; a header, no items and empty data set give 2.
        return headerCount() + (showEmpty() ? 1 : mDatas.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return showEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is detached from any previous one,
            // such as an earlier holder's row, before it is used again.
            if (headView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headView.getParent()).removeView(headView);
            }
            // A header with its own layout params keeps them; otherwise it is full width and as
            // tall as its content.
            if (headView.getLayoutParams() == null) {
                headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(headView);
        }
        if (viewType == TYPE_EMPTY) {
            LinearLayout empty = new LinearLayout(parent.getContext());
            empty.setOrientation(LinearLayout.VERTICAL);
            empty.setGravity(Gravity.CENTER);
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (40 * parent.getResources().getDisplayMetrics().density);
            empty.setPadding(0, padding, 0, padding);
            // The image is added only when set; the text view is always added and stays blank when
            // the text is null.
            if (emptyImageRes != 0) {
                android.widget.ImageView image = new android.widget.ImageView(parent.getContext());
                image.setImageResource(emptyImageRes);
                empty.addView(image);
            }
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(emptyText);
            empty.addView(text);
            return new BaseViewHolder(empty);
        }
        // Inflated against the parent without attaching, so the layout's root params apply.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and empty rows are complete when created and need no binding.
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        // Example: with a header, position 2 binds item 1. The index is fixed at bind time and
        // stays current because every change here rebinds all rows.
        final int dataPosition = position - headerCount();
        convert(mContext, holder, mDatas.get(dataPosition));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The reported position is the item's index in mDatas, not counting the
                    // header.
                    onItemClickListener.onItemClick(v, dataPosition);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
