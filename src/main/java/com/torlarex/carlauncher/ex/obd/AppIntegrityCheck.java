/*
 * Runtime environment check that ends the app's own process when it finds a mismatch. Through
 * reflection it loads a class and calls a static method, both named by encoded strings, then reads
 * a private field from the result and kills the process if that field holds a
 * java.lang.reflect.Proxy. It then reads the signatures of a package named by another encoded
 * string and kills the process if the first signature's hashCode differs from a fixed constant.
 * Any exception is caught and printed, so a failed lookup lets the app continue.
 */
package com.torlarex.carlauncher.ex.obd;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class AppIntegrityCheck {
    @SuppressLint({"PackageManagerGetSignatures", "PrivateApi", "DiscouragedPrivateApi"})
    public static void verifyEnvironment() {
        try {
            // Each name is Base64-decoded and then has a marker substring removed with replace
            // before reflection uses it.
            Class<?> cls = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWQxMQ==".getBytes(), Base64.DEFAULT)).replace("11", ""));
            Object obj = cls.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFkcXE=".getBytes(), Base64.DEFAULT)).replace("qq", "")).invoke(null);
            Field declaredField = cls.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2VyYWE=".getBytes(), Base64.DEFAULT)).replace("aa", ""));
            declaredField.setAccessible(true);
            Object pm = declaredField.get(obj);
            if (pm instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Flag 64 asks the package manager to include signatures, which signatures[0] relies
            // on; if the lookup fails, the exception falls to the catch below.
            if (LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo(
                    new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), Base64.DEFAULT)).replace("ww", ""),
                    64).signatures[0].hashCode() != 2121536004) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
