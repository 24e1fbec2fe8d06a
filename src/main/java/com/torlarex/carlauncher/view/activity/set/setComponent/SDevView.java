/*
 * Developer and test settings page. Switches persist through PrefSwitchListener keys and are then
 * set from their stored values. Click rows list every installed app, install one picked apk file,
 * edit an OBD voltage correction through InputDialog with this class as the confirm listener, and
 * choose an app class name from the launcher apps. The skin-make switch also posts
 * SkinMakeChangeEvent on the default EventBus. In trial editions the debug switch row is hidden,
 * but it is still wired like the others.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.event.SkinMakeChangeEvent;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;
import com.torlarex.carlauncher.view.activity.set.item.SetAppInfo;
import com.torlarex.carlauncher.view.dialog.FileSelectDialog;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开发测试 首选项
 */
@SuppressLint("ViewConstructor")
public class SDevView extends SetItemView2 implements InputDialog.InputConfirmListener {

    @BindView(R.id.sv_jisuan_speed)
    SetItemView sv_jisuan_speed;
    @BindView(R.id.sv_update_receive_debug)
    SetItemView sv_update_receive_debug;
    @BindView(R.id.sv_skin_make)
    SetItemView sv_skin_make;
    @BindView(R.id.sv_obd_dy_jz)
    SetItemView sv_obd_dy_jz;
    @BindView(R.id.sv_speed_handle1)
    SetItemView sv_speed_handle1;
    @BindView(R.id.sv_install_app)
    SetItemView sv_install_app;
    @BindView(R.id.sv_anzhuang_app)
    SetItemView sv_anzhuang_app;
    @BindView(R.id.set_amap_clazz)
    SetItemView set_amap_clazz;

    public SDevView(SetActivity context) {
        super(context);
    }

