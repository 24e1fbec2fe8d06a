/*
 * Shows each SLedModel scene as a row in the plan page's LED scene picker: the scene name goes
 * into the name view, and the icon view, which every call makes visible, gets either the scene's
 * icon file or a packaged drawable. SPlanAddView supplies the activity for the Glide request and
 * builds this dialog with the stored scenes.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.plan;

import android.app.Activity;
import android.view.View;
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

class LedSceneSelectDialog extends ListSelectDialog<SLedModel> {

    final SPlanAddView planView;

    LedSceneSelectDialog(SPlanAddView planView, Activity activity, String title, List<SLedModel> list, ItemSelectListener<SLedModel> listener) {
        super(activity, title, list, listener);
        this.planView = planView;
    }

    @Override
    protected void setItemText(ListItemAdapter.ViewHolder<SLedModel> holder, SLedModel item) {
        holder.setText2(R.id.name, item.getName());
        holder.setVisibility2(R.id.icon, View.VISIBLE);
        // A non-empty icon string is loaded as a file path; a missing or unreadable file ends in
        // the error drawable instead of an empty view.
        if (StringUtils.isNotEmpty(item.getIcon())) {
            DrawableTypeRequest load = Glide.with(planView.getActivity()).load(new File(item.getIcon()));
            load.error(2131558498);
            load.into((ImageView) holder.findView(R.id.icon));
        } else {
            // An empty or absent icon path uses a fixed drawable, so every row still shows an
            // image.
            holder.setImageRes(R.id.icon, 2131558516);
        }
    }
}
