/*
 * Stand-in for the game's rewards server, the one the SDK's BaseService posts to (address: manifest
 * meta-data XSBUSI_SERVER_URL). A small HTTP server on 127.0.0.1 that answers the SDK's actions with
 * JSON envelopes {"code":0,"msg":"ok","data":...}, from the config in /server/rewards-server.json:
 * the lucky-draw, red packet and withdraw configs; a draw picks one of the configured rewards at
 * random; withdrawals are checked against the withdraw items (a type-1 item's residue counts down)
 * or, for a drawn withdrawal reward, against its draws not paid yet, and recorded in memory for
 * withdraw/list. The state lasts as long as the server.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RewardsServer {
    private final JSONObject config;
    private final JSONArray records = new JSONArray();
    /** The type-2 (withdrawal) rewards drawn and not paid yet: rewardId to count. */
    private final Map<Integer, Integer> unpaidDraws = new HashMap<>();
    /** Draws are random; the system property rewards.seed makes them repeatable. */
    private final Random random = new Random(Long.getLong("rewards.seed", System.nanoTime()));

    private RewardsServer(int port) throws IOException {
        config = JSON.parseObject(readConfig());
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static RewardsServer start(int port) {
        try {
            return new RewardsServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("rewards server cannot start on port " + port, e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject params = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        JSONObject answer = answer(action, params);
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String action, JSONObject params) {
        switch (action) {
            case "dtbsf/configs":
            case "base/tv/config/v4":
            case "withdraw/config/v4":
                return ok(config.getJSONObject(action));
            case "dtbsf/receive": {
                JSONArray rewards = config.getJSONObject("dtbsf/configs").getJSONArray("rewards");
                JSONObject drawn = rewards.getJSONObject(random.nextInt(rewards.size()));
                if (drawn.getIntValue("rewardType") == 2) {
                    unpaidDraws.merge(drawn.getIntValue("rewardId"), 1, Integer::sum);
                }
                JSONObject data = new JSONObject();
                data.put("rewardId", drawn.getIntValue("rewardId"));
                return ok(data);
            }
            case "gate/num":
                return ok(null);
            case "withdraw":
                return withdraw(params);
            case "withdraw/list":
                return ok(records);
            default:
                return null;
        }
    }

    /**
     * types 16 withdraws a lucky-draw reward (rewardType 2) by its rewardId, once for each time it was
     * drawn; otherwise n is the id of a withdraw item.
     */
    private JSONObject withdraw(JSONObject params) {
        if (params.getString("blackBox") == null || params.getString("blackBox").isEmpty()) {
            return error("100001", "设备环境异常，请稍后重试");
        }
        int n = params.getIntValue("n");
        String amount = null;
        if (params.getIntValue("types") == 16) {
            for (Object o : config.getJSONObject("dtbsf/configs").getJSONArray("rewards")) {
                JSONObject reward = (JSONObject) o;
                if (reward.getIntValue("rewardId") == n && reward.getIntValue("rewardType") == 2) {
                    amount = reward.getString("rewardValue");
                }
            }
            if (amount != null) {
                if (unpaidDraws.getOrDefault(n, 0) == 0) {
                    return error("100008", "您已领取该福利");
                }
                unpaidDraws.merge(n, -1, Integer::sum);
            }
        } else {
            for (Object o : config.getJSONObject("withdraw/config/v4").getJSONArray("withdrawConfigs")) {
                JSONObject item = (JSONObject) o;
                if (item.getIntValue("id") == n) {
                    if (item.getIntValue("type") == 1) {
                        if (item.getIntValue("residue") == 0) {
                            return error("100008", "您已领取该福利");
                        }
                        item.put("residue", item.getIntValue("residue") - 1);
                    }
                    amount = item.getString("balance");
                }
            }
        }
        if (amount == null) {
            return error("100003", "提现额度不存在");
        }
        JSONObject record = new JSONObject();
        record.put("status", 1);
        record.put("amount", new BigDecimal(amount).setScale(2).toPlainString());
        record.put("msg", "提现成功");
        record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.put("info", config.getString("withdrawInfo"));
        records.add(0, record);
        JSONObject answer = ok(null);
        answer.put("msg", "提现成功");
        return answer;
    }

    private static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject error(String code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static String readConfig() throws IOException {
        try (InputStream in = RewardsServer.class.getResourceAsStream("/server/rewards-server.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
