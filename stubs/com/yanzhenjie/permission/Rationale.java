// Stand-in for the AndPermission library's rationale callback: shown before the user is sent to
// grant; the executor goes on (execute) or gives up (cancel).
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
