/*
 * Checks and requests the launcher's runtime and special permissions through AndPermission, and
 * reports outcomes with toasts and SweetAlertDialog. ALL_PERMISSIONS is assembled once by
 * concatArrays and drives the bulk checks and requests. Notification-listener access is opened in
 * system settings and checked by parsing the secure setting that lists enabled listeners.
 */
package com.torlarex.carlauncher.appmenu;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.location.LocationService;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.i.f_2;
import com.yanzhenjie.permission.runtime.Permission;

public class PermissionHelper {

    private static final String[] PHONE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Built once at class load from the two permission groups and the phone-state permission, in
     * that order; entries shared between groups are kept twice.
     */
    private static final String[] ALL_PERMISSIONS = concatArrays(Permission.Group.a, Permission.Group.b, PHONE_PERMISSIONS);

    /**
     * Sums the input lengths, then copies each array in argument order; for example {p} and {q, r}
     * give {p, q, r}. A null or empty argument list gives an empty array.
     */
    private static String[] concatArrays(String[]... arrays) {
        if (arrays == null || arrays.length == 0) {
            return new String[]{};
        }
        int length = 0;
        for (String[] array : arrays) {
            length += array.length;
        }
        String[] result = new String[length];
        int offset = 0;
        for (String[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Only reports status and requests nothing. Each of the three groups is checked on its own and
     * only groups with something missing are collected, so if just phone state is missing, the
     * dialog names that permission alone.
     */
    public static void requestPermissionsWithToast(Activity activity) {
        String[] permissions = new String[]{};
        if (!AndPermission.hasPermissions(activity, Permission.Group.a)) {
            permissions = concatArrays(permissions, Permission.Group.a);
        }
        if (!AndPermission.hasPermissions(activity, Permission.Group.b)) {
            permissions = concatArrays(permissions, Permission.Group.b);
        }
        if (!AndPermission.hasPermissions(activity, PHONE_PERMISSIONS)) {
            permissions = concatArrays(permissions, PHONE_PERMISSIONS);
        }
        // If any group is missing, a dialog lists the collected permissions as
        // Permission.transformText renders them; if nothing is missing, a success toast is shown.
        if (permissions.length > 0) {
            Notifier.getInstance().showDialog(activity,
                    "授权失败," + TextUtils.join(",", Permission.transformText(activity, permissions))
                            + "权限无法获取,可能导致其他问题!", 1);
        } else {
            Notifier.getInstance().showToast("授权成功!");
        }
    }

    /**
     * Stops rationale dialogs from stacking. Overlay and system-settings requests share this flag,
     * so only one of them can be pending at a time. The rationale dialog's dismiss listener and
     * the result callbacks reset it.
     */
    private static boolean overlayDialogShowing = false;

    public static void requestOverlayPermission(Activity activity) {
        if (overlayDialogShowing) {
            return;
        }
        overlayDialogShowing = true;
        f_2 request = AndPermission.with(activity).b();
        // The three-argument callback shows a warning dialog. Its confirm button calls
        // requestExecutor.execute() and its cancel button calls requestExecutor.cancel(). The
        // dialog is built inside runOnUiThread, so it is created on the main thread whichever
        // thread invokes the callback.
        request.a((context, permissions, requestExecutor) ->
                ThreadManager.getInstance().runOnUiThread(() -> {
                    SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("警告!")
                            .setContentText("嘟嘟桌面正在申请:悬浮窗权限")
                            .setCancelText("不授权").setCancelClickListener(sweetAlertDialog -> {
                                requestExecutor.cancel();
                                sweetAlertDialog.dismissWithAnimation();
                            })
                            .setConfirmText("重新授权").setConfirmClickListener(sweetAlertDialog -> {
                                requestExecutor.execute();
                                sweetAlertDialog.dismissWithAnimation();
                            });
                    // Dismissing the dialog by any route clears the flag, so a later call is not
                    // blocked even when neither result callback runs.
                    dialog.setOnDismissListener(dialog1 -> overlayDialogShowing = false);
                    dialog.show();
                })
        );
        // The one-argument callbacks given to b and a show the success and failure dialogs, and
        // each clears the flag first.
        request.b(permissions -> {
            overlayDialogShowing = false;
            Notifier.getInstance().showDialog(activity, "悬浮窗权限获取成功!", SweetAlertDialog.SUCCESS_TYPE);
        });
        request.a((permissions -> {
            overlayDialogShowing = false;
            Notifier.getInstance().showDialog(activity, "悬浮窗权限获取失败!", SweetAlertDialog.ERROR_TYPE);
        }));
        request.start();
    }

    /**
     * Same dialog flow and flag handling as requestOverlayPermission, with a different request
     * builder and texts.
     */
    public static void requestSystemSettingsPermission(Activity activity) {
        if (overlayDialogShowing) {
            return;
        }
        overlayDialogShowing = true;
        com.yanzhenjie.permission.k.b.f_2 request = AndPermission.with(activity).a().a();
        request.a((context, permissions, requestExecutor) ->
                ThreadManager.getInstance().runOnUiThread(() -> {
                    SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("警告!")
                            .setContentText("嘟嘟桌面正在申请:系统参数写入权限")
                            .setCancelText("不授权").setCancelClickListener(sweetAlertDialog -> {
                                requestExecutor.cancel();
                                sweetAlertDialog.dismissWithAnimation();
                            })
                            .setConfirmText("重新授权").setConfirmClickListener(sweetAlertDialog -> {
                                requestExecutor.execute();
                                sweetAlertDialog.dismissWithAnimation();
                            });
                    dialog.setOnDismissListener(dialog1 -> overlayDialogShowing = false);
                    dialog.show();
                })
        );
        request.b(permissions -> {
            overlayDialogShowing = false;
            Notifier.getInstance().showDialog(activity, "系统参数写入权限获取成功!", SweetAlertDialog.SUCCESS_TYPE);
        });
        request.a((permissions -> {
            overlayDialogShowing = false;
            Notifier.getInstance().showDialog(activity, "系统参数写入权限获取失败!", SweetAlertDialog.ERROR_TYPE);
        }));
        request.start();
    }

    /**
     * Requests every permission in ALL_PERMISSIONS with no dialog or result handling, and only
     * when at least one is missing.
     */
    public static void requestAllPermissions(Activity activity) {
        if (!AndPermission.hasPermissions(activity, ALL_PERMISSIONS)) {
            AndPermission.with(activity).d().a(ALL_PERMISSIONS).start();
        }
    }

    /**
     * Asks for all permissions behind a confirmation dialog, then separately offers the
     * battery-optimisation exemption. isShowMsg controls only the all-granted dialog shown when
     * nothing is missing.
     */
    public static void requestRuntimePermissions(Activity activity, boolean isShowMsg) {
        Logger.log(activity, "requestRuntime request permission");
        // The warning dialog lists every permission in ALL_PERMISSIONS, not only the missing ones,
        // and no cancel listener is set on it.
        if (!AndPermission.hasPermissions(activity, ALL_PERMISSIONS)) {
            (new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE))
                    .setTitleText("警告!")
                    .setContentText("嘟嘟桌面正在申请:" + TextUtils.join(",", Permission.transformText(activity, ALL_PERMISSIONS)) + " 权限")
                    .setCancelText("不授权")
                    .setConfirmText("前往授权")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        try {
                            // On grant, the success dialog is shown and LocationService sources
                            // are started. A denial with at least one permission opens a second
                            // dialog naming the denied ones. A failure while setting up the
                            // request is caught and reported by toast.
                            AndPermission.with(activity).d().a(ALL_PERMISSIONS)
                                    .b(granted -> {
                                        Notifier.getInstance().showDialog(activity, "授权成功!", SweetAlertDialog.SUCCESS_TYPE);
                                        LocationService.getInstance().startSources();
                                    })
                                    .a(denied -> {
                                        if (denied.size() > 0) {
                                            (new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE))
                                                    .setTitleText("警告!")
                                                    .setContentText("嘟嘟桌面需要:" + TextUtils.join(",", Permission.transformText(activity, denied)) + " 权限才能正常运行,前往设置界面设置!")
                                                    .setCancelText("不授权")
                                                    .setConfirmText("重新授权")
                                                    .setConfirmClickListener(sweetAlertDialog1 -> {
                                                        AndPermission.with(activity).d().a().a(9876);
                                                        sweetAlertDialog1.dismissWithAnimation();
                                                    })
                                                    .show();
                                        }
                                    })
                                    .start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Notifier.getInstance().showToast("权限申请框架无法加载!");
                        }
                    }).show();
        } else if (isShowMsg) {
            Notifier.getInstance().showDialog(activity, "所有权限均已获得!", SweetAlertDialog.SUCCESS_TYPE);
        }
        // Runs whether or not the permission dialog was shown, so both may appear together. On API
        // 28 and later, editions other than code 2 open the system prompt to exempt this package
        // from battery optimisation when it is not already exempt. A missing settings activity or
        // any other exception is only printed.
        if (BuildEdition.editionCode != 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                if (!powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The prompt needs a package: URI naming the app to exempt.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openNotificationSettings(Activity activity) {
        try {
            Intent intent;
            // API 22 and later open the notification-listener settings list. Older versions open
            // an app details page built from a fixed package string rather than getPackageName().
            // The screen is started for result with code 8899, and a missing screen ends in a
            // toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", "com.torlarex.carlauncher", null));
            }
            activity.startActivityForResult(intent, 8899);
        } catch (Exception e) {
            e.printStackTrace();
            Notifier.getInstance().showToast("系统的这个功能被阉割了！");
        }
    }

    /**
     * True when any enabled notification listener belongs to this package. The secure setting
     * holds flattened component names joined by colons, for example a.b/a.b.Svc:c.d/c.d.X, which
     * matches package a.b. Entries that fail to parse are skipped, and an empty setting or any
     * exception gives false.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            String pkgName = context.getPackageName();
            final String flat = Settings.Secure.getString(context.getContentResolver(),
                    "enabled_notification_listeners");
            if (!TextUtils.isEmpty(flat)) {
                final String[] names = flat.split(":");
                for (String value : names) {
                    final ComponentName cn = ComponentName.unflattenFromString(value);
                    if (cn != null) {
                        if (TextUtils.equals(pkgName, cn.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
