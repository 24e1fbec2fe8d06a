/*
 * Attaches an LTimeMiniView to its views and to rl_base's click handlers, and undoes this in
 * unbind. All four view fields are optional, so a layout lacking one leaves that field null;
 * rl_base is required. A tap reaches clickEvent through a debouncing listener, and a long press
 * reaches longClickEvent.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LTimeMiniView_ViewBinding implements Unbinder {
    private LTimeMiniView target;

    private View rlBaseView;

    public LTimeMiniView_ViewBinding(final LTimeMiniView target, View source) {
        this.target = target;

        View view;
        target.tv_shijian = Utils.findOptionalViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
        target.tv_date = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // Plain findViewById does no type check and yields null when the layout has no clock_base.
        target.clockView = source.findViewById(R.id.clock_base);
        target.iv_beijing = Utils.findOptionalViewAsType(source, R.id.iv_beijing, "field 'iv_beijing'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        rlBaseView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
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
        LTimeMiniView target = this.target;
        // unbind may run once; a second call throws before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_shijian = null;
        target.tv_date = null;
        target.clockView = null;
        target.iv_beijing = null;

        rlBaseView.setOnClickListener(null);
        rlBaseView.setOnLongClickListener(null);
        rlBaseView = null;
    }
}