    @Override
    protected void initView() {
        // This only hides the row; its listener and checked state are still set further down.
        if(BuildEdition.isTrialEdition()){
            sv_update_receive_debug.setVisibility(View.GONE);
        }

        sv_anzhuang_app.setOnClickListener(v -> {
            // Builds one "name(clazz)" string per app from getAllApps; null is passed as the
            // dialog's last argument, so no selection handler is given.
            List<AppInfo> l = AppManager.getInstance().getAllApps();
            List<String> ll = new ArrayList<>();
            for (AppInfo i : l) {
                ll.add(i.name + "(" + i.clazz + ")");
            }

            ListSelectDialog<String> s = new ListSelectDialog<>(getActivity(), "安装的APP", ll, null);
            s.show();
        });
        sv_install_app.setOnClickListener(v -> {
            FileSelectDialog dialog = new FileSelectDialog(getActivity(), "请选择一个应用");
            // Only the "apk" extension is offered. When at least one file comes back, only
            // files[0] is sent to requestInstall; a null or empty result does nothing.
            dialog.setPickerOptions(new String[]{"apk"}, false, 1, files -> {
                if (files != null && files.length > 0) {
                    AppUtils.requestInstall(getActivity(), files[0], "文件不存在", null);
                }
            });
            dialog.show();
        });

        sv_speed_handle1.setOnValueChangeListener(new PrefSwitchListener("SDATA_SPEED_HANDLE_ONE"));
        sv_speed_handle1.setChecked(PrefUtils.get("SDATA_SPEED_HANDLE_ONE", false));

        //obd电压校正
        sv_obd_dy_jz.setValue(PrefUtils.get("SDATA_OBD_DIANYA_JZ", 0f) + "V");
        // The stored float is shown with a "V" suffix, e.g. the default 0f shows "0.0V" and 1.5f
        // shows "1.5V".
        sv_obd_dy_jz.setOnClickListener(v -> {
            // The current value is prefilled as text; the entered text goes to onConfirm, which
            // may reject it.
            InputDialog dialog = new InputDialog(getActivity(), "OBD电压校正值", PrefUtils.get("SDATA_OBD_DIANYA_JZ", 0f) + "", "电压校正值必须是数字", this);
            dialog.show();
        });

        //速度计算方式
        sv_jisuan_speed.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_CALCULATION_SPEED"));
        sv_jisuan_speed.setChecked(PrefUtils.get("SDATA_LAUNCHER_CALCULATION_SPEED", false));

        //是否启用皮肤制作模式
        sv_skin_make.setOnValueChangeListener(new PrefSwitchListener("SDATA_SKIN_MAKE") {
            @Override
            public void onValueChanged(boolean value) {
                // The event is posted only after super.onValueChanged has handled the key,
                // whatever the new value.
                super.onValueChanged(value);
                EventBus.getDefault().post(new SkinMakeChangeEvent());
            }
        });
        sv_skin_make.setChecked(PrefUtils.get("SDATA_SKIN_MAKE", false));

        //是否接收debug信息
        sv_update_receive_debug.setOnValueChangeListener(new PrefSwitchListener("SDATA_ALLOW_DEBUG_APP_MARK_1") {
            @Override
            public void onValueChanged(boolean value) {
                super.onValueChanged(value);
                PrefUtils.put("SDATA_ALLOW_DEBUG_APP_MARK_1", value);
            }
        });
        sv_update_receive_debug.setChecked(PrefUtils.get("SDATA_ALLOW_DEBUG_APP_MARK_1", false));

        //设置高德的Clazz
        set_amap_clazz.setOnClickListener(v -> {
            // When no class name is stored, a built-in package name is used both here and in the
            // label lookup below.
            String now = PrefUtils.get("SDATA_AMAP_CLAZZ_NAME", "com.autonavi.amapauto");
            SetAppInfo defalutT = null;
            Collection<AppInfo> data = new ArrayList<>(AppManager.getInstance().getLauncherApps());
            List<NamedItem> af = new ArrayList<>();
            // Each launcher app is wrapped in SetAppInfo. The last one whose clazz equals the
            // stored name becomes the preselected item; if none matches, null is passed.
            for (AppInfo d : data) {
                SetAppInfo a = new SetAppInfo(d);
                af.add(a);
                if(StringUtils.objectEquals(a.getAppInfo().clazz,now)){
                    defalutT = a;
                }
            }

            CarDialogs.showArraySelect(getActivity(), data12 -> {
                // After a pick, the class name is stored and the row shows the item's app key.
                PrefUtils.put("SDATA_AMAP_CLAZZ_NAME",data12.getAppInfo().clazz);
                set_amap_clazz.setValue(data12.getAppKey());
            }, af.toArray(new SetAppInfo[]{}), defalutT, "选择一个APP");
        });

        // At load the row shows the found app's name, or a not-found text when findApp returns
        // null.
        AppInfo g = AppManager.getInstance().findApp(PrefUtils.get("SDATA_AMAP_CLAZZ_NAME", "com.autonavi.amapauto"));
        if (g != null) {
            set_amap_clazz.setValue(g.name.toString());
        } else {
            set_amap_clazz.setValue("没有找到应用");
        }
    }

    @Override
    protected int[] getContents() {
        // Returns a new four-element array with fixed values on every call.
        return new int[]{2131493011, 2131493012, 2131493013, 2131493014};
    }

    /**
     * Parses the text as a float. For example "12.3" stores 12.3f, shows "12.3V" and returns true.
     * Any exception, such as unparsable text, shows an error toast and returns false, leaving the
     * stored value as it was.
     */
    @Override
    public boolean onConfirm(String text) {
        try {
            float jz = Float.parseFloat(text);
            sv_obd_dy_jz.setValue(jz + "V");
            PrefUtils.put("SDATA_OBD_DIANYA_JZ", jz);
            return true;
        } catch (Exception er) {
            Notifier.getInstance().showToast("输入有误");
            return false;
        }
    }

    @Override
    public String getName() {
        return "开发测试";
    }
}
