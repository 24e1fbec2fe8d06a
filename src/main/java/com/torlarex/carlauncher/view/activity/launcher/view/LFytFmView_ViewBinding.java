/*
 * Binds an LFytFmView to its layout. It finds the two required labels and the three tap targets,
 * sends clicks on all three to clickEvent, and sends long presses on open_fm3 only to
 * longClickEvent. unbind undoes all of this, once.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class LFytFmView_ViewBinding implements Unbinder {
    private LFytFmView target;

    /**
     * The tap-target views are kept here so unbind can remove their listeners after the target's
     * reference is dropped.
     */
    private View openFm1View;
    private View openFm2View;
    private View openFm3View;

    public LFytFmView_ViewBinding(final LFytFmView target, View source) {
        this.target = target;

        View view;
        // Both labels are required, so a layout missing either one throws here rather than leaving
        // a null that onEvent would call setText on.
        target.tv_fm_title = Utils.findRequiredViewAsType(source, R.id.tv_fm_title, "field 'tv_fm_title'", TextView.class);
        target.tv_fm_name = Utils.findRequiredViewAsType(source, R.id.tv_fm_name, "field 'tv_fm_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.open_fm1, "method 'clickEvent'");
        openFm1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_fm2, "method 'clickEvent'");
        openFm2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // open_fm3 is the only target that gets a long-click listener, which matches the single id
        // in longClickEvent's annotation.
        view = Utils.findRequiredView(source, R.id.open_fm3, "method 'clickEvent' and method 'longClickEvent'");
        openFm3View = view;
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

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        LFytFmView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fm_title = null;
        target.tv_fm_name = null;

        openFm1View.setOnClickListener(null);
        openFm1View = null;
        openFm2View.setOnClickListener(null);
        openFm2View = null;
        openFm3View.setOnClickListener(null);
        openFm3View.setOnLongClickListener(null);
        openFm3View = null;
    }
}
