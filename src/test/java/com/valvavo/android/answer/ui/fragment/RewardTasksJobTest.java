/*
 * Sets the device clock to 12:30, seeds 20 total and 10 of today's right answers, then claims
 * answer tasks on the reward tab, once plainly and once by video. It checks that claimed and
 * unfinished tasks refuse a second claim. On the daily page it checks the expired, not-yet-due and
 * open envelopes, the quiz-progress buttons, and that a swipe updates the tab images. Advancing
 * the clock one day then resets the daily progress and envelopes. clockAt is shared with
 * RewardDailyTaskFragmentTest.
 */
package com.valvavo.android.answer.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valvavo.android.answer.R;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.dialog.DoubleRewardDialog;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.TimeUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reward tab: an answer task claimed plain and one by video, once each; a daily envelope in its hour and one not yet
 * due; the tabs followed by a swipe; the next day starting anew.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTasksJobTest {

    @BeforeClass
    public static void startServer() {
        Device.startServer();
    }

    /** The device's time zone such that its clock now reads hour:30 (the SDK clock is the device clock). */
    static void clockAt(int hour) {
        // Minutes elapsed in the current UTC day, from 0 to 1439.
        long minutes = System.currentTimeMillis() / 60000 % 1440;
        // This is the zone offset in minutes that makes local time hour:30. The second modulo is
        // there because Java's % keeps a negative sign. For example, hour 7 with UTC minute 1400
        // gives 450 - 1400 = -950, then -950 + 1440 = 490, which is +8:10, and 23:20 plus 8:10 is
        // 7:30.
        long offset = ((hour * 60 + 30 - minutes) % 1440 + 1440) % 1440;
        // Offsets above 720 become negative, so the zone stays within plus or minus 12 h; for
        // example, 900 becomes -540, which is -9 h. Minutes are then converted to milliseconds.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 720 ? offset - 1440 : offset) * 60000, "test"));
    }

    private static int image(View view) {
        // The resource id the view's drawable was created from, read through Robolectric's shadow;
        // the view must be an ImageView.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void claimsAnswerTasksAndTheDueEnvelopeOnce() {
        // At 12:30 the 08 envelope has expired, the 12 one is open and the 14 one is not yet due.
        clockAt(12);
        Device d = Device.start();
        d.click("launch_dialog_agree");
        d.click("first_start_btn");
        QuizRecordBean quiz = DBManager.getInstance().getQuizRecord();
        quiz.setTotalTrueAnswer(20);
        DBManager.getInstance().saveQuizRecord(quiz);
        String today = TimeUtil.getDateFormat().format(new Date(XSSdk.getCurrentTime()));
        DailyTaskRecordBean record = new DailyTaskRecordBean();
        record.setRecordTime(today);
        record.setTodayAnswerNum(10);
        DBManager.getInstance().saveDailyTaskRecord(record);

        d.click("main_tab_img#2");
        // the lucky-draw row, 25 achievement tasks, the footer
        RecyclerView list = (RecyclerView) d.find("reward_task_rv", 1);
        // One lucky-draw row, 25 tasks and one footer give 27 items.
        assertEquals(27, list.getAdapter().getItemCount());
        d.click("item_confirm_btn#2");
        assertEquals("+0.10元", d.text("task_reward_tv"));
        // Waits out the cancel countdown so that the cancel button claims the plain reward.
        d.waitMs(1500);
        d.click("task_cancle_btn");
        assertEquals("0.10", XSBusiSdk.getUserAmount());
        // A claimed task's button switches to the claimed image.
        assertEquals(R.mipmap.reward_img_withdrawal_btn4, image(d.find("item_confirm_btn", 2)));
        d.click("item_confirm_btn#2");
        assertEquals("任务已经领取过了", d.newToast());
        assertNull(d.topDialog());

        d.click("item_confirm_btn#3");
        d.click("task_reward_btn");
        assertTrue(d.topDialog() instanceof DoubleRewardDialog);
        float balance = Float.parseFloat(XSBusiSdk.getUserAmount());
        // The shown doubled amount is the balance minus the earlier 0.10, within 0.006 for the
        // rounded display; a balance between 0.39 and 0.61 puts the video reward at about 0.3 to
        // 0.5.
        assertEquals(balance - 0.1f, Float.parseFloat(d.text("double_reward_tv").replaceAll("[^0-9.]", "")), 0.006);
        assertTrue(balance > 0.39f && balance < 0.61f);
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("answer_task_20", false));
        d.waitMs(3000);
        // Scrolls and waits so that position 3 has a bound holder; an unbound position would give
        // null.
        list.scrollToPosition(3);
        d.waitMs(100);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_confirm_btn).performClick();
        assertEquals("任务还未完成", d.newToast());
        // A delta of 0 proves the unfinished task paid nothing.
        assertEquals(balance, Float.parseFloat(XSBusiSdk.getUserAmount()), 0);

        d.click("reward_daily_task_btn");
        assertEquals("已过期", d.text("dail_08_reward_time_tv"));
        d.click("daily_14_reward_btn");
        assertEquals("时间还没有到", d.newToast());
        assertNull(d.topDialog());
        d.click("daily_12_reward_btn");
        // The plain envelope value must fall between 0.05 and 0.2.
        float value = Float.parseFloat(d.text("task_reward_tv").replaceAll("[+元]", ""));
        assertTrue(value >= 0.05f && value <= 0.2f);
        d.waitMs(1500);
        d.click("task_cancle_btn");
        assertEquals(balance + value, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.006);
        assertEquals("已领取", d.text("dail_12_reward_time_tv"));
        // State 1 marks the 12 o'clock envelope as claimed in today's record.
        assertEquals(1, DBManager.getInstance().getDailyTaskRecord(today).getReweard12State());
        d.waitMs(3000);
        assertEquals(XSBusiSdk.getUserAmount() + "元", d.text("quiz_total_price_tv"));

        View page = d.find("daily_08_reward_btn", 1);
        // Walks up the parents to the scrolling daily page, which is needed later to scroll both
        // ways.
        while (!(page instanceof ScrollView)) {
            page = (View) page.getParent();
        }
        ((ScrollView) page).fullScroll(View.FOCUS_DOWN);
        d.waitMs(100);
        assertEquals("10", d.text("daily_quiz30_current_progress_tv"));
        // With 10 of today's answers, the 10-answer task shows a different image from the
        // 30-answer task it has not reached.
        assertEquals(R.mipmap.reward_img_withdrawal_btn2, image(d.find("daily_quiz10_reward_btn", 1)));
        assertEquals(R.mipmap.reward_img_withdrawal_btn1, image(d.find("daily_quiz30_reward_btn", 1)));

        // A swipe back to the answer tasks moves the tab images along.
        ViewPager pager = (ViewPager) d.find("reward_vp", 1);
        pager.beginFakeDrag();
        // Dragging rightward by 0.8 of the width moves the pager back to page 0.
        pager.fakeDragBy(pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        d.waitMs(1000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.mipmap.reward_img_answer_task_select, image(d.find("reward_answer_task_btn", 1)));
        assertEquals(R.mipmap.reward_img_daily_task_unselect, image(d.find("reward_daily_task_btn", 1)));

        // The next day, the page still open: nothing is claimed yet and nothing answered today.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // Today's progress is now 0, so the 10-answer task is unfinished again and the 12 o'clock
        // slot opens anew at 12:30.
        d.click("reward_daily_task_btn");
        d.click("daily_quiz10_reward_btn");
        assertEquals("任务还未完成", d.newToast());
        assertEquals("0", d.text("daily_quiz10_current_progress_tv"));
        ((ScrollView) page).fullScroll(View.FOCUS_UP);
        d.waitMs(100);
        assertEquals("12:00", d.text("dail_12_reward_time_tv"));
        d.click("daily_12_reward_btn");
        assertTrue(d.topDialog() instanceof TaskRewardDialog);
    }
}
