/*
 * Small own replacement for part of the MagicIndicator tab-strip library
 * (net.lucode.hackware.magicindicator, JitPack only), written from its callers in MainActivity:
 * the type of the optional mark under the titles, which the adapter's getIndicator returns
 * (MainActivity gives none, and none is drawn).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
