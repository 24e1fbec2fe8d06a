/*
 * Turns store app summaries into list rows of a fixed height, choosing the row layout by
 * ActivityGuard and the height by screen orientation. Each row shows the name, marked when the
 * installed copy is older, plus the icon, version name and download count.
 */
package com.torlarex.carlauncher.view.activity.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.response.AppSimpleInfoResponse;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.xlsyn.light.R;

public class AppInfoListAdapter extends ListItemAdapter<AppSimpleInfoResponse.AppSimpleInfoDto> {

    /**
     * Row height is taken once at construction: a tenth of the screen height in portrait, a
     * seventh in landscape. For example, 1920 gives 192, and 720 gives 102 by integer division.
     */
    private final int itemHeight;

    public AppInfoListAdapter(Context context) {
        super(context, ActivityGuard.isAllowed(context) ? R.layout.new_adapter_app_info_list : R.layout.small_new_adapter_app_info_list);
        if (DeviceUtils.isPortrait()) {
            itemHeight = DeviceUtils.getScreenHeight() / 10;
        } else {
            itemHeight = DeviceUtils.getScreenHeight() / 7;
        }

    }

    @Override
    public void onAttach(View view) {
        // Forces every attached row to that height, so the list shows a steady number of rows.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bindItem(ViewHolder holder, AppSimpleInfoResponse.AppSimpleInfoDto item, int position) {
        AppInfo findApp = AppManager.getInstance().findApp(item.getApkPackage());
        // The installed app's flags value is compared with the server version, and a smaller one
        // appends the "(has update)" marker. An app that is not installed shows the plain name.
        if (findApp != null && findApp.flags < item.getVersion()) {
            holder.setText2(R.id.title, item.getSname() + "(有更新)");
        } else {
            holder.setText2(R.id.title, item.getSname());
        }
        // The icon URL passes through UrlUtils.forceHttpOnOldDevices before Glide loads it, with a
        // default icon on error.
        DrawableTypeRequest request = Glide.with(context).load(UrlUtils.forceHttpOnOldDevices(item.getIcon()));
        request.error(R.mipmap.ic_default_icon);
        request.into(((ImageView) holder.findView(R.id.cover)));
        holder.setText2(R.id.version_name, item.getVersionName());
        holder.setText2(R.id.download_counts, item.getDownTime() + "次下载");
    }
}
