package com.framework.mvp.model;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's models. Each model class has one shared instance, built on first request
 * through its no-argument constructor (which may be private).
 */
public abstract class AbsModel {
    private static final Map<Class<?>, AbsModel> models = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends AbsModel> T getInstance(Class<T> clazz) {
        synchronized (models) {
            AbsModel model = models.get(clazz);
            if (model == null) {
                try {
                    Constructor<T> constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    model = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create model " + clazz.getName(), e);
                }
                models.put(clazz, model);
            }
            return (T) model;
        }
    }
}
