/*
 * Stand-in for Tongdun's device fingerprint agent, cn.tongdun.android.shell.FMAgent (vendor AAR, no
 * public artifact): after init, onEvent returns a device token (a random UUID kept for the
 * process); before init it returns an empty string.
 */
package cn.tongdun.android.shell;

import android.content.Context;

import java.util.UUID;

public class FMAgent {
    public static final String ENV_PRODUCTION = "production";

    private static String token = "";

    public static void init(Context context, String env) {
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString();
        }
    }

    public static String onEvent(Context context) {
        return token;
    }
}
