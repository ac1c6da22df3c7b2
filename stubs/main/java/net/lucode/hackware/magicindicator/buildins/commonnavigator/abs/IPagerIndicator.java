/*
 * Small own replacement for part of the MagicIndicator tab-strip library
 * (net.lucode.hackware.magicindicator, JitPack only), written from its callers in MainActivity:
 * the optional mark drawn under the titles (MainActivity gives none).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
