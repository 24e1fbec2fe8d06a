/*
 * Shows one LED scene slot as an icon plus a label, inside a layout inflated to fill this frame.
 * updateModel picks the look from an int key. -1 is an add slot. -3 is the on/off switch, whose
 * label follows a stored preference. Any other key is looked up as a saved SLedModel in
 * SceneStore. A key with no saved model falls back to the add look and runs the caller's callback,
 * so the caller can react to an empty slot.
 */
package com.torlarex.carlauncher.common.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.scene.BaseModel;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.xlsyn.light.R;

import java.io.File;

public class SkinLedItemCellView extends FrameLayout {

    public SkinLedItemCellView(Context context) {
        this(context, null);
    }

    public SkinLedItemCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinLedItemCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must be added before the two findViewById calls below, because both
        // lookups search this view's children.
        addView(View.inflate(getContext(), 2131493217, null), new FrameLayout.LayoutParams(-1, -1));
        this.iconView = this.findViewById(R.id.icon);
        this.labelView = this.findViewById(R.id.label);

    }

    private final ImageView iconView;
    private final TextView labelView;

    @SuppressLint("SetTextI18n")
    public void updateModel(int type, Runnable runnable) {
        if (type == -1) {
            iconView.setImageResource(2131231367);
            labelView.setText("添加");
        } else if (type == -3) {
            iconView.setImageResource(2131231476);
            updateSwitchText();
        } else {
            // Any key other than -1 and -3 is used as the store key, and a missing entry gives
            // null.
            BaseModel model = SceneStore.load(type, SLedModel.class);
            if (model == null) {
                iconView.setImageResource(2131231367);
                labelView.setText("添加");
                // The callback runs only on this empty-slot path. setLedModel passes null, so
                // nothing runs when it is the caller.
                if (runnable != null) {
                    runnable.run();
                }
            } else {
                if (StringUtils.isNotEmpty(model.getIcon())) {
                    // A non-empty icon string is taken as a file path. Glide loads it into the
                    // icon view and shows the error image if the load fails.
                    DrawableTypeRequest requestBuilder = com.bumptech.glide.Glide.with(getContext()).load(new File(model.getIcon()));
                    requestBuilder.error(2131558498);
                    requestBuilder.into(iconView);
                } else {
                    iconView.setImageResource(2131231479);
                }
                labelView.setText(model.getName());
            }

        }

    }

    @SuppressLint("SetTextI18n")
    public void setLedModel(int key) {
        updateModel(key, null);
    }

    public void updateSwitchText() {
        // With no stored value the default of true applies, so the label reads 关闭 until the
        // preference is set to false.
        if (PrefUtils.getBoolean("SDATA_LED_OPEN", true)) {
            labelView.setText("关闭");
        } else {
            labelView.setText("打开");
        }
    }


}
