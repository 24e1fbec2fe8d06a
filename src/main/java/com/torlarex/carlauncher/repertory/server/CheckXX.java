/*
 * Looks up the first signing certificate of the launcher package and ends the current process when
 * its hash code differs from one fixed value.
 */
package com.torlarex.carlauncher.repertory.server;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torlarex.carlauncher.common.LauncherAppController;

class CheckXX {

    @SuppressLint("PackageManagerGetSignatures")
    static void ccc() {
        try {
            Context mContext = LauncherAppController.getInstance().getApplication();
            // 当前应用的签名
            PackageInfo info = mContext.getPackageManager().getPackageInfo("com.torlarex.carlauncher", PackageManager.GET_SIGNATURES);
            // Only the first certificate in the array is compared.
            int code = info.signatures[0].hashCode();
            if (code != 2121536004) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the trace is printed and the method returns without
            // ending the process.
            e.printStackTrace();
        }
    }
}
