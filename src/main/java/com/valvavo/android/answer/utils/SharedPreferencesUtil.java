/*
 * Gives the app one shared handle on the preferences file HeadImgSP, opened in MODE_MULTI_PROCESS,
 * with typed getters and setters plus a set of key names. Whichever getInstance overload runs
 * first builds the instance and fixes the Context used. Later calls, including ones passing
 * another Context, return that same object. Reads go through one SharedPreferences, writes go
 * through one Editor kept for the object's lifetime, and every write or delete is committed before
 * the method returns.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavo.android.answer.AppApplication;

public class SharedPreferencesUtil {
    /**
     * Null until the first getInstance call of either kind, and never reset afterwards.
     */
    private static volatile SharedPreferencesUtil sInstance = null;

    /**
     * Reader for the HeadImgSP file, fixed at construction.
     */
    private SharedPreferences sharedReadable;
    /**
     * One Editor reused by every write. Since each write commits at once, any edits another thread
     * has staged on it are committed along with it.
     */
    private SharedPreferences.Editor sharedWritable;

    /**
     * Uses the application context, so AppApplication.getContext() must already return a usable
     * Context when the first getInstance() runs.
     */
    private SharedPreferencesUtil() {
        sharedReadable = AppApplication.getContext().getSharedPreferences("HeadImgSP", Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    /**
     * The Context passed to whichever call creates the instance is the one the file is opened
     * from, and it must be non-null.
     */
    private SharedPreferencesUtil(Context aContext) {
        sharedReadable = aContext.getSharedPreferences("HeadImgSP", Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    /**
     * Double-checked creation; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static SharedPreferencesUtil getInstance() {
        // The outer null test skips locking once the instance exists. The inner test stops two
        // threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) sInstance = new SharedPreferencesUtil();
            }
        }
        return sInstance;
    }

    /**
     * Same double-checked creation as getInstance(). aContext is used only if no instance exists
     * yet, and is ignored otherwise.
     */
    public static SharedPreferencesUtil getInstance(Context aContext) {
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil(aContext);
                }
            }
        }
        return sInstance;
    }

    /**
     * 是否为首次进入
     */
    public final static String FIRST_TIME_ENTER = "first_time_enter";
    /**
     * 是否首次进行 观看广告
     */
    public final static String FIRST_TIME_RIGHT = "first_time_right";
    /**
     * 离开时间
     */
    public final static String FIRST_TIME_ENTER_TIME = "first_time_enter_time";
    /**
     * 10金币奖励
     */
    public final static String ANSWER_TASK_10 = "answer_task_10";
    /**
     * 20金币奖励
     */
    public final static String ANSWER_TASK_20 = "answer_task_20";
    /**
     * 30金币奖励
     */
    public final static String ANSWER_TASK_30 = "answer_task_30";
    /**
     * 40金币奖励
     */
    public final static String ANSWER_TASK_40 = "answer_task_40";
    /**
     * 50金币奖励
     */
    public final static String ANSWER_TASK_50 = "answer_task_50";
    /**
     * 60金币奖励
     */
    public final static String ANSWER_TASK_60 = "answer_task_60";
    /**
     * 70金币奖励
     */
    public final static String ANSWER_TASK_70 = "answer_task_70";
    /**
     * 80金币奖励
     */
    public final static String ANSWER_TASK_80 = "answer_task_80";
    /**
     * 90金币奖励
     */
    public final static String ANSWER_TASK_90 = "answer_task_90";
    /**
     * 100金币奖励
     */
    public final static String ANSWER_TASK_100 = "answer_task_100";
    /**
     * 120金币奖励
     */
    public final static String ANSWER_TASK_120 = "answer_task_120";
    /**
     * 140金币奖励
     */
    public final static String ANSWER_TASK_140 = "answer_task_140";
    /**
     * 160金币奖励
     */
    public final static String ANSWER_TASK_160 = "answer_task_160";
    /**
     * 180金币奖励
     */
    public final static String ANSWER_TASK_180 = "answer_task_180";
    /**
     * 200金币奖励
     */
    public final static String ANSWER_TASK_200 = "answer_task_200";

    /**
     * 300金币奖励
     */
    public final static String ANSWER_TASK_300 = "answer_task_300";
    /**
     * 1000金币奖励
     */
    public final static String ANSWER_TASK_1000 = "answer_task_1000";

    /**
     * 1120金币奖励
     */
    public final static String ANSWER_TASK_1120 = "answer_task_1120";

    /**
     * 420金币奖励
     */
    public final static String ANSWER_TASK_420 = "answer_task_420";
    /**
     * 540金币奖励
     */
    public final static String ANSWER_TASK_540 = "answer_task_540";
    /**
     * 720 金币 奖励
     */
    public final static String ANSWER_TASK_720 = "answer_task_720";
    /**
     * 850 金币 奖励
     */
    public final static String ANSWER_TASK_850 = "answer_task_850";
    /**
     * 990 金币 奖励
     */
    public final static String ANSWER_TASK_990 = "answer_task_990";
    /**
     * 1300 金币 奖励
     */
    public final static String ANSWER_TASK_1300 = "answer_task_1300";

    /**
     * 1600 金币 奖励
     */
    public final static String ANSWER_TASK_1600 = "answer_task_1600";
    /**
     * 2000 金币 奖励
     */
    public final static String ANSWER_TASK_2000 = "answer_task_2000";

    /**
     * 临时红包 奖励1
     */
    public final static String ENVELOPES_PKG_1 = "envelopes_pkg_1";
    /**
     * 临时红包 奖励2
     */
    public final static String ENVELOPES_PKG_2 = "envelopes_pkg_2";
    /**
     * 临时红包 奖励3
     */
    public final static String ENVELOPES_PKG_3 = "envelopes_pkg_3";
    /**
     * 临时红包 奖励4
     */
    public final static String ENVELOPES_PKG_4 = "envelopes_pkg_4";
    /**
     * 临时红包 奖励5
     */
    public final static String ENVELOPES_PKG_5 = "envelopes_pkg_5";
    /**
     * 临时红包 奖励6
     */
    public final static String ENVELOPES_PKG_6 = "envelopes_pkg_6";
    /**
     * 临时红包 奖励7
     */
    public final static String ENVELOPES_PKG_7 = "envelopes_pkg_7";
    /**
     * 临时红包 奖励8
     */
    public final static String ENVELOPES_PKG_8 = "envelopes_pkg_8";
    /**
     * 临时红包 奖励9
     */
    public final static String ENVELOPES_PKG_9 = "envelopes_pkg_9";
    /**
     * 临时红包 奖励10
     */
    public final static String ENVELOPES_PKG_10 = "envelopes_pkg_10";

    /**
     * 抓娃娃新人引导
     */
    public final static String NEW_USER_03_GUIDE = "new_user_03_guide";

    /**
     * 是否可以领取 防沉迷
     */
    public final static String LIMIT_REWEARD_SIGN_UP = "limit_reweard_sign_up";


    /**
     * 当前用户提现总数
     */
    public final static String USER_AMOUNT_COUNT = "user_amount_count";

    /**
     * 是否查看了用户协议
     */
    public final static String CONFIG_LOOK_CLAUSE = "config_look_clause";


    /**
     * A missing key yields an empty string, so callers cannot tell an absent key from a stored
     * empty value.
     */
    public String getString(String key) {
        return sharedReadable.getString(key, "");
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is not passed
     * back to the caller.
     */
    public void putString(String key, String value) {
        sharedWritable.putString(key, value);
        sharedWritable.commit();
    }

    /**
     * Like putString, each put is committed on its own, so writing several keys costs one disk
     * write per key.
     */
    public void putInt(String key, int value) {
        sharedWritable.putInt(key, value);
        sharedWritable.commit();
    }

    public void putLong(String key, long value) {
        sharedWritable.putLong(key, value);
        sharedWritable.commit();
    }

    public void putFloat(String key, float value) {
        sharedWritable.putFloat(key, value);
        sharedWritable.commit();
    }

    public void putBoolean(String key, boolean value) {
        sharedWritable.putBoolean(key, value);
        sharedWritable.commit();
    }

    /**
     * Getters return defValue only when the key is absent. A key stored under a different type
     * makes the underlying getter throw ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return sharedReadable.getInt(key, defValue);
    }

    /**
     * Returns a Long boxed from the primitive that getLong yields, so the result is never null.
     */
    public Long getLong(String key, long defValue) {
        return sharedReadable.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sharedReadable.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedReadable.getBoolean(key, defValue);
    }

    /**
     * Removing a key that is not present is allowed and still commits.
     */
    public void delete(String key) {
        sharedWritable.remove(key);
        sharedWritable.commit();
    }

}
