package com.im.vt.utils;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name, including private fields of superclasses (e.g. the backing
 * fields of generated protobuf messages). Failures throw IllegalStateException.
 */
public class Reflect {

    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    private Field find(String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("No field " + name + " in " + object.getClass().getName());
    }

    /** Sets the field and returns this. */
    public Reflect set(String name, Object value) {
        try {
            find(name).set(object, value);
            return this;
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Reflect over the value of the field. */
    public Reflect field(String name) {
        try {
            return new Reflect(find(name).get(object));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }
}
