/*
 * Shows a selectable list of SFwdModel entries, filling each row with the entry's name and an
 * icon. When the entry has an icon path, Glide loads that file; otherwise a fixed resource is set.
 * The owning SFwdView supplies the activity that the Glide request is bound to.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;
import com.xlsyn.light.R;

import java.io.File;
import java.util.List;

class SFwdModelSelectDialog extends ListSelectDialog<SFwdModel> {

    /**
     * Kept so setItemText can reach the hosting activity through fwdView.getActivity() when it
     * starts a Glide load.
     */
    final SFwdView fwdView;

    SFwdModelSelectDialog(SFwdView fwdView, Activity activity, String title, boolean isCancelAble, List<SFwdModel> items, ItemSelectListener<SFwdModel> listener) {
        super(activity, title, isCancelAble, items, listener);
        this.fwdView = fwdView;
    }

    @Override
    protected void setItemText(ListItemAdapter.ViewHolder<SFwdModel> holder, SFwdModel item) {
        holder.setText2(R.id.title, item.getName());
        // The icon view is made visible for every row, whichever branch below then fills it.
        holder.setVisibility2(R.id.icon, View.VISIBLE);
        // An empty or missing icon path skips Glide. When a file path is present but cannot be
        // loaded, error() supplies the resource Glide shows instead.
        if (StringUtils.isNotEmpty((Object) item.getIcon())) {
            DrawableTypeRequest request = Glide.with(fwdView.getActivity()).load(new File(item.getIcon()));
            request.error(2131558498);
            request.into((ImageView) holder.findView(R.id.icon));
        } else {
            holder.setImageRes(R.id.icon, 2131558515);
        }
    }
}
