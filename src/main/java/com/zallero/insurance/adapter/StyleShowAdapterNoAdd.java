/*
 * Shows a read-only list of photo urls loaded with Picasso, one slot per url, with the delete icon
 * hidden. Tapping any photo opens ShowImageViewActivity with the whole list and no position extra.
 */
package com.zallero.insurance.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.ShowImageViewActivity;

import java.io.Serializable;
import java.util.List;

public class StyleShowAdapterNoAdd extends RecyclerView.Adapter<StyleShowAdapterNoAdd.StyleShowNoAddViewHolder> {
    private List<String> photos;
    private View.OnClickListener clickListener;

    public StyleShowAdapterNoAdd(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleShowNoAddViewHolder holder, int position) {
        Picasso.get().load(photos.get(position)).into(holder.imageView);
        // Binding keeps the delete icon hidden, matching the GONE set in the holder constructor.
        // No click listener is attached to the delete icon here.
        holder.deleteView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public StyleShowNoAddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_show, parent, false);
        return new StyleShowNoAddViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return photos.size();
    }

    class StyleShowNoAddViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected ImageView deleteView;

        public StyleShowNoAddViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            deleteView = itemView.findViewById(R.id.delete);
            deleteView.setVisibility(View.GONE);
            // Attached once per holder in the constructor rather than per bind; it reads photos at
            // tap time, so it passes the current list.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(itemView.getContext(), ShowImageViewActivity.class);
                    // The cast needs the List passed to the constructor to be serializable.
                    intent.putExtra("url", (Serializable) photos);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
