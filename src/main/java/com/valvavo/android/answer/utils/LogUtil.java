/*
 * Writes messages to Android's Log at five levels, only when the debug flag read at class load is
 * set, and splits long text into numbered pieces. Each level has a one-argument form that uses the
 * tag LogUtil. Each also has a two-argument form holding the same chunking loop, differing only in
 * which Log method it calls.
 */
package com.valvavo.android.answer.utils;

import android.util.Log;

import com.valvavo.android.answer.AppConstant;

public class LogUtil {
    /**
     * Copied once when the class loads, so changing AppConstant.isDebug afterwards has no effect
     * here.
     */
    private static boolean isPrintLog = AppConstant.isDebug;
    /**
     * Largest number of characters sent in one Log call.
     */
    private static int LOG_MAXLENGTH = 2000;

    public static void v(String str) {
        v("LogUtil", str);
    }

    /**
     * Logs the message in chunks of LOG_MAXLENGTH, at most 100 chunks.
     */
    public static void v(String tag, String str) {
        if (isPrintLog) {
            // str must be non-null, since length() is called on it whenever logging is on.
            int strLength = str.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // Chunk i covers characters [start, end) and is logged under the tag with i appended.
            // For a 4500-character message the chunks are 0 to 2000 as tag0, 2000 to 4000 as tag1
            // and 4000 to 4500 as tag2. Text beyond 200,000 characters is never written.
            for (int i = 0; i < 100; i++) {
                // The test is strict, so a message of exactly 2000 characters goes out whole as
                // one chunk. An empty message still logs one empty piece under tag0.
                if (strLength > end) {
                    Log.v(tag + i, str.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.v(tag + i, str.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void d(String str) {
        d("LogUtil", str);
    }

    /**
     * Same chunking as v, sent at debug level.
     */
    public static void d(String tag, String str) {
        if (isPrintLog) {
            int strLength = str.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.d(tag + i, str.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.d(tag + i, str.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void i(String str) {
        i("LogUtil", str);
    }

    public static void i(String tag, String str) {
        if (isPrintLog) {
            int strLength = str.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.i(tag + i, str.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.i(tag + i, str.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void w(String str) {
        w("LogUtil", str);
    }

    public static void w(String tag, String str) {
        if (isPrintLog) {
            int strLength = str.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.w(tag + i, str.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.w(tag + i, str.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void e(String str) {
        e("LogUtil", str);
    }

    public static void e(String tag, String str) {
        if (isPrintLog) {
            int strLength = str.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.e(tag + i, str.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.e(tag + i, str.substring(start, strLength));
                    break;
                }
            }
        }
    }
}
