/*
 * Turns a label chosen from the quick-entry list into an Android settings Intent and starts it
 * from the owning settings view's activity. Each label maps to one system screen. The
 * overlay-permission case also checks the API level and targets this launcher's own package. Any
 * exception from building or launching the Intent is caught and shown as a single toast.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;

class LibMenuCallback implements ListSelectDialog.ItemSelectListener<String> {
    final SLibView libView;

    LibMenuCallback(SLibView libView) {
        this.libView = libView;
    }

    @Override
    public void onItemSelected(String item) {

        try {
            switch (item) {
                    // Each case string must match a label in the list exactly; a label that
                    // matches no case falls through and nothing happens.
                    case "安卓设置":
                        Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
                        libView.getActivity().startActivity(mIntent);
                        break;
                    // Opens the Settings app by explicit component, as a main launcher entry,
                    // rather than through a settings action.
                    case "安卓设置2":
                        mIntent = new Intent(Intent.ACTION_MAIN);
                        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings");
                        mIntent.setComponent(cn);
                        libView.getActivity().startActivity(mIntent);
                        break;
                    case "SIM卡":
                        mIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        libView.getActivity().startActivity(mIntent);
                        break;
                    case "系统安全":
                        mIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                        libView.getActivity().startActivity(mIntent);
                        break;
                    case "悬浮窗":
                        // The overlay-permission screen exists only from API 23, so older systems
                        // get a toast and no Intent is built.
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The package: URI points the screen at this app's own overlay switch,
                            // using a hard-coded package name.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + "com.torlarex.carlauncher"));
                            libView.getActivity().startActivity(intent);
                        } else {
                            Notifier.getInstance().showToast("这个功能是安卓6.0以上才有的");
                        }
                        break;
                    case "辅助功能":
                        mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        libView.getActivity().startActivity(mIntent);
                        break;
                    case "开发人员选项":
                        mIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                        libView.getActivity().startActivity(mIntent);
                        break;
                    case "全部APP":
                        mIntent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                        libView.getActivity().startActivity(mIntent);
                        break;
                }
            } catch (Exception e) {
                Notifier.getInstance().showToast("车机系统的这项功能被删掉了!!!");
            }
    }
}
