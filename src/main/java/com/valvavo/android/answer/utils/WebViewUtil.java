/*
 * Configures WebViews with one common set of options and decides how the app handles URLs they try
 * to open. initWebViewSetting turns on scripting, DOM storage, zoom and mixed content, appends a
 * fixed user-agent suffix and installs the caller's clients. onShouldOverrideUrlLoading lets
 * ordinary web addresses load in place and routes payment and app-specific schemes elsewhere.
 * isFeedBackUrl picks out one feedback host.
 */
package com.valvavo.android.answer.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ui.activity.BrowserActivity;

public class WebViewUtil {

    public static void initWebViewSetting(WebView mWebView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // A null WebView is ignored, so no settings or clients are applied.
        if (mWebView == null) return;
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setSaveFormData(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setSavePassword(true);

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Replaces the value set just above. Script-opened windows stay allowed from KitKat on and
        // are turned off on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        } else {
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        }

        // The suffix is appended with no separator, and calling this again on the same WebView
        // appends it a second time.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + getWebCustomUserAgent());

        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setTextZoom(100);

        //设置是否出现缩放工具
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setBuiltInZoomControls(true);
        //屏幕自适应网页


        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.supportMultipleWindows();
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);

        //允许加载网络图片
        mWebSettings.setBlockNetworkImage(false);

        // Pages are fetched from the network instead of the HTTP cache. The separate app cache is
        // still stored under the context's cache directory.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(mWebView.getContext().getCacheDir().getAbsolutePath());
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");

        mWebView.setFocusable(true);
        mWebView.setOverScrollMode(mWebView.OVER_SCROLL_NEVER);
        mWebView.setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许加载混合内容
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Images load automatically only from KitKat on. Older releases also lose long-press
        // selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setLoadsImagesAutomatically(true);
        } else {
            //禁用长按文字，图片选择效果
            mWebView.setLongClickable(false);
            mWebSettings.setLoadsImagesAutomatically(false);
        }
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(true);
    }

    /**
     * 是否是反馈url
     */
    public static boolean isFeedBackUrl(String url) {
        // Returns true only for an https URL whose host equals support.qq.com exactly, compared
        // case-sensitively. The same host over http gives false.
        if (url == null || url.equals("")) return false;
        Uri uri = Uri.parse(url);
        if (uri == null || uri.getScheme() == null) return false;
        if (uri.getScheme().equals("https")) {
            if (uri.getHost().equals("support.qq.com")) {
                return true;
            }
        }
        return false;
    }


    public static boolean onShouldOverrideUrlLoading(String url) {
        // A true result tells the WebView not to load the URL itself, so empty or null URLs are
        // blocked. Anything starting with http, including https, returns false and is left to the
        // WebView.
        if (url == null || url.equals("")) return true;
        if (url.startsWith("http")) {
            return false;
        } else if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                AppApplication.getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("未检测到微信客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                AppApplication.getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }

        Uri uri = Uri.parse(url);
        if (uri == null || uri.getScheme() == null) return true;
        // The civet scheme opens a bundled asset page in BrowserActivity over the current activity
        // for its two known hosts. Other civet hosts and every other scheme are dropped without
        // loading.
        if (uri.getScheme().equals("civet")) {
            String host = uri.getHost();
            switch (host) {
                case "user-agreement":
                    BrowserActivity.intentTo(ActivityUtil.currentActivity(), "", "file:///android_asset/user_agreement.html");
                    break;
                case "privacy-policy":
                    BrowserActivity.intentTo(ActivityUtil.currentActivity(), "", "file:///android_asset/privacy_policy.html");
                    break;
                default:
                    break;
            }
        }
        return true;
    }


    /**
     * Fixed suffix that initWebViewSetting appends to the default user agent.
     */
    public static String getWebCustomUserAgent() {
        return "Civet/135.101/android";
    }


}
