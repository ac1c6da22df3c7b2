/*
 * Small own replacement for part of the MagicIndicator tab-strip library
 * (net.lucode.hackware.magicindicator, JitPack only), written from its callers in MainActivity:
 * keeps a MagicIndicator in step with a ViewPager's selected page.
 */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
