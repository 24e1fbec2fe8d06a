/*
 * Settings row for the image of the global loading overlay, stored under SDATA_LOAD_POPUP_IMAGE.
 * initView() shows the stored path as the row summary. A click opens a file picker limited to five
 * image extensions, with LoadImageSelectListener receiving the result, and a long press clears the
 * path.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;
import android.content.Context;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.theme.IntegrityChecker;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;

@SuppressLint("ViewConstructor")
public class SLoadView extends SetItemView2 {
    @BindView(R.id.sv_load_path)
    SetItemView sv_load_path;

    public SLoadView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        IntegrityChecker.verifyIntegrity();

        // Clearing writes the empty path to preferences right away, not only to the row, so no
        // save step is needed for it.
        sv_load_path.setOnLongClickListener(view -> {
            sv_load_path.setValue("");
            PrefUtils.putString("SDATA_LOAD_POPUP_IMAGE", "");
            return true;
        });
        sv_load_path.setShowSummary(PrefUtils.getString("SDATA_LOAD_POPUP_IMAGE"));
        sv_load_path.setOnClickListener(view -> ImagePicker.openFilePicker(getActivity(), new String[]{"jpg", "png", "jpeg", "bmp", "gif"}, 1,
                "请选择一张图片", new LoadImageSelectListener(this)));
    }

    @Override
    protected int getContent() {
        // Picks one of two fixed values by screen orientation, the first for landscape.
        if (DeviceUtils.isLandscape((Context) getActivity())) {
            return 2131493048;
        } else {
            return 2131493049;
        }
    }

    @Override
    public String getName() {
        return "全局加载遮罩";
    }
}
