/*
 * Backs a list of image folders. Each row shows the folder name, its image count and a cover
 * image, and one row is marked as selected. setFolders copies the given folders into a list the
 * adapter owns, and setSelectedIndex moves the marker; both call notifyDataSetChanged so the list
 * redraws through getView. Row views are recycled through a ViewHolder kept in each view's tag,
 * and images are drawn by the loader that the ImageSelectorConfig supplies.
 */
package com.valvoza.shop.webcore.jssdk.image.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageFolder;
import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageSelectorConfig;

import java.util.ArrayList;
import java.util.List;

import sdk.shop.web.core.R;

/**
 * 说明：文件夹列表适配器
 */
public class FolderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setFolders refills this list rather than keeping the caller's list.
     */
    private List<ImageFolder> folders = new ArrayList<>();
    private ImageSelectorConfig config;

    /**
     * Position of the highlighted row; starts at the first folder.
     */
    private int selected = 0;

    public FolderAdapter(Context context, ImageSelectorConfig config) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.config = config;
    }

    public int getSelectedIndex() {
        return selected;
    }

    /**
     * Delegates to ArrayList.get, so an index outside 0 to getCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public ImageFolder getFolder(int i) {
        return folders.get(i);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;
        if (view == null) {
            // The ViewHolder constructor stores itself as the new row's tag, so when the view is
            // recycled, getTag below returns the holder.
            view = inflater.inflate(R.layout.imageselector_item_folder, viewgroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (holder != null) {
            ImageFolder folder = getFolder(i);
            holder.name.setText(folder.name);
            // Fills the sheet_format string with the number of images in the folder.
            holder.count.setText(String.format(context.getString(R.string.sheet_format), folder.images.size()));
            config.getImageLoader().displayImage(context, folder.cover.path, holder.image);
        }
        // Uses INVISIBLE rather than GONE for unmarked rows, so the indicator keeps its layout
        // space and rows do not shift when the selection moves.
        if (selected == i) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView count;
        ImageView indicator;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.folder_image);
            name = (TextView) view.findViewById(R.id.folder_name_text);
            count = (TextView) view.findViewById(R.id.image_num_text);
            indicator = (ImageView) view.findViewById(R.id.indicator);

            view.setTag(this);
        }
    }

    public void setFolders(List<ImageFolder> folders) {
        // Null or empty input leaves the list empty, and the adapter still notifies so an old
        // listing is cleared.
        this.folders.clear();
        if (folders != null && folders.size() > 0) {
            this.folders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selected) {
        // Selecting the row that is already selected returns early and skips a redraw.
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        notifyDataSetChanged();
    }

}
