/*
 * Connects DayQujianSelectDialog's two SeekBars, two labels and five buttons by resource id, and
 * releases them in unbind. Two buttons per bar route to onClick1 and onClick2, which tell increase
 * from decrease by view id; the fifth button goes to onClick3. Each required lookup throws if the
 * view is missing or of the wrong type, so the layout must contain every id.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DayQujianSelectDialog_ViewBinding implements Unbinder {
    private DayQujianSelectDialog target;

    /**
     * References to the five clickable views, kept only so that unbind can remove their listeners.
     */
    private View decreaseView1;
    private View increaseView1;
    private View decreaseView2;
    private View increaseView2;
    private View confirmView;

    public DayQujianSelectDialog_ViewBinding(final DayQujianSelectDialog target, View source) {
        this.target = target;

        View view;
        target.seek_bar1 = Utils.findRequiredViewAsType(source, 2131296761, "field 'seek_bar1'", SeekBar.class);
        target.seek_bar2 = Utils.findRequiredViewAsType(source, 2131296762, "field 'seek_bar2'", SeekBar.class);
        target.tv_cur1 = Utils.findRequiredViewAsType(source, 2131296358, "field 'tv_cur1'", TextView.class);
        target.tv_cur2 = Utils.findRequiredViewAsType(source, 2131296359, "field 'tv_cur2'", TextView.class);
        // onClick1 treats this view as decrease and the next one as increase for the start bar.
        view = Utils.findRequiredView(source, 2131297245, "method 'onClick1'");
        decreaseView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297243, "method 'onClick1'");
        increaseView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        // The same pairing for the end bar: this view decrements in onClick2 and the next one
        // increments.
        view = Utils.findRequiredView(source, 2131297246, "method 'onClick2'");
        decreaseView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick2(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297244, "method 'onClick2'");
        increaseView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick2(p0);
            }
        });
        // Confirm button, routed to onClick3, which saves the range and dismisses the dialog.
        view = Utils.findRequiredView(source, 2131296324, "method 'onClick3'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick3(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DayQujianSelectDialog target = this.target;
        // target is nulled just below, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seek_bar1 = null;
        target.seek_bar2 = null;
        target.tv_cur1 = null;
        target.tv_cur2 = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the dialog.
        decreaseView1.setOnClickListener(null);
        decreaseView1 = null;
        increaseView1.setOnClickListener(null);
        increaseView1 = null;
        decreaseView2.setOnClickListener(null);
        decreaseView2 = null;
        increaseView2.setOnClickListener(null);
        increaseView2 = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
