// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the CommonNavigator's adapter:
// the count, the indicator and the title at an index.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerIndicator getIndicator(Context context);

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
