/*
 * Runtime self-check with one static entry point, verifySignature. The class, method and field
 * names and the package name it uses are kept Base64-encoded and decoded at run time.
 */
package com.torlarex.carlauncher.view.activity.set.items;

import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class IntegrityChecker {
    // Kills the process when the reflected field holds a proxy or the signature hash does not match.
    public static void verifySignature() {
        try {
            // Base64 flag 0 is DEFAULT; the literal "EE" is removed from the decoded text before
            // the class is loaded.
            Class<?> cls = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", ""));
            // A null receiver means the reflected method is invoked as a static method with no
            // arguments.
            Object invoke = cls.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0))).invoke((Object) null);
            Field declaredField = cls.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0)));
            declaredField.setAccessible(true);
            Object obj = declaredField.get(invoke);
            if (obj instanceof Proxy) {
                Process.killProcess(Process.myPid());
            } else if (LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), 0)), 64).signatures[0].hashCode() != 2121536004) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }
}
