/*
 * Holds compile-time constants: two storage names, a debug flag fixed at false, and two endpoint
 * strings, one of them private.
 */
package com.valvavo.android.answer;

public class AppConstant {

    public static final String APP_SHARD_NAME = "HeadImgSP";
    public static final String APP_DB_NAME = "HeadImgDB";

    public static final boolean isDebug = false;

    private static final String BASE_URL = "http://api.quizservice.example";
    public static final String H5_USER_POLICY_URL = "http://game0.policyhost.example/privacy.html";
}
