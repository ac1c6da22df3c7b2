package com.valvavo.android.answer.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valvavo.android.answer.AppApplication;

/**
 * Toasts on the application context. Callable from any thread: off the main thread the toast is
 * posted to the main looper.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppApplication.getContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(msg, duration));
        }
    }
}
