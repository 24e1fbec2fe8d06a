/*
 * A settings page for creating one app icon override. The user picks an installed app, an image
 * file and whether the icon is for night use, and confirm saves the choice as an AppIconConfig
 * row. The picker rows only update selectedApp, iconPath and nightUse, and nothing is written
 * until onActionClick. Its boolean result reports whether the row was saved, which a caller can
 * use to decide whether to reload.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Environment;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.ex.manage.app.AppInfo;
import com.torlarex.carlauncher.ex.manage.app.AppInfoManage;
import com.torlarex.carlauncher.ex.manage.config.ConfigInit;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.AppIconConfigDao;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.commonView.SelectListListener;
import com.torlarex.carlauncher.view.activity.set.model.AppModel;
import com.torlarex.carlauncher.common.IntegrityCheck;

import java.util.ArrayList;
import java.util.Collection;

import lib.picker.file.dialog.FilePicker;

@SuppressLint("ViewConstructor")
public class SAppIconConfigAdd extends SetItemView2 {
    @BindView(R.id.sv_select_app)
    SetView sv_select_app;
    @BindView(R.id.sv_select_icon)
    SetView sv_select_icon;
    @BindView(R.id.sv_night_use)
    SetView sv_night_use;
    /**
     * Both this field and iconPath stay null until chosen, and onActionClick refuses to save while
     * either one is missing.
     */
    private AppModel selectedApp;
    private String iconPath;
    /**
     * Stays false unless the night-use switch last reported the value 1.
     */
    private boolean nightUse = false;

    public SAppIconConfigAdd(SetActivity context) {
        super(context);
    }

    @Override
    public String getName() {
        return "添加APP自定义图标";
    }

    @Override
    public String getActionText() {
        return "确认";
    }

    @Override
    public boolean isActionEnabled() {
        return true;
    }

    @Override
    protected int getContent() {
        return R.layout.s_app_icon_config_add;
    }

    @Override
    public boolean onActionClick() {
        // Returns false with a toast when no app is chosen or when StringUtils.isEmpty holds for
        // the icon path.
        if (!StringUtils.isEmpty(iconPath) && selectedApp != null) {
            String pack = selectedApp.getAppInfo().packageName;
            // The night flag is folded into the key: package com.example.app is stored as
            // NIGHT:com.example.app. One app can therefore hold a default row and a night row side
            // by side.
            if (nightUse) {
                pack = "NIGHT:" + pack;
            }
            AppIconConfig config = new AppIconConfig()
                    .setIconpath(iconPath).setPackname(pack)
                    .setTitle(selectedApp.getName());
            try {
                // Rows with the same key are deleted before the insert, so saving again for the
                // same app and mode replaces the old icon instead of adding a second row.
                DbManage.self().delete(AppIconConfig.class, AppIconConfigDao.Properties.Packname.eq(pack));
                DbManage.self().insert(config);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Notifier.getInstance().showToast("请选择正确信息");
            return false;
        }
    }

    @Override
    protected void initView() {
        ConfigInit.init();
        sv_select_app.setOnClickListener(new SelectListListener<AppModel>(getActivity(), "选择一个APP") {
            @Override
            public Collection<AppModel> getAll() {
                // Wraps every installed app in an AppModel. The manager's list is copied first, so
                // the loop walks a snapshot rather than that list itself.
                Collection<AppModel> n = new ArrayList<>();
                for (AppInfo f : new ArrayList<>(AppInfoManage.self().getAppInfos())) {
                    n.add(new AppModel(f));
                }
                return n;
            }

            @Override
            public boolean onSelect(AppModel model) {
                selectedApp = model;
                sv_select_app.setSummary(model.getName());
                return true;
            }

            @Override
            public AppModel getCurr() {
                return selectedApp;
            }
        });

        sv_night_use.setOnValueChangeListener((v1, v2) -> {
            // Only the exact string 1 turns night use on; any other value, including null, turns
            // it off.
            if ("1".equals(v1)) {
                nightUse = true;
            } else {
                nightUse = false;
            }
        });

        IntegrityCheck.checkIntegrity();
        sv_select_icon.setOnClickListener(v -> {
            String rootPath;
            // Browsing starts at external storage when it is mounted, and otherwise at the app's
            // private files directory.
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                rootPath = getContext().getFilesDir().getAbsolutePath();
            }

            FilePicker picker = new FilePicker(getActivity(), 1);
            picker.setRootPath(rootPath);
            picker.setShowHidden(true);
            picker.setShowUpDir(true);
            // The extension filter only narrows what the picker shows. The bounds check below is
            // what decides whether a file is accepted.
            picker.setAllowExtensions(new String[]{"png", "jpg", "jpeg", "gif", "bmp"});
            picker.show();
            picker.setOnFilePickListener(path -> {
                // decode only the bounds to check that the file is a readable image
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // A file that cannot be decoded gives no positive dimensions. It is rejected with
                // a toast, and any earlier iconPath and summary are kept.
                if (options.outHeight > 0 && options.outWidth > 0) {
                    iconPath = path;
                    sv_select_icon.setSummary(path);
                } else {
                    Notifier.getInstance().showToast("请选择一个图片文件");
                }
            });
        });
    }
}
