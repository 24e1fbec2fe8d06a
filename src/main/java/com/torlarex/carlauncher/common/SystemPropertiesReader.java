/*
 * Reads and writes platform system properties by reflection on android.os.SystemProperties. It
 * resolves the needed methods once into static fields that both public methods share.
 */
package com.torlarex.carlauncher.common;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

public class SystemPropertiesReader {

    private static Class<?> systemPropertiesClass;
    private static Method getMethod;
    private static Method setMethod;

    public static String getProperty(String propertyName) {
        // If initialization failed, getMethod is still null and invoke throws. That is caught, so
        // the method returns null.
        initReflection();

        String value = null;
        try {
            // The target is static, so Method.invoke ignores the receiver argument.
            value = (String) getMethod.invoke(systemPropertiesClass, propertyName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void setProperty(String propertyName, String value) {
        initReflection();

        try {
            // Failures, a rejected write included, are only printed, and the caller gets no
            // signal.
            setMethod.invoke(systemPropertiesClass, propertyName, value);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }



    @SuppressLint("PrivateApi")
    private static synchronized void initReflection() {
        try {
            // The class field is the only guard, so method lookups are attempted just once, when
            // forName first succeeds.
            if (systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");

                getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class<?>[] { String.class });


                systemPropertiesClass.getDeclaredMethod("getInt", new Class<?>[] { String.class, int.class });


                systemPropertiesClass.getDeclaredMethod("getBoolean", new Class<?>[] { String.class, boolean.class });


                setMethod = systemPropertiesClass.getDeclaredMethod("set", new Class<?>[] { String.class, String.class });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
