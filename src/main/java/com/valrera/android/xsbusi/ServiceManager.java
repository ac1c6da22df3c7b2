package com.valrera.android.xsbusi;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance of each service class, made on first use; XSBusi.init makes them on the main
 * thread.
 */
public class ServiceManager {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <S> S getService(Class<S> cls) {
        Object service = services.get(cls);
        if (service == null) {
            try {
                service = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Cannot create " + cls.getName(), e);
            }
            services.put(cls, service);
        }
        return cls.cast(service);
    }

    /**
     * Drops the services, so that XSBusi.init starts with new ones.
     */
    static synchronized void clear() {
        services.clear();
    }
}
