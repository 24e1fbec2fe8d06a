/*
 * Binds AboutActivity's three image fields and version label to views found by id under the given
 * root view, and sets them back to null on unbind. The stored target also acts as a guard, so
 * unbind can run only once per binding.
 */
package com.torlarex.carlauncher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name is used only in that error message.
        target.iv_group1 = Utils.findRequiredViewAsType(source, R.id.iv_group1, "field 'iv_group1'", ImageView.class);
        target.iv_group2 = Utils.findRequiredViewAsType(source, R.id.iv_group2, "field 'iv_group2'", ImageView.class);
        target.iv_group3 = Utils.findRequiredViewAsType(source, R.id.iv_group3, "field 'iv_group3'", ImageView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so a second unbind call finds it null and
        // throws instead of silently repeating.
        this.target = null;

        target.iv_group1 = null;
        target.iv_group2 = null;
        target.iv_group3 = null;
        target.tv_version = null;
    }
}
