/*
 * Skinned image view whose padding follows a theme option: each applySkin sets 10 dp on all sides
 * when MUSIC_BTN_PADDING is enabled, and zero otherwise.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.libs.duduSkin.view.SkinImageView;

public class SkinItemBtnImageView extends SkinImageView {

    public SkinItemBtnImageView(Context context) {
        super(context);
    }

    public SkinItemBtnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinItemBtnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Both branches set padding explicitly, so turning the option off in a later skin pass
        // removes padding added earlier.
        if (ThemeSettings.isOptionEnabled(SettingKey.MUSIC_BTN_PADDING)) {
            int padding = DeviceUtils.dp2px(getContext(), 10f);
            setPadding(padding, padding, padding, padding);
        } else {
            setPadding(0, 0, 0, 0);
        }
    }
}
