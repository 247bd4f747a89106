/*
 * Looks up public methods by reflection and returns null instead of throwing when the name is
 * empty or the lookup fails. It also declares several empty nested wrapper classes.
 */
package com.obdarel.eazytype.tamil.free.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reflection helpers for looking up platform methods.
 */
public final class CompatUtils {

    /**
     * getMethod finds only public methods, inherited ones included, and matches parameter types
     * exactly; a null or empty name skips the lookup.
     */
    public static Method findMethod(Class<?> cls, String methodName, Class<?>... paramTypes) {
        if (!TextUtils.isEmpty(methodName)) {
            try {
                return cls.getMethod(methodName, paramTypes);
            } catch (SecurityException | NoSuchMethodException e) {
                // Method not available on this platform
            }
        }
        return null;
    }

    public static final class ToObjectMethodWrapper<T> {
    }

    public static final class ToBooleanMethodWrapper {
    }

    public static final class ToIntMethodWrapper {
    }

    public static final class ToFloatMethodWrapper {
    }

    public static final class ClassWrapper {

    }

}
