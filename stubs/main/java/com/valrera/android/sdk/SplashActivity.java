/*
 * Stand-in for the maker's SDK start screen, com.valrera.android.sdk.SplashActivity (no public
 * artifact): the manifest's launcher activity. It shows "Loading…" until the SDK's configs have
 * loaded or failed, then opens the activity named in ValreRaApplication.init and finishes.
 */
package com.valrera.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class SplashActivity extends Activity {
    private final Runnable openMain = new Runnable() {
        @Override
        public void run() {
            try {
                startActivity(new Intent(SplashActivity.this, Class.forName(ValreRaApplication.mainActivity)));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Loading…");
        setContentView(text);
        ValreRaApplication.whenConfigsDone(openMain);
    }

    @Override
    protected void onDestroy() {
        ValreRaApplication.cancelWait(openMain);
        super.onDestroy();
    }
}
