/*
 * Performs view injection for SHomePromptView. The constructor looks up each of its twenty-one
 * switch views by ID in the given root view and assigns them to the target's fields, and unbind
 * later drops those references. Butter Knife's findRequiredViewAsType throws if no view with that
 * ID exists in the root or if it is not a SetItemView, so construction fails instead of leaving a
 * field null. The constructor must run before the target reads its fields, and unbind can succeed
 * only once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHomePromptView_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the fields; it becomes null after unbind, which is how a
     * repeated call is detected.
     */
    private SHomePromptView target;

    public SHomePromptView_ViewBinding(SHomePromptView target, View source) {
        this.target = target;

        // The quoted description names the field in the exception message when lookup fails. The
        // assignment order differs from the field declaration order and does not affect the
        // result.
        target.sv_date_fromat = Utils.findRequiredViewAsType(source, R.id.sv_date_fromat, "field 'sv_date_fromat'", SetItemView.class);
        target.sv_time_fromat = Utils.findRequiredViewAsType(source, R.id.sv_time_fromat, "field 'sv_time_fromat'", SetItemView.class);
        target.sv_show_hud = Utils.findRequiredViewAsType(source, R.id.sv_show_hud, "field 'sv_show_hud'", SetItemView.class);
        target.sv_show_obd = Utils.findRequiredViewAsType(source, R.id.sv_show_obd, "field 'sv_show_obd'", SetItemView.class);
        target.sv_show_ty = Utils.findRequiredViewAsType(source, R.id.sv_show_ty, "field 'sv_show_ty'", SetItemView.class);
        target.sv_show_fwd = Utils.findRequiredViewAsType(source, R.id.sv_show_fwd, "field 'sv_show_fwd'", SetItemView.class);
        target.sv_show_fk = Utils.findRequiredViewAsType(source, R.id.sv_show_fk, "field 'sv_show_fk'", SetItemView.class);
        target.sv_show_wifi = Utils.findRequiredViewAsType(source, R.id.sv_show_wifi, "field 'sv_show_wifi'", SetItemView.class);
        target.sv_show_nio = Utils.findRequiredViewAsType(source, R.id.sv_show_nio, "field 'sv_show_nio'", SetItemView.class);
        target.sv_show_location = Utils.findRequiredViewAsType(source, R.id.sv_show_location, "field 'sv_show_location'", SetItemView.class);
        target.sv_show_mount = Utils.findRequiredViewAsType(source, R.id.sv_show_mount, "field 'sv_show_mount'", SetItemView.class);
        target.sv_prompt_show_persion = Utils.findRequiredViewAsType(source, R.id.sv_prompt_show_persion, "field 'sv_prompt_show_persion'", SetItemView.class);
        target.sv_show_sj = Utils.findRequiredViewAsType(source, R.id.sv_show_sj, "field 'sv_show_sj'", SetItemView.class);
        target.sv_show_set = Utils.findRequiredViewAsType(source, R.id.sv_show_set, "field 'sv_show_set'", SetItemView.class);
        target.sv_show_incar = Utils.findRequiredViewAsType(source, R.id.sv_show_incar, "field 'sv_show_incar'", SetItemView.class);
        target.sv_show_incar_view = Utils.findRequiredViewAsType(source, R.id.sv_show_incar_view, "field 'sv_show_incar_view'", SetItemView.class);
        target.sv_show_incar_sd_view = Utils.findRequiredViewAsType(source, R.id.sv_show_incar_sd_view, "field 'sv_show_incar_sd_view'", SetItemView.class);
        target.sv_show_obd_yl_view = Utils.findRequiredViewAsType(source, R.id.sv_show_obd_yl_view, "field 'sv_show_obd_yl_view'", SetItemView.class);
        target.sv_show_obd_sw_view = Utils.findRequiredViewAsType(source, R.id.sv_show_obd_sw_view, "field 'sv_show_obd_sw_view'", SetItemView.class);
        target.sv_show_obd_dy_view = Utils.findRequiredViewAsType(source, R.id.sv_show_obd_dy_view, "field 'sv_show_obd_dy_view'", SetItemView.class);
        target.sv_show_led = Utils.findRequiredViewAsType(source, R.id.sv_show_led, "field 'sv_show_led'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHomePromptView target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call even if clearing
        // were interrupted.
        this.target = null;

        // After this, every switch field in the target is null, and any later use of one inside
        // the target would throw a NullPointerException.
        target.sv_date_fromat = null;
        target.sv_time_fromat = null;
        target.sv_show_hud = null;
        target.sv_show_obd = null;
        target.sv_show_ty = null;
        target.sv_show_fwd = null;
        target.sv_show_fk = null;
        target.sv_show_wifi = null;
        target.sv_show_nio = null;
        target.sv_show_location = null;
        target.sv_show_mount = null;
        target.sv_prompt_show_persion = null;
        target.sv_show_sj = null;
        target.sv_show_set = null;
        target.sv_show_incar = null;
        target.sv_show_incar_view = null;
        target.sv_show_incar_sd_view = null;
        target.sv_show_obd_yl_view = null;
        target.sv_show_obd_sw_view = null;
        target.sv_show_obd_dy_view = null;
        target.sv_show_led = null;
    }
}
