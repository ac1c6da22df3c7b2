/*
 * Runs on a 360x520 dp screen, credits 0.5 through the game-data service and opens the mine tab.
 * It checks that the options grid lays out all five options, and that the record screen is empty.
 * The first tap on the third withdrawal button binds WeChat and the second withdraws the 0.3
 * option. It then checks the balance, the shrunken grid, today's daily-task flag and the single
 * success row in the record list.
 */
package com.valvavo.android.answer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valvavo.android.answer.R;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.activity.WithdrawRecordActivity;
import com.valvavo.android.answer.utils.TimeUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Mine tab: the server's withdraw options, WeChat binding, a withdrawal and the withdraw records; on a
 * screen whose fold cuts the options grid, which must still hold every option.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h520dp")
public class MineWithdrawTest {

    @BeforeClass
    public static void startServer() {
        Device.startServer();
    }

    @Test
    public void bindsThenWithdrawsAndShowsTheRecord() {
        // The pager can mark the tab visible before its view exists: nothing to refresh yet.
        MainMineFragment.getInstance().setUserVisibleHint(true);
        Device device = Device.start();
        device.click("launch_dialog_agree");
        device.click("first_start_btn");
        // The "0.50" asserted after binding confirms that this call alone set the balance.
        ServiceManager.getService(GameDataService.class).onReward(1004, 0.5f);
        device.click("main_tab_img#3");
        RecyclerView grid = device.topActivity().findViewById(R.id.mine_withdrawal_rv);
        // All five children must be laid out even though the short screen's fold cuts the grid.
        assertEquals(5, grid.getChildCount());
        assertEquals("0.3元", ((TextView) grid.getChildAt(0).findViewById(R.id.item_mine_withdrawal_tv)).getText().toString());

        device.click("main_withdraw_record_btn");
        device.waitMs(1000);
        // Before any withdrawal, the empty placeholder is present; the null check further down
        // relies on the same lookup returning null once a record exists.
        assertNotNull(device.find("withdraw_record_empty", 1));
        device.click("back_btn");
        assertTrue(device.topActivity() instanceof MainActivity);

        // On the first tap the account is not yet bound, so the tap binds and does not withdraw.
        device.click("mine_withdrawal_btn3");
        assertEquals("绑定成功", device.newToast());
        assertTrue(XSBusiSdk.isWXBind());
        assertEquals("0.50", XSBusiSdk.getUserAmount());

        device.click("mine_withdrawal_btn3");
        device.waitMs(1000);
        assertEquals("提现成功", device.newToast());
        // 0.50 minus the first option's 0.30 leaves 0.20.
        assertEquals("0.20", XSBusiSdk.getUserAmount());
        assertEquals("0.20元", ((TextView) device.topActivity().findViewById(R.id.mine_total_price_tv)).getText().toString());
        // The withdrawn option drops out of the grid, so five options become four.
        assertEquals(4, grid.getChildCount());
        assertEquals(View.GONE, device.topActivity().findViewById(R.id.mine_03_guide).getVisibility());
        // Today's key comes from the SDK clock in the app's own date format, so it matches the
        // record's key.
        String today = TimeUtil.getDateFormat().format(new Date(XSSdk.getCurrentTime()));
        assertEquals(2, DBManager.getInstance().getDailyTaskRecord(today).getIsWithdrawal());

        device.click("main_withdraw_record_btn");
        device.waitMs(1000);
        assertTrue(device.topActivity() instanceof WithdrawRecordActivity);
        assertNull(device.find("withdraw_record_empty", 1));
        assertEquals("0.30", device.text("item_withdraw_price_tv"));
        assertEquals("提现成功", device.text("item_withdraw_state_tv"));
        // No second row exists, so exactly one record is listed.
        assertNull(device.find("item_withdraw_state_tv", 2));
        assertEquals(device.topActivity().getColor(R.color.color_FF19CAAD),
                ((TextView) device.find("item_withdraw_state_tv", 1)).getCurrentTextColor());
    }
}
