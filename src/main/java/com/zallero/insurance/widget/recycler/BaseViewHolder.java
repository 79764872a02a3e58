package com.zallero.insurance.widget.recycler;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Transformation;
import com.zallero.insurance.utils.ImageLoader3;

/**
 * View holder for BaseLoadMoreHeaderAdapter rows: finds the row's views by id once, keeps them,
 * and offers setters for text, visibility, check state, clicks and images (loaded with Picasso
 * through ImageLoader3; an empty URL leaves the image as it is).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Sets the view's visibility: View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public BaseViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader3.loadImage(url, (ImageView) getView(viewId));
        }
        return this;
    }

    /**
     * Loads the image, showing the placeholder until it arrives (or in its place when url is
     * empty).
     */
    public BaseViewHolder setImageUrl(int viewId, String url, int placeholder) {
        return setImageSuolueUrl(viewId, url, placeholder);
    }

    /**
     * Loads the image with the given transformation; null loads it unchanged.
     */
    public BaseViewHolder setImageUrl(int viewId, String url, Transformation transformation) {
        return setImageTransformationUrl(viewId, url, transformation);
    }

    public BaseViewHolder setImageTransformationUrl(int viewId, String url, Transformation transformation) {
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        if (transformation == null) {
            ImageLoader3.loadImage(url, (ImageView) getView(viewId));
        } else {
            ImageLoader3.loadImageWithTransform(url, (ImageView) getView(viewId), transformation);
        }
        return this;
    }

    /**
     * Loads the slimmed (thumbnail) image, showing the placeholder until it arrives.
     */
    public BaseViewHolder setImageSuolueUrl(int viewId, String url, int placeholder) {
        ImageView imageView = getView(viewId);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
        } else {
            ImageLoader3.loadImageWithPlaceholder(url, imageView, placeholder);
        }
        return this;
    }

    /**
     * Loads a plan's cover image.
     */
    public BaseViewHolder setImageUrlPlan(int viewId, String url) {
        return setImageUrl(viewId, url);
    }
}
