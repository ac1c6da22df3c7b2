/*
 * Walks the launch and first-start dialogs, then opens the limited-time withdrawal dialog from the
 * quiz screen and checks that sign-up flips its state text, that a second tap dismisses it and
 * stops its animator, and that moving the stored first-entry time back three days opens a new
 * unregistered event with its own tip text.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.Animator;
import android.app.Dialog;

import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The limited-time withdrawal: a sign-up on day 1 of the cycle, and one of its own on day 4. */
@RunWith(RobolectricTestRunner.class)
public class LimitedWithdrawalJobTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test starts a device.
        Device.startServer();
    }

    @Test
    public void signsUpOnDayOneThenAgainOnDayFour() {
        Device d = Device.start();
        d.click("launch_dialog_agree");
        d.click("first_start_btn");
        d.click("quiz_withdrawal_btn");
        Dialog dialog = d.topDialog();
        assertTrue(dialog instanceof LimitedTimeWithdrawalDialog);
        assertEquals("未报名", d.text("limit_withdrawal_state_iv"));
        d.click("limit_withdrawal_sign_up_btn");
        assertEquals("报名成功", d.text("limit_withdrawal_state_iv"));
        d.click("limit_withdrawal_sign_up_btn"); // signed up: the button closes the dialog
        assertNull(d.topDialog());
        // The dialog's animator field is read by reflection; it must have stopped once the dialog
        // was dismissed.
        assertFalse(((Animator) ReflectionHelpers.getField(dialog, "mPkgAnim")).isRunning());

        // Day 4, the days between never opened: the 5-yuan event starts unregistered.
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // 3 * 24 * 3600 * 1000L is 259,200,000 ms, which is three days, so a day-1 entry time now
        // reads as day 4; a missing key defaults to 0.
        sp.putLong("first_time_enter_time", sp.getLong("first_time_enter_time", 0) - 3 * 24 * 3600 * 1000L);
        d.click("quiz_withdrawal_btn");
        assertEquals("明日登录即可直接提现5元", d.text("limit_withdrawal_tips1_tv"));
        assertEquals("未报名", d.text("limit_withdrawal_state_iv"));
        d.click("limit_withdrawal_sign_up_btn");
        assertEquals("报名成功", d.text("limit_withdrawal_state_iv"));
    }
}
