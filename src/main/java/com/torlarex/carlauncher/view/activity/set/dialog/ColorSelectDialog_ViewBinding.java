/*
 * Binds ColorSelectDialog's two view fields and its confirm click by resource id, and undoes this
 * in unbind. Each findRequired lookup throws when the view is absent or of the wrong type.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.color.XColorPicker;

public class ColorSelectDialog_ViewBinding implements Unbinder {
    private ColorSelectDialog target;

    /**
     * Kept so that unbind can detach the click listener later.
     */
    private View confirmView;

    public ColorSelectDialog_ViewBinding(final ColorSelectDialog target, View source) {
        this.target = target;

        View view;
        target.color_picker = Utils.findRequiredViewAsType(source, 2131296348, "field 'color_picker'", XColorPicker.class);
        target.et_input = Utils.findRequiredViewAsType(source, 2131296386, "field 'et_input'", EditText.class);
        view = Utils.findRequiredView(source, 2131296320, "method 'clickEvent'");
        confirmView = view;
        // ButterKnife's debouncing listener forwards the click to clickEvent and ignores a repeat
        // click that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ColorSelectDialog target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.color_picker = null;
        target.et_input = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
