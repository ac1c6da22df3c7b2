package com.valrera.android.xsbusi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valrera.android.xsbusi.service.BaseService;
import com.valrera.android.xsbusi.service.DeepService;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.service.LuckDrawService;
import com.valrera.android.xsbusi.service.RedPacketService;
import com.valrera.android.xsbusi.service.WithdrawServiceV3;

/**
 * Start of the rewards SDK: the context and the rewards server address (application meta-data
 * XSBUSI_SERVER_URL in the manifest).
 */
public class XSBusi {
    private static final String META_SERVER_URL = "XSBUSI_SERVER_URL";

    public static Context context;
    public static String serverUrl;

    /**
     * Must run on the main thread. Makes the services and loads the three configs once;
     * onConfigsLoaded runs on the main thread when all three loads have answered, loaded or failed.
     */
    public static void init(Context context, final Runnable onConfigsLoaded) {
        XSBusi.context = context;
        serverUrl = readServerUrl(context);
        ServiceManager.clear();
        ServiceManager.getService(GameDataService.class);
        ServiceManager.getService(DeepService.class);
        final BaseService<?>[] services = {
                ServiceManager.getService(LuckDrawService.class),
                ServiceManager.getService(RedPacketService.class),
                ServiceManager.getService(WithdrawServiceV3.class)
        };
        final int[] answered = {0};
        Runnable onAnswered = new Runnable() {
            @Override
            public void run() {
                answered[0]++;
                if (answered[0] == services.length) {
                    onConfigsLoaded.run();
                }
            }
        };
        for (BaseService<?> service : services) {
            service.loadConfig(onAnswered);
        }
    }

    private static String readServerUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(META_SERVER_URL);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
