/*
 * Checks how WebViewUtil sorts URLs. http and https links return false and load in place. Null,
 * empty, other schemes and unknown custom links return true and start nothing. The two known
 * custom links start BrowserActivity with a local asset URL, from the application context.
 * Feedback detection must accept only an https support.qq.com URL.
 */
package com.valvavo.android.answer.utils;

import android.content.Intent;

import com.valvavo.android.answer.ui.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilTest {

    @Test
    public void webLinksLoadInPlaceOthersAreHandledOrDropped() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertFalse(WebViewUtil.onShouldOverrideUrlLoading("http://app.example/privacy.html"));
        assertFalse(WebViewUtil.onShouldOverrideUrlLoading("https://support.qq.com/product/1"));
        for (String url : new String[]{null, "", "ftp://x/y", "no-scheme", "civet://unknown"}) {
            assertTrue(url, WebViewUtil.onShouldOverrideUrlLoading(url));
            // Reading the next started activity consumes it, so null proves this URL started
            // nothing.
            assertNull(url, app.getNextStartedActivity());
        }
        // With no activity in front, the pages open from the application context.
        assertTrue(WebViewUtil.onShouldOverrideUrlLoading("civet://user-agreement"));
        assertBrowser(app.getNextStartedActivity(), "file:///android_asset/user_agreement.html");
        assertTrue(WebViewUtil.onShouldOverrideUrlLoading("civet://privacy-policy"));
        assertBrowser(app.getNextStartedActivity(), "file:///android_asset/privacy_policy.html");
    }

    private static void assertBrowser(Intent intent, String url) {
        // Both the target class and the "url" extra must match.
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void onlyHttpsSupportQqIsFeedback() {
        assertTrue(WebViewUtil.isFeedBackUrl("https://support.qq.com/product/1"));
        // A scheme-less host, plain http, a host that only starts with support.qq.com, and bare
        // qq.com must all be rejected.
        for (String url : new String[]{null, "", "support.qq.com", "http://support.qq.com/product/1",
                "https://support.qq.com.evil.example/", "https://qq.com/"}) {
            assertFalse(url, WebViewUtil.isFeedBackUrl(url));
        }
    }
}
