/*
 * Backs a grid of images to pick from, with an optional camera cell at position 0 and a check mark
 * and mask on each picked image. While the camera cell is shown, positions are shifted by one, and
 * getImage maps a grid position back to the image list. The adapter keeps the picked set itself:
 * toggleSelect flips one image and restoreSelected rebuilds picks from saved paths. Cells are
 * sized by setItemSize, and thumbnails load only once that size is positive.
 */
package com.valvoza.shop.webcore.jssdk.image.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageItem2;
import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageSelectorConfig;

import java.util.ArrayList;
import java.util.List;

import sdk.shop.web.core.R;

/**
 * 说明：图片选择列表适配器
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private boolean showCamera = true;
    private boolean showCheck = true;
    private int itemSize;
    private LayoutParams layoutParams;
    /**
     * The list given to the constructor is stored as is, not copied.
     */
    private List<ImageItem2> images;
    /**
     * Picked images in pick order; membership checks use ImageItem2 equality through
     * List.contains.
     */
    private List<ImageItem2> selected = new ArrayList<>();

    private ImageSelectorConfig config;

    public ImageAdapter(Context context, List<ImageItem2> images, ImageSelectorConfig config) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.config = config;
        // Until setItemSize supplies a size, cells fill their parent.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Linear scan that ignores case when comparing paths and returns the first match, or null when
     * nothing matches or there are no images.
     */
    private ImageItem2 findImage(String path) {
        if (null != images && images.size() > 0) {
            for (ImageItem2 image : images) {
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    public void setItemSize(int itemSize) {
        // The same size returns early, avoiding new layout params and a redraw; a size of 200
        // gives 200 by 200 params for every cell.
        if (this.itemSize == itemSize) {
            return;
        }
        this.itemSize = itemSize;
        layoutParams = new LayoutParams(this.itemSize, this.itemSize);
        notifyDataSetChanged();
    }

    public void toggleSelect(ImageItem2 image) {
        // A second call on the same image removes it, so each call flips that image's state.
        if (selected.contains(image)) {
            selected.remove(image);
        } else {
            selected.add(image);
        }
        notifyDataSetChanged();
    }

    public void restoreSelected(List<String> selecteds) {
        // Paths with no matching image, or whose image is already picked, are skipped; the grid
        // redraws only if something is picked afterwards.
        for (String path : selecteds) {
            ImageItem2 image = findImage(path);
            if (null != image && !selected.contains(image)) {
                selected.add(image);
            }
        }
        if (selected.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public ImageItem2 getImage(int i) {
        // With the camera shown, position 0 has no image and position i maps to images[i - 1]; for
        // example, position 3 gives images[2].
        if (showCamera) {
            return i == 0 ? null : images.get(i - 1);
        } else {
            return images.get(i);
        }
    }

    @Override
    public int getCount() {
        // Adds one cell for the camera; three images give a count of four.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera cell and type 1 is an image cell.
        return showCamera && position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (type == 0) {
            // The camera cell is inflated on each call and tagged null, so it never carries an
            // image holder.
            view = inflater.inflate(R.layout.imageselector_item_camera, viewGroup, false);
            view.setTag(null);
        } else if (type == 1) {
            ImageViewHolder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.imageselector_item_image, viewGroup, false);
                holder = new ImageViewHolder(view);
            } else {
                holder = (ImageViewHolder) view.getTag();
                // A recycled view whose tag is null, such as a former camera cell, is replaced by
                // a fresh image cell.
                if (holder == null) {
                    view = inflater.inflate(R.layout.imageselector_item_image, viewGroup, false);
                    holder = new ImageViewHolder(view);
                }
            }

            if (showCheck) {
                holder.check.setVisibility(View.VISIBLE);
                // getImage(i) is not null here because type 1 excludes the camera position.
                if (selected.contains(getImage(i))) {
                    holder.check.setImageResource(R.drawable.imageselector_select_checked);
                    holder.mask.setVisibility(View.VISIBLE);
                } else {
                    holder.check.setImageResource(R.drawable.imageselector_select_uncheck);
                    holder.mask.setVisibility(View.GONE);
                }
            } else {
                holder.check.setVisibility(View.GONE);
            }

            // Skips thumbnail loading until setItemSize has given a positive size.
            if (itemSize > 0)
                config.getImageLoader().displayImage(context, getImage(i).path, holder.image);

            TextView sizeTV = holder.size;
            // The layout may have no size text view, so the text is set only when one is found.
            if (sizeTV != null) {
                sizeTV.setText(getImage(i).size);
            }
        }

        // Reapplies the shared square params only when the cell's height differs from itemSize.
        if (((LayoutParams) view.getLayoutParams()).height != itemSize) {
            view.setLayoutParams(layoutParams);
        }


        return view;
    }

    public void setShowCamera(boolean showCamera) {
        // The same value returns early; a change shifts every position by one, so the grid
        // redraws.
        if (this.showCamera == showCamera) {
            return;
        }
        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    /**
     * Static, so holders keep no reference to the adapter; the constructor stores the holder as
     * the view's tag.
     */
    static class ImageViewHolder {
        ImageView image;
        ImageView check;
        TextView size;
        View mask;

        ImageViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.photo_image);
            mask = view.findViewById(R.id.photo_mask);
            check = (ImageView) view.findViewById(R.id.photo_check);
            size = (TextView) view.findViewById(R.id.size);
            view.setTag(this);
        }
    }
}
