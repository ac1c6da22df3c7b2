/*
 * Taps through the app as a user with Device. A refusal of the launch policy closes the app, and
 * the next start shows the policy again in a WebView whose link opens BrowserActivity. Agreement
 * is stored in preferences, which is why the last Device.start in the test shows no prompt. In
 * between, the test reaches the how-to-use dialog from two screens and opens both legal pages from
 * settings. It also copies the feedback contact and binds WeChat.
 */
package com.valvavo.android.answer.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrera.android.xsbusi.XSBusiSdk;
import com.valvavo.android.answer.R;
import com.valvavo.android.answer.ui.dialog.HowUseDialog;
import com.valvavo.android.answer.ui.dialog.LaunchPolicyDialog;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch policy prompt, how-to-use, settings and the in-app browser, as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    @BeforeClass
    public static void startServer() {
        Device.startServer();
    }

    @Test
    public void policyThenHowUseThenSettings() {
        Device device = Device.start();
        assertTrue(device.topDialog() instanceof LaunchPolicyDialog);
        device.click("launch_dialog_disagree");
        assertTrue(device.topActivity().isFinishing());
        ShadowDialog.reset(); // the closed app's windows go with it

        device = Device.start();
        assertTrue(device.topDialog() instanceof LaunchPolicyDialog);
        WebView policy = device.topDialog().findViewById(R.id.launch_dialog_wv);
        // The policy text is a bundled asset.
        assertEquals("file:///android_asset/launch_policy_guidance.html", shadowOf(policy).getLastLoadedUrl());
        // A tap on the page's link: the WebView asks its client.
        assertTrue(shadowOf(policy).getWebViewClient().shouldOverrideUrlLoading(policy, "civet://privacy-policy"));
        device.waitMs(100);
        // This link opens the browser with an empty title.
        assertBrowser(device, "", "file:///android_asset/privacy_policy.html");
        // The policy dialog stays the Device's top window, so the browser's back is tapped directly.
        device.topActivity().findViewById(R.id.browser_back_btn).performClick();
        device.waitMs(600);
        // The back button closes the browser and returns to MainActivity, where the policy dialog
        // is still waiting.
        assertTrue(device.topActivity() instanceof MainActivity);
        device.click("launch_dialog_agree");
        // This stored flag is what keeps the final start from showing the policy dialog.
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean(SharedPreferencesUtil.CONFIG_LOOK_CLAUSE, false));
        device.click("first_start_btn");
        assertNull(device.topDialog());

        device.click("quiz_how_use_btn");
        // The same HowUseDialog opens from the quiz tab and from the mine tab, and back_btn closes
        // it each time.
        assertTrue(device.topDialog() instanceof HowUseDialog);
        device.click("back_btn");
        assertNull(device.topDialog());
        device.click("main_tab_img#3");
        device.click("mine_how_user_btn");
        assertTrue(device.topDialog() instanceof HowUseDialog);
        device.click("back_btn");
        device.click("mine_setting_btn");
        assertTrue(device.topActivity() instanceof SettingActivity);

        device.click("setting_user_agreement");
        // The user agreement loads from assets, while the privacy policy loads from an http URL.
        assertBrowser(device, "用户协议", "file:///android_asset/user_agreement.html");
        device.back();
        device.click("setting_privacy_policy");
        assertBrowser(device, "隐私政策", "http://app.example/privacy.html");
        device.back();

        // Called once before the tap, so that the next newToast call reports a toast raised by the
        // feedback button.
        device.newToast();
        device.click("setting_feedback_btn");
        assertEquals("已复制到剪贴板", device.newToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The feedback button puts a fixed contact number on the system clipboard.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertFalse(XSBusiSdk.isWXBind());
        device.click("setting_login_btn");
        assertEquals("绑定成功", device.newToast());
        assertTrue(XSBusiSdk.isWXBind());
        // After binding, the login button is gone from the settings screen.
        assertNull(device.find("setting_login_btn", 1));
        device.click("back_btn");
        assertTrue(device.topActivity() instanceof MainActivity);

        // Agreed once, the next start asks no more.
        device = Device.start();
        assertTrue(device.topActivity() instanceof MainActivity);
        assertNull(device.topDialog());
    }

    /**
     * A browser page is checked by three things: the top activity, its title text and the last URL
     * loaded into its WebView.
     */
    private static void assertBrowser(Device device, String title, String url) {
        assertTrue(device.topActivity() instanceof BrowserActivity);
        assertEquals(title, ((TextView) device.topActivity().findViewById(R.id.browser_title_tv)).getText().toString());
        WebView web = device.topActivity().findViewById(R.id.browser_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
