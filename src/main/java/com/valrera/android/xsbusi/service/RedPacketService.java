/*
 * Builds red-packet reward offers from a server config and pays them out, optionally after a
 * rewarded video ad. Each getter creates a RedPacketRewardConfig with a random or indexed value
 * and stores it in rewardConfigMap under its configId. getRedPacketReward later looks that id up,
 * credits GameDataService and removes the entry. rewardDoingMap and the CHAING flag block a second
 * request for the same offer, or for a chai packet, while one is in progress. Most getters return
 * null or do nothing until isConfigReady holds.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSON;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.bridge.android.ChaiCallback;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.BaseRespBean;
import com.valrera.android.xsbusi.module.ChaiRedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.Reward1;
import com.valrera.android.xsbusi.module.Reward5Cfg;
import com.valrera.android.xsbusi.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RedPacketService extends BaseService<RedPacketConfigV2>{

    /**
     * Cleared on the first successful config update and never set again in this class.
     */
    private boolean expired = true;
    private Map<String, RedPacketRewardConfig> rewardConfigMap = new HashMap<>();
    private Set<String> rewardDoingMap = new HashSet<>();

    @Override
    protected boolean isExpired() {
        return expired;
    }

    @Override
    protected boolean isUpdateBlocked() {
        return true;
    }

    /**
     * Serializes the whole current config to JSON with fastjson.
     */
    public String getConfig(){
        return JSON.toJSONString(config);
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        this.expired = false;
    }

    @Override
    protected String getRequestAction() {
        return "base/tv/config/v4";
    }

    /**
     * Notifies DeepService of the level, then posts it to the server with starts fixed at 0; all
     * three response handlers are empty.
     */
    public void reportLevel(int lv){
        ServiceManager.getService(DeepService.class).onKeyLevel(lv);
        Map<String ,Object> params = new HashMap<>();
        params.put("gateNumber",lv);
        params.put("starts",0);
        postRequest("gate/num", params, new RequestHandler<BaseRespBean>() {
            @Override
            public void onPostRequestSuccess(String url, BaseRespBean data, String msg) {

            }

            @Override
            public void onPostRequestFail(String url, int code, String msg) {

            }

            @Override
            public void onPostRequestServerError(String url, String code, String message) {

            }
        });
    }

    //拆红包CD
    public int getChaiRedPacketCD(){
        // Returns the configured cooldown only when it is positive, otherwise Integer.MAX_VALUE.
        if(isConfigReady() && config.data.chaiCfg != null
                && config.data.chaiCfg.cd > 0){
            return config.data.chaiCfg.cd;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * True while a chai ad is showing; cleared when the ad finishes, fails or reports a cooldown.
     */
    private boolean CHAING = false;
    public void getChaiRedPacketConfig(int index, ChaiCallback callback){
        // None of the three early returns calls the callback, so the caller hears nothing when the
        // config is missing or a request is already in flight.
        if(!isConfigReady()){
            return;
        }
        if(config.data.chaiCfg == null){
            return;
        }
        if(CHAING){
            return;
        }
        CHAING = true;
        AdData adData = new AdData();
        adData.setId("1004");
        adData.setSource("1004");
        adData.setType("reward_video");
        adData.setRedPacket(true);
        XSAdSdk.showAd(adData, new XSAdSdk.VideoRewardCallback() {
            @Override
            public void onAdPlay() {
            }

            @Override
            public void onAdOver() {
                CHAING = false;
                // The offer is created only after the ad finishes. Its value is random between
                // chaiCfg.reward[0] and reward[1], its type is 2, and it is stored so
                // getRedPacketReward can pay it out later.
                RedPacketRewardConfig rs = new RedPacketRewardConfig();
                rs.source = 1004;
                rs.value = Utils.getRandomFloat(config.data.chaiCfg.reward[0],
                        config.data.chaiCfg.reward[1]);
                rs.type = 2;
                rewardConfigMap.put(rs.configId, rs);
                callback.onRedPacketConfigGet(new ChaiRedPacketConfigResult(0, "", index, rs));
            }

            @Override
            public void onAdError() {
                CHAING = false;
                callback.onRedPacketConfigGet(new ChaiRedPacketConfigResult(-1, "视频播放失败，请稍后重试",
                        index, null));
            }

            @Override
            public void onAdCD() {
                // A cooldown answer only frees the flag; no callback is made.
                CHAING = false;
            }
        });

    }

    //日常任务红包奖励
    public RedPacketRewardConfig getDailyTaskRewardConfig(){
        if(!isConfigReady()){
            return null;
        }
        // The value is drawn between the first two entries of dailyTaskReward, and the offer is
        // stored for later claiming.
        RedPacketRewardConfig rs = new RedPacketRewardConfig();
        rs.source = 1005;
        rs.value = Utils.getRandomFloat(config.data.dailyTaskReward[0],
                config.data.dailyTaskReward[1]);
        rs.type = 0;
        rewardConfigMap.put(rs.configId,rs);
        return rs;
    }

    //成就红包奖励
    public RedPacketRewardConfig getAchiveTaskRewardConfig(int index){
        if(!isConfigReady()){
            return null;
        }
        RedPacketRewardConfig rs = new RedPacketRewardConfig();
        rs.source = 1005;
        // An out-of-range index gives a value of 0, but the offer is still created and stored.
        rs.value = getAchiveTaskRewardValue(index);
        rs.type = 0;
        rs.index = index;
        rewardConfigMap.put(rs.configId,rs);
        return rs;
    }

    public float getAchiveTaskRewardValue(int index){
        if(!isConfigReady()){
            return 0;
        }
        float rs = 0;
        // The index must lie in [0, length). With three entries, an index of 3 or -1 returns 0.
        if(config.data.achiveTaskReward != null && index >= 0 && index < config.data.achiveTaskReward.length){
            rs = config.data.achiveTaskReward[index];
        }
        return rs;
    }

    public RedPacketRewardConfig getWinRewardConfig(int lv){
        // The level is reported before the readiness check, so it is sent even when no offer can
        // be built.
        reportLevel(lv);
        if(!isConfigReady()){
            return null;
        }
        Reward5Cfg rc5 = config.data.reward5Cfg;
        // The special reward applies on level first and on each later multiple of rate. With first
        // 5 and rate 10, levels 5, 10 and 20 qualify, but 3 and 15 do not.
        if(lv == rc5.first || (lv > rc5.first && lv % rc5.rate == 0)){
            float rdmValue = Utils.getRandomFloat(rc5.reward[0], rc5.reward[1]);
            RedPacketRewardConfig rs = new RedPacketRewardConfig();
            rs.source = 1002;
            rs.value = rdmValue;
            rs.type = 1;
            rewardConfigMap.put(rs.configId,rs);
            return rs;
        }

        List<Reward1> rc1s = config.data.reward1Cfg;
        if(rc1s == null || rc1s.isEmpty()){
            return null;
        }
        // The first rule whose times window contains lv wins. A -1 at either end leaves that side
        // open, so [-1, 10] matches every level up to 10. Rules without exactly two bounds or two
        // reward limits are skipped.
        for (Reward1 rc1 : rc1s) {
            if(rc1.times.length != 2){
                continue;
            }
            if((rc1.times[0] == -1 || lv >= rc1.times[0]) && (rc1.times[1] == -1 || lv <= rc1.times[1])){
                if(rc1.reward.length != 2){
                    continue;
                }
                float rdmValue = Utils.getRandomFloat(rc1.reward[0],rc1.reward[1]);
                RedPacketRewardConfig rs = new RedPacketRewardConfig();
                rs.source = 1001;
                rs.value = rdmValue;
                rs.type = 0;
                rewardConfigMap.put(rs.configId,rs);
                return rs;
            }
        }

        return null;

    }



    /**
     * Claims a stored offer. An unknown id gets code -1, and an id already being claimed returns
     * with no callback.
     */
    public void getRedPacketReward(String configId, boolean watchAd, final RewardCallback callback){
        final RedPacketRewardConfig rs = rewardConfigMap.get(configId);
        if(rs == null){
            callback.onRedPacketReward(new RedPacketRewardResult(-1,
                    "未找到红包配置", configId,1,0));
            return;
        }
        if(rewardDoingMap.contains(configId)){
            return;
        }
        rewardDoingMap.add(configId);
        // Without an ad, the offer is paid once at its base value with star 1 and removed, and its
        // configId stays in rewardDoingMap.
        if(!watchAd){
            rewardConfigMap.remove(rs.configId);
            callback.onRedPacketReward(new RedPacketRewardResult(0,
                    "领取成功", configId,1,rs.value));
            ServiceManager.getService(GameDataService.class).onReward(rs.source,rs.value);
            return;
        }
        AdData adData = new AdData();
        adData.setId("" + rs.source);
        adData.setSource("" + rs.source);
        adData.setType("reward_video");
        adData.setRedPacket(true);
        XSAdSdk.showAd(adData, new XSAdSdk.VideoRewardCallback() {
            @Override
            public void onAdPlay() {
            }

            @Override
            public void onAdOver() {
                rewardConfigMap.remove(rs.configId);
                // The multiplier is 3, 4 or 5, except for type 1 offers, which stay at 1. A value
                // of 0.5 with star 4 pays 2.0.
                int star = new Random().nextInt(3) + 3;
                if(rs.type == 1){
                    star = 1;
                }
                float reward = rs.value * star;
                ServiceManager.getService(GameDataService.class).onReward(rs.source,reward);
                callback.onRedPacketReward(new RedPacketRewardResult(0,
                        "领取成功", configId,star,reward));
            }

            @Override
            public void onAdError() {
                // On failure the claim marker is dropped and code -2 is reported, but the offer
                // stays in the map, so the user can retry.
                rewardDoingMap.remove(configId);
                callback.onRedPacketReward(new RedPacketRewardResult(-2,
                        "视频播放失败，请重试领取", configId,1,0));
            }

            @Override
            public void onAdCD() {
                // A cooldown frees the claim marker with no callback, and the offer can still be
                // claimed.
                rewardDoingMap.remove(configId);
            }
        });

    }

    /**
     * Readiness means only that config and its data are present; the expired flag is not
     * consulted.
     */
    public boolean isConfigReady(){
        return this.config != null
                && config.data != null;
    }

}
