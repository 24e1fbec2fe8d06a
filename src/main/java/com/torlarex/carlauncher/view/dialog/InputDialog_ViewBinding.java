/*
 * Wires an InputDialog to its inflated view. The constructor looks up the edit field and message
 * view by id and stores them on the dialog, then attaches click listeners to two button ids that
 * both forward to modelClick. unbind reverses this by clearing the dialog's fields and the
 * listeners, so the views no longer reference the dialog.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InputDialog_ViewBinding implements Unbinder {
    private InputDialog target;

    private View firstClickView;

    private View secondClickView;

    public InputDialog_ViewBinding(final InputDialog target, View view) {
        this.target = target;
        target.et_input = Utils.findRequiredViewAsType(view, 2131296390, "field 'et_input'", EditText.class);
        target.tv_msg = Utils.findRequiredViewAsType(view, 2131297191, "field 'tv_msg'", TextView.class);
        // findRequiredView fails when the id is absent from the inflated view, so the layout must
        // contain both buttons.
        View view2 = Utils.findRequiredView(view, 2131296322, "method 'modelClick'");
        this.firstClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modelClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, 2131296310, "method 'modelClick'");
        this.secondClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modelClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputDialog inputDialog = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (inputDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            inputDialog.et_input = null;
            inputDialog.tv_msg = null;
            this.firstClickView.setOnClickListener(null);
            this.firstClickView = null;
            this.secondClickView.setOnClickListener(null);
            this.secondClickView = null;
        }
    }
}
