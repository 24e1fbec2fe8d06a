/*
 * Connects a SkinSearchDialog to its inflated layout: it fills the text field and both radio
 * button fields, and routes clicks on the OK and cancel buttons to the dialog's onClick, which
 * tells them apart by id. The two button views are kept so unbind can detach their listeners and
 * drop the references. unbind works once; a second call throws because target is already null.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class SkinSearchDialog_ViewBinding implements Unbinder {
    private SkinSearchDialog target;
    /**
     * Kept only so unbind can remove the click listener set on it; cancelView below serves the
     * same purpose.
     */
    private View okView;
    private View cancelView;

    public SkinSearchDialog_ViewBinding(SkinSearchDialog skinSearchDialog, View view) {
        this.target = skinSearchDialog;
        skinSearchDialog.et_key = Utils.findRequiredViewAsType(view, R.id.et_key, "field 'et_key'", EditText.class);
        skinSearchDialog.rb_update = Utils.findRequiredViewAsType(view, R.id.rb_update, "field 'rb_update'", RadioButton.class);
        skinSearchDialog.rb_star = Utils.findRequiredViewAsType(view, R.id.rb_star, "field 'rb_star'", RadioButton.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_ok, "method 'onClick'");
        this.okView = findRequiredView;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap on OK reaches onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                skinSearchDialog.onClick(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onClick'");
        this.cancelView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                skinSearchDialog.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SkinSearchDialog skinSearchDialog = this.target;
        if (skinSearchDialog != null) {
            this.target = null;
            skinSearchDialog.et_key = null;
            skinSearchDialog.rb_update = null;
            skinSearchDialog.rb_star = null;
            // Listeners are removed before the references are dropped, so the buttons no longer
            // call into the cleared dialog.
            this.okView.setOnClickListener(null);
            this.okView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
