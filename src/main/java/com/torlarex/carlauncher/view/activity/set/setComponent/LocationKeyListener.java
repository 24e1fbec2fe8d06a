/*
 * Checks text confirmed in an input dialog and stores it in preferences when it has at most 200
 * characters; the constructor ignores its argument.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;

class LocationKeyListener implements InputDialog.InputConfirmListener {
    LocationKeyListener(SLocationView sLocationView) {
    }

    @Override
    public boolean onConfirm(String s) {
        if (s.length() > 200) {
            Notifier.getInstance().showToast("内容太长了");
            return false;
        }
        // Stored at once; the toast then tells the user it applies only after a restart.
        PrefUtils.setString("ZDATA_TX_LOCATION_KEY", s);
        Notifier.getInstance().showToast("重启生效");
        return true;
    }
}
