/*
 * Singleton that shows dialogs and toasts from any thread by handing the UI work to
 * ThreadManager.runOnUiThread. init must receive a Context before any toast, because showToast
 * builds toasts with getContext. Only one toast is visible at a time: each new one cancels the
 * previous one, which is held in a static field.
 */
package com.torlarex.carlauncher.ex.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

public class Notifier extends ContextEx {

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static Notifier instance = new Notifier();
    }

    public static Notifier getInstance() {
        return InstanceHolder.instance;
    }

    private static Toast toast;

    /**
     * The null and finishing checks run on the caller's thread, before the dialog is posted. type
     * is passed to SweetAlertDialog as its alert type, for example SweetAlertDialog.ERROR_TYPE.
     */
    public synchronized void showDialog(final Activity activity, final String msg, final int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ThreadManager.getInstance().runOnUiThread(() -> new SweetAlertDialog(activity, type)
                .setTitleText("提示")
                .setContentText(msg)
                .show());
    }

    /**
     * toast is read and written only inside runnables given to runOnUiThread, so each
     * cancel-then-replace runs in order there.
     */
    public synchronized void showToast(final int resId) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getContext(), resId, Toast.LENGTH_LONG);
            toast.show();
        });
    }

    public synchronized void showToast(final String msg) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
            toast.show();
        });
    }

    private Notifier() {
    }

    /**
     * Stores the context that showToast uses; the elapsed time is only logged.
     */
    public void init(Context context) {
        long startTime = System.currentTimeMillis();
        setContext(context);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - startTime));
    }

}
