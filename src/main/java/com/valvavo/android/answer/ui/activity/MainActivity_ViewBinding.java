/*
 * Fills MainActivity's view fields from the layout by resource id, and clears them again through
 * the ButterKnife Unbinder contract.
 */
package com.valvavo.android.answer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the quoted field in the error.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mVp'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTab'", MagicIndicator.class);
    target.mRewardPkg1 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_pkg1, "field 'mRewardPkg1'", ImageView.class);
    target.mRewardPkg2 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_pkg2, "field 'mRewardPkg2'", ImageView.class);
    target.mRewardPkg3 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_pkg3, "field 'mRewardPkg3'", ImageView.class);
    target.mRewardPkg4 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_pkg4, "field 'mRewardPkg4'", ImageView.class);
    target.mRewardPkg5 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_pkg5, "field 'mRewardPkg5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means a reference to the activity left behind after unbind no longer
    // holds its views.
    target.mVp = null;
    target.mTab = null;
    target.mRewardPkg1 = null;
    target.mRewardPkg2 = null;
    target.mRewardPkg3 = null;
    target.mRewardPkg4 = null;
    target.mRewardPkg5 = null;
  }
}
