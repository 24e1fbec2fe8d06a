/*
 * ButterKnife binding: the constructor fills the target's tv_wd from source, and unbind nulls that
 * field and the stored target, so a second unbind throws.
 */
package com.torlarex.carlauncher.view.activity.launcher.prompt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LPromptIncarWdView_ViewBinding implements Unbinder {
    private LPromptIncarWdView target;

    public LPromptIncarWdView_ViewBinding(LPromptIncarWdView target, View source) {
        this.target = target;

        // Throws an exception naming the field if source has no view with this id of this type.
        target.tv_wd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tv_wd'", TextView.class);
    }

    @Override
    public void unbind() {
        LPromptIncarWdView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_wd = null;
    }
}
