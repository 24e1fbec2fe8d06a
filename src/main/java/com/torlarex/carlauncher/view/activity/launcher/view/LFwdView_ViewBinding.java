/*
 * Binds an LFwdView to its inflated layout. It finds an optional title label and six required item
 * cells and stores them on the target. Each cell's clicks are routed to clickEvent, and long
 * presses on the first five cells go to longClickEvent. unbind reverses this by nulling the
 * target's fields and removing every listener that was set. It can run only once per binding
 * instance.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.theme.SkinFwdItemCellView;
import com.xlsyn.light.R;

public class LFwdView_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs, which nulls it so that a second unbind call fails fast with
     * IllegalStateException.
     */
    private LFwdView target;

    /**
     * Each itemNView keeps the raw view its listeners were set on, so unbind can still detach them
     * after the target's matching fields have been cleared.
     */
    private View item1View;
    private View item2View;
    private View item3View;
    private View item4View;
    private View item5View;
    private View item6View;

    public LFwdView_ViewBinding(final LFwdView target, View source) {
        this.target = target;

        View view;
        // tv_title is looked up as optional, so a layout without it leaves the field null instead
        // of failing. The six cells below are required, and a missing one makes the binding throw.
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_item1, "field 'll_item1', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item1 = Utils.castView(view, R.id.ll_item1, "field 'll_item1'", SkinFwdItemCellView.class);
        item1View = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-loop pass, so a quick double tap reaches clickEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // The result of longClickEvent is returned as is, so the target alone decides whether the
        // long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item2, "field 'll_item2', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item2 = Utils.castView(view, R.id.ll_item2, "field 'll_item2'", SkinFwdItemCellView.class);
        item2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item3, "field 'll_item3', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item3 = Utils.castView(view, R.id.ll_item3, "field 'll_item3'", SkinFwdItemCellView.class);
        item3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item4, "field 'll_item4', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item4 = Utils.castView(view, R.id.ll_item4, "field 'll_item4'", SkinFwdItemCellView.class);
        item4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item5, "field 'll_item5', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item5 = Utils.castView(view, R.id.ll_item5, "field 'll_item5'", SkinFwdItemCellView.class);
        item5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
        // The sixth cell gets a click handler only and has no long-click binding; unbind mirrors
        // this by clearing just its click listener.
        view = Utils.findRequiredView(source, R.id.ll_item6, "field 'll_item6' and method 'clickEvent'");
        target.ll_item6 = Utils.castView(view, R.id.ll_item6, "field 'll_item6'", SkinFwdItemCellView.class);
        item6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared before anything else, so a repeated unbind hits the null
        // check and throws instead of touching released views.
        LFwdView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ll_item1 = null;
        target.ll_item2 = null;
        target.ll_item3 = null;
        target.ll_item4 = null;
        target.ll_item5 = null;
        target.ll_item6 = null;

        // Listeners are removed from the stored views so they no longer reference the target after
        // it is released.
        item1View.setOnClickListener(null);
        item1View.setOnLongClickListener(null);
        item1View = null;
        item2View.setOnClickListener(null);
        item2View.setOnLongClickListener(null);
        item2View = null;
        item3View.setOnClickListener(null);
        item3View.setOnLongClickListener(null);
        item3View = null;
        item4View.setOnClickListener(null);
        item4View.setOnLongClickListener(null);
        item4View = null;
        item5View.setOnClickListener(null);
        item5View.setOnLongClickListener(null);
        item5View = null;
        item6View.setOnClickListener(null);
        item6View = null;
    }
}
