package com.torlarex.carlauncher.repertory.server;

import android.content.DialogInterface;

import com.torlarex.carlauncher.view.base.BaseActivity;

import f.e_2;

public class ServerRequestUtil {

    /**
     * Shows a progress dialog. Dismissing it cancels lCall; with a null call it only closes.
     */
    public static void request(BaseActivity lBaseActivity, e_2 lCall) {
        lBaseActivity.showWithDismiss("请求中..", (DialogInterface.OnDismissListener) dialog -> {
            if (lCall != null)
                lCall.cancel();
        });
    }
}
