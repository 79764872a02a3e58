// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): not served by the registries.
// A row of titles from the adapter (scrollable, or sharing the width in adjust mode) with the
// adapter's indicator behind them; a selected title is scrolled to the pivot.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;

    private float scrollPivotX = 0.5f;
    private boolean adjustMode;
    private boolean smoothScroll = true;
    private boolean followTouch = true;
    private boolean enablePivotScroll;

    private int selectedIndex;
    private final List<Rect> titleBounds = new ArrayList<>();
    private final List<Rect> contentBounds = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // No data-set observer is registered on the adapter here, unlike MagicIndicator's
        // CommonNavigator, which registers one and rebuilds its titles when the adapter reports a
        // change.
        this.adapter = adapter;
        if (getParent() != null) {
            build();
        }
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    private void build() {
        removeAllViews();
        FrameLayout layer = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (adjustMode) {
            scrollView = null;
            addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(layer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        layer.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (adjustMode) {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            titleContainer.addView((View) title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            layer.addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        updateTitles(selectedIndex);
    }

    private int count() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private void updateTitles(int selected) {
        int count = count();
        for (int i = 0; i < count; i++) {
            if (i == selected) {
                titleAt(i).onSelected(i, count);
            } else {
                titleAt(i).onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        collectPositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(titleBounds, contentBounds);
            indicator.onPageSelected(selectedIndex);
        }
        if (changed) {
            scrollToTitle(selectedIndex, false);
        }
    }

    private void collectPositions() {
        titleBounds.clear();
        contentBounds.clear();
        for (int i = 0; i < count(); i++) {
            View v = titleContainer.getChildAt(i);
            Rect outer = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            Rect inner = new Rect(outer);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int textWidth = (int) tv.getPaint().measureText(tv.getText().toString());
                int cx = outer.centerX();
                inner.left = cx - textWidth / 2;
                inner.right = inner.left + textWidth;
            }
            titleBounds.add(outer);
            contentBounds.add(inner);
        }
    }

    private void scrollToTitle(int index, boolean smooth) {
        if (scrollView == null || index < 0 || index >= count()) {
            return;
        }
        View v = titleContainer.getChildAt(index);
        int target = (int) (v.getLeft() + v.getWidth() / 2f - scrollView.getWidth() * scrollPivotX);
        if (smooth) {
            scrollView.smoothScrollTo(target, 0);
        } else {
            scrollView.scrollTo(target, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int next = position + 1;
        if (positionOffset > 0 && next < count) {
            // The direction argument is always true here, while MagicIndicator's CommonNavigator
            // passes whether the pager moves left to right, judged against the previous scroll
            // offset.
            titleAt(position).onLeave(position, count, positionOffset, true);
            titleAt(next).onEnter(next, count, positionOffset, true);
        }
        if (followTouch && scrollView != null && next < count && position >= 0) {
            View cur = titleContainer.getChildAt(position);
            View nxt = titleContainer.getChildAt(next);
            float curCenter = cur.getLeft() + cur.getWidth() / 2f;
            float nextCenter = nxt.getLeft() + nxt.getWidth() / 2f;
            float center = curCenter + (nextCenter - curCenter) * positionOffset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        if (count() == 0) {
            return;
        }
        updateTitles(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (!followTouch || enablePivotScroll) {
            scrollToTitle(position, smoothScroll);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The indicator is not told of scroll state changes here, unlike MagicIndicator's
        // CommonNavigator, which forwards each one to it.
        if (state == 0 && count() > 0) {
            updateTitles(selectedIndex);
        }
    }
}
