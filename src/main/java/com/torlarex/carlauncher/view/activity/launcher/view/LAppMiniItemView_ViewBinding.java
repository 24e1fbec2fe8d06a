/*
 * Wires an inflated LAppMiniItemView layout to its four cell fields and routes each cell's click
 * to clickEvent and long click to longClickEvent. The cell views are also kept here, so unbind can
 * remove the listeners after clearing the target's fields. unbind can be called only once.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinMiniAppItemCellView;

public class LAppMiniItemView_ViewBinding implements Unbinder {
    private LAppMiniItemView target;

    /**
     * Private references to the cells. unbind nulls the target's fields first and then uses these
     * to detach the listeners.
     */
    private View miniItem1View;
    private View miniItem2View;
    private View miniItem3View;
    private View miniItem4View;

    /**
     * Every cell is required: findRequiredView throws with the quoted description if the layout
     * lacks one, so each mini layout must define ll_item1 through ll_item4. A reinflation binds
     * the same target again.
     */
    public LAppMiniItemView_ViewBinding(final LAppMiniItemView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_item1, "field 'll_item1', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item1 = Utils.castView(view, R.id.ll_item1, "field 'll_item1'", SkinMiniAppItemCellView.class);
        miniItem1View = view;
        // Debounced, so a repeat click that arrives before ButterKnife re-enables clicking is
        // dropped instead of reaching clickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // Passes on the target's result, which is always true, so the long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item2, "field 'll_item2', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item2 = Utils.castView(view, R.id.ll_item2, "field 'll_item2'", SkinMiniAppItemCellView.class);
        miniItem2View = view;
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
        target.ll_item3 = Utils.castView(view, R.id.ll_item3, "field 'll_item3'", SkinMiniAppItemCellView.class);
        miniItem3View = view;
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
        target.ll_item4 = Utils.castView(view, R.id.ll_item4, "field 'll_item4'", SkinMiniAppItemCellView.class);
        miniItem4View = view;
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
    }

    /**
     * Nulling target first makes any second call throw IllegalStateException. The listeners
     * capture the target, so removing them stops the cell views from holding it.
     */
    @Override
    public void unbind() {
        LAppMiniItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_item1 = null;
        target.ll_item2 = null;
        target.ll_item3 = null;
        target.ll_item4 = null;

        miniItem1View.setOnClickListener(null);
        miniItem1View.setOnLongClickListener(null);
        miniItem1View = null;
        miniItem2View.setOnClickListener(null);
        miniItem2View.setOnLongClickListener(null);
        miniItem2View = null;
        miniItem3View.setOnClickListener(null);
        miniItem3View.setOnLongClickListener(null);
        miniItem3View = null;
        miniItem4View.setOnClickListener(null);
        miniItem4View.setOnLongClickListener(null);
        miniItem4View = null;
    }
}
