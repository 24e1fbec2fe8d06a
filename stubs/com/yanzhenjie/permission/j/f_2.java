// Stand-in for the AndPermission library's runtime permission request, under the short name the
// code calls: b(action) on grant, a(action) with the names still denied, start() asks for the
// missing ones.
package com.yanzhenjie.permission.j;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class f_2 {

    private final Context context;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public f_2(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public f_2 b(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public f_2 a(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            deliver(missing);
        } else {
            Bridge.askPermissions(context, missing.toArray(new String[0]), () -> deliver(missing()));
        }
    }

    private List<String> missing() {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!AndPermission.hasPermissions(context, permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    private void deliver(List<String> missing) {
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }
}
