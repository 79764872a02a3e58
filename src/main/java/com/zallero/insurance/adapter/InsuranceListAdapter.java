/*
 * Generic adapter for an insurance list with one image header in front of the items. Position 0 is
 * the header: it loads headerImageUrl through ImageLoader3.loadRoundImage and, when tapped, opens
 * InsuranceDetailsActivity with an id parsed from detailQuery. Each later position shows
 * items[position - 1], filled by the subclass's convert, and reports taps to an optional
 * InsuranceItemClickListener.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.InsuranceDetailsActivity;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.List;

public abstract class InsuranceListAdapter<T> extends RecyclerView.Adapter{

    private List<T> items;
    private Context context;
    private String headerImageUrl;
    private InsuranceItemClickListener itemClickListener;
    /**
     * Receives the item already shifted past the header; no position is passed.
     */
    public abstract void convert(Context context, RecyclerView.ViewHolder holder, T item);

    private View.OnClickListener clickListener;
    private int layoutId;
    private String detailQuery;

    public InsuranceListAdapter(Context context, List<T> items, int layoutId, String headerImageUrl, String detailQuery) {
        this.context = context;
        this.items = items;
        this.headerImageUrl = headerImageUrl;
        this.layoutId = layoutId;
        this.detailQuery = detailQuery;
    }

    public void addAll(List<T> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final InsuranceItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows one row.
        return items.size()+1;
    }

    class InsuranceHeaderViewHolder extends RecyclerView.ViewHolder{
        private ImageView headerImage;

        /**
         * Not static, so the click handler can read the adapter's context and detailQuery.
         */
        public InsuranceHeaderViewHolder(View view) {
            super(view);
            headerImage = view.findViewById(R.id.imageView);
            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, InsuranceDetailsActivity.class);
                    InsuranceEntity insuranceEntity = new InsuranceEntity();
                    // Parses the piece after the first '=' as an int, so "id=42" gives 42.
                    // detailQuery must hold an '=' followed by digits, or the tap throws.
                    insuranceEntity.setId(Integer.parseInt(detailQuery.split("=")[1]));
                    intent.putExtra("entity",insuranceEntity);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof BaseViewHolder){
            // Skips the header slot, so adapter position 3 binds items[2].
            convert(context, holder,items.get(position-1) );
            ((BaseViewHolder)holder).getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null){
                        // Reports the adapter position, header included, so the first item reports
                        // 1.
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }else {
            // Any holder that is not a BaseViewHolder is the header holder.
            ImageLoader3.loadRoundImage(headerImageUrl,((InsuranceHeaderViewHolder)holder).headerImage);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The view type equals the position, so only position 0 gets the header layout.
        if(type == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.head_insurance, viewGroup, false);
            return new InsuranceHeaderViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
            return new BaseViewHolder(view);
        }

    }

    public void updateData(List<T> data){
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public interface InsuranceItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position returns its own view type, so RecyclerView's recycled-view pool only hands
        // a holder back to the same position.
        return position;
    }
}
