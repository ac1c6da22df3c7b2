/*
 * Drives WithdrawServiceV3 through a subclass whose postRequest answers from a queue of scripted
 * JSON envelopes and records every action it was asked for. Results reach a collecting list only
 * after Robolectric's paused main looper is idled. Advancing that looper's clock lets the tests
 * check the 90-second lock between withdrawals and the config refresh retries made 2 seconds
 * apart. Checks on one call follow a fixed order: WeChat binding, then the FMAgent device check,
 * then the config item, then the balance. Only after all of these does the request go to the
 * server.
 */
package com.valrera.android.xsbusi.service;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.WithdrawConfigV3;
import com.valrera.android.xsbusi.module.WithdrawRecordList;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import cn.tongdun.android.shell.FMAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WithdrawServiceV3's rules, with the server's answers scripted in place of the HTTP post.
 * Methods run by name: the first one needs the device token not yet made (FMAgent keeps it for the JVM).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WithdrawServiceV3Test {
    /**
     * Four items, written with the unquoted keys and single-quoted strings that fastjson accepts:
     * id 1 pays 0.3 with one use left, id 2 needs 20, id 3 is used up for good (daysUp -1) and id
     * 4 is used up for today (daysUp 1), as the expected messages show.
     */
    private static final String CONFIG = "{code:0,data:{withdrawConfigs:["
            + "{id:1,balance:'0.3',type:1,residue:1,daysUp:-1},{id:2,balance:'20',type:2,residue:-1,daysUp:-1},"
            + "{id:3,balance:'0.5',type:1,residue:0,daysUp:-1},{id:4,balance:'0.1',type:1,residue:0,daysUp:1}]}}";

    /** The service with each request answered by the next scripted envelope ("fail": no answer came); none queued: held. */
    static class Scripted extends WithdrawServiceV3 {
        /**
         * Polled first-in first-out; when it is empty, poll gives null and the request is held
         * with no callback, like one still in flight.
         */
        final Deque<String> answers = new ArrayDeque<>();
        /**
         * Every action is recorded, including ones that are held or fail.
         */
        final List<String> asked = new ArrayList<>();

        /**
         * The config is present from the start and stamped with the current time, so most
         * withdrawals need no config request.
         */
        Scripted() {
            config = JSON.parseObject(CONFIG, WithdrawConfigV3.class);
            config.timeStamp = System.currentTimeMillis();
        }

        @Override
        protected <D> void postRequest(String action, Map<String, Object> params, RequestHandler<D> handler) {
            asked.add(action);
            String answer = answers.poll();
            if (answer == null) {
                return;
            }
            // The "fail" marker stands for a network failure, reported with code -1.
            if (answer.equals("fail")) {
                handler.onPostRequestFail(action, -1, "网络连接失败");
                return;
            }
            JSONObject envelope = JSON.parseObject(answer);
            // The code is read as a string, so both code:0 and code:'100008' are handled; any code
            // other than "0" goes to the server-error callback with the envelope's msg.
            if (!"0".equals(envelope.getString("code"))) {
                handler.onPostRequestServerError(action, envelope.getString("code"), envelope.getString("msg"));
                return;
            }
            // The response type comes from the handler's class: the first type argument of its
            // first generic interface. The handler therefore has to be a class that directly
            // implements a parameterized interface, or this cast fails.
            Type type = ((ParameterizedType) handler.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
            // The whole envelope is parsed into that type, not only its data member.
            handler.onPostRequestSuccess(action, JSON.parseObject(answer, type), envelope.getString("msg"));
        }
    }

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh service and result
     * list.
     */
    private final Scripted service = new Scripted();
    private final List<WithdrawResult> results = new ArrayList<>();

    /**
     * Queues the given answers and makes one withdrawal with the last flag false. It then runs the
     * main-looper tasks already due and requires exactly one result, so a held request fails here.
     */
    private WithdrawResult withdraw(int id, String... answers) {
        results.clear();
        service.asked.clear();
        service.answers.addAll(Arrays.asList(answers));
        service.withdraw(id, results::add, false);
        idle(0);
        assertEquals(1, results.size());
        return results.get(0);
    }

    /**
     * idleFor moves the paused main looper's clock forward by ms and runs what falls due; idle(0)
     * runs only tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static float balance() {
        return ServiceManager.getService(GameDataService.class).getAmount();
    }

    /**
     * The callbacks do nothing; what the tests rely on is that afterwards the 1007 "bind WeChat
     * first" result no longer comes.
     */
    private static void bind() {
        WxHandler.login(new WxHandler.WXLoginResultCallback() {
            public void onWxBindSuccess() {
            }

            public void onWxBindError(String msg) {
            }
        });
    }

    private static void check(WithdrawResult result, int code, String msg, boolean refresh) {
        assertEquals(code, result.code);
        assertEquals(msg, result.msg);
        assertEquals(refresh, result.refresh);
    }

    @Test
    public void aWithdrawErrorPaths() {
        check(withdraw(1), 1007, "请先绑定微信", false);
        bind();
        check(withdraw(1), 1001, "正在检测支付环境，请稍后重试。", false);
        assertTrue(service.asked.isEmpty());

        FMAgent.init(XSBusi.context, FMAgent.ENV_PRODUCTION);
        // Before the config has loaded: no item, the config is asked for, and the lock is let go.
        service.config = null;
        // With no config the service asks for it and gives 1002 with refresh set, and the next
        // withdrawal is not rejected by the lock.
        check(withdraw(1, CONFIG), 1002, "提现额度未开启", true);
        // Refreshing results come after the config is asked for again.
        check(withdraw(99, CONFIG), 1002, "提现额度未开启", true);
        // An unknown id sends only the config request, never a withdraw request.
        assertEquals(Arrays.asList("withdraw/config/v4"), service.asked);
        check(withdraw(3, CONFIG), 1003, "您已领取该福利", true);
        check(withdraw(4, CONFIG), 1003, "今日次数用完，明日再来领取吧！", true);
        // Id 2 needs 20 against a balance of 0, so 1005 comes back before any request.
        check(withdraw(2), 1005, "余额不足，无法提现", false);
        assertTrue(service.asked.isEmpty());

        ServiceManager.getService(GameDataService.class).onReward(1004, 0.5f);
        // A server error becomes 1006 with the server's message; code 100008 also refetches the
        // config and sets refresh, and the balance stays 0.5.
        check(withdraw(1, "{code:'100008',msg:'您已领取该福利'}", CONFIG), 1006, "您已领取该福利", true);
        assertEquals(Arrays.asList("withdraw", "withdraw/config/v4"), service.asked);
        assertEquals(0.5f, balance(), 0.001f);
        // Code 100003 gives no refresh, and the balance again stays 0.5.
        check(withdraw(1, "{code:'100003',msg:'提现额度不存在'}"), 1006, "提现额度不存在", false);
        assertEquals(0.5f, balance(), 0.001f);
        // 100025: the withdrawal waits for review, so its amount leaves the balance.
        check(withdraw(1, "{code:'100025',msg:'提现审核中'}", CONFIG), 1006, "提现审核中", true);
        // Worked: 0.5 minus id 1's 0.3 leaves 0.2.
        assertEquals(0.2f, balance(), 0.001f);
    }

    @Test
    public void lockRejectsForNinetySeconds() {
        bind();
        FMAgent.init(XSBusi.context, FMAgent.ENV_PRODUCTION);
        ServiceManager.getService(GameDataService.class).onReward(1004, 0.5f);
        // No answer is queued, so this request is held and the lock stays taken.
        service.withdraw(1, results::add, false);
        assertEquals(Arrays.asList("withdraw"), service.asked);

        service.withdraw(2, results::add, false);
        // The second call is rejected by the lock, and after 89 seconds the lock still holds.
        idle(89_000);
        assertEquals("提现正在进行中，请耐心等待", ShadowToast.getTextOfLatestToast());
        service.withdraw(2, results::add, false);
        idle(0);
        // Both rejected calls showed a toast, neither sent a request, and neither gave a result.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, service.asked.size());
        assertTrue(results.isEmpty());

        idle(1_000);
        // At 90 seconds the lock is free, and id 2 gets as far as the balance check.
        check(withdraw(2), 1005, "余额不足，无法提现", false);
    }

    @Test
    public void recordStatusesAreMapped() {
        final List<WithdrawRecordList> lists = new ArrayList<>();
        service.answers.add("{code:0,data:[{status:0},{status:1},{status:2},{status:3},{status:4},{status:5},"
                + "{status:6},{status:7},{status:10},{status:11}]}");
        service.answers.add("{code:'100002',msg:'请稍后再试'}");
        // No looper idling is needed: the scripted post answers inline, and both lists arrive
        // before these calls return.
        service.getWithdrawRecord(0, lists::add);
        service.getWithdrawRecord(0, lists::add);

        List<Integer> shown = new ArrayList<>();
        lists.get(0).data.forEach(record -> shown.add(record.status));
        assertEquals(Arrays.asList(6, 1, 2, 6, 2, 2, 6, 7, 2, 2), shown);
        // A server error still yields a list, carrying the envelope's code and msg.
        assertEquals("100002", lists.get(1).code);
        assertEquals("请稍后再试", lists.get(1).msg);
    }

    @Test
    public void refreshRetriesThreeTimesTwoSecondsApart() {
        bind();
        FMAgent.init(XSBusi.context, FMAgent.ENV_PRODUCTION);
        // The replace touches only id 1, the one item with "residue:1"; the changed config lets
        // the test see that the refresh replaced the service's config.
        service.answers.addAll(Arrays.asList("fail", "{code:'500',msg:'busy'}", CONFIG.replace("residue:1", "residue:0")));
        // Unknown id 99 starts a config refresh: the first try fails, and the second gets a server
        // error.
        service.withdraw(99, results::add, false);
        idle(1_999);
        assertEquals(1, service.asked.size());
        idle(2_000);
        // Tries fall due at 0, 2000 and 4000 ms: 1999 ms gives one try, 3999 gives two, and 4000
        // gives the third, which succeeds.
        assertEquals(2, service.asked.size());
        assertTrue(results.isEmpty());
        idle(1);
        assertEquals(3, service.asked.size());
        check(results.get(0), 1002, "提现额度未开启", true);
        assertEquals(0, service.config.data.withdrawConfigs.get(0).residue);

        // When all three fail, the result still comes, with no fourth try.
        results.clear();
        service.asked.clear();
        service.answers.addAll(Arrays.asList("fail", "fail", "fail", CONFIG));
        service.withdraw(99, results::add, false);
        idle(3_999);
        assertTrue(results.isEmpty());
        idle(10_000);
        assertEquals(3, service.asked.size());
        // Three failures end the retries; the queued CONFIG is never asked for, and the result
        // still comes with the old config.
        check(results.get(0), 1002, "提现额度未开启", true);
    }
}
