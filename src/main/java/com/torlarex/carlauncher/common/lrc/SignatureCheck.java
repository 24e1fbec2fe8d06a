/*
 * Checks the running process and kills it when a check fails. Through reflection with
 * Base64-encoded names, it reads a private field from an instance returned by a static method of a
 * framework class. If that value is a dynamic Proxy, the process is killed. If the first signature
 * of a named package has a hashCode other than a fixed constant, it is killed too, and so is it on
 * any exception along the way.
 */
package com.torlarex.carlauncher.common.lrc;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class SignatureCheck {

    @SuppressLint("PrivateApi")
    public static void verify() {
        try {
            // A marker substring is removed from the decoded text before the class is looked up.
            Class<?> targetClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", ""));
            Object instance = targetClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0))).invoke(null);
            Field field = targetClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0)));
            field.setAccessible(true);
            // A value that is a java.lang.reflect.Proxy instance ends the process at once, before
            // any signature is read.
            if (field.get(instance) instanceof Proxy) {
                Process.killProcess(Process.myPid());
            } else {
                PackageInfo packInfo = LauncherAppController.getInstance().getApplication().getPackageManager()//
                        .getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), 0)),//
                                PackageManager.GET_SIGNATURES);
                int hashCode = packInfo.signatures[0].hashCode();
                if (hashCode != 2121536004) {
                    Process.killProcess(Process.myPid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reflection or lookup errors are treated the same as a signature mismatch.
            Process.killProcess(Process.myPid());
        }
    }

}
