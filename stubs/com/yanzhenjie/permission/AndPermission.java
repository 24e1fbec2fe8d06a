// Stand-in for the AndPermission library's entry class (com.yanzhenjie:permission is not served by
// any reachable registry): a permission check and the request options the code calls.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class AndPermission {

    /** True when every given runtime permission is granted to this app. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Options with(Context context) {
        return new Options(context);
    }
}
