/*
 * Shows the launch policy page from app assets in a WebView and reports the user's choice through
 * an optional callback. The agree and disagree buttons each notify the listener, with true or
 * false, before dismissing. Touches outside the dialog do not cancel it. Link handling is handed
 * to WebViewUtil through a custom WebViewClient.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.WebViewUtil;

public class LaunchPolicyDialog extends BaseDialog {

    @BindView(R.id.launch_dialog_wv)
    WebView mPolicyWv;
    @BindView(R.id.launch_dialog_agree)
    ImageView mAgreeBtn;
    @BindView(R.id.launch_dialog_disagree)
    ImageView mDisAgreeBtn;

    /**
     * Receives true from the agree button and false from the disagree button, once for each tap
     * that passes the fast-click check.
     */
    public interface OnClickListener {
        void isAgree(boolean isAgree);
    }

    private OnClickListener mListener;


    public LaunchPolicyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_launch_policy;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setCanceledOnTouchOutside(false);
        mPolicyWv.getSettings().setSupportZoom(true);
        mPolicyWv.getSettings().setBuiltInZoomControls(true);
        mPolicyWv.getSettings().setJavaScriptEnabled(true);
        mPolicyWv.getSettings().setDomStorageEnabled(true);
        // Applied after the settings above, so any of them that WebViewUtil also sets ends up with
        // WebViewUtil's value.
        WebViewUtil.initWebViewSetting(mPolicyWv, onDefaultWebViewClient(), null);
        mPolicyWv.loadUrl("file:///android_asset/launch_policy_guidance.html");
    }

    @Override
    protected void initClick() {
        super.initClick();
        mDisAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                // The listener is optional; a null one is skipped and the dialog still closes.
                if (mListener != null) mListener.isAgree(false);
                dismiss();
            }
        });
        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                if (mListener != null) mListener.isAgree(true);
                dismiss();
            }
        });
    }


    /**
     * Returns this so setting the listener can be chained with show().
     */
    public LaunchPolicyDialog setListener(OnClickListener listener) {
        mListener = listener;
        return this;
    }

    private WebViewClient onDefaultWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Per WebViewClient, returning true stops the WebView from loading the url itself,
                // while false lets it load in place.
                return WebViewUtil.onShouldOverrideUrlLoading(url);
            }
        };
    }
}
