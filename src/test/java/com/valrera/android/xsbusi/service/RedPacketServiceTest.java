package com.valrera.android.xsbusi.service;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.module.ChaiRedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valvavo.android.answer.ui.dialog.ChaiRewardDialog;
import com.valvavo.android.answer.ui.dialog.EnvelopesDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

/** Chai red packets: the cooldown and the claim need the server's chaiCfg; a failed video pays nothing and can be retried. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RedPacketServiceTest.FailingAd.class)
public class RedPacketServiceTest {

    /** The ad SDK, whose next `failures` videos fail to play; the others play as the stand-in's do. */
    @Implements(XSAdSdk.class)
    public static class FailingAd {
        static int failures;

        @Implementation
        protected static void showAd(AdData adData, XSAdSdk.VideoRewardCallback callback) {
            if (failures-- > 0) {
                new Handler(Looper.getMainLooper()).post(callback::onAdError);
                return;
            }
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
        service.config = null;
        assertEquals(Integer.MAX_VALUE, service.getChaiRedPacketCD());
        service.getChaiRedPacketConfig(0, got::add);
        service.config = JSON.parseObject("{\"data\":{}}", RedPacketConfigV2.class);
        assertEquals(Integer.MAX_VALUE, service.getChaiRedPacketCD());
        service.getChaiRedPacketConfig(0, got::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());

        service.config = JSON.parseObject("{\"data\":{\"chaiCfg\":{\"cd\":0,\"reward\":[0.1,0.1]}}}", RedPacketConfigV2.class);
        assertEquals(Integer.MAX_VALUE, service.getChaiRedPacketCD());
        service.config.data.chaiCfg.cd = 300;
        assertEquals(300, service.getChaiRedPacketCD());
        // The requests made without a config left nothing pending that would block this one.
        service.getChaiRedPacketConfig(4, got::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals(4, got.get(0).index);
        assertEquals(0.1f, got.get(0).config.value, 0f);
    }

    @Test
    public void failedVideoPaysNothingAndTheEnvelopeCanBeRetried() {
        Device device = Device.start();
        device.click("launch_dialog_agree");
        device.click("first_start_btn");
        device.click("qize_envelopes_btn");
        FailingAd.failures = 1;
        device.click("envelopes_rl1");
        assertEquals("视频播放失败，请稍后重试", device.newToast());
        assertTrue(device.topDialog() instanceof EnvelopesDialog);
        assertNull(device.find("envelopes_time_tv1", 1));
        assertEquals(0f, ServiceManager.getService(GameDataService.class).getAmount(), 0f);

        device.click("envelopes_rl1");
        assertTrue(device.topDialog() instanceof ChaiRewardDialog);
        assertEquals(Float.parseFloat(device.text("task_reward_tv")),
                ServiceManager.getService(GameDataService.class).getAmount(), 0.001f);
    }
}
