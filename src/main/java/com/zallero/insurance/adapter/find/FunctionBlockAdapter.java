/*
 * Shows the chosen function items as a grid that the user can reorder by drag and trim by tap.
 * Drag callbacks from a touch helper swap two positions in the list, shrink the held cell and
 * restore it on release. Tapping a cell removes it and hands it to OnItemRemoveListener, but only
 * while more than four items remain.
 */
package com.zallero.insurance.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FunctionBlockAdapter extends RecyclerView.Adapter<FunctionBlockAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private List<FunctionItem> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * A null list leaves the empty default in place. Otherwise the caller's list is shared and
     * changed in place by moves and removals.
     */
    public FunctionBlockAdapter(Context context, @NonNull List<FunctionItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (data != null) {
            this.data = data;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final FunctionItem item = data.get(position);
        ImageLoader.loadSlimImage(context, item.getIcon(), holder.iv);
        holder.text.setText(item.getTitle());
        // Every cell shows the delete badge, since tapping any cell removes it.
        holder.btn.setImageResource(R.mipmap.promote_icon_del);


        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the bound position goes stale after a drag, so ask the holder
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // The list never drops below four items. For example, with 5 items one tap leaves
                // 4, and the next tap only shows the keep-at-least-4 toast.
                if(data.size()>4){
                    FunctionItem itemRemove = data.remove(current);
                    if(listener!=null){
                        listener.remove(itemRemove);
                    }
                    // A full refresh rebinds the cells that moved up after the removal.
                    notifyDataSetChanged();
                }else{
                    Toast.makeText(context,"最少保留4个",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder fromHolder, final int fromPosition, final int toPosition) {
        // Out-of-range positions are ignored. Otherwise the two entries swap, and notifyItemMoved
        // moves the cell on screen.
        if (fromPosition < data.size() && toPosition < data.size()) {
            Collections.swap(data, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Shrinks the held cell to 80% while it is dragged, and onItemClear sets the scale back to
        // 1.
        holder.itemView.setScaleX(0.8f);
        holder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    /**
     * Uses the same name-based drawable lookup as FunctionAdapter, and any exception is only
     * printed.
     */
    public void setImage(String name, ImageView target) {
        try {
            //获取id
            int img = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            //设置图片
            target.setImageResource(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView text;
        private ImageView btn;
        private ConstraintLayout item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            text = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
            item = itemView.findViewById(R.id.item);
        }
    }

    /**
     * Only one remove listener is held. Without one, items are still removed from the list.
     */
    private OnItemRemoveListener listener;
    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnItemRemoveListener {
        void remove(FunctionItem item);
    }
}
