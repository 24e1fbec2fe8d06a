/*
 * A dialog that fills an editable field with the given text and shows an optional message under
 * it. Confirm passes the typed text to the callback, which decides whether the dialog closes.
 * Cancel always closes it, and touching the scroll area hides the soft keyboard.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.view.base.TitleDialog;

public class InputDialog extends TitleDialog {


    public interface InputConfirmListener {

        /**
         * Return true to close the dialog; false keeps it open so the user can correct the input.
         */
        boolean onConfirm(String input);
    }

    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.sv_base)
    ScrollView sv_base;

    private final String text;
    private final String message;
    private final InputConfirmListener callback;

    public InputDialog(Activity activity, String title, String text, String message, InputConfirmListener callback) {
        super(activity, title);
        widthScale(0.7f);
        heightScale(0.8f);
        this.text = text;
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{R.layout.dialog_input, R.layout.l_dialog_input, R.layout.m6_dialog_input, R.layout.m6_l_dialog_input};
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void modelClick(View view) {
        // With no callback, confirm falls through to the else branch and simply closes the dialog,
        // like cancel.
        if (view.getId() == R.id.tv_confirm && callback != null) {
            if (callback.onConfirm(et_input.getText().toString())) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setUiBeforShow() {
        et_input.setText(text);
        // The message view is made visible only for a non-empty message; otherwise it keeps the
        // visibility set in the layout.
        if (StringUtils.isNotEmpty(message)) {
            tv_msg.setText(message);
            tv_msg.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls while the
        // keyboard is hidden.
        sv_base.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getMyActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
            return false;
        });
    }
}
