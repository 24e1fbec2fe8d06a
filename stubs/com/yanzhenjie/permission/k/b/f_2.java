// Stand-in for the AndPermission library's request to write system settings, under the short
// name the code calls.
package com.yanzhenjie.permission.k.b;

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
        return Settings.System.canWrite(context);
    }

    @Override
    protected Intent settingIntent() {
        return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    @Override
    protected Void data() {
        return null;
    }
}
