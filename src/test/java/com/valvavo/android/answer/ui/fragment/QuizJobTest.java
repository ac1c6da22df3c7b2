package com.valvavo.android.answer.ui.fragment;

import android.animation.Animator;
import android.app.Dialog;

import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBHelper;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.DoubleRewardDialog;
import com.valvavo.android.answer.ui.dialog.FirstEnterDialog;
import com.valvavo.android.answer.ui.dialog.GetEnvelopeDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultFalseDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultTrueDialog;
import com.valrera.android.xsbusi.XSBusiSdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quiz job as a player does it: answers, the red packets they pay, the kept progress and the back key. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest {

    @BeforeClass
    public static void startServer() {
        Device.startServer();
    }

    /** The bank's question shown as question n: the first as 1, and round again past the last. */
    static QuestionBean question(int n) {
        List<QuestionBean> bank = DBManager.getInstance().getQuestionList();
        return bank.get((n - 1) % bank.size());
    }

    /** Taps the right or the wrong answer of the question shown. */
    private static void answer(Device d, boolean right) {
        d.waitMs(800); // the answers slide in
        int n = Integer.parseInt(d.text("quiz_number_tv").replaceAll("\\D", ""));
        boolean firstIsRight = question(n).getAnswer().equals(d.text("quiz_answer1_btn"));
        assertTrue(d.click(firstIsRight == right ? "quiz_answer1_btn" : "quiz_answer2_btn"));
    }

    /** Whether the dialog's endless pulse still runs. */
    private static boolean pulsing(Dialog dialog, String animator) {
        return ((Animator) ReflectionHelpers.getField(dialog, animator)).isRunning();
    }

    private static float balance() {
        return Float.parseFloat(XSBusiSdk.getUserAmount());
    }

    private static void assertShown(Device d, int question, int total) {
        assertEquals("第" + question + "题", d.text("quiz_number_tv"));
        assertEquals(question(question).getDesc(), d.text("quiz_title_tv"));
        assertEquals("" + total, d.text("quiz_total_true_answer_tv"));
        assertEquals(XSBusiSdk.getUserAmount() + "元", d.text("quiz_total_price_tv"));
    }

    @Test
    public void answersPayRedPacketsAndKeepProgress() {
        Device d = Device.start();
        d.click("launch_dialog_agree");
        Dialog first = d.topDialog();
        assertTrue(first instanceof FirstEnterDialog);
        d.click("first_start_btn");
        assertNull(d.topDialog());
        assertFalse(pulsing(first, "mStartBtnAnim"));
        assertShown(d, 1, 0);

        answer(d, true); // the first reward: the envelope, paid plain
        assertTrue(d.topDialog() instanceof GetEnvelopeDialog);
        d.click("envelopes_open_btn");
        d.waitMs(2500);
        float paid = Float.parseFloat(d.text("envelopes_open_price_tv"));
        d.click("envelopes_continue_btn");
        d.waitMs(2500);
        assertEquals(paid, balance(), 0.001);
        assertShown(d, 2, 1);

        answer(d, true); // claimed by video: 3x-5x, shown in DoubleRewardDialog
        Dialog result = d.topDialog();
        assertTrue(result instanceof QuizResultTrueDialog);
        assertTrue(pulsing(result, "mRewardBtnAnim"));
        float offered = Float.parseFloat(d.text("quiz_reward_tv").replaceAll("[+元]", ""));
        d.click("quiz_reward_btn");
        assertTrue(d.topDialog() instanceof DoubleRewardDialog);
        assertFalse(pulsing(result, "mRewardBtnAnim"));
        int times = Integer.parseInt(d.text("double_value_tv").replaceAll("\\D", ""));
        assertTrue(times >= 3 && times <= 5);
        assertEquals(offered * times, Float.parseFloat(d.text("double_reward_tv").replaceAll("[^\\d.]", "")), 0.001);
        d.waitMs(3000);
        assertEquals(paid + offered * times, balance(), 0.001);
        assertShown(d, 3, 2);

        answer(d, false); // the wrong-answer dialog closes on its video
        result = d.topDialog();
        assertTrue(result instanceof QuizResultFalseDialog);
        assertTrue(pulsing(result, "mRewardBtnAnim"));
        d.click("quiz_reward_btn");
        assertNull(d.topDialog());
        assertFalse(pulsing(result, "mRewardBtnAnim"));
        assertShown(d, 4, 2);

        for (int total = 3; total <= 4; total++) { // claimed plain, once the cancel countdown ends
            answer(d, true);
            float before = balance();
            offered = Float.parseFloat(d.text("quiz_reward_tv").replaceAll("[+元]", ""));
            d.waitMs(3000);
            d.click("quiz_cancle_btn");
            d.waitMs(2500);
            assertEquals(before + offered, balance(), 0.001);
            assertShown(d, total + 2, total);
        }

        float before = balance();
        answer(d, true); // the 5th: a level reward, its video played by the presenter
        assertNull(d.topDialog());
        float level = balance() - before; // a difference of two floats: compared with a 0.001 margin
        assertTrue(level >= 0.299 && level <= 0.501);
        assertShown(d, 7, 5);
        assertEquals("提现", d.text("quiz_questions_left_tv"));
        d.click("main_tab_img#2");
        assertEquals(XSBusiSdk.getUserAmount() + "元", d.text("quiz_total_price_tv"));
        d.click("main_tab_img#3");
        assertEquals(XSBusiSdk.getUserAmount() + "元", d.text("mine_total_price_tv"));
        d.click("main_tab_img#1");

        d.back();
        assertEquals("再按一次退到后台", d.newToast());
        assertFalse(shadowOf(d.topActivity()).isTaskMovedToBack());
        d.back();
        assertTrue(shadowOf(d.topActivity()).isTaskMovedToBack());

        // Started again on the same data, as a new process: the main screen's shared state as declared.
        MainActivity.isAvailable = false;
        MainActivity.mProgressAnswerNum = 1;
        MainActivity.mNextLuckDrawNum = 5;
        d = Device.start();
        assertFalse(d.topDialog() instanceof FirstEnterDialog);
        assertShown(d, 7, 5);
        assertEquals("5", d.text("quiz_current_true_num_tv")); // draw point 5 was reached: on to 10
        assertEquals("/10", d.text("quiz_progress_total_tv"));

        // At the bank's last question, then round to its first again.
        int last = DBManager.getInstance().getQuestionList().size();
        QuizRecordBean record = DBManager.getInstance().getQuizRecord();
        record.setAnswerProgress(last);
        DBHelper.getInstance().getSession().getQuizRecordBeanDao().update(record);
        d = Device.start();
        assertShown(d, last, 5);
        answer(d, false);
        d.click("quiz_reward_btn");
        assertShown(d, last + 1, 5);
    }
}
