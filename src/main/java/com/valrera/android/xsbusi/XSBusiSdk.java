package com.valrera.android.xsbusi;

import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.bridge.android.ChaiCallback;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.service.LuckDrawService;
import com.valrera.android.xsbusi.service.RedPacketService;
import com.valrera.android.xsbusi.service.WithdrawServiceV3;

import java.util.List;
import java.util.Locale;

/**
 * The calls the game makes into the rewards SDK; results come back on the main thread.
 */
public class XSBusiSdk {

    /**
     * The balance in yuan as a plain decimal, such as "0.30".
     */
    public static String getUserAmount() {
        return String.format(Locale.US, "%.2f", ServiceManager.getService(GameDataService.class).getAmount());
    }

    public static void getRedPacketReward(String configId, boolean watchAd, RewardCallback callback) {
        ServiceManager.getService(RedPacketService.class).getRedPacketReward(configId, watchAd, callback);
    }

    public static void getChaiRedPacketConfig(int index, ChaiCallback callback) {
        ServiceManager.getService(RedPacketService.class).getChaiRedPacketConfig(index, callback);
    }

    /**
     * Cooldown of a chai red packet in seconds.
     */
    public static int getChaiCD() {
        return ServiceManager.getService(RedPacketService.class).getChaiRedPacketCD();
    }

    /**
     * The withdraw items, or null while the config is being fetched.
     */
    public static WithdrawConfigBean getNewWithdrawConfig() {
        return ServiceManager.getService(WithdrawServiceV3.class).getGameConfig();
    }

    public static void getWithdrawRecord(int maxId, WithdrawRecordCallback callback) {
        ServiceManager.getService(WithdrawServiceV3.class).getWithdrawRecord(maxId, callback);
    }

    public static boolean isWXBind() {
        return UnityNative.hasRegister();
    }

    public static void wxBind(WxHandler.WXLoginResultCallback callback) {
        WxHandler.login(callback);
    }

    /**
     * The draw wheel, or null while the config is being fetched.
     */
    public static List<LuckDrawReward> getLuckDrawConfig() {
        return ServiceManager.getService(LuckDrawService.class).getLuckDrawConfig();
    }

    public static int getNextDrawPoint(int pd) {
        return ServiceManager.getService(LuckDrawService.class).getNextDrawPoint(pd);
    }

    public static void luckDraw(int drawPoint, LuckDrawCallback callback) {
        ServiceManager.getService(LuckDrawService.class).luckDraw(drawPoint, callback);
    }

    /**
     * The red packet for the lv-th correct answer, or null when that level pays none.
     */
    public static RedPacketRewardConfig getWinReward(int lv) {
        return ServiceManager.getService(RedPacketService.class).getWinRewardConfig(lv);
    }

    /**
     * Throws IllegalStateException while the red packet config is not loaded.
     */
    public static RedPacketRewardConfig getDailyTaskRewardConfig() {
        return checkLoaded(ServiceManager.getService(RedPacketService.class).getDailyTaskRewardConfig());
    }

    /**
     * Throws IllegalStateException while the red packet config is not loaded.
     */
    public static RedPacketRewardConfig getAchiveTaskRewardConfig(int index) {
        return checkLoaded(ServiceManager.getService(RedPacketService.class).getAchiveTaskRewardConfig(index));
    }

    public static void withdraw(int itemId, WithdrawCallback callback, boolean isLuckDraw) {
        ServiceManager.getService(WithdrawServiceV3.class).withdraw(itemId, callback, isLuckDraw);
    }

    private static RedPacketRewardConfig checkLoaded(RedPacketRewardConfig config) {
        if (config == null) {
            throw new IllegalStateException("red packet config not loaded");
        }
        return config;
    }
}
