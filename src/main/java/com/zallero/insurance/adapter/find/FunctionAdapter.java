/*
 * Lists function entries as a mix of title rows and grid cells, and FunctionItem.isTitle picks the
 * layout. In normal mode, a cell that is not yet selected shows an add badge. Tapping that cell
 * asks OnItemAddListener.add whether to accept it, and on true the item is marked selected and the
 * grid redraws without the badge. When isAll is true, badges are hidden and taps on a cell's icon
 * go to OnItemListener, with the cell titled 编辑 reported as an edit request.
 */
package com.zallero.insurance.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends RecyclerView.Adapter {

    private List<FunctionItem> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    public boolean isAll = true;

    /**
     * A null list leaves the empty default in place. Otherwise the caller's list is kept, so the
     * isSelect flags set here show up in the caller's items.
     */
    public FunctionAdapter(Context context, @NonNull List<FunctionItem> data, boolean isAll) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
        inflater = LayoutInflater.from(context);
        this.isAll = isAll;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the title layout and any other type gets the grid cell. Inflating against
        // parent with false keeps the grid's layout params.
        return viewType == 0 ? new TitleViewHolder(inflater.inflate(R.layout.layout_function_text, parent, false)) : new FunctionViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }


    @Override
    public int getItemViewType(int position) {
        return data.get(position).isTitle ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders are marked non-recyclable, so RecyclerView does not reuse them for other
        // positions.
        holder.setIsRecyclable(false);
        if (getItemViewType(position) == 0) {
            ((TitleViewHolder) holder).text.setText(data.get(position).getTitle());
        } else {
            FunctionViewHolder holders = (FunctionViewHolder) holder;
            final FunctionItem item = data.get(position);
            // The cell titled 编辑 (edit) skips icon loading.
            if(!item.getTitle().equals("编辑")){
                ImageLoader.loadSlimImage(context, item.getIcon(), holders.iv);
            }
            holders.text.setText(item.getTitle());
            if (item.isSelect) {
                holders.btn.setVisibility(View.GONE);
            } else {
                holders.btn.setVisibility(View.VISIBLE);
                holders.btn.setImageResource(R.mipmap.ic_block_add);

            }
            // isAll overrides the badge choice above, so in this mode no cell shows a badge.
            if(isAll){
                holders.btn.setVisibility(View.GONE);
                holders.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit is detected from the shown text and is always reported with
                        // position 0.
                        if(holders.text.getText().toString().equals("编辑")){
                            listeners.itemLister(true,0);
                        }else{
                            listeners.itemLister(false,position);
                        }
                    }
                });
            }

            holders.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a selected item does nothing. An item is marked only when the
                    // listener exists and add returns true, and the refresh then hides its badge.
                    final FunctionItem item = data.get(position);
                    if (!item.isSelect) {
                        if (listener != null && listener.add(item)) {
                            item.isSelect = true;
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Resolves a drawable by resource name at run time; getIdentifier gives 0 for an unknown name.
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

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView text;


        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);

        }
    }

    private OnItemAddListener listener;

    public void setOnItemAddListener(OnItemAddListener listener) {
        this.listener = listener;
    }

    public interface OnItemAddListener {
        boolean add(FunctionItem item);
    }

    private OnItemListener listeners;

    public void setOnItemListener(OnItemListener listener) {
        this.listeners = listener;
    }

    public interface OnItemListener {
        void itemLister(boolean isEdit,int position);
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView text;
        private ImageView btn;
        private ConstraintLayout item;

        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            text = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
            item = itemView.findViewById(R.id.item);
        }
    }


}
