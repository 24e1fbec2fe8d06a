/*
 * Shows a "requesting" dialog on the activity and cancels the given Call when the dialog is
 * dismissed.
 */
package com.torlarex.carlauncher.repertory.server;

import android.content.DialogInterface;

import com.torlarex.carlauncher.view.base.BaseActivity;

import okhttp3.Call;

public class ServerRequestUtil {

    public static void request(BaseActivity lBaseActivity, Call lCall) {
        lBaseActivity.showWithDismiss("请求中..", (DialogInterface.OnDismissListener) dialog -> {
            // Guards against a null Call, so dismissing the dialog then does nothing.
            if (lCall != null)
                lCall.cancel();
        });
    }
}
