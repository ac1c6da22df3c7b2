/*
 * Runs one withdrawal at a time against a config cached for the current day. withdraw checks the
 * WeChat binding, a device token from FMAgent, the chosen item, its remaining count and the local
 * balance, and only then posts a "withdraw" request. Once past the busy check, each outcome goes
 * through sendWithdrawResult. That method either reports the result at once or first reloads the
 * config, with up to three attempts. onWithdrawComplete then clears the shared fields
 * withdrawDoing, withdrawTTL, withdrawCallback and withdrawItem, which together describe the
 * single attempt in flight. getWithdrawRecord separately fetches withdrawal history and rewrites
 * record statuses before passing them on.
 */
package com.valrera.android.xsbusi.service;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawBeanV3;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawConfigV3;
import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valrera.android.xsbusi.module.WithdrawRecord;
import com.valrera.android.xsbusi.module.WithdrawRecordList;
import com.valrera.android.xsbusi.utils.Utils;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawServiceV3 extends BaseService<WithdrawConfigV3> {
    /**
     * Server codes checked in onPostRequestServerError. Both force a config refresh, and the wait
     * code also deducts the amount locally.
     */
    private static final String RESPCODE_HASDRAW = "100008";
    private static final String RESPCODE_WAIT_WITHDRAW = "100025";

    /**
     * Codes for checks made on the client. CODE_WITHDRAW_ERROR covers every request or server
     * failure, and the timeout code is only logged, never sent to a callback.
     */
    private static final int CODE_BLACKBOX_ERROR = 1001;
    private static final int CODE_ITEM_ERROR = 1002;
    private static final int CODE_ITEM_HASDRAW_ERROR = 1003;
    private static final int CODE_ITEM_CONDITION_ERROR = 1004;
    private static final int CODE_ITEM_NOTENOUGH_ERROR = 1005;
    private static final int CODE_WITHDRAW_ERROR = 1006;
    private static final int CODE_WXBIND_ERROR = 1007;
    private static final int CODE_WITHDRAW_TIMEOUT_ERROR = 1008; //提现超时

    private static final int CODE_WITHDRAWSGIN_SUCCESS = 0;
    private static final int CODE_WITHDRAWSGIN_ERROR = 2001;

    private static final int CODE_WITHDRAW_SUCCESS = 0;

    /**
     * 10 * 60 * 1000 ms is ten minutes, the least gap between two FMAgent.init calls made from
     * getGameConfig.
     */
    private static final int FMAGENT_INIT_EXPERID = 10 * 60 * 1000;

    /**
     * Starting at 0 means the first getGameConfig call with a valid config always initialises
     * FMAgent.
     */
    private long lastFMAgentInit = 0;

    private WithdrawCallback withdrawCallback;
    private WithdrawItemV3 withdrawItem;
    /**
     * withdrawDoing marks an attempt in flight and withdrawTTL holds its start in elapsedRealtime
     * milliseconds. Only onWithdrawComplete resets them.
     */
    private volatile boolean withdrawDoing;
    private volatile long withdrawTTL;
    /**
     * A Handler built without a Looper binds to the constructing thread, which must have one.
     * Toasts and the 2 s refresh retries run on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected boolean isExpired() {
        // The config counts as expired unless it and its data exist and its timeStamp falls today,
        // so yesterday's config forces a reload.
        return !(config != null && config.data != null && isToday(config.timeStamp));
    }

    @Override
    protected String getRequestAction() {
        return "withdraw/config/v4";
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        // The retry path in refreshWithdrawConfig reuses these same params.
        params.put("status", 0);
        return params;
    }

    public WithdrawConfigBean getGameConfig() {
        // With no fresh config, this starts an update and returns null, so callers must handle
        // null.
        if (isExpired()) {
            checkConfigUpdate();
            reportConfigError();
            return null;
        }

        // Example: lastFMAgentInit 0 means the first call inits. A call 5 minutes later skips, and
        // one 11 minutes after the init runs it again.
        if (System.currentTimeMillis() - lastFMAgentInit > FMAGENT_INIT_EXPERID) {
            FMAgent.init(XSBusi.context, FMAgent.ENV_PRODUCTION);
            lastFMAgentInit = System.currentTimeMillis();
        }
        return config.data;
    }

    public void withdraw(int itemid, WithdrawCallback callback, boolean isLuckDraw) {
        // A call within 90 000 ms of the running attempt's start only gets a toast, and the first
        // attempt's callback stays in place. After 90 s the old attempt is logged as a timeout and
        // replaced.
        if (withdrawDoing && SystemClock.elapsedRealtime() - withdrawTTL < (90 * 1000)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SafeToast.show(XSBusi.context, "提现正在进行中，请耐心等待", Toast.LENGTH_SHORT);
                }
            });
            return;
        } else if (withdrawDoing) {
            XSSDKDebug.onError("ERROR_WITHDRAW_" + CODE_WITHDRAW_TIMEOUT_ERROR);
        }

        // The flag is set before the checks below, and each failing check still ends in
        // onWithdrawComplete, which clears it.
        withdrawDoing = true;
        withdrawTTL = SystemClock.elapsedRealtime();

        // Storing the callback here means a timed-out attempt's earlier callback is overwritten
        // and never called.
        withdrawCallback = callback;
        if (!UnityNative.hasRegister()) {
            sendWithdrawResult(new WithdrawResult(CODE_WXBIND_ERROR, "请先绑定微信", false));
            return;
        }

        // The device token is sent as blackBox. An empty token fails without a config refresh.
        String blackBox = FMAgent.onEvent(XSBusi.context);
        if (TextUtils.isEmpty(blackBox)) {
            sendWithdrawResult(new WithdrawResult(CODE_BLACKBOX_ERROR, "正在检测支付环境，请稍后重试。", false));
            XSSDKDebug.onError("ERROR_WITHDRAW_" + CODE_BLACKBOX_ERROR);
            return;
        }

        // Cleared so that no matching luck-draw reward yields CODE_ITEM_ERROR.
        withdrawItem = null;
        if (isLuckDraw) {
            LuckDrawService drawService = ServiceManager.getService(LuckDrawService.class);
            List<LuckDrawReward> list = drawService.getLuckDrawConfig();
            if (list != null) {
                for (LuckDrawReward luckDrawReward : list) {
                    // Only rewards of rewardType 2 match, and the loop does not break, so the last
                    // duplicate id wins. The synthetic item has type 2, so hasTimeLimit is false
                    // and residue is never checked.
                    if (luckDrawReward.rewardId == itemid && luckDrawReward.rewardType == 2) {
                        withdrawItem = new WithdrawItemV3();
                        withdrawItem.id = itemid;
                        withdrawItem.residue = 1;
                        withdrawItem.daysUp = -1;
                        withdrawItem.redBeans = 0;
                        withdrawItem.type = 2;
                        withdrawItem.balance = luckDrawReward.rewardValue;
                    }
                }
            }
        } else {
            withdrawItem = getWithdrawItemById(itemid);
        }

        // Item errors set refresh to true, so the config is reloaded before the callback hears of
        // it.
        if (withdrawItem == null) {
            sendWithdrawResult(new WithdrawResult(CODE_ITEM_ERROR, "提现额度未开启", true));
            XSSDKDebug.onError("ERROR_WITHDRAW_" + CODE_ITEM_ERROR);
            return;
        }

        // Only type 1 items are limited. residue 0 blocks them, with daysUp 1 choosing the
        // daily-limit message and any other value the one-time message.
        if (hasTimeLimit(withdrawItem) && withdrawItem.residue == 0) {
            if (withdrawItem.daysUp == 1) {
                sendWithdrawResult(new WithdrawResult(CODE_ITEM_HASDRAW_ERROR,
                        "今日次数用完，明日再来领取吧！", true));
            } else {
                sendWithdrawResult(new WithdrawResult(CODE_ITEM_HASDRAW_ERROR,
                        "您已领取该福利", true));
            }
            return;
        }

        // The item balance is parsed as a float and compared with the local amount. For example,
        // balance "0.3" against an amount of 0.2 fails with no refresh.
        if (Utils.getFloatValue(withdrawItem.balance) > ServiceManager.getService(GameDataService.class)
                .getAmount()) {
            sendWithdrawResult(new WithdrawResult(CODE_ITEM_NOTENOUGH_ERROR, "余额不足，无法提现", false));
            return;
        }

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("blackBox", blackBox);
            params.put("n", itemid);
            if (isLuckDraw) {
                // types is 16 for luck-draw rewards and 14 for config items.
                params.put("types", 16);
            } else {
                params.put("types", 14);
            }

            // The item is captured because withdrawItem may be cleared by onWithdrawComplete
            // before the response arrives.
            final WithdrawItemV3 item = withdrawItem;
            postRequest("withdraw", params, new BaseService.RequestHandler<WithdrawBeanV3>() {
                @Override
                public void onPostRequestSuccess(String url, WithdrawBeanV3 data, String respString) {
                    // The local amount is reduced before the result is sent. refresh is true, so
                    // the config reloads and item counts update.
                    ServiceManager.getService(GameDataService.class).onWithdraw(Utils.getFloatValue(item.balance));
                    WithdrawResult result = new WithdrawResult(CODE_WITHDRAW_SUCCESS, "" + data.msg,
                            true);
                    sendWithdrawResult(result);
                }

                @Override
                public void onPostRequestFail(String url, int code, String respString) {
                    onWithdrawReuqestError("" + respString, false);
                }

                @Override
                public void onPostRequestServerError(String url, String code, String respString) {
                    // Already-withdrawn and waiting codes both force a refresh. The waiting case
                    // also deducts locally and swallows any exception from that, so the callback
                    // still fires.
                    if (RESPCODE_HASDRAW.equals(code)) {
                        onWithdrawReuqestError("" + respString, true);
                    } else if (RESPCODE_WAIT_WITHDRAW.equals(code)) {
                        try {
                            ServiceManager.getService(GameDataService.class).onWithdraw(Utils.getFloatValue(item.balance));
                        } catch (Exception e) {

                        }
                        onWithdrawReuqestError("" + respString, true);
                    } else {
                        onWithdrawReuqestError("" + respString, false);
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or posting the request and reports them
            // without a refresh.
            onWithdrawReuqestError("提现异常", false);
        }
    }

    public void onWithdrawReuqestError(String respString, boolean forcerefresh) {
        sendWithdrawResult(new WithdrawResult(CODE_WITHDRAW_ERROR, respString, forcerefresh));
    }

    /**
     * result.refresh decides whether a config reload happens before the callback.
     */
    private void sendWithdrawResult(final WithdrawResult result) {
        if (result.refresh) {
            refreshWithdrawConfig(result, 3);
        } else {
            onWithdrawComplete(result);
        }
    }

    /**
     * count is the number of attempts left. Starting from 3, failures retry after 2 s with counts
     * 2 and 1, and a failure at count 1 completes anyway. On success the config is replaced and
     * saved with restoreConfig. The original result is passed on whatever the refresh outcome.
     */
    private void refreshWithdrawConfig(final WithdrawResult result, final int count) {
        postRequest(getRequestAction(), getRequestParams(), new RequestHandler<WithdrawConfigV3>() {

            @Override
            public void onPostRequestSuccess(String url, WithdrawConfigV3 data, String respString) {
                config = data;
                restoreConfig();
                onWithdrawComplete(result);
            }

            @Override
            public void onPostRequestFail(String url, int code, String respString) {
                if (count - 1 > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWithdrawConfig(result, count - 1);
                        }
                    }, 2000);
                } else {
                    onWithdrawComplete(result);
                    XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH");
                }
            }

            @Override
            public void onPostRequestServerError(String url, String code, String respString) {
                if (count - 1 > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWithdrawConfig(result, count - 1);
                        }
                    }, 2000);
                } else {
                    onWithdrawComplete(result);
                    XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH_SV");
                }
            }
        });
    }

    /**
     * Resets the busy state and drops the callback and item, so each stored callback is called at
     * most once.
     */
    private void onWithdrawComplete(final WithdrawResult result) {
        withdrawDoing = false;
        withdrawTTL = 0;
        if (withdrawCallback != null) {
            withdrawCallback.onWithdrawResult(result);
        }
        withdrawCallback = null;
        withdrawItem = null;
    }

    private WithdrawItemV3 getWithdrawItemById(int id) {
        // No config loaded yet: no item, so withdraw answers CODE_ITEM_ERROR and refreshes it.
        if (config == null || config.data == null) {
            return null;
        }
        // Returns the first item whose id matches.
        for (WithdrawItemV3 item : config.data.withdrawConfigs) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * maxId goes to the server as a request parameter. The callback receives a list in all three
     * outcomes. On failure only code and msg are filled, taken from the HTTP code or the server
     * code.
     */
    public void getWithdrawRecord(int maxId, final WithdrawRecordCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("maxId", maxId);
        postRequest("/withdraw/list", params, new RequestHandler<WithdrawRecordList>() {

            @Override
            public void onPostRequestSuccess(String url, WithdrawRecordList data, String respString) {
                setRecordStatus(data);
                callback.onWithdrawRecordResult(data);
            }

            @Override
            public void onPostRequestFail(String url, int code, String respString) {
                WithdrawRecordList recordList = new WithdrawRecordList();
                recordList.code = "" + code;
                recordList.msg = respString;
                callback.onWithdrawRecordResult(recordList);
            }

            @Override
            public void onPostRequestServerError(String url, String code, String respString) {
                WithdrawRecordList recordList = new WithdrawRecordList();
                recordList.code = code;
                recordList.msg = respString;
                callback.onWithdrawRecordResult(recordList);
            }
        });
    }

    // Maps server record statuses onto the statuses shown by the client
    private void setRecordStatus(WithdrawRecordList recordList) {
        // A null list or null data is left untouched.
        if (recordList == null || recordList.data == null) {
            return;
        }

        for (WithdrawRecord item : recordList.data) {
            // Statuses 4, 5, 10 and 11 become 2, statuses 0 and 3 become 6, and all others stay
            // unchanged. The records are rewritten in place before the callback sees them.
            if (item.status == 4
                    || item.status == 5
                    || item.status == 10
                    || item.status == 11) {
                item.status = 2;
            } else if (item.status == 0 || item.status == 3) {
                item.status = 6;
            }
        }
    }

    private boolean hasTimeLimit(WithdrawItemV3 withdrawItem) {
        // Only type 1 items are subject to the residue check. Luck-draw items, built with type 2,
        // never are.
        return withdrawItem.type == 1;
    }
}
