/*
 * Shows up to four photo slots from the shared photos list, plus a trailing add tile while fewer
 * than four photos exist. getItemCount gives size + 1 below four and 4 otherwise, so 2 photos
 * yield 3 items with the add tile at position 2. Tapping the add tile calls the listener from
 * setAddClickListener, which must be set first; tapping a photo opens ShowImageViewActivity with
 * the list and its index. Delete edits the list in place and refreshes the following slots.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.ShowImageViewActivity;
import com.zallero.insurance.utils.ImageLoader3;

import java.io.Serializable;
import java.util.List;

public class StyleShow2Adapter extends RecyclerView.Adapter<StyleShow2Adapter.StyleShow2ViewHolder> {
    private Context context;
    private List<String> photos;
    private View.OnClickListener addClickListener;

    public StyleShow2Adapter(List<String> photos, Context context) {
        this.photos = photos;
        this.context=context;
    }

    @Override
    public void onBindViewHolder(@NonNull final StyleShow2ViewHolder holder, final int position) {
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed at bind time; the rebind after each delete keeps it current.
                if (position == photos.size() && photos.size() != 4) {
                    addClickListener.onClick(holder.imageView);
                } else if (photos.size() > 0) {
                    Intent intent=new Intent(context,ShowImageViewActivity.class);
                    // The cast requires the caller's List to be serializable, such as an
                    // ArrayList.
                    intent.putExtra("url", (Serializable) photos);
                    intent.putExtra("position",position);
                    context.startActivity(intent);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                photos.remove(position);
                // Going from 4 photos to 3 leaves the count at 4 (3 photos plus the add tile), so
                // no slot disappears; going from 3 to 2 drops the count from 4 to 3 and the
                // removal is announced. Both cases then rebind every slot from position on, which
                // turns the last one into the add tile.
                if (photos.size() < 3) {
                    notifyItemRemoved(position);
                }
                notifyItemRangeChanged(position, getItemCount() - position) ;
                Log.e("position=" + position, "list.size()=" + photos.size());
            }
        });
        if (position == photos.size() && photos.size() != 4) {
            holder.imageView.setImageResource(R.mipmap.add_new_photo);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            ImageLoader3.loadRoundImageSized(photos.get(position), holder.imageView);
            holder.deleteView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public StyleShow2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_show, parent, false);
        return new StyleShow2ViewHolder(view);
    }

    public void setAddClickListener(View.OnClickListener onClickListener) {
        addClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        if (photos.size() < 4)
            return photos.size() + 1;
        else return 4;

    }

    class StyleShow2ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected ImageView deleteView;

        public StyleShow2ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            deleteView = view.findViewById(R.id.delete);
        }
    }

}
