// Stand-in for the AndPermission library's settings page, under the short name the code calls:
// opens this app's details screen in the system settings.
package com.yanzhenjie.permission.j.i;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class b_2 {

    private final com.yanzhenjie.permission.source.b_2 source;

    public b_2(com.yanzhenjie.permission.source.b_2 source) {
        this.source = source;
    }

    public void a(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + source.getContext().getPackageName()));
        source.startActivityForResult(intent, requestCode);
    }
}
