package com.valrera.android.xsbusi.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.module.BaseRespBean;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A service with a config T fetched from the rewards server (getRequestAction) and kept in
 * SharedPreferences. Requests are JSON POSTs to the server address set in XSBusi; they run off the
 * main thread and every RequestHandler callback runs on the main thread.
 */
public abstract class BaseService<T> {
    private static final String PREFS_NAME = "xsbusi_configs";

    protected T config;
    private boolean updating;

    public BaseService() {
        String cached = getPrefs().getString(getClass().getName(), null);
        if (cached != null) {
            config = JSON.parseObject(cached, getConfigType());
        }
    }

    protected abstract boolean isExpired();

    protected abstract String getRequestAction();

    protected Map<String, Object> getRequestParams() {
        return new HashMap<>();
    }

    /**
     * True stops checkConfigUpdate; the initial load made by XSBusi still runs.
     */
    protected boolean isUpdateBlocked() {
        return false;
    }

    /**
     * Called once a fetched config has been put in config.
     */
    protected void onUpdateConfigSuccess() {
    }

    /**
     * Asks the server for the config and, once fetched, puts and stores it; onAnswered (may be
     * null) runs on the main thread when the server has answered or the request failed. XSBusi
     * makes the initial load once at start; checkConfigUpdate makes the later ones.
     */
    public void loadConfig(final Runnable onAnswered) {
        updating = true;
        postRequest(getRequestAction(), getRequestParams(), getConfigType(), new RequestHandler<T>() {
            @Override
            public void onPostRequestSuccess(String url, T data, String msg) {
                updating = false;
                config = data;
                restoreConfig();
                onUpdateConfigSuccess();
                answered(onAnswered);
            }

            @Override
            public void onPostRequestFail(String url, int code, String msg) {
                loadFailed(onAnswered);
            }

            @Override
            public void onPostRequestServerError(String url, String code, String message) {
                loadFailed(onAnswered);
            }
        });
    }

    /**
     * Asks for a fresh config in the background unless updates are blocked or one is on its way.
     */
    protected void checkConfigUpdate() {
        if (isUpdateBlocked() || updating) {
            return;
        }
        loadConfig(null);
    }

    /** A failed or refused config request leaves the config as it was. */
    private void loadFailed(Runnable onAnswered) {
        updating = false;
        XSSDKDebug.onError("ERROR_CONFIG_LOAD_" + getClass().getSimpleName());
        answered(onAnswered);
    }

    private void answered(Runnable onAnswered) {
        if (onAnswered != null) {
            onAnswered.run();
        }
    }

    /**
     * Reports that a caller needed the config while it was expired.
     */
    protected void reportConfigError() {
        XSSDKDebug.onError("ERROR_CONFIG_" + getClass().getSimpleName());
    }

    /**
     * Stores the current config, so the next start begins with it.
     */
    protected void restoreConfig() {
        getPrefs().edit().putString(getClass().getName(), JSON.toJSONString(config)).apply();
    }

    /**
     * True when the time t (epoch ms) falls on today's date by the SDK clock.
     */
    protected boolean isToday(long t) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(t);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(XSSdk.getCurrentTime());
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Posts params to the server; the answer is parsed into the type the handler is declared with.
     */
    protected <D> void postRequest(String action, Map<String, Object> params, RequestHandler<D> handler) {
        Type type = ((ParameterizedType) handler.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        postRequest(action, params, type, handler);
    }

    private <D> void postRequest(String action, Map<String, Object> params, final Type type,
                                 final RequestHandler<D> handler) {
        final String url = getUrl(action);
        final String body = JSON.toJSONString(params);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                    final int status = conn.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onPostRequestFail(url, status, "服务器繁忙，请稍后重试（" + status + "）");
                            }
                        });
                        return;
                    }
                    final String resp = read(conn.getInputStream());
                    JSONObject envelope = JSON.parseObject(resp);
                    final String code = envelope.getString("code");
                    final String msg = envelope.getString("msg");
                    if (!"0".equals(code)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onPostRequestServerError(url, code, msg);
                            }
                        });
                        return;
                    }
                    final D data = JSON.parseObject(resp, type);
                    if (data instanceof BaseRespBean && ((BaseRespBean) data).timeStamp == 0) {
                        ((BaseRespBean) data).timeStamp = XSSdk.getCurrentTime();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onPostRequestSuccess(url, data, msg);
                        }
                    });
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onPostRequestFail(url, -1, "网络连接失败，请检查网络后重试");
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String getUrl(String action) {
        String base = XSBusi.serverUrl;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        while (action.startsWith("/")) {
            action = action.substring(1);
        }
        return base + "/" + action;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * T as the service declares it, e.g. LuckDrawConfig for LuckDrawService.
     */
    private Type getConfigType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private static SharedPreferences getPrefs() {
        return XSBusi.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public interface RequestHandler<D> {
        /**
         * data is the whole response envelope, parsed.
         */
        void onPostRequestSuccess(String url, D data, String msg);

        /**
         * The request did not get a readable answer; msg can be shown to the player.
         */
        void onPostRequestFail(String url, int code, String msg);

        /**
         * The server answered with an error code (envelope code other than 0) and its message.
         */
        void onPostRequestServerError(String url, String code, String message);
    }
}
