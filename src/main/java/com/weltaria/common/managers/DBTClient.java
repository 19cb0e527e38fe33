package com.weltaria.common.managers;

import java.util.HashMap;
import java.util.Map;

/**
 * One manager instance per class, made with its no-argument constructor on first use and kept.
 */
public class DBTClient {
    private static final Map<Class<?>, Object> managers = new HashMap<>();

    public static synchronized <T> T getManager(Class<T> clazz) {
        Object manager = managers.get(clazz);
        if (manager == null) {
            try {
                manager = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
            managers.put(clazz, manager);
        }
        return clazz.cast(manager);
    }
}
