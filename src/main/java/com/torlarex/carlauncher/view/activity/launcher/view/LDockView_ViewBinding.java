/*
 * Connects an LDockView to its inflated layout. The constructor looks up five SkinDockItemView
 * cells and one LinearLayout by id in the source view and stores them in the target's fields, and
 * unbind releases them. Required lookups make a missing id or a wrong view type fail during
 * binding instead of leaving a field null.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.theme.SkinDockItemView;
import com.xlsyn.light.R;

public class LDockView_ViewBinding implements Unbinder {
    private LDockView target;

    public LDockView_ViewBinding(LDockView target, View source) {
        this.target = target;

        target.ll_dock1 = Utils.findRequiredViewAsType(source, R.id.ll_dock1, "field 'll_dock1'", SkinDockItemView.class);
        target.ll_dock2 = Utils.findRequiredViewAsType(source, R.id.ll_dock2, "field 'll_dock2'", SkinDockItemView.class);
        target.ll_dock3 = Utils.findRequiredViewAsType(source, R.id.ll_dock3, "field 'll_dock3'", SkinDockItemView.class);
        target.ll_dock4 = Utils.findRequiredViewAsType(source, R.id.ll_dock4, "field 'll_dock4'", SkinDockItemView.class);
        target.ll_dock5 = Utils.findRequiredViewAsType(source, R.id.ll_dock5, "field 'll_dock5'", SkinDockItemView.class);
        target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the fields can still be nulled after this.target is
        // cleared.
        LDockView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind call reach the exception above.
        this.target = null;

        target.ll_dock1 = null;
        target.ll_dock2 = null;
        target.ll_dock3 = null;
        target.ll_dock4 = null;
        target.ll_dock5 = null;
        target.ll_base = null;
    }
}
