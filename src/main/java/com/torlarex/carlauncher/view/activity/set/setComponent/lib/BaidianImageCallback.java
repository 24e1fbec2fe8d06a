/*
 * Saves the first picked file path as the popup image preference, shows the stored value in the
 * settings row and asks the popup window to reload its image.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.popup.baidian.BaidianWin;
import com.torlarex.libs.filepicker2.FileSelectListener;

class BaidianImageCallback implements FileSelectListener {
    final SBaidianView baidianView;

    BaidianImageCallback(SBaidianView baidianView) {
        this.baidianView = baidianView;
    }

    @Override
    public void onFileSelect(String[] paths) {
        // Only paths[0] is used; an empty array throws here.
        PrefUtils.put("SDATA_BAIDIAN_POPUP_IMAGE", paths[0]);
        baidianView.sv_image_path.setValue(PrefUtils.get("SDATA_BAIDIAN_POPUP_IMAGE"));
        BaidianWin.getInstance().updateImage();
    }
}
