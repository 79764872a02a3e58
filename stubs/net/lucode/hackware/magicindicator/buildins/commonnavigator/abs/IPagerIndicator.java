// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the pager indicator drawn under
// the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The bounds of each title, and of its text, within the navigator's title row. */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);
}
