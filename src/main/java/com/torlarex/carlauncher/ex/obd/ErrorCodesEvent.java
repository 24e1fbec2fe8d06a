/*
 * Activity callback that shows diagnostic results once an Activity is available. A null code array
 * means no faults were found and shows a short success dialog; any non-null array opens an
 * ErrorCodeDialog listing the codes.
 */
package com.torlarex.carlauncher.ex.obd;

import android.app.Activity;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.activity.ActivityHelper;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.view.dialog.ErrorCodeDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

public final class ErrorCodesEvent implements ActivityTracker.ActivityCallback {
    private final String[] errorCodes;

    public ErrorCodesEvent(String[] errorCodes) {
        this.errorCodes = errorCodes;
    }

    /**
     * With no Activity available, this asks ActivityHelper for one and passes itself back as the
     * callback.
     */
    @Override
    public void onActivityUnavailable() {
        ActivityHelper.requestActivity(this);
    }

    @Override
    public final void onActivityReady(Activity activity) {
        if (errorCodes == null) {
            SweetAlertDialog dlg = new SweetAlertDialog(activity, 2);
            dlg.setTitleText("没有发现故障~~~");
            dlg.show();
            // Closes the no-fault dialog after 3 seconds; the isShowing check skips dismissal if
            // the user has already closed it.
            ThreadManager.getInstance().postDelayed(() -> {
                if (dlg.isShowing()) {
                    dlg.dismissWithAnimation();
                }
            }, 3000L);
        } else {
            // An empty array is not null, so it also reaches this dialog, which is set to close
            // itself after 10000 ms.
            new ErrorCodeDialog(activity).setErrorCodes(errorCodes).setAutoDismissTime(10000).show();
        }
    }
}
