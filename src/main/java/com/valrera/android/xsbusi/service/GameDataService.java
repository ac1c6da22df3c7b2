package com.valrera.android.xsbusi.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrera.android.xsbusi.XSBusi;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The player's balance, kept on the device in cents.
 */
public class GameDataService {
    private static final String PREFS_NAME = "xsbusi_game_data";
    private static final String KEY_AMOUNT = "amount_cents";

    /**
     * Adds a reward of amount yuan; source tells where it came from (1001 level range, 1002 level
     * milestone, 1003 lucky draw, 1004 chai, 1005 task).
     */
    public void onReward(int source, float amount) {
        addCents(toCents(amount));
    }

    /**
     * Takes a withdrawal of amount yuan off the balance.
     */
    public void onWithdraw(float amount) {
        addCents(-toCents(amount));
    }

    /**
     * The balance in yuan.
     */
    public float getAmount() {
        return getPrefs().getLong(KEY_AMOUNT, 0) / 100f;
    }

    private void addCents(long cents) {
        SharedPreferences prefs = getPrefs();
        prefs.edit().putLong(KEY_AMOUNT, prefs.getLong(KEY_AMOUNT, 0) + cents).apply();
    }

    private static long toCents(float amount) {
        return new BigDecimal(Float.toString(amount)).movePointRight(2)
                .setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private static SharedPreferences getPrefs() {
        return XSBusi.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
