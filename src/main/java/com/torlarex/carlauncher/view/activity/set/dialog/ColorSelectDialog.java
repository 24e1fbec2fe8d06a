/*
 * Dialog for picking a color either on an XColorPicker or by typing six hex digits, then reporting
 * it back on confirm. Both inputs write the shared selectedColor field. The picker callback
 * rewrites the text box, and the text watcher, once six digits are present, parses them and pushes
 * the color to the picker. The confirm button dismisses the dialog first and then hands
 * selectedColor to the ColorConfirmListener. setUiBeforShow must run after onCreateView, because
 * the bound views it uses are assigned only by the ButterKnife.bind call there.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.view.color.ColorSelectListener;
import com.torlarex.carlauncher.common.view.color.XColorPicker;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.BaseDialog;

public class ColorSelectDialog extends BaseDialog implements ColorSelectListener {
    /**
     * Working color: seeded from the constructor, overwritten by the picker and by valid hex
     * input, and passed to the listener on confirm.
     */
    private int selectedColor;
    @BindView(2131296348)
    XColorPicker color_picker;
    @BindView(2131296386)
    EditText et_input;
    private ColorConfirmListener listener;
    private Activity activity;

    public ColorSelectDialog(Activity context, ColorConfirmListener listener, int selectedColor) {
        super(context);
        this.selectedColor = selectedColor;
        this.listener = listener;
        this.activity = context;
        // Sets the dialog width to half of whatever BaseDialog scales against.
        widthScale(1 / 2f);
    }

    @OnClick({2131296320})
    public void clickEvent(View view) {
        if (view.getId() == 2131296320) {
            dismiss();
            if (listener != null)
                listener.onColorConfirmed(selectedColor);
        }
    }

    @Override
    public View onCreateView() {
        int layout;
        // Chooses one of four layouts, by pad versus non-pad and by ActivityGuard.isAllowed.
        if (DeviceUtils.isPad()) {
            layout = (ActivityGuard.isAllowed(activity) ? 2131493269 : 2131493268);
        } else {
            layout = (ActivityGuard.isAllowed(activity) ? 2131493267 : 2131493266);
        }
        View inflate = View.inflate(getContext(), layout, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        color_picker.setColor(selectedColor);
        color_picker.setOnColorSelectListener(this);
        // The length filter stops typing at six characters, matching the RRGGBB text the watcher
        // parses.
        et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Masking drops the alpha byte, so 0xFF336699 shows as "336699".
        et_input.setText(String.format("%06X", 0xFFFFFF & selectedColor));
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Shorter text is ignored. With a "#" prefix and six digits, parseColor yields an
                // opaque color, so "FF0000" becomes 0xFFFF0000 whatever alpha the picker had.
                if (text.length() == 6) {
                    try {
                        selectedColor = Color.parseColor("#" + text);
                    } catch (IllegalArgumentException e) {
                        // Non-hex input such as "ZZ0000" leaves selectedColor and the picker
                        // unchanged.
                        return;
                    }
                    color_picker.setColor(selectedColor);
                }

            }
        });
    }

    @Override
    public void onColorSelect(int color, int borderColor) {
        selectedColor = color;
        // setText fires the watcher above, which reparses these six digits and so replaces
        // selectedColor with the opaque form of color; for example, 0x80FF0000 becomes 0xFFFF0000.
        et_input.setText(String.format("%06X", 0xFFFFFF & color));
    }

    public interface ColorConfirmListener {
        void onColorConfirmed(int color);
    }
}
