// Stand-in for the AndPermission library's overlay request (draw over other apps), under the
// short name the code calls.
package com.yanzhenjie.permission.i;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.SpecialRequest;

public class f_2 extends SpecialRequest<Void> {

    public f_2(Context context) {
        super(context);
    }

    @Override
    protected boolean isGranted() {
        return Settings.canDrawOverlays(context);
    }

    @Override
    protected Intent settingIntent() {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    }

    @Override
    protected Void data() {
        return null;
    }
}
