// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): not served by the registries.
// What a MagicIndicator shows: it gets the pager's scroll events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the MagicIndicator takes this navigator: builds its views. */
    void onAttachToMagicIndicator();
}
