/*
 * Looks up CodeDialog's three views by id, assigns them to its fields, and clears them on unbind.
 * Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class CodeDialog_ViewBinding implements Unbinder {
    private CodeDialog target;

    public CodeDialog_ViewBinding(CodeDialog target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeDialog target = this.target;
        // The target reference is cleared before the fields, so a repeated unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tv_title = null;
        target.tv_code = null;
    }
}
