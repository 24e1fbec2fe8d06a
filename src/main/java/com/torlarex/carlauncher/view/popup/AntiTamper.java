/*
 * Runs an integrity check that ends the app's own process when either of two tests fails. First, a
 * field is read by reflection, and the process ends if that field holds a java.lang.reflect.Proxy.
 * Second, the process ends if the first signature of a package has a hash code other than the
 * fixed constant. Any exception in either step also ends the process, so a failed lookup counts as
 * a failed check.
 */
package com.torlarex.carlauncher.view.popup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class AntiTamper {

    public static void check() {
        try {
            // Every "EE" is removed from the decoded class name before the lookup.
            Class cls = Class.forName(new String(Base64.decode("".getBytes(), 0)).replace("EE", ""));
            Object Ins = cls.getDeclaredMethod(new String(Base64.decode("".getBytes(), 0))).invoke(null);
            Field f = cls.getDeclaredField(new String(Base64.decode("".getBytes(), 0)));
            f.setAccessible(true);
            if (f.get(Ins) instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            PackageInfo mi = LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("".getBytes(), 0)), PackageManager.GET_SIGNATURES);
            if (mi.signatures[0].hashCode() != 2121536004) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }
}
