/*
 * Lets the user choose which launcher apps are hidden and stores that choice as one preference
 * string. setUiBeforShow parses the stored SDATA_HIDE_APPS value into hiddenPackages, lists every
 * app from AppManager.getLauncherApps with a marker on those in the list, and toggles membership
 * on each row tap. Nothing is written until the bound save view calls clickEvent, which serializes
 * the list, asks AppManager to reload the visible apps and closes the dialog.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

import java.util.ArrayList;
import java.util.List;

public class HideAppManageDialog extends TitleDialog {
    @BindView(2131296637)
    ListView lv_list;
    /**
     * Working set of hidden app keys, compared against AppInfo.clazz. It is built in
     * setUiBeforShow, so clickEvent relies on that method having run first.
     */
    private List<String> hiddenPackages;

    public HideAppManageDialog(Activity activity) {
        super(activity, "管理隐藏应用");
        widthScale(0.5f);
        heightScale(0.75f);
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{2131493286, 2131493285};
    }

    @OnClick({2131296324})
    public void clickEvent(View v) {
        // Each key is wrapped in brackets and the keys are joined by semicolons, then the trailing
        // semicolon is cut. Keys a and b become "[a];[b];" and then "[a];[b]"; an empty list
        // stores an empty string.
        String s = "";
        for (String p : hiddenPackages) {
            s += "[" + p + "];";
        }
        PrefUtils.putString("SDATA_HIDE_APPS", s.endsWith(";") ? s.substring(0, s.length() - 1) : s);
        AppManager.getInstance().reloadVisibleApps();
        dismiss();
    }

    @Override
    public void setUiBeforShow() {
        hiddenPackages = new ArrayList<>();
        String dir = PrefUtils.getString("SDATA_HIDE_APPS");
        // Reverses the save format by splitting on semicolons and then stripping the brackets from
        // each part, so "[a];[b]" yields a and b.
        String[] pkgs = dir.split(";");
        if (pkgs.length > 0) {
            for (String p : pkgs) {
                hiddenPackages.add(p.replace("[", "").replace("]", ""));
            }
        }
        final ListItemAdapter<AppInfo> adapter = new ListItemAdapter<AppInfo>(getContext(),
                DeviceUtils.isLandscape() ?
                        (ActivityGuard.isAllowed(activity) ? 2131493410 : 2131493409) :
                        (ActivityGuard.isAllowed(activity) ? 2131493408 : 2131493407)
        ) {
            @Override
            public void bindItem(ViewHolder<AppInfo> viewHolder, AppInfo appInfo, int i) {
                viewHolder.setText2(2131296669, appInfo.name);
                viewHolder.setImageDrawable2(R.id.icon, AppManager.getInstance().getAppIcon(appInfo.clazz, false));
                viewHolder.setVisibility2(R.id.icon, View.VISIBLE);
            }

            @Override
            public void bindItemState(ViewHolder<AppInfo> viewHolder, AppInfo appInfo, int i) {
                if (hiddenPackages.contains(appInfo.clazz)) {
                    viewHolder.setVisibility2(2131296763, View.VISIBLE);
                } else {
                    viewHolder.setVisibility2(2131296763, View.GONE);
                }
            }
        };
        adapter.addAll(AppManager.getInstance().getLauncherApps());
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener((parent, view, position, id) -> {
            AppInfo appInfo = adapter.getItem(position);
            // A tap toggles the app: a listed app is removed and any other is added. contains and
            // remove compare the strings by equality.
            if (hiddenPackages.contains(appInfo.clazz)) {
                hiddenPackages.remove(appInfo.clazz);
            } else {
                hiddenPackages.add(appInfo.clazz);
            }
            // Needed so bindItemState redraws the check marks.
            adapter.notifyDataSetChanged();
        });
    }
}
