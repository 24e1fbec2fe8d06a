/*
 * Binds LWidgetView's three views, connects a long press on rl_base to longClickEvent, and undoes
 * both on unbind. All ids are required, so a layout missing one makes construction throw.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinItemCircleFrameLayout;

public class LWidgetView_ViewBinding implements Unbinder {
    private LWidgetView target;

    private View rlBaseView;

    public LWidgetView_ViewBinding(final LWidgetView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base' and method 'longClickEvent'");
        target.rl_base = Utils.castView(view, R.id.rl_base, "field 'rl_base'", SkinItemCircleFrameLayout.class);
        // The rl_base view is kept so unbind can remove this listener once the target fields are
        // nulled.
        rlBaseView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", FrameLayout.class);
        target.tv_msg = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    }

    @Override
    public void unbind() {
        LWidgetView target = this.target;
        // The first unbind sets target to null, so any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_base = null;
        target.rl_content = null;
        target.tv_msg = null;

        rlBaseView.setOnLongClickListener(null);
        rlBaseView = null;
    }
}
