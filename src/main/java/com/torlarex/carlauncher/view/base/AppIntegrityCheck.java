/*
 * Runs a one-shot environment and signature check that ends the current process on failure;
 * StoreActivity.initViews performs the same steps inline. It reflects into a class named by a
 * Base64 string and reads a field from the instance a static method returns. If that value is a
 * java.lang.reflect.Proxy, the process is killed. Otherwise it compares the hashCode of the first
 * signature of a package named by another Base64 string with a fixed constant.
 */
package com.torlarex.carlauncher.view.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AppIntegrityCheck {

    public static void checkIntegrity() {
        //环境与签名校验，不通过则结束进程
        try {
            // The decoded text has "EE" stripped before Class.forName.
            Class<?> clazz = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(),
                    Base64.DEFAULT)).replace("EE", ""));
            Method accessor = clazz.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(),
                    Base64.DEFAULT)));
            Object instance = accessor.invoke(null);
            Field field = clazz.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(),
                    Base64.DEFAULT)));
            field.setAccessible(true);
            Object fieldValue = field.get(instance);
            // A Proxy ends the process; the signature step runs only on the else path.
            if (fieldValue instanceof Proxy) {
                Process.killProcess(Process.myPid());
            } else {
                PackageManager pm = LauncherAppController.getInstance().getApplication().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(),
                        Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
                Signature[] signatureArray = pi.signatures;
                int value = signatureArray[0].hashCode();
                if (value != 2121536004) {
                    Process.killProcess(Process.myPid());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception also kills the process, so a failed lookup counts as a failed check.
            Process.killProcess(Process.myPid());
        }
    }
}
