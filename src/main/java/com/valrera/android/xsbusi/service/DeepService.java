package com.valrera.android.xsbusi.service;

import com.valrera.android.xsbusi.XSSdk;

/**
 * Deep conversion reporting: tells the analytics which level the player has reached.
 */
public class DeepService {

    public void onKeyLevel(int level) {
        XSSdk.onEvent("keyLevel", "{\"Level\":\"" + level + "\"}");
    }
}
