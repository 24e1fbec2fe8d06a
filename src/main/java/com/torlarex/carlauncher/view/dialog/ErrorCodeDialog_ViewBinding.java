/*
 * Binds ErrorCodeDialog's single tv_msg TextView and clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class ErrorCodeDialog_ViewBinding implements Unbinder {
    private ErrorCodeDialog target;

    public ErrorCodeDialog_ViewBinding(ErrorCodeDialog target, View source) {
        this.target = target;

        // Throws if tv_msg is missing or is not a TextView.
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        ErrorCodeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_msg = null;
    }
}
