// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): ViewPagerHelper under its short name.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class f_2 {

    public static void a(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.a(magicIndicator, viewPager);
    }
}
