/*
 * Looks up a list row's text, image, container and divider views once, when the holder is created,
 * so binding code can reuse these fields without searching the row again.
 */
package com.zallero.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;

class ItemViewHolder extends RecyclerView.ViewHolder {

    TextView textView;
    ImageView imageView;
    RelativeLayout container;
    View divider;

    public ItemViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.tv);
        imageView = (ImageView)itemView.findViewById(R.id.image);
        // The layout's element with this id must really be a RelativeLayout, or the cast throws
        // ClassCastException when the holder is built.
        container = (RelativeLayout) itemView.findViewById(R.id.linearLayout);
        divider = itemView.findViewById(R.id.t);

    }
}
