/*
 * Wires ten SetView fields of an SFkView to the views with matching ids inside a given root view,
 * and releases them again. The constructor needs the layout already inflated, because each lookup
 * throws if its id is missing or the view found there is not a SetView. unbind may be called at
 * most once: it clears target first, so any later call finds null and throws.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SFkView_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can null the fields; being null afterwards doubles as the flag that the
     * bindings are gone.
     */
    private SFkView target;

    public SFkView_ViewBinding(SFkView sFkView, View view) {
        this.target = sFkView;
        // The quoted text is used only in the error message thrown when this id is absent or its
        // view has the wrong type.
        sFkView.sv_fangkong_select = Utils.findRequiredViewAsType(view, R.id.sv_fangkong_select, "field 'sv_fangkong_select'", SetView.class);
        sFkView.sv_fangkong_impl_select = Utils.findRequiredViewAsType(view, R.id.sv_fangkong_impl_select, "field 'sv_fangkong_impl_select'", SetView.class);
        sFkView.sv_fangkong_remove = Utils.findRequiredViewAsType(view, R.id.sv_fangkong_remove, "field 'sv_fangkong_remove'", SetView.class);
        sFkView.sv_yl_tongdao = Utils.findRequiredViewAsType(view, R.id.sv_yl_tongdao, "field 'sv_yl_tongdao'", SetView.class);
        sFkView.sv_fk_study = Utils.findRequiredViewAsType(view, R.id.sv_fk_study, "field 'sv_fk_study'", SetView.class);
        sFkView.sv_fk_reload = Utils.findRequiredViewAsType(view, R.id.sv_fk_reload, "field 'sv_fk_reload'", SetView.class);
        sFkView.sv_fk_open_app1 = Utils.findRequiredViewAsType(view, R.id.sv_fk_open_app1, "field 'sv_fk_open_app1'", SetView.class);
        sFkView.sv_fk_open_app2 = Utils.findRequiredViewAsType(view, R.id.sv_fk_open_app2, "field 'sv_fk_open_app2'", SetView.class);
        sFkView.sv_fk_open_app3 = Utils.findRequiredViewAsType(view, R.id.sv_fk_open_app3, "field 'sv_fk_open_app3'", SetView.class);
        sFkView.sv_fk_open_app4 = Utils.findRequiredViewAsType(view, R.id.sv_fk_open_app4, "field 'sv_fk_open_app4'", SetView.class);
    }

    @Override
    public void unbind() {
        SFkView sFkView = this.target;
        if (sFkView != null) {
            // Nulled before the fields so that a second unbind call falls through to the exception
            // below.
            this.target = null;
            sFkView.sv_fangkong_select = null;
            sFkView.sv_fangkong_impl_select = null;
            sFkView.sv_fangkong_remove = null;
            sFkView.sv_yl_tongdao = null;
            sFkView.sv_fk_study = null;
            sFkView.sv_fk_reload = null;
            sFkView.sv_fk_open_app1 = null;
            sFkView.sv_fk_open_app2 = null;
            sFkView.sv_fk_open_app3 = null;
            sFkView.sv_fk_open_app4 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
