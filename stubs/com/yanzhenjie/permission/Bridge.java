// Stand-in for the AndPermission library's bridge: a headless fragment added to the calling
// activity that starts a settings screen or asks for runtime permissions and reports back when
// the user returns. From a context that is no activity the screen is started in a new task and
// the callback runs at once; no permission dialog can be shown there.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

@SuppressWarnings("deprecation")
public class Bridge extends Fragment {

    private static final int REQUEST_CODE = 0x2d1;
    private Intent intent;
    private String[] permissions;
    private Runnable callback;

    public static void startForResult(Context context, Intent intent, Runnable callback) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(context, intent);
            callback.run();
            return;
        }
        Bridge bridge = new Bridge();
        bridge.intent = intent;
        bridge.callback = callback;
        add((Activity) context, bridge);
    }

    public static void askPermissions(Context context, String[] permissions, Runnable callback) {
        if (!(context instanceof Activity)) {
            callback.run();
            return;
        }
        Bridge bridge = new Bridge();
        bridge.permissions = permissions;
        bridge.callback = callback;
        add((Activity) context, bridge);
    }

    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void add(Activity activity, Bridge bridge) {
        activity.getFragmentManager().beginTransaction().add(bridge, "permission_bridge").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            finish();
        } else if (permissions != null) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
    }

    private void finish() {
        Runnable run = callback;
        callback = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (run != null) {
            run.run();
        }
    }
}
