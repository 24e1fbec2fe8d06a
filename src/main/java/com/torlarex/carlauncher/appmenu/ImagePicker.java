/*
 * Opens the file selection dialog. The image variant fixes the extension filter to jpg, png, jpeg
 * and bmp and passes its other arguments unchanged to the general picker.
 */
package com.torlarex.carlauncher.appmenu;

import android.app.Activity;

import com.torlarex.carlauncher.view.dialog.FileSelectDialog;
import com.torlarex.libs.filepicker2.FileSelectListener;

public class ImagePicker {
    public static void openImagePicker(Activity activity, int filePicker, String title, FileSelectListener location) {
        openFilePicker(activity, new String[]{"jpg", "png", "jpeg", "bmp"}, filePicker, title, location);
    }

    public static void openFilePicker(Activity activity, String[] filters, int type, String title, FileSelectListener location) {
        FileSelectDialog fileSelectDialog = new FileSelectDialog(activity, title);
        // The second picker option is true for every type except 1.
        fileSelectDialog.setPickerOptions(filters, type != 1, type, location);
        fileSelectDialog.show();
    }
}
