/*
 * Tests the lucky-draw service against a local server started once for the class. draw sends one
 * request and collects its callbacks in a list, and until polls that list on the device for up to
 * about ten seconds, so each assertion after it sees either a result or an empty list. The tests
 * cover the point thresholds for a draw, a failed request, a point repeated while its first
 * request is still open, and which reward types change the balance.
 */
package com.valrera.android.xsbusi.service;

import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawConfig;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Draw points, the draw request to dtbsf/receive, and what a drawn reward credits. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawServiceTest {

    @BeforeClass
    public static void startServer() {
        // Repeatable draws: this seed draws a withdrawal (rewardId 6), then cash (rewardId 1).
        System.setProperty("rewards.seed", "1");
        // Runs after the seed property is set, so the server starts with that seed.
        Device.startServer();
    }

    private static List<LuckDrawResult> draw(LuckDrawService service, int point) {
        List<LuckDrawResult> results = new ArrayList<>();
        // Callbacks arrive later; the list is returned at once and fills as they come.
        service.luckDraw(point, results::add);
        return results;
    }

    private static void until(Device d, List<?> results) {
        // At most 100 waits of 100 ms each. On timeout it returns quietly, so a missing result
        // shows up as a failed index or size check in the test.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            d.waitMs(100);
        }
    }

    @Test
    public void nextDrawPointIsFirstThenTheNextMultipleOrNoneWithoutConfig() {
        Device.start();
        // The app's own service, with the stand-in's config loaded (first 5, rate 10).
        LuckDrawService service = ServiceManager.getService(LuckDrawService.class);
        // Up to and including first, the answer is first. Above it, the answer is the next
        // multiple of rate strictly above the point: 6 gives 10, but 10 itself gives 20.
        assertEquals(5, service.getNextDrawPoint(0));
        assertEquals(5, service.getNextDrawPoint(5));
        assertEquals(10, service.getNextDrawPoint(6));
        assertEquals(20, service.getNextDrawPoint(10));
        assertEquals(20, service.getNextDrawPoint(11));

        // A fresh service with no config, or with a config whose data is empty, reports no
        // reachable draw point.
        LuckDrawService empty = new LuckDrawService();
        empty.config = null;
        assertEquals(Integer.MAX_VALUE, empty.getNextDrawPoint(6));
        empty.config = new LuckDrawConfig();
        empty.config.data = new LuckDrawConfig.Data();
        assertEquals(Integer.MAX_VALUE, empty.getNextDrawPoint(6));
    }

    @Test
    public void failedDrawReportsAndFreesItsPointWhileARepeatedPointInFlightIsDropped() {
        Device d = Device.start();
        LuckDrawService service = ServiceManager.getService(LuckDrawService.class);
        String url = XSBusi.serverUrl;
        XSBusi.serverUrl = url.replaceAll("/*$", "/gone");
        List<LuckDrawResult> failed = draw(service, 10);
        until(d, failed);
        // Restored before the assertions, so a failing one cannot leave later draws pointed at the
        // path the server does not answer.
        XSBusi.serverUrl = url;
        // A failed request comes back as code -1 and rewardId -1, with the HTTP status in the
        // message.
        assertEquals(-1, failed.get(0).code);
        assertEquals(-1, failed.get(0).rewardId);
        assertTrue(failed.get(0).msg.contains("404"));

        // Point 10 failed above and is drawn again here, which works only because the failure
        // released it.
        List<LuckDrawResult> first = draw(service, 10);
        // Sent before the first request has answered, so the same point is still open and this
        // call gets no callback; point 20 is a separate request and goes through.
        List<LuckDrawResult> repeated = draw(service, 10);
        List<LuckDrawResult> other = draw(service, 20);
        until(d, first);
        until(d, other);
        assertEquals(1, first.size());
        assertEquals(0, first.get(0).code);
        assertTrue(repeated.isEmpty());
        assertEquals(0, other.get(0).code);
    }

    @Test
    public void onlyCashRewardsAreCredited() {
        Device d = Device.start();
        LuckDrawService service = ServiceManager.getService(LuckDrawService.class);
        GameDataService data = ServiceManager.getService(GameDataService.class);
        boolean[] seen = new boolean[3];
        // Draws at 10, 20, 30 and so on, stopping once reward types 1 and 2 have both turned up,
        // or after 290.
        for (int point = 10; point < 300 && !(seen[1] && seen[2]); point += 10) {
            float before = data.getAmount();
            List<LuckDrawResult> result = draw(service, point);
            until(d, result);
            LuckDrawReward drawn = null;
            for (LuckDrawReward r : service.getLuckDrawConfig()) {
                // Keeps the last config entry with a matching rewardId. If the drawn id is not in
                // the config, drawn stays null and the next line fails.
                drawn = r.rewardId == result.get(0).rewardId ? r : drawn;
            }
            seen[drawn.rewardType] = true;
            // Type 1 adds its rewardValue to the balance; any other type must leave the balance
            // unchanged.
            float credited = drawn.rewardType == 1 ? Utils.getFloatValue(drawn.rewardValue) : 0f;
            assertEquals(before + credited, data.getAmount(), 0.001f);
        }
        assertTrue(seen[1] && seen[2]);
    }
}
