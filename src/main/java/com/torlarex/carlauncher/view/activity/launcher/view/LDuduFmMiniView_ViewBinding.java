/*
 * Connects LDuduFmMiniView's five bound views and attaches listeners to four controls, all routing
 * into the view's clickEvent. The first control also gets longClickEvent. unbind nulls the view
 * fields and detaches every listener, using the stored target as a one-shot guard.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LDuduFmMiniView_ViewBinding implements Unbinder {
    private LDuduFmMiniView target;

    /**
     * The four clickable views are kept so unbind can remove their listeners later. They are not
     * target fields, so they are not reachable through the target.
     */
    private View launchView;
    private View nextView;
    private View playView;
    private View prevView;

    public LDuduFmMiniView_ViewBinding(LDuduFmMiniView target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_prew = Utils.findRequiredViewAsType(source, R.id.iv_prew, "field 'iv_prew'", ImageView.class);
        target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
        // This one view gets both listeners, and its error text names both methods so a missing id
        // points at the two handlers.
        view = Utils.findRequiredView(source, 2131296736, "method 'clickEvent' and method 'longClickEvent'");
        launchView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap reaches clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                return target.longClickEvent(clicked);
            }
        });
        // The next, play and previous controls all call the same clickEvent, which decides what to
        // do by the clicked view's id.
        view = Utils.findRequiredView(source, 2131296594, "method 'clickEvent'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131296586, "method 'clickEvent'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131296592, "method 'clickEvent'");
        prevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LDuduFmMiniView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_about = null;
        target.iv_play = null;
        target.iv_prew = null;
        target.iv_next = null;

        // Removing the listeners drops the anonymous classes that capture the target, so the
        // detached views no longer keep it reachable. The launch view needs both its click and
        // long-click listeners cleared.
        launchView.setOnClickListener(null);
        launchView.setOnLongClickListener(null);
        launchView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        playView.setOnClickListener(null);
        playView = null;
        prevView.setOnClickListener(null);
        prevView = null;
    }
}
