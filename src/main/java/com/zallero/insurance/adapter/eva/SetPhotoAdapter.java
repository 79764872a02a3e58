/*
 * Shows a grid of photo slots backed by a list of PhotoBean, and each bean's type picks the
 * layout: type 0 is a full-width header slot and type 1 is an ordinary slot. A slot with an empty
 * URL is a placeholder. addPhoto and addPhotos fill the first empty slots in list order,
 * removePhoto drops a slot and appends a fresh empty type-1 slot, and the read methods skip empty
 * URLs. Clicks reach OnItemClickListener with the bound position, and every change rebinds the
 * whole list with notifyDataSetChanged.
 */
package com.zallero.insurance.adapter.eva;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.eva.PhotoBean;

import java.util.ArrayList;
import java.util.List;

public class SetPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * This is the caller's list, changed in place. None of the adapter's own methods change its
     * length, because removePhoto replaces what it removes with an empty slot.
     */
    private List<PhotoBean> photos;

    public SetPhotoAdapter(Context context, List<PhotoBean> photos) {
        this.context = context;
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // This applies only to a GridLayoutManager. Position 0 spans every column and each other
        // position takes one, so with a span count of 3 the first slot fills a row and the rest
        // sit three per row. The full width goes by position, not by view type.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_photo_top, null);
            return new TopViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.item_photo, null);
            return new PhotoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type comes from the bean, so a bean whose type is neither 0 nor 1 stays
        // unbound.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                bindTopViewHolder((TopViewHolder) holder, position);
                break;
            case 1:
                bindPhotoViewHolder((PhotoViewHolder) holder, position);
                break;
        }
    }

    private void bindPhotoViewHolder(PhotoViewHolder holder, final int position) {
        // A placeholder shows the add image and hides the delete button, since it holds nothing to
        // remove.
        if (TextUtils.isEmpty(photos.get(position).getImgUrl())) {
            holder.deleteButton.setVisibility(View.GONE);
            Picasso.get().load(R.mipmap.add_photo).into(holder.image);
        } else {
            Picasso.get().load(photos.get(position).getImgUrl()).into(holder.image);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // The captured position stays current because every change here calls notifyDataSetChanged
        // and rebinds all slots.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only when some listener is registered, but the listener itself is
                // not told about it.
                if (listener != null) {
                    removePhoto(position);
                }
            }
        });
    }

    private void bindTopViewHolder(TopViewHolder holder, final int position) {
        // The tip reads as re-upload when a header image exists and as tap to upload when it is
        // empty, and tempView shows only in the empty state.
        if (!TextUtils.isEmpty(photos.get(position).getImgUrl())) {
            Picasso.get().load(photos.get(position).getImgUrl()).into(holder.image);
            holder.tipText.setText("重新上传个人推广图片");
            holder.tempView.setVisibility(View.GONE);
        } else {
            holder.tempView.setVisibility(View.VISIBLE);
            holder.tipText.setText("点击上传个人推广图片");
            Picasso.get().load(R.mipmap.photo_top_bg).into(holder.image);
        }
        // Header clicks come only from the delete button area, because the whole-item click is
        // cleared.
        holder.itemView.setOnClickListener(null);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Fills the first empty slot, which is the header at position 0 if that is still empty. When
     * no slot is empty the photo is dropped, but the list still refreshes.
     */
    public void addPhoto(String photo) {
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        for (int i = 0; i < photos.size(); i++) {
            if (TextUtils.isEmpty(photos.get(i).getImgUrl())) {
                photos.get(i).setImgUrl(photo);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void addPhotos(List<String> urls) {
        if (urls.isEmpty()) {
            return;
        }
        // photoIndex walks urls while i walks slots. For example, slots [filled, empty, filled,
        // empty] with urls [a, b, c] get a at 1 and b at 3, and c is dropped.
        int photoIndex = 0;
        for (int i = 0; i < photos.size(); i++) {
            if (TextUtils.isEmpty(photos.get(i).getImgUrl())) {
                if (photoIndex >= urls.size()) {
                    break;
                }
                photos.get(i).setImgUrl(urls.get(photoIndex));
                photoIndex++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appending an empty type-1 slot keeps the count fixed, so each later photo moves up one
     * place.
     */
    public void removePhoto(int position) {
        if (position < photos.size()) {
            photos.remove(position);
            photos.add(new PhotoBean("", 1));
            notifyDataSetChanged();
        }
    }

    /**
     * Counts slots with an empty URL, and this includes the header when it has no image.
     */
    public int getEmptyCount() {
        int count = photos.size();
        for (PhotoBean bean : photos) {
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                count -= 1;
            }
        }
        return count;
    }

    public String getImageUrl(int position) {
        if (position < photos.size()) {
            return photos.get(position).getImgUrl();
        }
        return null;
    }

    /**
     * Only non-empty URLs are collected, in list order, so a set header image comes first.
     */
    public ArrayList<String> getImageUrls() {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            if (!TextUtils.isEmpty(photos.get(i).getImgUrl())) {
                strings.add(photos.get(i).getImgUrl());
            }
        }
        return strings;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return photos.get(position).getType();
    }

    /**
     * Writes into slot 0 whatever its type. On an empty list addPhoto finds no slot to fill, so
     * nothing is stored.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setFirstImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (photos.size() > 0) {
            photos.get(0).setImgUrl(url);
            notifyDataSetChanged();
        } else {
            addPhoto(url);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View deleteButton;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View deleteButton;
        TextView tipText;
        View tempView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.delete);
            image = itemView.findViewById(R.id.iv);
            tipText = itemView.findViewById(R.id.delete_text);
            tempView = itemView.findViewById(R.id.temp);
        }
    }

    /**
     * Only one listener is held, and null turns off both item clicks and deletion.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
