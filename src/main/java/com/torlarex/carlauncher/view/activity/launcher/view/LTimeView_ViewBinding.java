/*
 * Binds an LTimeView's views and its rl_base click handlers, and releases them in unbind. Every
 * field lookup is optional, so a theme layout may leave out iv_beijing, any of the five text views
 * or clock_base, and that field is then simply null. Only rl_base must exist, and if it is missing
 * the constructor throws. Taps go to clickEvent through a debouncing listener and long presses go
 * to longClickEvent, whose return value decides whether Android treats the press as consumed.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LTimeView_ViewBinding implements Unbinder {
    private LTimeView target;

    /**
     * Kept so unbind can clear both listeners it attached to rl_base.
     */
    private View rlBaseView;

    public LTimeView_ViewBinding(final LTimeView target, View source) {
        this.target = target;

        View view;
        target.iv_beijing = Utils.findOptionalViewAsType(source, R.id.iv_beijing, "field 'iv_beijing'", ImageView.class);
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_shijian = Utils.findOptionalViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
        target.tv_week = Utils.findOptionalViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.tv_day = Utils.findOptionalViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_lunar = Utils.findOptionalViewAsType(source, R.id.tv_lunar, "field 'tv_lunar'", TextView.class);
        // No type check here: clock_base is taken as whatever View the layout holds, or null.
        target.clockView = source.findViewById(R.id.clock_base);
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        rlBaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.clickEvent(view);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View view) {
                return target.longClickEvent(view);
            }
            });
    }

    @Override
    public void unbind() {
        LTimeView target = this.target;
        // A repeated unbind throws before touching the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_beijing = null;
        target.tv_title = null;
        target.tv_shijian = null;
        target.tv_week = null;
        target.tv_day = null;
        target.tv_lunar = null;
        target.clockView = null;

        rlBaseView.setOnClickListener(null);
        rlBaseView.setOnLongClickListener(null);
        rlBaseView = null;
    }
}
