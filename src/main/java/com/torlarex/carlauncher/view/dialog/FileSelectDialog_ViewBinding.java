/*
 * Assigns FileSelectDialog's filePickerView from the content view and clears it on unbind. The
 * lookup throws when the view is missing or is not an LFilePickerView, and a second unbind throws
 * IllegalStateException.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.libs.filepicker2.LFilePickerView;
import com.xlsyn.light.R;

public class FileSelectDialog_ViewBinding implements Unbinder {
    private FileSelectDialog target;

    public FileSelectDialog_ViewBinding(FileSelectDialog target, View source) {
        this.target = target;

        target.filePickerView = Utils.findRequiredViewAsType(source, R.id.filePickerView, "field 'filePickerView'", LFilePickerView.class);
    }

    @Override
    public void unbind() {
        FileSelectDialog target = this.target;
        // The target is cleared first, so any later unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filePickerView = null;
    }
}
