/*
 * Binds the twelve fields of an AppInfoView to views found by id in the given source, each
 * required to exist with the declared type, and clears them all again in unbind.
 */
package com.torlarex.carlauncher.view.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;
import com.youth.banner.Banner;

public class AppInfoView_ViewBinding implements Unbinder {
    private AppInfoView target;

    public AppInfoView_ViewBinding(AppInfoView target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or the view has another type, so a layout
        // lacking any of these ids cannot be bound.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.update_msg = Utils.findRequiredViewAsType(source, R.id.update_msg, "field 'update_msg'", TextView.class);
        target.tv_downcounts = Utils.findRequiredViewAsType(source, R.id.tv_downcounts, "field 'tv_downcounts'", TextView.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tv_updatetime = Utils.findRequiredViewAsType(source, R.id.tv_updatetime, "field 'tv_updatetime'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_uploader = Utils.findRequiredViewAsType(source, R.id.tv_uploader, "field 'tv_uploader'", TextView.class);
        target.tv_minsdk = Utils.findRequiredViewAsType(source, R.id.tv_minsdk, "field 'tv_minsdk'", TextView.class);
        target.apk_about = Utils.findRequiredViewAsType(source, R.id.apk_about, "field 'apk_about'", TextView.class);
        target.tv_update_type = Utils.findRequiredViewAsType(source, R.id.tv_update_type, "field 'tv_update_type'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppInfoView target = this.target;
        // unbind may run only once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the panel's references to its child views; the fields must not
        // be used after this.
        target.banner = null;
        target.update_msg = null;
        target.tv_downcounts = null;
        target.tv_size = null;
        target.tv_version = null;
        target.tv_updatetime = null;
        target.title = null;
        target.tv_uploader = null;
        target.tv_minsdk = null;
        target.apk_about = null;
        target.tv_update_type = null;
        target.cover = null;
    }
}
