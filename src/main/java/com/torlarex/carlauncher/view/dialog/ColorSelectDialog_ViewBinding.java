/*
 * Binds a ColorSelectDialog's color picker and hex input fields from its inflated layout and
 * routes clicks on the OK button to clickEvent. unbind clears both fields, removes the click
 * listener and may run only once, since a second call finds target already null and throws.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.color.XColorPicker;

public class ColorSelectDialog_ViewBinding implements Unbinder {
    private ColorSelectDialog target;
    /**
     * The OK button, held only so unbind can detach the listener set on it.
     */
    private View clickView;

    public ColorSelectDialog_ViewBinding(ColorSelectDialog colorSelectDialog, View view) {
        this.target = colorSelectDialog;
        colorSelectDialog.color_picker = Utils.findRequiredViewAsType(view, R.id.color_picker, "field 'color_picker'", XColorPicker.class);
        colorSelectDialog.et_input = Utils.findRequiredViewAsType(view, R.id.et_input, "field 'et_input'", EditText.class);

        // Throws if the layout has no btn_ok; the quoted text names the target method in that
        // error.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_ok, "method 'clickEvent'");
        this.clickView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                colorSelectDialog.clickEvent(view);
            }
        });
    }

    @Override
    public void unbind() {
        ColorSelectDialog colorSelectDialog = this.target;
        if (colorSelectDialog != null) {
            this.target = null;
            colorSelectDialog.color_picker = null;
            colorSelectDialog.et_input = null;

            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
