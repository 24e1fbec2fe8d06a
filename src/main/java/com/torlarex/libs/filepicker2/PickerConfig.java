package com.torlarex.libs.filepicker2;

/**
 * What LFilePickerView offers: the file extensions shown (null: all files), how many files may be
 * picked (type), whether more than one may be picked, the tip shown when OK is pressed with none,
 * and the alternative (light text) style.
 */
public class PickerConfig {
    private boolean altStyle;
    private String emptySelectTip;
    private String[] fileTypes;
    private int type = 1;
    private boolean multiSelect;

    public boolean isAltStyle() {
        return altStyle;
    }

    public void setAltStyle(boolean altStyle) {
        this.altStyle = altStyle;
    }

    public String getEmptySelectTip() {
        return emptySelectTip;
    }

    public void setEmptySelectTip(String emptySelectTip) {
        this.emptySelectTip = emptySelectTip;
    }

    public String[] getFileTypes() {
        return fileTypes;
    }

    public void setFileTypes(String[] fileTypes) {
        this.fileTypes = fileTypes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
