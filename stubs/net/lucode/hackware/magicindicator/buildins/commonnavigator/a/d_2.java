// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title of the CommonNavigator
// (short name): a = selected, b = leaving, c = deselected, d = entering.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

public interface d_2 {

    void a(int index, int totalCount);

    void b(int index, int totalCount, float leavePercent, boolean leftToRight);

    void c(int index, int totalCount);

    void d(int index, int totalCount, float enterPercent, boolean leftToRight);
}
