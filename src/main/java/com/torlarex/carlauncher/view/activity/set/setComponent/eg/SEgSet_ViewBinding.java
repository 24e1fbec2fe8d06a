/*
 * Binds the fourteen SetItemView fields of an SEgSet to views found in a source view, and sends
 * clicks on one more view to SEgSet.clickEvent through a debouncing listener. The constructor does
 * every lookup at once and fails if any view is missing. unbind later nulls each bound field and
 * detaches the click listener, and it can succeed only once per binding.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.eg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SEgSet_ViewBinding implements Unbinder {
    private SEgSet target;

    /**
     * Kept only so unbind can detach the listener set on it; null after unbind.
     */
    private View clickView;

    public SEgSet_ViewBinding(final SEgSet target, View source) {
        this.target = target;

        View view;
        target.set_open_shoushi = Utils.findRequiredViewAsType(source, R.id.set_open_shoushi, "field 'set_open_shoushi'", SetItemView.class);
        target.set_long_check = Utils.findRequiredViewAsType(source, R.id.set_long_check, "field 'set_long_check'", SetItemView.class);
        target.set_bottom_short = Utils.findRequiredViewAsType(source, R.id.set_bottom_short, "field 'set_bottom_short'", SetItemView.class);
        target.set_bottom_long = Utils.findRequiredViewAsType(source, R.id.set_bottom_long, "field 'set_bottom_long'", SetItemView.class);
        target.set_left_short = Utils.findRequiredViewAsType(source, R.id.set_left_short, "field 'set_left_short'", SetItemView.class);
        target.set_left_long = Utils.findRequiredViewAsType(source, R.id.set_left_long, "field 'set_left_long'", SetItemView.class);
        target.set_right_short = Utils.findRequiredViewAsType(source, R.id.set_right_short, "field 'set_right_short'", SetItemView.class);
        target.set_right_long = Utils.findRequiredViewAsType(source, R.id.set_right_long, "field 'set_right_long'", SetItemView.class);
        target.set_bottom_h = Utils.findRequiredViewAsType(source, R.id.set_bottom_h, "field 'set_bottom_h'", SetItemView.class);
        target.set_bottom_w = Utils.findRequiredViewAsType(source, R.id.set_bottom_w, "field 'set_bottom_w'", SetItemView.class);
        target.set_left_w = Utils.findRequiredViewAsType(source, R.id.set_left_w, "field 'set_left_w'", SetItemView.class);
        target.set_left_h = Utils.findRequiredViewAsType(source, R.id.set_left_h, "field 'set_left_h'", SetItemView.class);
        target.set_right_w = Utils.findRequiredViewAsType(source, R.id.set_right_w, "field 'set_right_w'", SetItemView.class);
        target.set_right_h = Utils.findRequiredViewAsType(source, R.id.set_right_h, "field 'set_right_h'", SetItemView.class);
        // Found by a numeric resource id rather than an R constant; findRequiredView throws if the
        // source has no such view, and the message names clickEvent.
        view = Utils.findRequiredView(source, 2131296791, "method 'clickEvent'");
        clickView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread runs the
        // re-enable it posts after each click, so a quick double tap calls clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of touching the views again.
        SEgSet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.set_open_shoushi = null;
        target.set_long_check = null;
        target.set_bottom_short = null;
        target.set_bottom_long = null;
        target.set_left_short = null;
        target.set_left_long = null;
        target.set_right_short = null;
        target.set_right_long = null;
        target.set_bottom_h = null;
        target.set_bottom_w = null;
        target.set_left_w = null;
        target.set_left_h = null;
        target.set_right_w = null;
        target.set_right_h = null;

        // The anonymous listener captures the final target parameter, so removing it stops the
        // view from keeping the SEgSet reachable.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
