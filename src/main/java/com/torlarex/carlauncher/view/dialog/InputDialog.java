/*
 * Shows a dialog with an editable text field prefilled from the constructor and a message line,
 * and closes it from either of two buttons. The constructor only stores the texts and validator.
 * initViews copies them into the views that the companion binding class assigns, and modelClick
 * decides whether a click dismisses.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.view.base.BaseDialog;

public class InputDialog extends BaseDialog {

    @BindView(2131296390)
    EditText et_input;
    @BindView(2131297191)
    TextView tv_msg;

    private String inputText;
    private String messageText;

    private InputValidator inputValidator;

    /**
     * inputValidator may be null, and then either button dismisses without checking the text.
     */
    public InputDialog(Activity activity, final String title, final String inputText, final String messageText, final InputValidator inputValidator) {
        super(activity, title);
        setWidthScale(0.70f);
        setHeightScale(0.80f);
        this.inputText = inputText;
        this.messageText = messageText;
        this.inputValidator = inputValidator;
    }

    @Override
    public void initViews() {
        et_input.setText(inputText);
        tv_msg.setText(messageText);
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{2131493117, 2131493116};
    }

    @OnClick({2131296322, 2131296310})
    public void modelClick(View view) {
        // The confirm button only closes the dialog when the validator accepts the input
        if (view.getId() == 2131296322 && inputValidator != null) {
            // A rejected input leaves the dialog open with its text unchanged, so the user can
            // edit it and try again.
            if (inputValidator.validate(et_input.getText().toString())) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }


    public interface InputValidator {

        boolean validate(String text);

    }
}
