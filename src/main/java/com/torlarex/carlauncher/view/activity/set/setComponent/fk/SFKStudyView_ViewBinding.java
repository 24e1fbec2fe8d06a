/*
 * Binds the type row, scene row and item container of an SFKStudyView from a source view, throwing
 * if any is missing, and clears those three fields on unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fk;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SFKStudyView_ViewBinding implements Unbinder {
    private SFKStudyView target;

    public SFKStudyView_ViewBinding(SFKStudyView target, View source) {
        this.target = target;

        target.sv_type = Utils.findRequiredViewAsType(source, R.id.sv_type, "field 'sv_type'", SetItemView.class);
        target.sv_scene = Utils.findRequiredViewAsType(source, R.id.sv_scene, "field 'sv_scene'", SetItemView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SFKStudyView target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_type = null;
        target.sv_scene = null;
        target.ll_content = null;
    }
}
