/*
 * Grid cell showing an add placeholder, an on/off toggle or a stored forward model with its icon
 * and name. bind picks the case from the id; any other id is loaded through SceneStore. A missing
 * model falls back to the add placeholder and runs the caller's callback.
 */
package com.torlarex.carlauncher.common.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.xlsyn.light.R;

import java.io.File;

public class SkinFwdItemCellView extends FrameLayout {
    public SkinFwdItemCellView(Context context) {
        this(context, null);
    }

    public SkinFwdItemCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final ImageView iconView;
    private final TextView titleView;

    public SkinFwdItemCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(View.inflate(getContext(), 2131493216, null), new LayoutParams(-1, -1));

        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
    }

    public void updateToggleText() {
        // The flag defaults to true, so with no stored value the toggle shows 关闭 (close); when the
        // flag is false it shows 打开 (open).
        if (PrefUtils.getBoolean("SDATA_FWD_OPEN", true)) {
            titleView.setText("关闭");
        } else {
            titleView.setText("打开");
        }
    }

    @SuppressLint("SetTextI18n")
    public void setFwdModel(int fwdModelId) {
        // Same as bind without a callback, so a missing model just shows the add cell.
        bind(fwdModelId, null);
    }

    // -1 shows the add cell, -3 the on/off toggle, other ids a stored model.
    @SuppressLint("SetTextI18n")
    public void bind(int modelId, Runnable addCallback) {
        if (modelId == -1) {
            iconView.setImageResource(2131231366);
            titleView.setText("添加");
        } else  if (modelId == -3) {
            iconView.setImageResource(2131231475);
            updateToggleText();
        } else {
            SFwdModel fwdModel = SceneStore.load(modelId, SFwdModel.class);
            // Stale id: the cell reverts to the add placeholder, and addCallback, if given, lets
            // the caller react.
            if (fwdModel == null) {
                iconView.setImageResource(2131231366);
                titleView.setText("添加");
                if (addCallback != null) {
                    addCallback.run();
                }
            } else {
                if (StringUtils.isNotEmpty(fwdModel.getIcon())) {
                    // The icon value is a file path loaded with Glide; if loading fails, the error
                    // resource is shown instead.
                    DrawableTypeRequest request = Glide.with(getContext()).load(new File(fwdModel.getIcon()));
                    request.error(2131558498);
                    request.into(iconView);
                } else {
                    // A model with an empty icon path gets a fixed resource icon.
                    iconView.setImageResource(2131231399);
                }
                titleView.setText(fwdModel.getName());
            }
        }
    }
}
