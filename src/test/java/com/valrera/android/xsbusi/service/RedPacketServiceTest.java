/*
 * Tests the red-packet service: which reward a won level earns, that each reward pays only once,
 * the chai red packet's config gate, and one full run through the envelopes dialog. FailingAd
 * replaces the ad SDK's showAd so that a chosen number of the next videos fail; the others run the
 * library's own method, which starts a video activity that playVideo launches and lets finish.
 * Most tests give a new RedPacketService a config parsed from inline JSON; the full run drives the
 * device's UI against the server started once for the class.
 */
package com.valrera.android.xsbusi.service;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.ChaiRedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valvavo.android.answer.ui.dialog.ChaiRewardDialog;
import com.valvavo.android.answer.ui.dialog.EnvelopesDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Which correct answers pay a red packet, that each is paid once; chai red packets: the cooldown and the claim need the server's chaiCfg, and a failed video pays nothing and can be retried. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RedPacketServiceTest.FailingAd.class)
public class RedPacketServiceTest {

    /** The ad SDK, whose next `failures` videos fail to play; the others play as the stand-in's do. */
    @Implements(XSAdSdk.class)
    public static class FailingAd {
        /**
         * Static and shared by all tests. A test that wants failures sets it, and every showAd
         * call lowers it, so after the failures are used up it goes below zero.
         */
        static int failures;

        @Implementation
        protected static void showAd(AdData adData, XSAdSdk.VideoRewardCallback callback) {
            if (failures-- > 0) {
                // Posted to the main looper, so the error reaches the callback only when the main
                // loop runs, not from inside showAd.
                new Handler(Looper.getMainLooper()).post(callback::onAdError);
                return;
            }
            // directlyOn calls XSAdSdk's own showAd and bypasses this shadow, so the video
            // activity is started as usual.
            Shadow.directlyOn(XSAdSdk.class, "showAd", ClassParameter.from(AdData.class, adData),
                    ClassParameter.from(XSAdSdk.VideoRewardCallback.class, callback));
        }
    }

    @BeforeClass
    public static void startServer() {
        Device.startServer();
    }

    @Test
    public void chaiNeedsTheConfigAndAPositiveCd() {
        RedPacketService service = new RedPacketService();
        List<ChaiRedPacketConfigResult> got = new ArrayList<>();
        // With no config, the cooldown is Integer.MAX_VALUE and a request for the config delivers
        // nothing.
        service.config = null;
        assertEquals(Integer.MAX_VALUE, service.getChaiRedPacketCD());
        service.getChaiRedPacketConfig(0, got::add);
        service.config = JSON.parseObject("{\"data\":{}}", RedPacketConfigV2.class);
        assertEquals(Integer.MAX_VALUE, service.getChaiRedPacketCD());
        service.getChaiRedPacketConfig(0, got::add);
        // Runs any posted work, so a late callback would reach got before the emptiness check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());

        // A cd of 0 is treated like a missing config: only a positive cd is returned.
        service.config = JSON.parseObject("{\"data\":{\"chaiCfg\":{\"cd\":0,\"reward\":[0.1,0.1]}}}", RedPacketConfigV2.class);
        assertEquals(Integer.MAX_VALUE, service.getChaiRedPacketCD());
        service.config.data.chaiCfg.cd = 300;
        assertEquals(300, service.getChaiRedPacketCD());
        // The requests made without a config left nothing pending that would block this one.
        service.getChaiRedPacketConfig(4, got::add);
        // The request starts a video. Only after it has played does the callback carry slot 4 and
        // the 0.1 from the config, whose two reward bounds are equal.
        playVideo();
        assertEquals(1, got.size());
        assertEquals(4, got.get(0).index);
        assertEquals(0.1f, got.get(0).config.value, 0f);
    }

    @Test
    public void failedVideoPaysNothingAndTheEnvelopeCanBeRetried() {
        Device device = Device.start();
        // The UI path: accept the launch dialog, start past the first-run dialog, then open the
        // envelopes dialog.
        device.click("launch_dialog_agree");
        device.click("first_start_btn");
        device.click("qize_envelopes_btn");
        // Only the next video fails, so the retry below plays.
        FailingAd.failures = 1;
        device.click("envelopes_rl1");
        // The failure shows a toast, keeps the envelopes dialog on top, shows no time text for
        // slot 1 and credits nothing.
        assertEquals("视频播放失败，请稍后重试", device.newToast());
        assertTrue(device.topDialog() instanceof EnvelopesDialog);
        assertNull(device.find("envelopes_time_tv1", 1));
        assertEquals(0f, ServiceManager.getService(GameDataService.class).getAmount(), 0f);

        device.click("envelopes_rl1");
        // The retry succeeds and opens the reward dialog. The balance was 0 before, so the amount
        // shown there must equal the whole balance.
        assertTrue(device.topDialog() instanceof ChaiRewardDialog);
        assertEquals(Float.parseFloat(device.text("task_reward_tv")),
                ServiceManager.getService(GameDataService.class).getAmount(), 0.001f);
    }

