// Stand-in for the AndPermission library's install request, under the short name the code
// calls: a(file) sets the package file, which is handed to the installer once installing
// packages is allowed.
package com.yanzhenjie.permission.g;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.yanzhenjie.permission.SpecialRequest;

import java.io.File;

public class b_2 extends SpecialRequest<File> {

    private File file;

    public b_2(Context context) {
        super(context);
    }

    public b_2 a(File file) {
        this.file = file;
        return this;
    }

    @Override
    protected boolean isGranted() {
        return context.getPackageManager().canRequestPackageInstalls();
    }

    @Override
    protected Intent settingIntent() {
        return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
    }

    @Override
    protected File data() {
        return file;
    }

    @Override
    protected void onGranted() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        com.yanzhenjie.permission.Bridge.start(context, intent);
    }
}
