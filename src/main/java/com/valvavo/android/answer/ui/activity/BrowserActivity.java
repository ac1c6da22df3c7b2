/*
 * intentTo packs a title and a url into the intent as extras. initData reads them back and looks
 * up the three views, which initWidget and initClick then use, so both depend on initData having
 * run first. initWidget gives the WebView its two clients through WebViewUtil before loading the
 * url, so the first page load already goes through them. The title bar's back button and the
 * system back key both end in onBackPressed.
 */
package com.valvavo.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseActivity;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.WebViewUtil;

/**
 * In-app browser: a title bar with a back button over a WebView that loads the given url. An
 * empty title is replaced by the page's own title. Back goes back in the page history first.
 */
public class BrowserActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private ImageView mBackBtn;
    private TextView mTitleTv;
    private WebView mWebView;
    private String mTitle;
    private String mUrl;

    /**
     * The context may be null (ActivityUtil has no activity yet); the application context is used
     * then.
     */
    public static void intentTo(Context context, String title, String url) {
        if (context == null) {
            context = AppApplication.getContext();
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. The flag
        // is set for activity contexts as well, so every launch from here starts in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mBackBtn = findViewById(R.id.browser_back_btn);
        mTitleTv = findViewById(R.id.browser_title_tv);
        mWebView = findViewById(R.id.browser_web_view);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleTv.setText(mTitle);
        WebViewUtil.initWebViewSetting(mWebView, new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WebViewUtil decides which urls are not loaded here; returning true keeps the
                // WebView from loading that url itself.
                return WebViewUtil.onShouldOverrideUrlLoading(url);
            }
        }, new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The check is on mTitle, not on the shown text, so with no passed title every
                // page loaded later replaces the title again.
                if (mTitle == null || mTitle.equals("")) {
                    mTitleTv.setText(title);
                }
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mBackBtn.setOnClickListener(v -> {
            // Uses the app-wide click guard, so two quick taps do not go back two pages.
            if (FastClickUtil.isFastClick()) return;
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
