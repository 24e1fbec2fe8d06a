/*
 * Lets the user pick a color either on an XColorPicker or by typing six hex digits, keeps both
 * inputs in step through the shared color field, and hands the result to a ColorPickListener on
 * OK. The constructor stores the starting color, onCreateView inflates one of two layouts and
 * binds the views, and setUiBeforShow then seeds the picker and the text field and installs the
 * listeners, so it relies on the views bound earlier.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.common.view.color.XColorPicker;
import com.torlarex.carlauncher.common.view.color.ColorSelectListener;
import com.torlarex.carlauncher.view.base.BaseDialog;

public class ColorSelectDialog extends BaseDialog implements ColorSelectListener {

    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.color_picker)
    XColorPicker color_picker;

    /**
     * Current choice; written by the picker callback and by valid typed input, and read when OK is
     * pressed.
     */
    private int color;

    private ColorPickListener listener;

    private Activity activity;

    public interface ColorPickListener {
        void onColorSelected(int color);
    }

    public ColorSelectDialog(Activity activity, ColorPickListener listener, int color) {
        super(activity);
        this.color = color;
        this.listener = listener;
        this.activity = activity;
        widthScale(0.5f);
    }

    @Override
    public View onCreateView() {
        // The dark layout is chosen when ActivityGuard.isAllowed returns false for the activity.
        View view = View.inflate(getContext(), !ActivityGuard.isAllowed((Context) activity) ? R.layout.dialog_color_select_dark : R.layout.dialog_color_select, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        color_picker.setColor(color);
        color_picker.setOnColorSelectListener(this);
        // Caps input at six characters, the length of the RRGGBB text the field shows.
        et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Alpha is masked off before formatting, e.g. 0xFF3366CC is shown as "3366CC".
        et_input.setText(String.format("%06X", (0xFFFFFF & color)));
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // Only a full six-digit entry is parsed, and partial input leaves color unchanged;
                // parsing "#RRGGBB" yields an opaque color, so any alpha in the starting color is
                // replaced.
                if (value.length() == 6) {
                    try {
                        color = Color.parseColor("#" + value);
                    } catch (IllegalArgumentException e) {
                        // Text that is not hex, such as "12G456", is ignored, and the last valid
                        // color is kept.
                        return;
                    }
                    color_picker.setColor(color);
                }

            }
        });
    }

    @OnClick({R.id.btn_ok})
    public void clickEvent(View view){
        switch (view.getId()) {
            case R.id.btn_ok:
                // The dialog closes before the listener runs; with a null listener the choice is
                // simply not reported.
                dismiss();
                if (listener != null) {
                    listener.onColorSelected(color);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onColorSelect(int color, int position) {
        this.color = color;
        // setText also fires afterTextChanged, which parses the same digits and sets the picker
        // again, with the color made opaque.
        et_input.setText(String.format("%06X", (0xFFFFFF & color)));
    }
}
