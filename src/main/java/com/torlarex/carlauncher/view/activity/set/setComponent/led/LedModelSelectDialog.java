/*
 * Renders each row of an LED scene picker: the scene name as the title, plus an icon that is
 * either loaded from the scene's icon file or set to a fixed fallback image. The settings page
 * that opens the dialog supplies the Activity used for image loading.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;
import com.xlsyn.light.R;

import java.io.File;
import java.util.List;

class LedModelSelectDialog extends ListSelectDialog<SLedModel> {
    /**
     * Page that opened the dialog; only its Activity is read, to scope the Glide request.
     */
    final SLedView outerView;

    LedModelSelectDialog(SLedView view, Activity hostActivity, String title, boolean multiSelectMode, List itemList, ItemSelectListener itemSelectListener) {
        super(hostActivity, title, multiSelectMode, itemList, itemSelectListener);
        this.outerView = view;
    }

    @Override
    protected void setItemText(ListItemAdapter.ViewHolder<SLedModel> holder, SLedModel model) {
        holder.setText2(R.id.title, model.getName());
        holder.setVisibility2(R.id.icon, 0);
        if (StringUtils.isNotEmpty((Object) model.getIcon())) {
            DrawableTypeRequest request = Glide.with(this.outerView.getActivity()).load(new File(model.getIcon()));
            request.error(2131558498);
            request.into((ImageView) holder.findView(R.id.icon));
            // Returning here keeps the fallback image below from being set over the file load; the
            // error image covers a file that cannot be loaded.
            return;
        }
        holder.setImageRes(R.id.icon, 2131558516);
    }
}
