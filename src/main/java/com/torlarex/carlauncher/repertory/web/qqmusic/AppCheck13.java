package com.torlarex.carlauncher.repertory.web.qqmusic;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;

public class AppCheck13 {

    private static String cachedSignature;

    // Kills the process unless the app's signature hash contains one of the expected fragments.
    public static void check() {
        // The hash is computed once per process and lowercased, so each later call only compares
        // it against the lowercase fragments.
        if (null == cachedSignature) {
            cachedSignature = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication())
                    .toLowerCase();
        }
        if (!(cachedSignature.contains("8b23e2eccc") || cachedSignature.contains("54a6ddf"))) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
