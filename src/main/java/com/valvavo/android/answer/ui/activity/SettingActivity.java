/*
 * Runs the settings screen. It has a back button, two rows that open pages in BrowserActivity, a
 * feedback row that copies a fixed string to the clipboard, and a wx bind button shown only while
 * XSBusiSdk reports no binding. initData makes the status bar transparent and sizes a spacer view
 * to the status bar height. initWidget sets the button's visibility, and initClick attaches
 * handlers, each guarded by FastClickUtil.
 */
package com.valvavo.android.answer.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseActivity;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.ScreenUtil;
import com.valvavo.android.answer.utils.SystemBarUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;

public class SettingActivity extends BaseActivity {
  @BindView(R.id.system_bar)
  RelativeLayout mSystemBar;
  @BindView(R.id.back_btn)
  ImageView mBackBtn;
  @BindView(R.id.setting_head_img_iv)
  ImageView mHeadImgIv;
  @BindView(R.id.setting_nickname_tv)
  TextView mNicknameTv;
  @BindView(R.id.setting_user_agreement)
  RelativeLayout mUserAgreement;
  @BindView(R.id.setting_privacy_policy)
  RelativeLayout mPrivacypolicy;
  @BindView(R.id.setting_feedback_btn)
  RelativeLayout mFeedbackBtn;
  @BindView(R.id.setting_login_btn)
  ImageView mLoginBtn;

  public static void intentTo(Context context) {
    Intent intent = new Intent(context, SettingActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initData(Bundle bundle) {
    super.initData(bundle);
    SystemBarUtil.transparentStatusBar(this);
    // The transparent status bar lets content draw beneath it, so this spacer takes the status
    // bar's height to keep the header below it.
    mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    // Checked once when the widgets are set up. After that, only a successful bind hides the
    // button.
    mLoginBtn.setVisibility(XSBusiSdk.isWXBind() ? View.GONE : View.VISIBLE);

  }

  @Override
  protected void initClick() {
    super.initClick();
    mBackBtn.setOnClickListener(view -> {
      // Every handler returns early on a rapid repeat tap, so a double tap cannot open two pages
      // or start two binds.
      if (FastClickUtil.isFastClick()) return;
      finish();
    });

    mUserAgreement.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        BrowserActivity.intentTo(SettingActivity.this, "用户协议", "file:///android_asset/user_agreement.html");
      }
    });

    mPrivacypolicy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;

        BrowserActivity.intentTo(SettingActivity.this, "隐私政策", "http://app.example/privacy.html");
      }
    });

    mFeedbackBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        copyContentToClipboard("123456789");
        ToastUtil.showShort("已复制到剪贴板");
      }
    });

    mLoginBtn.setOnClickListener(view -> {
      if (FastClickUtil.isFastClick()) return;
      // On success the handler records the WX_BIND event, hides the button and shows a toast. On
      // failure it shows the message the SDK returned.
      XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
        @Override
        public void onWxBindSuccess() {
          XSSdk.onEvent("WX_BIND");
          mLoginBtn.setVisibility(View.GONE);
          ToastUtil.showLong("绑定成功");
        }

        @Override
        public void onWxBindError(String msg) {
          ToastUtil.showLong(msg);
        }
      });
    });
  }

  //复制文本到剪贴板中
  public void copyContentToClipboard(String text) {
    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("Label", text);
    clipboardManager.setPrimaryClip(clipData);
  }
}
