/*
 * Offers LyricEntry items for selection. ListSelectDialog does everything except the row text and
 * the dialog height.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;

import com.torlarex.carlauncher.ex.b.j.music.LyricEntry;
import com.torlarex.carlauncher.view.base.ListItemAdapter;

import java.util.List;

public class ScaledListSelectDialog extends ListSelectDialog<LyricEntry> {
    public ScaledListSelectDialog(Activity context, String title, List<LyricEntry> msgs, ListSelectDialog.ItemSelectListener<LyricEntry> listener) {
        super(context, title, msgs, listener);
        // Runs after the base constructor, so its setup is in place before the height scale
        // changes.
        heightScale(0.75f);
    }

    @Override
    protected void setItemText(ListItemAdapter.ViewHolder<LyricEntry> v, LyricEntry obj) {
        // Each row joins the lyric and its translation with a spaced dash, such as "hello -
        // bonjour".
        v.setText2(2131296669, obj.getLyric() + " - " + obj.getTranslation());
    }
}
