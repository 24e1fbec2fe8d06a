package com.torlarex.carlauncher.common;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.util.Base64;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SignatureIntegrityCheck {

    public static void checkIntegrity() {
        try {
            // Unlike IntegrityCheck, this decoded class name is used as it is, with no EE removal.
            Class<?> reflectedClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWQ=".getBytes(), Base64.DEFAULT)));

            Method staticMethod = reflectedClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT)));
            Object instance = staticMethod.invoke(null);
            Field declaredField = reflectedClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            declaredField.setAccessible(true);
            Object fieldValue = declaredField.get(instance);
            // A dynamic Proxy in the field ends the process at once, and the signature is never
            // checked.
            if (fieldValue instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            PackageManager pm = LauncherAppController.getInstance().getApplication().getPackageManager();
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo packageInfo = pm.getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
            // Only the first signature is compared; its hashCode must equal the constant, or the
            // process is killed.
            Signature sign = packageInfo.signatures[0];

            int hashValue = sign.hashCode();
            if (hashValue != 2121536004) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing class, field or package, also kills the process.
            Process.killProcess(Process.myPid());
        }
    }
}
