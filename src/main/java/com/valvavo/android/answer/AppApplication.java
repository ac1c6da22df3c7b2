package com.valvavo.android.answer;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.valrera.android.sdk.ValreRaApplication;

/**
 * Application subclass that holds a static reference to itself, so code without a Context can
 * reach one.
 */
public class AppApplication extends Application {
    private static AppApplication mContext;
    private static PackageInfo packInfo;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed before anything else runs, providers included, so classes in
        // secondary dex files can load during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // The SDK is given the fully qualified class name of the main activity as a string, so
        // renaming or moving that activity also means changing this literal.
        ValreRaApplication.init(this, "com.valvavo.android.answer.ui.activity.MainActivity");

    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    public static AppApplication getIns() {
        return mContext;
    }



    /**
     * Reads a string meta-data value. A missing package falls back to defValue, but a manifest
     * with no meta-data at all leaves data null.
     */
    public static String getAppMetaDataString(String name, String defValue) {
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle data = applicationInfo.metaData;
            return data.getString(name, defValue);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * Looks up the package info once, then reuses it. Returns an empty string if the lookup
     * failed.
     */
    public String getApplicationDir() {
        if (packInfo == null) {
            getAppInfo();
        }
        if (packInfo != null && packInfo.applicationInfo != null) {
            return packInfo.applicationInfo.dataDir;
        }
        return "";
    }

    private void getAppInfo() {
        PackageManager pm = this.getPackageManager();
        try {
            packInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
