/*
 * Shows a swipeable pager of images, one page per URL from the "url" extra, with a text counter of
 * the current page. bindView fills urls from the intent before it creates the pager, because the
 * adapter reads that shared list for its page count and for each page's URL. Page changes update
 * the counter through showIndex, and the start page is shown once by hand after the jump.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for the image list in the "url" extra, one page per image, opened at the
 * "position" extra (the first image when absent). A tap on an image closes the viewer.
 */
public class ShowImageViewActivity extends XActivity {
    /**
     * Filled once in bindView and then only read by the adapter. It should not change after the
     * adapter is set, because getCount and instantiateItem read it directly and the pager is never
     * told of a change.
     */
    private final List<String> urls = new ArrayList<>();
    private TextView tvIndex;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image_view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindView() {
        super.bindView();
        Object extra = getIntent().getSerializableExtra("url");
        // Anything that is not a List, including a missing extra, leaves urls empty, so the pager
        // has no pages and the counter stays blank.
        if (extra instanceof List) {
            urls.addAll((List<String>) extra);
        }
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range start falls back to the first page. With 3 URLs, a position of 5 or -1
        // becomes 0.
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        tvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndex(page);
            }
        });
        // Passing false jumps straight to the page, with no scroll animation.
        viewPager.setCurrentItem(position, false);
        // Called directly because no selection callback fires when the pager is already on the
        // target page, as it is for position 0. This sets the counter in every case.
        showIndex(position);
    }

    private void showIndex(int page) {
        // Shows the page counted from one over the total, so page 0 of 4 reads "1/4". An empty
        // list gives an empty string.
        tvIndex.setText(urls.isEmpty() ? "" : (page + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // matches each page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide is given the activity, so the loads follow the activity's lifecycle.
            Glide.with(ShowImageViewActivity.this).load(urls.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the ImageView added in instantiateItem, so removing it undoes that add.
            container.removeView((View) object);
        }
    }
}
