/*
 * Checks RedPacketService's task reward lookups against configs parsed from small JSON fragments
 * and assigned straight to the service's config field. Achievement amounts are looked up by index
 * in the achiveTaskReward array. The daily amount must fall within the two dailyTaskReward bounds.
 * The service answers null while the config is null, while the XSBusiSdk facade throws in that
 * case.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSON;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The task reward amounts: achievement amounts by index, daily amounts in their range, neither without a config. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTaskRewardTest {

    /**
     * Wraps the fragment as the "data" member of an envelope so fastjson fills RedPacketConfigV2's
     * data; for example, config("{}") gives a data object with neither reward array.
     */
    private static RedPacketConfigV2 config(String data) {
        return JSON.parseObject("{\"data\":" + data + "}", RedPacketConfigV2.class);
    }

    @Test
    public void achievementAmountIsZeroOutsideTheTable() {
        RedPacketService service = new RedPacketService();
        service.config = null;
        // The delta of 0 makes these exact float comparisons; a null config, an empty data object,
        // index 3 of a three-entry table and index -1 must all give 0 rather than throw.
        assertEquals(0, service.getAchiveTaskRewardValue(0), 0);
        service.config = config("{}");
        assertEquals(0, service.getAchiveTaskRewardValue(0), 0);
        service.config = config("{\"achiveTaskReward\":[0.1,0.2,0.5]}");
        assertEquals(0.1f, service.getAchiveTaskRewardValue(0), 0);
        assertEquals(0.5f, service.getAchiveTaskRewardValue(2), 0);
        assertEquals(0, service.getAchiveTaskRewardValue(3), 0);
        assertEquals(0, service.getAchiveTaskRewardValue(-1), 0);
        // The returned config carries both the amount and the index it was asked for, here 0.5 and
        // 2.
        RedPacketRewardConfig reward = service.getAchiveTaskRewardConfig(2);
        assertEquals(0.5f, reward.value, 0);
        assertEquals(2, reward.index);
    }

    @Test
    public void dailyAmountNeedsTheConfig() {
        // The shared instance is used, not a new one, because the later XSBusiSdk calls are
        // expected to see the config set on it.
        RedPacketService service = ServiceManager.getService(RedPacketService.class);
        service.config = null;
        assertNull(service.getDailyTaskRewardConfig());
        assertNull(service.getAchiveTaskRewardConfig(0));
        // Same state, different contract: the service's getters return null, but the SDK's static
        // getter throws IllegalStateException.
        try {
            XSBusiSdk.getDailyTaskRewardConfig();
            fail("no config, no daily reward");
        } catch (IllegalStateException expected) {
            // the task buttons catch it and say the packet is on its way
        }
        service.config = config("{\"dailyTaskReward\":[0.05,0.2]}");
        RedPacketRewardConfig reward = XSBusiSdk.getDailyTaskRewardConfig();
        // Only the inclusive bounds 0.05 and 0.2 are checked, since the test does not pin the
        // exact amount.
        assertTrue(reward.value >= 0.05f && reward.value <= 0.2f);
    }
}
