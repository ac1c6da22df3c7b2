/*
 * Opens the envelopes dialog from the quiz tab and claims envelope 3 through ChaiRewardDialog. The
 * balance must then show the paid amount. Reopened from the reward tab, only envelope 3 counts
 * down, and tapping it toasts and pays nothing. The system clock is then moved close to the end of
 * the cooldown, and the countdown must end while the dialog is open. The second claim must add to
 * the first.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;

import com.valrera.android.xsbusi.XSBusiSdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Envelopes: a ready one plays the video and pays the server's chai amount, then cools down for chaiCfg.cd (300 s). */
@RunWith(RobolectricTestRunner.class)
public class EnvelopesDialogTest {

    @BeforeClass
    public static void startServer() {
        Device.startServer();
    }

    @Test
    public void envelopePaysThenCoolsDownUntilReadyAgain() {
        Device device = Device.start();
        device.click("launch_dialog_agree");
        device.click("first_start_btn");
        device.click("qize_envelopes_btn");
        assertTrue(device.topDialog() instanceof EnvelopesDialog);
        device.click("envelopes_rl3");
        assertTrue(device.topDialog() instanceof ChaiRewardDialog);
        String amount = device.text("task_reward_tv");
        float value = Float.parseFloat(amount);
        // The paid amount must lie between 0.05 and 0.3.
        assertTrue(value >= 0.05f && value <= 0.3f);
        device.click("task_reward_btn");
        // Waits before checking the balance the claim added.
        device.waitMs(3000);
        assertEquals(amount + "元", device.text("quiz_total_price_tv"));
        // Starting from zero, both the quiz tab's total and the SDK's amount string equal the
        // first payout.
        assertEquals(amount, XSBusiSdk.getUserAmount());

        // From the reward tab: envelope 3 counts down from 5:00, the others stay ready.
        device.click("main_tab_img#2");
        device.click("qize_envelopes_btn");
        // 04:5x means 290 to 299 seconds are left, so fewer than ten have passed since the claim.
        assertTrue(device.text("envelopes_time_tv3").matches("04:5\\d"));
        ProgressBar bar = ((EnvelopesDialog) device.topDialog()).mEnvelopesPb3;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(300, bar.getMax());
        // The bar counts the seconds left against a maximum of 300, matching the 04:5x text.
        assertTrue(bar.getProgress() > 290 && bar.getProgress() < 300);
        for (int i = 1; i <= 10; i++) {
            // Only envelope 3 shows a countdown; the other nine have no time view on screen.
            assertEquals(i == 3, device.find("envelopes_time_tv" + i, 1) != null);
        }
        device.click("envelopes_rl3");
        assertEquals("倒计时结束后可领取", device.newToast());
        assertTrue(device.topDialog() instanceof EnvelopesDialog);
        assertEquals(amount, XSBusiSdk.getUserAmount());

        // Nearly five minutes later the countdown ends while the dialog is open; then it pays again.
        device.back();
        // Added to the seconds already spent, 293 s leaves the countdown just short of 300 s: it
        // still shows on reopening and ends within the 2-second wait.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(293));
        device.click("qize_envelopes_btn");
        assertNotNull(device.find("envelopes_time_tv3", 1));
        device.waitMs(2000);
        assertNull(device.find("envelopes_time_tv3", 1));
        device.click("envelopes_rl3");
        assertTrue(device.topDialog() instanceof ChaiRewardDialog);
        float second = Float.parseFloat(device.text("task_reward_tv"));
        // The balance is the sum of both payouts, within 0.001 for float rounding.
        assertEquals(value + second, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);
    }
}
