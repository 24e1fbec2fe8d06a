/*
 * Connects SItemMusicView's package-private @BindView fields to views in the inflated source. The
 * constructor looks each one up by id and assigns it, and unbind clears them all and drops the
 * target. The binder instance owns the reference to the target between those two calls.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SItemMusicView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null target means the bindings were already
     * cleared.
     */
    private SItemMusicView target;

    /**
     * findRequiredViewAsType throws when the id is missing or the view is not a SetItemView. The
     * quoted field name is used only in that error message.
     */
    public SItemMusicView_ViewBinding(SItemMusicView target, View source) {
        this.target = target;

        // There is one assignment for each of the 16 @BindView fields. A field added to
        // SItemMusicView without a line here stays null, and initView would then throw a
        // NullPointerException.
        target.sv_music_inside_cover = Utils.findRequiredViewAsType(source, R.id.sv_music_inside_cover, "field 'sv_music_inside_cover'", SetItemView.class);
        target.sv_music_lrc = Utils.findRequiredViewAsType(source, R.id.sv_music_lrc, "field 'sv_music_lrc'", SetItemView.class);
        target.sv_music_kw_auto_run = Utils.findRequiredViewAsType(source, R.id.sv_music_kw_auto_run, "field 'sv_music_kw_auto_run'", SetItemView.class);
        target.sv_music_lrc_lines = Utils.findRequiredViewAsType(source, R.id.sv_music_lrc_lines, "field 'sv_music_lrc_lines'", SetItemView.class);
        target.sv_music_kw_auto_open = Utils.findRequiredViewAsType(source, R.id.sv_music_kw_auto_open, "field 'sv_music_kw_auto_open'", SetItemView.class);
        target.sv_music_cover_style = Utils.findRequiredViewAsType(source, R.id.sv_music_cover_style, "field 'sv_music_cover_style'", SetItemView.class);
        target.sv_music_lrc_open = Utils.findRequiredViewAsType(source, R.id.sv_music_lrc_open, "field 'sv_music_lrc_open'", SetItemView.class);
        target.sv_music_kugoum_chajian = Utils.findRequiredViewAsType(source, R.id.sv_music_kugoum_chajian, "field 'sv_music_kugoum_chajian'", SetItemView.class);
        target.sv_music_viper_chajian = Utils.findRequiredViewAsType(source, R.id.sv_music_viper_chajian, "field 'sv_music_viper_chajian'", SetItemView.class);
        target.sv_music_cover_open = Utils.findRequiredViewAsType(source, R.id.sv_music_cover_open, "field 'sv_music_cover_open'", SetItemView.class);
        target.sv_music_select_btn_hide = Utils.findRequiredViewAsType(source, R.id.sv_music_select_btn_hide, "field 'sv_music_select_btn_hide'", SetItemView.class);
        target.sv_music_quick_change1 = Utils.findRequiredViewAsType(source, R.id.sv_music_quick_change1, "field 'sv_music_quick_change1'", SetItemView.class);
        target.sv_music_quick_change2 = Utils.findRequiredViewAsType(source, R.id.sv_music_quick_change2, "field 'sv_music_quick_change2'", SetItemView.class);
        target.sv_music_go_notice = Utils.findRequiredViewAsType(source, R.id.sv_music_go_notice, "field 'sv_music_go_notice'", SetItemView.class);
        target.sv_music_kugou_chajian = Utils.findRequiredViewAsType(source, R.id.sv_music_kugou_chajian, "field 'sv_music_kugou_chajian'", SetItemView.class);
        target.sv_music_kugou_use_chajian = Utils.findRequiredViewAsType(source, R.id.sv_music_kugou_use_chajian, "field 'sv_music_kugou_use_chajian'", SetItemView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so the field can be cleared before the views are released.
        SItemMusicView target = this.target;
        // A second unbind call fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing every row lets the views be collected. Any listener or onEvent that touches
        // these fields afterwards would hit null.
        target.sv_music_inside_cover = null;
        target.sv_music_lrc = null;
        target.sv_music_kw_auto_run = null;
        target.sv_music_lrc_lines = null;
        target.sv_music_kw_auto_open = null;
        target.sv_music_cover_style = null;
        target.sv_music_lrc_open = null;
        target.sv_music_kugoum_chajian = null;
        target.sv_music_viper_chajian = null;
        target.sv_music_cover_open = null;
        target.sv_music_select_btn_hide = null;
        target.sv_music_quick_change1 = null;
        target.sv_music_quick_change2 = null;
        target.sv_music_go_notice = null;
        target.sv_music_kugou_chajian = null;
        target.sv_music_kugou_use_chajian = null;
    }
}
