/*
 * Startup check that ends the process if either of two tests fails. Any exception is only printed,
 * so an error in the reflection or in the package lookup lets the app keep running.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SecurityCheck {
    @SuppressLint({"PackageManagerGetSignatures", "PrivateApi", "DiscouragedPrivateApi"})
    public static void verifyEnvironment() {
        try {
            // The class, static method and field names come from Base64 strings with a marker
            // suffix stripped after decoding; the method is invoked with a null receiver, so it
            // must be static.
            Class<?> hostClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWQxMQ==".getBytes(), 0)).replace("11", ""));
            Method instanceMethod = hostClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFkcXE=".getBytes(), 0)).replace("qq", ""));
            Object hostInstance = instanceMethod.invoke(null);
            Field hiddenField = hostClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2VyYWE=".getBytes(), 0)).replace("aa", ""));
            hiddenField.setAccessible(true);

            Object fieldValue = hiddenField.get(hostInstance);
            // When the field holds a java.lang.reflect.Proxy instance, the app exits with status
            // 0.
            if (fieldValue instanceof Proxy) {
                System.exit(0);
            }

            PackageInfo packageInfo = LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo("com.torlarex.carlauncher", PackageManager.GET_SIGNATURES);
            // Only the hashCode of the first signature is compared with a fixed constant; any
            // other value kills the current process.
            int signatureCode = packageInfo.signatures[0].hashCode();

            if (signatureCode != 2121536004) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
