/*
 * Runtime self-check run from the ContextHolderEx constructor, so every holder instance repeats
 * it.
 */
package com.torlarex.carlauncher.ex.base;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

class IntegrityCheck {
    // Kills the process when the looked-up field holds a proxy or the signing certificate hash does not match.
    @SuppressLint("PackageManagerGetSignatures,PrivateApi,DiscouragedPrivateApi")
    static void checkIntegrity() {
        try {
            // Reflectively resolves a class, calls a static no-argument method on it to get an
            // instance, and then reads a field of that instance; each name is Base64 text with a
            // filler suffix stripped by replace.
            Class<?> resolvedClass = Class.forName(new String(android.util.Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWQyMg==".getBytes(), 0)).replace("22", ""));
            Object instance = resolvedClass.getDeclaredMethod(new String(android.util.Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFkMzM=".getBytes(), 0)).replace("33", "")).invoke(null);
            Field declaredField = resolvedClass.getDeclaredField(new String(android.util.Base64.decode("c1BhY2thZ2VNYW5hZ2VyMTE=".getBytes(), 0)).replace("11", ""));
            // setAccessible lets get() read the field even when it is not public.
            declaredField.setAccessible(true);
            if (declaredField.get(instance) instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Compares the Java hashCode of this package's first signing certificate against a
            // fixed constant.
            if (LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo(LauncherAppController.getInstance().getApplication().getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures[0].hashCode() != 2121536004) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            // Any reflection or package lookup failure is only printed, so the process keeps
            // running when the checks cannot complete.
            e.printStackTrace();
        }
    }
}
