/*
 * Builds the lower-level plugin settings page, which holds one switch that is stored under
 * SDATA_FYD_AUTO_CHANGE_MEDIA. initView calls SignatureCheck.verify before any setup and
 * AppCheck12.check after the switch is wired.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.lrc.SignatureCheck;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.repertory.server.AppCheck12;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;

@SuppressLint("ViewConstructor")
public class SItemConsoleView extends SetItemView2 {
    @BindView(R.id.sv_fyt_auto_change_media)
    SetItemView sv_fyt_auto_change_media;

    public SItemConsoleView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected void initView() {
        SignatureCheck.verify();

        // The listener is attached before setChecked restores the stored value, which defaults to
        // off when the key has never been written.
        sv_fyt_auto_change_media.setOnValueChangeListener(new PrefSwitchListener("SDATA_FYD_AUTO_CHANGE_MEDIA"));
        sv_fyt_auto_change_media.setChecked(PrefUtils.getBoolean("SDATA_FYD_AUTO_CHANGE_MEDIA", false));

        AppCheck12.check();
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493138,
                2131493139,
                2131493140,
                2131493141};
    }

    @Override
    public String getName() {
        return "底层插件设置";
    }
}
