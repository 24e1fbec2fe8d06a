/*
 * Contract for views that show a loading message or a dismissable message, and close.
 */
package com.torlarex.carlauncher.view.base;

import android.content.DialogInterface;

public interface MessageView {
    void showLoading(String message);

    void showWithDismiss(String message, DialogInterface.OnDismissListener onDismissListener);

    void dismiss();
}
