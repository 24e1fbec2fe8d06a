/*
 * Shows installed applications in the shared list-selection dialog, drawing each row's label and
 * icon from the PackageManager passed in. Preselection, selection and the callback stay with
 * ListSelectDialog.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.quickapp;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;
import com.xlsyn.light.R;

import java.util.List;

class AppSelectDialog extends ListSelectDialog<ApplicationInfo> {
    /**
     * Kept from construction and used to look up the label and icon of every row.
     */
    final PackageManager packageManager;

    AppSelectDialog(SQuickAppAddView view, Activity activity, String title, int defautlValue, List<ApplicationInfo> list, ListSelectDialog.ItemSelectListener<ApplicationInfo> callback, PackageManager packageManager) {
        super(activity, title, defautlValue, list, callback);
        this.packageManager = packageManager;
    }

    /**
     * Sets both label and icon for each row and makes the icon view visible.
     */
    @Override
    protected void setItemText(ListItemAdapter.ViewHolder<ApplicationInfo> viewHolder, ApplicationInfo item) {
        viewHolder.setText2(R.id.text, packageManager.getApplicationLabel(item));
        viewHolder.setVisibility2(R.id.icon, View.VISIBLE);
        viewHolder.setImageDrawable2(R.id.icon, packageManager.getApplicationIcon(item));
    }
}
