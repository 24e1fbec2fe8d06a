/*
 * ButterKnife binding: the constructor fills the target's tv_value from source, and unbind nulls
 * that field and the stored target, so unbind may run only once.
 */
package com.torlarex.carlauncher.view.activity.launcher.prompt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LPromptCarDyView_ViewBinding implements Unbinder {
    private LPromptCarDyView target;

    public LPromptCarDyView_ViewBinding(LPromptCarDyView target, View source) {
        this.target = target;

        // Throws an exception naming the field if source has no view with this id of this type.
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    }

    @Override
    public void unbind() {
        LPromptCarDyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_value = null;
    }
}
