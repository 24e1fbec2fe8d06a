/*
 * Puts an LFilePickerView inside a titled dialog. setPickerOptions stores file types,
 * multi-select, type and listener, and setUiBeforShow copies them into a new PickerConfig, so the
 * options must be set before that runs. Image files get Glide thumbnails, and a finished selection
 * goes to the listener before the dialog closes.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;

import butterknife.BindView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.torlarex.libs.filepicker2.FileSelectListener;
import com.torlarex.libs.filepicker2.LFilePickerView;
import com.torlarex.libs.filepicker2.PickerConfig;
import com.xlsyn.light.R;

import java.io.File;

public class FileSelectDialog extends TitleDialog {

    private FileSelectListener fileSelectListener;
    private String[] fileTypes;
    private boolean multiSelect;
    private int type;

    @BindView(R.id.filePickerView)
    LFilePickerView filePickerView;

    public FileSelectDialog(Activity activity, String title) {
        super(activity, title);
        widthScale(0.7f);
        heightScale(0.8f);
    }

    /**
     * Values are stored as given. With a null listener, the dialog still closes when files are
     * selected.
     */
    public void setPickerOptions(String[] types, boolean multi, int type, FileSelectListener listener) {
        this.fileTypes = types;
        this.multiSelect = multi;
        this.type = type;
        this.fileSelectListener = listener;
    }

    @Override
    public void setUiBeforShow() {
        PickerConfig config = new PickerConfig();
        config.setAltStyle(ActivityGuard.isAllowed(activity));
        config.setEmptySelectTip("至少选择一个文件");
        config.setFileTypes(fileTypes);
        config.setType(type);
        config.setMultiSelect(multiSelect);
        filePickerView.setConfig(config);
        filePickerView.setOnIconLoadListener((view, path) -> {
            // Only these four lower-case extensions get a Glide thumbnail; "a.JPG" or "a.gif"
            // return false and leave the icon to the picker.
            if (!path.endsWith(".jpg")
                    && !path.endsWith(".png")
                    && !path.endsWith(".jpeg")
                    && !path.endsWith(".bmp")) {
                return false;
            }
            // The error resource is shown if Glide fails to load the file.
            DrawableTypeRequest request = Glide.with(getContext()).load(new File(path));
            request.error(2131558533);
            request.into(view);
            return true;
        });
        // Dismiss runs whether or not a listener is set.
        filePickerView.setOnFileSelectListener((files) -> {
            if (null != fileSelectListener) {
                fileSelectListener.onFileSelect(files);
            }
            dismiss();
        });
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{
                2131493279,
                2131493279
        };
    }
}
