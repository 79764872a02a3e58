/*
 * Builds a floating menu in code: a column anchored to the bottom-end corner, holding a hidden
 * container of item rows above a button. The inner Builder collects the button image, the names,
 * the images and the item listener; creat() calls buildItems, which turns these into rows. Taps on
 * the button go through onClick to setOpen, which flips the container's visibility, rotates the
 * button and tells the OnMenuOpenListener; a tap on a row also calls setOpen(false) before
 * reporting the row's index.
 */
package com.zallero.insurance.widget.satellitemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.insurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating add button that opens a column of menu items (image and name each) above it. The
 * button has the id R.id.ivAdd; onClick with a view of that id toggles the menu, so screens can
 * close it from an overlay. Items are set up through getmBuilder() and built by creat(); a tap on
 * an item closes the menu and reports the item's index.
 */
public class SatelliteMenu extends FrameLayout implements View.OnClickListener {
    /**
     * The single builder that buildItems reads; its image and lists reach the views only on the
     * next creat(), while its item listener is read at each tap.
     */
    private final Builder mBuilder = new Builder();
    private ImageView menuButton;
    private LinearLayout itemContainer;
    /**
     * Mirrors whether the item container is visible; only setOpen changes it.
     */
    private boolean open;
    private OnMenuOpenListener onMenuOpenListener;

    public SatelliteMenu(Context context) {
        super(context);
        init(context);
    }

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SatelliteMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor; the container is added to the column before the button so the
     * items sit above it, and it starts GONE so the menu begins closed.
     */
    private void init(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.END);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setGravity(Gravity.END);
        itemContainer.setVisibility(GONE);
        column.addView(itemContainer);
        menuButton = new ImageView(context);
        // onClick toggles only for views carrying this id, so the button's own clicks and any
        // outside view given the same id behave alike.
        menuButton.setId(R.id.ivAdd);
        menuButton.setOnClickListener(this);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        column.addView(menuButton, buttonParams);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public Builder getmBuilder() {
        return mBuilder;
    }

    public void setOnMenuOpenListener(OnMenuOpenListener onMenuOpenListener) {
        this.onMenuOpenListener = onMenuOpenListener;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivAdd) {
            setOpen(!open);
        }
    }

    /**
     * Each call, even one that leaves the state unchanged, updates the views and notifies the
     * listener; a 45 degree turn marks the open state on the button.
     */
    private void setOpen(boolean open) {
        this.open = open;
        itemContainer.setVisibility(open ? VISIBLE : GONE);
        menuButton.setRotation(open ? 45f : 0f);
        if (onMenuOpenListener != null) {
            onMenuOpenListener.onMenuOpenClick(open);
        }
    }

    /**
     * Clears old rows first, so calling creat() again replaces the items instead of appending to
     * them.
     */
    private void buildItems() {
        menuButton.setImageResource(mBuilder.menuImage);
        itemContainer.removeAllViews();
        // Rows follow the longer list; with three names and two images, the third row shows its
        // name next to an empty image.
        int count = Math.max(mBuilder.names.size(), mBuilder.images.size());
        // 8 dp in pixels, truncated: a density of 2.75 gives 22.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int index = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            item.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(getContext());
            name.setText(i < mBuilder.names.size() ? mBuilder.names.get(i) : "");
            name.setPadding(0, 0, padding, 0);
            item.addView(name);
            ImageView image = new ImageView(getContext());
            if (i < mBuilder.images.size()) {
                image.setImageResource(mBuilder.images.get(i));
            }
            item.addView(image);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu closes before the listener runs, so the OnMenuOpenListener hears
                    // false before the item's index is reported.
                    setOpen(false);
                    if (mBuilder.onMenuItemClickListener != null) {
                        mBuilder.onMenuItemClickListener.onClick(view, index);
                    }
                }
            });
            itemContainer.addView(item);
        }
    }

    /**
     * Collects the button image and the items; creat() applies them to the menu.
     */
    public class Builder {
        private int menuImage;
        private List<String> names = new ArrayList<>();
        private List<Integer> images = new ArrayList<>();
        private OnMenuItemClickListener onMenuItemClickListener;

        public Builder setMenuImage(int menuImage) {
            this.menuImage = menuImage;
            return this;
        }

        public Builder setMenuItemNameTexts(List<String> names) {
            this.names = names == null ? new ArrayList<String>() : names;
            return this;
        }

        public Builder setMenuItemImageResource(List<Integer> images) {
            this.images = images == null ? new ArrayList<Integer>() : images;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
            this.onMenuItemClickListener = onMenuItemClickListener;
            return this;
        }

        public SatelliteMenu creat() {
            buildItems();
            return SatelliteMenu.this;
        }
    }

    public interface OnMenuOpenListener {
        void onMenuOpenClick(boolean open);
    }

    public interface OnMenuItemClickListener {
        void onClick(View view, int index);
    }
}
