/*
 * Connects the four SetView fields of SDuduView to their layout views by id, through ButterKnife's
 * findRequiredViewAsType. That call throws if a view is absent or is not a SetView. unbind then
 * sets the same four fields back to null and forgets the target. A second call throws
 * IllegalStateException, so each binding can be undone once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SDuduView_ViewBinding implements Unbinder {
    private SDuduView target;

    public SDuduView_ViewBinding(SDuduView target, View source) {
        this.target = target;

        // Each field must have a matching view in the layout passed in as source, or construction
        // fails here.
        target.sv_hava_dudu_music = Utils.findRequiredViewAsType(source, R.id.sv_hava_dudu_music, "field 'sv_hava_dudu_music'", SetView.class);
        target.sv_dudu_music_auto = Utils.findRequiredViewAsType(source, R.id.sv_dudu_music_auto, "field 'sv_dudu_music_auto'", SetView.class);
        target.sv_hava_dudu_fm = Utils.findRequiredViewAsType(source, R.id.sv_hava_dudu_fm, "field 'sv_hava_dudu_fm'", SetView.class);
        target.sv_dudu_fm_auto = Utils.findRequiredViewAsType(source, R.id.sv_dudu_fm_auto, "field 'sv_dudu_fm_auto'", SetView.class);
    }

    @Override
    public void unbind() {
        SDuduView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first is what makes the null check fail on a repeated unbind.
        this.target = null;

        target.sv_hava_dudu_music = null;
        target.sv_dudu_music_auto = null;
        target.sv_hava_dudu_fm = null;
        target.sv_dudu_fm_auto = null;
    }
}
