/*
 * Binds the add button and the list of SFwdSceneView to the views with ids fb_add and list in
 * source, and construction fails if either is absent. unbind clears the target first, so a second
 * call throws, then nulls both fields.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class SFwdSceneView_ViewBinding implements Unbinder {
    private SFwdSceneView target;

    public SFwdSceneView_ViewBinding(SFwdSceneView target, View source) {
        this.target = target;

        target.fb_add = Utils.findRequiredViewAsType(source, R.id.fb_add, "field 'fb_add'", FloatingActionButton.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    }

    @Override
    public void unbind() {
        SFwdSceneView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fb_add = null;
        target.list = null;
    }
}
