/*
 * Popup dialog sized by a 0.7 width scale, whose content is the dark or normal menu layout
 * depending on ActivityGuard; setUiBeforShow does nothing.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.app.Activity;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.BaseDialog;

public class PopupMenuDialog extends BaseDialog {

    public PopupMenuDialog(Activity activity) {
        super(activity);
        widthScale(0.7f);
    }

    @Override
    public View onCreateView() {
        return View.inflate(activity, ActivityGuard.isAllowed(activity) ? R.layout.dialog_person_pop_menu_dark : R
                .layout.dialog_person_pop_menu, null);
    }

    @Override
    public void setUiBeforShow() {

    }
}
