package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.libs.filepicker2.FileSelectListener;

/**
 * Keeps the picked picture as the loading overlay's image (LoadWin reads SDATA_LOAD_POPUP_IMAGE
 * on every show) and shows its path on the page.
 */
class LoadImageSelectListener implements FileSelectListener {
    private final SLoadView loadView;

    LoadImageSelectListener(SLoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void onFileSelect(String[] paths) {
        // The picker is asked for one file, so only the first path is used.
        PrefUtils.putString("SDATA_LOAD_POPUP_IMAGE", paths[0]);
        loadView.sv_load_path.setShowSummary(paths[0]);
    }
}
