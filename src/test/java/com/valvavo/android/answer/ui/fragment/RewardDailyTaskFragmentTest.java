/*
 * Hosts the daily envelope fragment in a plain activity and, for each row of the table, moves the
 * clock to that hour, refreshes and checks all five slots. Each slot's time text must show either
 * its hour or the expired text, and its tip must be visible only while it is open. Tapping a slot
 * that is not open must show exactly one toast with the matching reason.
 */
package com.valvavo.android.answer.ui.fragment;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valvavo.android.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The timed envelopes by the hour of the SDK clock: not yet due, open, expired; the 22 o'clock one never expires. */
@RunWith(RobolectricTestRunner.class)
public class RewardDailyTaskFragmentTest {
    /**
     * These four arrays run in parallel: index i names the same slot (08, 12, 14, 20, 22) in each.
     */
    private static final int[] TIME = {R.id.dail_08_reward_time_tv, R.id.dail_12_reward_time_tv,
            R.id.dail_14_reward_time_tv, R.id.dail_20_reward_time_tv, R.id.dail_22_reward_time_tv};
    private static final int[] TIPS = {R.id.dail_08_reward_tips_iv, R.id.dail_12_reward_tips_iv,
            R.id.dail_14_reward_tips_iv, R.id.dail_20_reward_tips_iv, R.id.dail_22_reward_tips_iv};
    private static final int[] BUTTON = {R.id.daily_08_reward_btn, R.id.daily_12_reward_btn,
            R.id.daily_14_reward_btn, R.id.daily_20_reward_btn, R.id.daily_22_reward_btn};
    private static final String[] SLOT = {"08", "12", "14", "20", "22"};

    @Test
    public void envelopesOpenAndExpireByTheHour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RewardDailyTaskFragment fragment = RewardDailyTaskFragment.getInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.getView();
        // hour, then each slot: w not yet due, o open, x expired
        String[] table = {"7 wwwww", "8 owwww", "11 owwww", "12 xowww", "13 xowww", "14 xxoww",
                "19 xxoww", "20 xxxow", "21 xxxow", "22 xxxxo", "23 xxxxo"};
        for (String row : table) {
            int hour = Integer.parseInt(row.split(" ")[0]);
            // The clock reads hour:30; for example, row "12 xowww" means the 08 slot has expired
            // and the 12 slot is open.
            RewardTasksJobTest.clockAt(hour);
            // The views only change on refresh, so without this call they would keep the previous
            // hour's state.
            fragment.OnRefreshList();
            for (int i = 0; i < SLOT.length; i++) {
                char state = row.split(" ")[1].charAt(i);
                String at = hour + "h slot " + SLOT[i];
                assertEquals(at, state == 'x' ? "已过期" : SLOT[i] + ":00",
                        ((TextView) page.findViewById(TIME[i])).getText().toString());
                assertEquals(at, state == 'o', page.findViewById(TIPS[i]).getVisibility() == View.VISIBLE);
                if (state != 'o') {
                    // Runs main-looper work due within the next second before the tap, so the
                    // toast count below starts settled.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    int toasts = ShadowToast.shownToastCount();
                    page.findViewById(BUTTON[i]).performClick();
                    // The tap must add exactly one toast.
                    assertEquals(at, toasts + 1, ShadowToast.shownToastCount());
                    assertEquals(at, state == 'x' ? "任务已经过期了" : "时间还没有到", ShadowToast.getTextOfLatestToast());
                }
            }
        }
    }
}
