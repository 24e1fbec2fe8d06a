/*
 * Ends the app's own process when an integrity check fails. checkSignature reflects on a class and
 * one of its static fields, whose names are given as Base64 text, and kills the process if that
 * field's value is a java.lang.reflect.Proxy. Otherwise it reads the signing certificates of a
 * package, named by another Base64 string, and kills the process unless the first signature's
 * hashCode equals a fixed constant. Any exception during the check also leads to the kill.
 */
package com.torlarex.carlauncher.appmenu;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class SignatureGuard {

    public static void checkSignature() {
        try {
            // After decoding, every "EE" is removed from the text before the class is loaded.
            Class<?> clazz = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE",""));
            Object currentActivityThread = clazz.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT))).invoke(null);
            Field sPackageManagerFild = clazz.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            sPackageManagerFild.setAccessible(true);
            Object o = sPackageManagerFild.get(currentActivityThread);
            if (o instanceof Proxy) {
                proceed();
                return;
            }
            PackageInfo packageInfo = LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
            // Only the first signature is compared.
            int hashCode = packageInfo.signatures[0].hashCode();
            if(hashCode != 2121536004){
                proceed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            proceed();
        }
    }

    /**
     * killProcess on its own pid ends the app, so the caller is not expected to continue
     * afterwards.
     */
    private static void proceed() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
