/*
 * Connects an LLedView to the views of its inflated layout and routes their clicks back to it, and
 * unbind undoes all of this. The constructor fills the target's title and its six item-cell
 * fields. It gives cells 1–4 a debounced click handler and a long-click handler, and gives cells 5
 * and 6 only the click handler. The cells that carry listeners are also kept in this object's own
 * fields, so unbind can detach the listeners after it has cleared the target's fields. unbind
 * works once; a second call throws.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinLedItemCellView;

public class LLedView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind; null here means the bindings are already cleared, which
     * the check in unbind relies on.
     */
    private LLedView target;

    /**
     * These keep each listener-bearing cell apart from the target's fields, because unbind nulls
     * the target's fields first and still needs the views afterwards to remove their listeners.
     */
    private View llItem1View;
    private View llItem2View;
    private View llItem3View;
    private View llItem4View;
    private View llItem5View;
    private View llItem6View;

    public LLedView_ViewBinding(final LLedView target, View source) {
        this.target = target;

        View view;
        // The title is optional: if the layout has no such id, the field is set to null instead of
        // throwing, so any LLedView code that reads tv_title has to handle null.
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // A required lookup throws if the id is missing. The description string only feeds that
        // error message, naming the field and handlers that needed the view.
        view = Utils.findRequiredView(source, R.id.ll_item1, "field 'll_item1', method 'clickEvent', and method 'longClickEvent'");
        // castView throws if the view found is not a SkinLedItemCellView, so each layout must use
        // that type for every item id.
        target.ll_item1 = Utils.castView(view, R.id.ll_item1, "field 'll_item1'", SkinLedItemCellView.class);
        llItem1View = view;
        // Butter Knife's debouncing listener drops further debounced clicks until the current one
        // has been dispatched, so a fast double tap calls clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The boolean from longClickEvent is returned to Android; true consumes the long press so
        // no click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item2, "field 'll_item2', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item2 = Utils.castView(view, R.id.ll_item2, "field 'll_item2'", SkinLedItemCellView.class);
        llItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item3, "field 'll_item3', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item3 = Utils.castView(view, R.id.ll_item3, "field 'll_item3'", SkinLedItemCellView.class);
        llItem3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item4, "field 'll_item4', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item4 = Utils.castView(view, R.id.ll_item4, "field 'll_item4'", SkinLedItemCellView.class);
        llItem4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        // Cells 5 and 6 get a click handler only, which is why unbind does not clear a long-click
        // listener on them.
        view = Utils.findRequiredView(source, R.id.ll_item5, "field 'll_item5' and method 'clickEvent'");
        target.ll_item5 = Utils.castView(view, R.id.ll_item5, "field 'll_item5'", SkinLedItemCellView.class);
        llItem5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item6, "field 'll_item6' and method 'clickEvent'");
        target.ll_item6 = Utils.castView(view, R.id.ll_item6, "field 'll_item6'", SkinLedItemCellView.class);
        llItem6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LLedView target = this.target;
        // Calling unbind twice fails loudly instead of silently touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ll_item1 = null;
        target.ll_item2 = null;
        target.ll_item3 = null;
        target.ll_item4 = null;
        target.ll_item5 = null;
        target.ll_item6 = null;

        // Removing the listeners releases the anonymous handlers, which capture the target, so the
        // views stop holding the LLedView and stop calling into it.
        llItem1View.setOnClickListener(null);
        llItem1View.setOnLongClickListener(null);
        llItem1View = null;
        llItem2View.setOnClickListener(null);
        llItem2View.setOnLongClickListener(null);
        llItem2View = null;
        llItem3View.setOnClickListener(null);
        llItem3View.setOnLongClickListener(null);
        llItem3View = null;
        llItem4View.setOnClickListener(null);
        llItem4View.setOnLongClickListener(null);
        llItem4View = null;
        llItem5View.setOnClickListener(null);
        llItem5View = null;
        llItem6View.setOnClickListener(null);
        llItem6View = null;
    }
}
