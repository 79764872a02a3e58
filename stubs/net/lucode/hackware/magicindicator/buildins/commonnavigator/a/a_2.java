// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the CommonNavigator's adapter
// (short name): a() is the count, b() makes the indicator, c() makes the title at an index.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

public abstract class a_2 {

    public abstract int a();

    public abstract c_2 b(Context context);

    public abstract d_2 c(Context context, int index);
}
