/*
 * Connects an inflated LAppItemView layout to its fields and click handlers. The constructor looks
 * up the title and six cells in the source view, stores them on the target, and routes each cell's
 * click to clickEvent and long click to longClickEvent. It keeps its own references to the six
 * cells so unbind can detach those listeners later. unbind clears the target's fields and can be
 * called only once.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinAppItemCellView;

public class LAppItemView_ViewBinding implements Unbinder {
    private LAppItemView target;

    /**
     * Kept apart from the target's fields because unbind nulls those first and still needs these
     * views to remove the listeners.
     */
    private View item1View;
    private View item2View;
    private View item3View;
    private View item4View;
    private View item5View;
    private View item6View;

    /**
     * A missing cell makes findRequiredView throw with the quoted description, while a missing
     * tv_title is tolerated and stored as null. Reinflation in applySkin binds the same target
     * again, replacing all seven fields.
     */
    public LAppItemView_ViewBinding(final LAppItemView target, View source) {
        this.target = target;

        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_item1, "field 'll_item1', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item1 = Utils.castView(view, R.id.ll_item1, "field 'll_item1'", SkinAppItemCellView.class);
        item1View = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables clicking
        // on the next main-thread pass, so a fast double tap does not reach clickEvent twice.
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
        target.ll_item2 = Utils.castView(view, R.id.ll_item2, "field 'll_item2'", SkinAppItemCellView.class);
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
        target.ll_item3 = Utils.castView(view, R.id.ll_item3, "field 'll_item3'", SkinAppItemCellView.class);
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
        target.ll_item4 = Utils.castView(view, R.id.ll_item4, "field 'll_item4'", SkinAppItemCellView.class);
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
        target.ll_item5 = Utils.castView(view, R.id.ll_item5, "field 'll_item5'", SkinAppItemCellView.class);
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
        view = Utils.findRequiredView(source, R.id.ll_item6, "field 'll_item6', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item6 = Utils.castView(view, R.id.ll_item6, "field 'll_item6'", SkinAppItemCellView.class);
        item6View = view;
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
     * The target reference is cleared first, so a second call throws IllegalStateException. The
     * target's fields and then the listeners are released afterwards.
     */
    @Override
    public void unbind() {
        LAppItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ll_item1 = null;
        target.ll_item2 = null;
        target.ll_item3 = null;
        target.ll_item4 = null;
        target.ll_item5 = null;
        target.ll_item6 = null;

        // The anonymous listeners capture the target, so removing them from views that may outlive
        // this binding stops those views from holding the target.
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
        item6View.setOnLongClickListener(null);
        item6View = null;
    }
}
