/*
 * Runs a self-check by reflection on the platform's activity-thread class. It reads a static
 * package-manager field, then the signing certificate of a fixed package name. A failed check or
 * any exception on the way ends the current process, so callers continue only when both checks
 * pass.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.common.LauncherAppController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class IntegrityChecker {

    // Kills the process if the package manager is proxied or the signature does not match.
    public static void verifyIntegrity() {
        try {
            // Class, method and field names are stored Base64-encoded and decoded at run time, and
            // the class name also has an "EE" marker stripped by replace.
            Class threadClazz = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", ""));
            Object currentActivityThread = threadClazz.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0))).invoke(null);

            Field mPackageManagerField = threadClazz.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0)));
            mPackageManagerField.setAccessible(true);
            // A Proxy instance in that field means the package-manager object has been wrapped, so
            // the process is stopped before any signature is read.
            if (mPackageManagerField.get(currentActivityThread) instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            PackageInfo pkgInfo = LauncherAppController.getInstance().getApplication().getPackageManager()
                    .getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), 0)), PackageManager.GET_SIGNATURES);
            // Only the first signature entry is hashed; any further signatures are not examined.
            int hc = pkgInfo.signatures[0].hashCode();
            if (hc != 2121536004) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }

}
