/*
 * Picture-in-picture settings page with two items, wired only when the console protocol is a
 * PipController. One item picks an FytPipMode through a list dialog and saves it. The other reads
 * and writes the system property persist.launcher.packagename by reflection on
 * android.os.SystemProperties, choosing from the launcher app list. With any other protocol, a
 * toast is shown and the activity goes back.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.auto.fyt;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.base.pip.FytPipMode;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.dialog.IconListSelectDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SFytPipView extends SetItemView2 {

    //显示延迟
    @BindView(R.id.sv_show_yc)
    SetItemView sv_show_yc;
    //画中画的app
    @BindView(R.id.sv_app)
    SetItemView sv_app;

    public SFytPipView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        if (ConsoleManager.getInstance().getProtocol() instanceof PipController) {
            // The chosen mode is saved and its name shown; the label is also set once below from
            // FytPipMode.current(), so it is filled before any click.
            sv_show_yc.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), f -> {
                FytPipMode.save(f);
                sv_show_yc.setValue(f.getName());
            }, FytPipMode.values(), FytPipMode.current(), "修改画中画显示延迟"));
            sv_show_yc.setValue(FytPipMode.current().getName());

            try {
                // The receiver passed to invoke is ignored for the static get and set calls.
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getMethod("get", String.class);
                String pkg = (String) method.invoke(clazz, "persist.launcher.packagename");
                AppInfo info = AppManager.getInstance().findApp(pkg);
                // If no app matches the stored package, or any reflection step throws, the item
                // keeps its existing value.
                if (info != null) {
                    sv_app.setValue(info.name.toString());
                }
            } catch (Exception e) {
            }

            sv_app.setOnClickListener(v -> {
                // Copies the launcher app list and leaves out any entry whose clazz equals
                // com.torlarex.carlauncher.
                List<AppInfo> all = new ArrayList<>(AppManager.getInstance().getLauncherApps());
                List<AppInfo> apps = new ArrayList<>();
                for (AppInfo info : all) {
                    if (!"com.torlarex.carlauncher".equals(info.clazz))
                        apps.add(info);
                }

                new IconListSelectDialog(getActivity(), "请选择画中画APP", apps, item -> {
                    // The label changes before the property write, and any exception from the
                    // write is caught and ignored.
                    sv_app.setValue(item.name.toString());
                    try {
                        Class<?> clazz = Class.forName("android.os.SystemProperties");
                        Method method = clazz.getMethod("set", String.class, String.class);
                        method.invoke(clazz, "persist.launcher.packagename", item.clazz);
                    } catch (Exception e) {
                    }
                }).show();
            });

        } else {
            // In this branch no handlers are wired, and the page goes back after 500 ms.
            Notifier.getInstance().showToast("底层协议必须是方易通");
            ThreadManager.getInstance().postDelayed(() -> getActivity().goBack(), 500L);
        }
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493071, 2131493072, 2131493073, 2131493074};
    }

    @Override
    public String getName() {
        return "画中画设置";
    }
}
