/*
 * Small own replacement for part of the MagicIndicator tab-strip library
 * (net.lucode.hackware.magicindicator, JitPack only), written from its callers in MainActivity:
 * lays the adapter's titles out in a row sharing the width equally (adjust mode, the only mode
 * MainActivity uses) and tells the title of the current page onSelected and the others
 * onDeselected (page 0 at start). The adapter's indicator is asked for but not drawn.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private int mSelected = 0;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** The titles always share the width equally, as in adjust mode. */
    public void setAdjustMode(boolean adjustMode) {
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        mTitles.clear();
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            row.addView((View) title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mTitles.add(title);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAdapter.getIndicator(getContext());
        dispatchSelection();
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        dispatchSelection();
    }

    private void dispatchSelection() {
        int total = mTitles.size();
        for (int i = 0; i < total; i++) {
            if (i == mSelected) {
                mTitles.get(i).onSelected(i, total);
            } else {
                mTitles.get(i).onDeselected(i, total);
            }
        }
    }
}
