package com.valvavo.android.answer.ui.fragment;

import android.app.Activity;
import android.widget.ImageView;

import com.valrera.android.xsbusi.XSBusiSdk;
import com.valvavo.android.answer.R;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.dialog.CongratsDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering right up to the draw points: the first reward at 5, then a draw at 10 and its limited-time withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawJobTest {

    @BeforeClass
    public static void startServer() {
        // The first draw of this seed is the second reward: rewardId 2, a 0.5-yuan withdrawal (type 2).
        System.setProperty("rewards.seed", "4480");
        Device.startServer();
    }

    /** Taps the right answer once the buttons are in, then closes the reward dialogs it brings. */
    private static void answerRight(Device d, int times) {
        for (int t = 0; t < times; t++) {
            for (int i = 0; i < 50 && (d.topDialog() != null || d.find("quiz_answer2_btn", 1) == null
                    || !d.find("quiz_answer1_btn", 1).isClickable()); i++) {
                d.waitMs(200);
            }
            int n = Integer.parseInt(d.text("quiz_number_tv").replaceAll("\\D", ""));
            String answer = QuizJobTest.question(n).getAnswer();
            d.click(answer.equals(d.text("quiz_answer1_btn")) ? "quiz_answer1_btn" : "quiz_answer2_btn");
            while (d.topDialog() != null) {
                d.back();
            }
        }
        d.waitMs(3000);
    }

    @Test
    public void drawPointsGiveTheFirstRewardThenADrawAndItsLimitedWithdrawal() {
        Device d = Device.start();
        d.click("launch_dialog_agree");
        d.click("first_start_btn");
        d.click("main_tab_img#3");
        d.newToast();
        d.click("mine_withdrawal_btn1");
        assertEquals("任务未完成", d.newToast());
        d.click("main_tab_img#1");

        answerRight(d, 5);
        assertEquals("提现", d.text("quiz_questions_left_tv"));
        d.click("quiz_progress_pkg_btn");
        assertTrue(d.topDialog() instanceof CongratsDialog);
        assertEquals(XSBusiSdk.getUserAmount(), d.text("congrats_price_tv"));
        d.back();
        assertEquals("/10", d.text("quiz_progress_total_tv"));

        answerRight(d, 5);
        assertEquals("提现", d.text("quiz_questions_left_tv"));
        d.click("main_tab_img#3");
        d.click("mine_withdrawal_btn1");
        assertTrue(d.topDialog() instanceof LuckDrawDialog);
        assertEquals("0.5元", d.text("luck_draw_reward2_tv"));
        d.click("luck_draw_start_btn");
        d.waitMs(2500);
        ImageView slot2 = (ImageView) d.find("luck_draw_bg2_iv", 1);
        assertEquals(R.mipmap.luck_ic_select_bg, shadowOf(slot2.getDrawable()).getCreatedFromResId());
        d.waitMs(2000);
        assertEquals("获得提现资格", d.text("congrats_title_tv"));
        assertEquals("0.5", d.text("congrats_price_tv"));
        LuckDrawRecordBean record = DBManager.getInstance().getLuckDrawRecord();
        assertEquals(2, record.getRewardId());
        assertEquals(600000, record.getRewardExpire());
        d.back();

        // The mine tab shows the limited-time reward at once, with a countdown that ticks.
        assertEquals("0.5", d.text("mine_limited_price_tv"));
        assertEquals("10", d.text("mine_quiz_distance_tv"));
        String time = d.text("mine_limited_time_tv");
        d.waitMs(2000);
        assertNotEquals(time, d.text("mine_limited_time_tv"));

        float before = Float.parseFloat(XSBusiSdk.getUserAmount());
        d.click("mine_withdrawal_btn2");
        d.waitMs(1000);
        d.newToast();
        d.click("mine_withdrawal_btn2");
        d.waitMs(3000);
        assertEquals("提现成功", d.newToast());
        assertEquals(before - 0.5f, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);

        // The main screen goes while the settings cover it: the countdown and the quiz's top
        // ticker stop with its views, and touch none of them after.
        Activity main = d.topActivity();
        d.click("mine_setting_btn");
        main.finish();
        d.waitMs(15000);
        assertTrue(main.isDestroyed());
    }
}
