/*
 * Binds the activity's list view from the given root view and clears it on unbind. A second unbind
 * finds target null and throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.downloadManager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadManagerActivity_ViewBinding implements Unbinder {
    private DownloadManagerActivity target;

    public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target2, View source) {
        this.target = target2;
        // findRequiredViewAsType makes a missing or wrongly typed view fail at bind time.
        target2.listView = Utils.findRequiredViewAsType(source, 2131296574, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DownloadManagerActivity target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.listView = null;
    }
}
