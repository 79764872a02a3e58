/*
 * Generic RecyclerView adapter that inflates one layout for every row and leaves filling it to
 * subclasses through bindItem. It then attaches a click listener that reports the view and
 * position to an optional GridItemClickListener. The list is kept by reference, so addAll and
 * updateData also change the caller's list.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.List;

public abstract class GridAdapter<T> extends RecyclerView.Adapter{

    private List<T> items;
    private Context context;
    private GridItemClickListener itemClickListener;
    /**
     * Called from onBindViewHolder with the row's item and its position; subclasses set the row's
     * views here.
     */
    public abstract void bindItem(Context context, RecyclerView.ViewHolder holder, T item,int position);

    private View.OnClickListener clickListener;
    private int layoutId;

    public GridAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public void addAll(List<T> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final GridItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only the project's BaseViewHolder is bound, and onCreateViewHolder always creates that
        // type.
        if(holder instanceof BaseViewHolder){
            bindItem(context, holder,items.get(position),position );
            ((BaseViewHolder)holder).getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return new BaseViewHolder(view);
    }

    public void updateData(List<T> data){
        // If data is the same list object as items, clear empties it first and nothing is added
        // back.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public interface GridItemClickListener {
        void onItemClick(View view, int position);
    }

}
