/*
 * Holds the label, image, container and divider views of one row, looked up once when the holder
 * is created so binding code can set them directly.
 */
package com.zallero.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;

class PhotoTextHolder extends RecyclerView.ViewHolder {

    TextView label;
    ImageView image;
    RelativeLayout container;
    View divider;

    public PhotoTextHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.tv);
        image = itemView.findViewById(R.id.image);
        container = itemView.findViewById(R.id.linearLayout);
        divider = itemView.findViewById(R.id.t);
    }
}
