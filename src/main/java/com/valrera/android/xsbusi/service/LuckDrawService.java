/*
 * Loads a lucky-draw config through BaseService, exposes its reward list and point thresholds, and
 * performs draws against the server. The expired flag starts true and is cleared only after a
 * config update succeeds, so getLuckDrawConfig returns null until then. luckDraw posts a request
 * and, on success, credits the won reward through onLuckyReward before notifying the callback.
 * Every outcome reaches the callback and clears the in-progress marker.
 */
package com.valrera.android.xsbusi.service;

import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDraw;
import com.valrera.android.xsbusi.module.LuckDrawConfig;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RewardLuckDrawCfg;
import com.valrera.android.xsbusi.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckDrawService extends BaseService<LuckDrawConfig>{

    /**
     * Stays true until the first successful update; nothing shown sets it back.
     */
    private boolean expired = true;

    @Override
    protected boolean isExpired() {
        return expired;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        this.expired = false;
    }

    @Override
    protected String getRequestAction() {
        return "dtbsf/configs";
    }

    public List<LuckDrawReward> getLuckDrawConfig(){
        // Before a config has loaded, this asks for an update, reports the error and returns null,
        // so callers must handle null.
        if(isExpired()){
            checkConfigUpdate();
            reportConfigError();
            return null;
        }
        return config.data.rewards;
    }

    /**
     * Returns the next threshold above pd: first when pd is at or below it, otherwise the next
     * multiple of rate. With first 100 and rate 50, pd 120 gives 120/50 = 2, so 150; pd 150 gives
     * 200. A missing config yields Integer.MAX_VALUE.
     */
    public int getNextDrawPoint(int pd){
        if(config == null || config.data == null || config.data.rewardLuckDrawCfg == null){
            return Integer.MAX_VALUE;
        }
        RewardLuckDrawCfg luckDrawCfg = config.data.rewardLuckDrawCfg;
        if(pd <= luckDrawCfg.first){
            return luckDrawCfg.first;
        }else{
            int interval = pd / luckDrawCfg.rate;
            return (interval + 1) * luckDrawCfg.rate;
        }
    }

    /**
     * Draw point of the request in flight, or 0 when idle. A repeated call with the same point is
     * ignored until the response clears it, and a drawPoint of 0 matches the idle value, so it
     * returns at once.
     */
    private int DOINGDRAW_ID = 0;
    public void luckDraw(int drawPoint, final LuckDrawCallback callback){
        if(DOINGDRAW_ID == drawPoint){
            return;
        }
        DOINGDRAW_ID = drawPoint;
        Map<String ,Object> dataParams = new HashMap<>();
        postRequest("dtbsf/receive", dataParams, new RequestHandler<LuckDraw>() {
            @Override
            public void onPostRequestSuccess(String url, LuckDraw data, String msg) {
                DOINGDRAW_ID = 0;
                if(data.data == null){
                    callback.onLuckDrawComplete(new LuckDrawResult(-1,
                            "抽奖失败，请重试",-1));
                }else{
                    int rewardId = data.data.rewardId;
                    onLuckyReward(rewardId);
                    callback.onLuckDrawComplete(new LuckDrawResult(0,
                            "恭喜中奖",rewardId));
                }
            }

            @Override
            public void onPostRequestFail(String url, int code, String msg){
                DOINGDRAW_ID = 0;
                callback.onLuckDrawComplete(new LuckDrawResult(-1,
                        msg,-1));
            }

            @Override
            public void onPostRequestServerError(String url, String code, String message) {
                DOINGDRAW_ID = 0;
                callback.onLuckDrawComplete(new LuckDrawResult(-1,
                        message,-1));
            }
        });
    }

    /**
     * Scans every reward with the matching id and credits only type 1 entries to game data under
     * source 1003; other types are not credited here.
     */
    private void onLuckyReward(int rewardId){
        for (LuckDrawReward r : config.data.rewards){
            if(r.rewardId == rewardId){
                if(r.rewardType == 1){
                    ServiceManager.getService(GameDataService.class).onReward(1003,
                            Utils.getFloatValue(r.rewardValue));
                }
            }
        }
    }


}
