// Stand-in for the AndPermission library's request source, under the short name the code calls:
// the context a request starts screens from.
package com.yanzhenjie.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class b_2 {

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