    /** Milestones at 5 and every 10th level; ranges 1-3, 4-50 and 51 up, each paying one fixed amount. */
    private static RedPacketService service() {
        RedPacketService service = new RedPacketService();
        // A -1 in times leaves that end open, so [-1,3] covers 1 to 3 and [51,-1] covers 51 and
        // up. Each range's two reward bounds are equal, so its amount is exact.
        service.config = JSON.parseObject("{\"data\":{\"reward5Cfg\":{\"first\":5,\"rate\":10,\"reward\":[0.3,0.5]},"
                + "\"reward1Cfg\":[{\"times\":[-1,3],\"reward\":[0.01,0.01]},{\"times\":[4,50],\"reward\":[0.05,0.05]},"
                + "{\"times\":[51,-1],\"reward\":[0.02,0.02]}]}}", RedPacketConfigV2.class);
        return service;
    }

    @Test
    public void winRewardsAreMilestonesElseTheMatchingRange() {
        RedPacketService service = service();
        // Milestone levels, 5 (first) and multiples of 10 (rate), give type 1 from source 1002,
        // with an amount within the reward5Cfg bounds.
        for (int lv : new int[]{5, 10, 20, 1000}) {
            RedPacketRewardConfig config = service.getWinRewardConfig(lv);
            assertEquals(1, config.type);
            assertEquals(1002, config.source);
            assertTrue(config.value >= 0.3f && config.value <= 0.5f);
        }
        // Pairs of level and expected cents: 3 and 4 sit on either side of the first range's end,
        // 49 falls in 4-50 and pays 0.05, and 51 and 5001 fall in the open range and pay 0.02.
        int[][] levelCents = {{1, 1}, {3, 1}, {4, 5}, {15, 5}, {49, 5}, {51, 2}, {5001, 2}};
        for (int[] lc : levelCents) {
            RedPacketRewardConfig config = service.getWinRewardConfig(lc[0]);
            assertEquals("level " + lc[0], 0, config.type);
            assertEquals(1001, config.source);
            assertEquals("level " + lc[0], lc[1] / 100f, config.value, 0.0001);
        }
        // With the open range removed, and again with no config at all, a level that earns nothing
        // gets null.
        service.config.data.reward1Cfg.remove(2); // no range for 51 up
        assertNull(service.getWinRewardConfig(51));
        service.config = null;
        assertNull(service.getWinRewardConfig(5));
    }

    /** The video the ad stand-in started plays to its end. */
    private static void playVideo() {
        // Builds the activity the SDK has just asked to start, with that same intent, and runs it
        // through setup; idling the main looper then delivers the reward callback.
        Robolectric.buildActivity(XSAdSdk.VideoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRedPacketIsPaidOnce() {
        RedPacketService service = service();
        GameDataService game = ServiceManager.getService(GameDataService.class);
        List<RedPacketRewardResult> results = new ArrayList<>();

        // Level 4 is no milestone, so it falls in the 4-50 range and pays 0.05.
        RedPacketRewardConfig plain = service.getWinRewardConfig(4);
        service.getRedPacketReward(plain.configId, false, results::add);
        // Claiming the same configId again, directly or by video, fails with code -1, because a
        // paid config is no longer found; the balance holds only the first 0.05.
        service.getRedPacketReward(plain.configId, false, results::add);
        service.getRedPacketReward(plain.configId, true, results::add);
        assertEquals(3, results.size());
        assertEquals(0, results.get(0).code);
        assertEquals(0.05f, results.get(0).amount, 0.0001);
        assertEquals(-1, results.get(1).code);
        assertEquals("未找到红包配置", results.get(1).msg);
        assertEquals(-1, results.get(2).code);
        assertEquals(0.05f, game.getAmount(), 0.0001);

        // By video: a second claim while the video plays is dropped; a level reward pays x1.
        RedPacketRewardConfig level = service.getWinRewardConfig(5);
        service.getRedPacketReward(level.configId, true, results::add);
        service.getRedPacketReward(level.configId, true, results::add);
        playVideo();
        // Of these three claims the second produced no result, and this one, made after payment,
        // fails, so the list grows from 3 to 5 entries.
        service.getRedPacketReward(level.configId, true, results::add);
        assertEquals(5, results.size());
        assertEquals(0, results.get(3).code);
        assertEquals(1, results.get(3).doubleValue);
        assertEquals(level.value, results.get(3).amount, 0.0001);
        assertEquals(-1, results.get(4).code);

        // Any other red packet by video pays 3x-5x.
        RedPacketRewardConfig range = service.getWinRewardConfig(51);
        service.getRedPacketReward(range.configId, true, results::add);
        playVideo();
        RedPacketRewardResult paid = results.get(5);
        assertTrue(paid.doubleValue >= 3 && paid.doubleValue <= 5);
        // The video multiplier applies to the range's 0.02, so at 4x the payout is 0.08.
        assertEquals(0.02f * paid.doubleValue, paid.amount, 0.0001);
        // The balance is the sum of all three payouts: 0.05, the level amount and the multiplied
        // range amount.
        assertEquals(0.05f + level.value + paid.amount, game.getAmount(), 0.0001);
    }
}
