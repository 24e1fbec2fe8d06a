/*
 * Fills the login dialog's two buttons and two input fields from the content view and clears them
 * on unbind. The buttons are bound as TextView, so any TextView subclass fits. A missing id or a
 * wrong type throws at bind time.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class DuduIdLoginDialog_ViewBinding implements Unbinder {
    private DuduIdLoginDialog target;

    public DuduIdLoginDialog_ViewBinding(DuduIdLoginDialog target, View source) {
        this.target = target;

        target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", TextView.class);
        target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", TextView.class);
        target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
        target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    }

    @Override
    public void unbind() {
        DuduIdLoginDialog target = this.target;
        // A repeat unbind throws; target is set to null before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel_button = null;
        target.confirm_button = null;
        target.et_id = null;
        target.et_pass = null;
    }
}
