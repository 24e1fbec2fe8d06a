/*
 * Connects SPlanAddView's eight SetItemView fields to the views with matching ids inside a given
 * root view, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type, and
 * names the quoted field in its error. Both layouts picked by getContent therefore need all eight
 * ids.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SPlanAddView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and held until unbind, which nulls it.
     */
    private SPlanAddView target;


    public SPlanAddView_ViewBinding(SPlanAddView target, View source) {
        this.target = target;

        target.sv_select_trigger = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger, "field 'sv_select_trigger'", SetItemView.class);
        target.sv_select_delay = Utils.findRequiredViewAsType(source, R.id.sv_select_delay, "field 'sv_select_delay'", SetItemView.class);
        target.sv_select_action = Utils.findRequiredViewAsType(source, R.id.sv_select_action, "field 'sv_select_action'", SetItemView.class);
        target.sv_select_action_app = Utils.findRequiredViewAsType(source, R.id.sv_select_action_app, "field 'sv_select_action_app'", SetItemView.class);
        target.sv_select_trigger_method = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger_method, "field 'sv_select_trigger_method'", SetItemView.class);
        target.sv_select_trigger_value = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger_value, "field 'sv_select_trigger_value'", SetItemView.class);
        target.sv_select_action_show_message = Utils.findRequiredViewAsType(source, R.id.sv_select_action_show_message, "field 'sv_select_action_show_message'", SetItemView.class);
        target.sv_select_action_led_model = Utils.findRequiredViewAsType(source, R.id.sv_select_action_led_model, "field 'sv_select_action_led_model'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SPlanAddView target = this.target;
        // unbind works only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a call during clearing also counts as already cleared.
        this.target = null;

        target.sv_select_trigger = null;
        target.sv_select_delay = null;
        target.sv_select_action = null;
        target.sv_select_action_app = null;
        target.sv_select_trigger_method = null;
        target.sv_select_trigger_value = null;
        target.sv_select_action_show_message = null;
        target.sv_select_action_led_model = null;
    }
}
