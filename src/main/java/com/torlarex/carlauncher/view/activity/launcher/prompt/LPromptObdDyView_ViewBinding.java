/*
 * Wires tv_value of a LPromptObdDyView to the view with id tv_value under source, and fails when
 * that view is missing or not a TextView. unbind clears the field and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.launcher.prompt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LPromptObdDyView_ViewBinding implements Unbinder {
    private LPromptObdDyView target;

    public LPromptObdDyView_ViewBinding(LPromptObdDyView target, View source) {
        this.target = target;

        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    }

    @Override
    public void unbind() {
        LPromptObdDyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_value = null;
    }
}
