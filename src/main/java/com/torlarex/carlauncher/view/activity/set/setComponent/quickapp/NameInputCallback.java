/*
 * Validates the name typed into the quick-app InputDialog and, when it is accepted, writes it into
 * the owning view through SQuickAppAddView.storeName.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.quickapp;

import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;

class NameInputCallback implements InputDialog.InputConfirmListener {
    final SQuickAppAddView view;

    NameInputCallback(SQuickAppAddView view) {
        this.view = view;
    }

    /**
     * Accepts 1 to 6 characters. For example, "Maps" is stored and true is returned, while an
     * empty or 7-character input shows a toast and returns false.
     */
    @Override
    public boolean onConfirm(String inputStr) {
        if (inputStr.length() > 0 && inputStr.length() <= 6) {
            SQuickAppAddView.storeName(this.view, inputStr);
            return true;
        }
        Notifier.getInstance().showToast("名称需要小于等于6个字符~~");
        return false;
    }
}
