/*
 * Starts the app with the Device harness against a local server, started once for the class. The
 * test then checks that the SDK loaded the withdraw and luck-draw configs. It taps through the
 * launch dialogs to the quiz tab and switches to the mine tab. Tab state is read from the resource
 * id each tab icon's drawable was created from.
 */
package com.valvavo.android.answer;

import android.widget.ImageView;

import com.valrera.android.xsbusi.XSBusiSdk;
import com.valvavo.android.answer.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts from the launcher, loads the rewards configs and shows its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        // Device.start needs this server running, so it is started once before any test.
        Device.startServer();
    }

    @Test
    public void startsFromLauncherToQuizAndMineTabs() {
        Device device = Device.start();
        assertTrue(device.topActivity() instanceof MainActivity);
        // The served config has five withdraw items.
        assertEquals(5, XSBusiSdk.getNewWithdrawConfig().withdrawConfigs.size());
        assertNotNull(XSBusiSdk.getLuckDrawConfig());

        device.click("launch_dialog_agree");
        device.click("first_start_btn");
        assertFalse(device.text("quiz_title_tv").isEmpty());
        // Distinct button texts show that a real question loaded.
        assertNotEquals(device.text("quiz_answer1_btn"), device.text("quiz_answer2_btn"));
        // The second argument picks among views sharing the id, here the first and third tab
        // icons; "main_tab_img#3" in click means the same third icon.
        ImageView quizTab = (ImageView) device.find("main_tab_img", 1);
        ImageView mineTab = (ImageView) device.find("main_tab_img", 3);
        assertEquals(R.mipmap.main_ic_tab1_focus, shadowOf(quizTab.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.main_ic_tab3_unfocus, shadowOf(mineTab.getDrawable()).getCreatedFromResId());

        device.click("main_tab_img#3");
        // A fresh user's total on the mine tab reads zero.
        assertEquals("0.00元", device.text("mine_total_price_tv"));
        assertEquals(R.mipmap.main_ic_tab1_unfocus, shadowOf(quizTab.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.main_ic_tab3_focus, shadowOf(mineTab.getDrawable()).getCreatedFromResId());
    }
}
