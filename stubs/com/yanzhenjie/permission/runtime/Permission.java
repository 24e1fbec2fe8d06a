// Stand-in for the AndPermission library's permission names: two groups (a: location, b: storage)
// and transformText, which turns permission names into the system's labels for them, each once.
package com.yanzhenjie.permission.runtime;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Permission {

    public static final class Group {
        public static final String[] a = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] b = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static List<String> transformText(Context context, String... permissions) {
        return transformText(context, Arrays.asList(permissions));
    }

    public static List<String> transformText(Context context, List<String> permissions) {
        PackageManager pm = context.getPackageManager();
        List<String> texts = new ArrayList<>();
        for (String permission : permissions) {
            String text;
            try {
                text = String.valueOf(pm.getPermissionInfo(permission, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                text = permission;
            }
            if (!texts.contains(text)) {
                texts.add(text);
            }
        }
        return texts;
    }
}
