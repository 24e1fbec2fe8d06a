/*
 * Connects a SkinStarDialog to its inflated views. The constructor stores the required rating bar
 * in the dialog's rb_star field and puts a debouncing click listener on each of the two buttons,
 * keeping both button views so they can be released later. unbind reverses this: it clears the
 * field and both listeners, and it may run only once after the constructor.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.ratingbar.CBRatingBar;
import com.xlsyn.light.R;

/**
 * Binding for SkinStarDialog: looks up the rating bar and sends both the btn_ok and btn_cancel
 * clicks to the same onClick, which tells them apart by the view.
 */
public class SkinStarDialog_ViewBinding implements Unbinder {
    private SkinStarDialog target;

    /**
     * Held so unbind can remove the click listeners set in the constructor.
     */
    private View okayView;
    private View cancelView;

    public SkinStarDialog_ViewBinding(final SkinStarDialog target, View source) {
        this.target = target;

        View view;
        target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", CBRatingBar.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        okayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SkinStarDialog target = this.target;
        // A null target means unbind already ran, so a second call fails instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb_star = null;

        okayView.setOnClickListener(null);
        okayView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
