/*
 * Connects each @BindView field of LuckDrawDialog to its view by id, and later releases them.
 * Lookups go through ButterKnife's Utils.findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type and names the field in its message. unbind nulls every bound field
 * and can succeed only once per binding.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

/**
 * Holds the dialog until unbind, so its views can be cleared from outside it.
 */
public class LuckDrawDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private LuckDrawDialog target;

  @UiThread
  public LuckDrawDialog_ViewBinding(LuckDrawDialog target) {
    // Resolves views from the dialog window's decor view, so the layout must already be set on the
    // dialog when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawDialog_ViewBinding(LuckDrawDialog target, View source) {
    this.target = target;

    // Each id here must match the @BindView annotation on the same field, because this class fills
    // the fields itself.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.mBg1Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg1_iv, "field 'mBg1Iv'", ImageView.class);
    target.mReward1Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward1_iv, "field 'mReward1Iv'", ImageView.class);
    target.mReward1Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward1_tv, "field 'mReward1Tv'", TextView.class);
    target.mBg2Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg2_iv, "field 'mBg2Iv'", ImageView.class);
    target.mReward2Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward2_iv, "field 'mReward2Iv'", ImageView.class);
    target.mReward2Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward2_tv, "field 'mReward2Tv'", TextView.class);
    target.mBg3Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg3_iv, "field 'mBg3Iv'", ImageView.class);
    target.mReward3Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward3_iv, "field 'mReward3Iv'", ImageView.class);
    target.mReward3Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward3_tv, "field 'mReward3Tv'", TextView.class);
    target.mBg4Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg4_iv, "field 'mBg4Iv'", ImageView.class);
    target.mReward4Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward4_iv, "field 'mReward4Iv'", ImageView.class);
    target.mReward4Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward4_tv, "field 'mReward4Tv'", TextView.class);
    target.mBg5Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg5_iv, "field 'mBg5Iv'", ImageView.class);
    target.mReward5Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward5_iv, "field 'mReward5Iv'", ImageView.class);
    target.mReward5Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward5_tv, "field 'mReward5Tv'", TextView.class);
    target.mBg6Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg6_iv, "field 'mBg6Iv'", ImageView.class);
    target.mReward6Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward6_iv, "field 'mReward6Iv'", ImageView.class);
    target.mReward6Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward6_tv, "field 'mReward6Tv'", TextView.class);
    target.mBg7Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg7_iv, "field 'mBg7Iv'", ImageView.class);
    target.mReward7Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward7_iv, "field 'mReward7Iv'", ImageView.class);
    target.mReward7Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward7_tv, "field 'mReward7Tv'", TextView.class);
    target.mBg8Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg8_iv, "field 'mBg8Iv'", ImageView.class);
    target.mReward8Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward8_iv, "field 'mReward8Iv'", ImageView.class);
    target.mReward8Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward8_tv, "field 'mReward8Tv'", TextView.class);
    target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.luck_draw_start_btn, "field 'mStartBtn'", ImageView.class);
    target.mCoutDownTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_cout_down_tv, "field 'mCoutDownTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawDialog target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so the binding object no longer holds
    // the dialog.
    this.target = null;

    // Nulling the fields drops the dialog's references to its views. Any later use of these fields
    // in the dialog will see null.
    target.mBackBtn = null;
    target.mBg1Iv = null;
    target.mReward1Iv = null;
    target.mReward1Tv = null;
    target.mBg2Iv = null;
    target.mReward2Iv = null;
    target.mReward2Tv = null;
    target.mBg3Iv = null;
    target.mReward3Iv = null;
    target.mReward3Tv = null;
    target.mBg4Iv = null;
    target.mReward4Iv = null;
    target.mReward4Tv = null;
    target.mBg5Iv = null;
    target.mReward5Iv = null;
    target.mReward5Tv = null;
    target.mBg6Iv = null;
    target.mReward6Iv = null;
    target.mReward6Tv = null;
    target.mBg7Iv = null;
    target.mReward7Iv = null;
    target.mReward7Tv = null;
    target.mBg8Iv = null;
    target.mReward8Iv = null;
    target.mReward8Tv = null;
    target.mStartBtn = null;
    target.mCoutDownTv = null;
  }
}
