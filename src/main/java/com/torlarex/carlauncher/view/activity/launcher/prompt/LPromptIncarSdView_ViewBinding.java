/*
 * ButterKnife binding: the constructor fills the target's tv_sd from source, and unbind nulls that
 * field and the stored target, so a second unbind throws.
 */
package com.torlarex.carlauncher.view.activity.launcher.prompt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LPromptIncarSdView_ViewBinding implements Unbinder {
    private LPromptIncarSdView target;

    public LPromptIncarSdView_ViewBinding(LPromptIncarSdView target, View source) {
        this.target = target;

        // Throws an exception naming the field if source has no view with this id of this type.
        target.tv_sd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tv_sd'", TextView.class);
    }

    @Override
    public void unbind() {
        LPromptIncarSdView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_sd = null;
    }
}
