/*
 * Collects Android helpers for the launcher. They read process, package, version, signature,
 * brightness and service state, and check whether this app is the default home. Others act on the
 * system: restarting the app, starting a component, injecting key presses and installing APKs.
 * Most lookups swallow failures and return a neutral value (null, 0, false or an empty string)
 * instead of throwing. getSignatureHash keeps its result in a static cache, and requestInstall
 * either installs directly or goes through a permission flow, depending on the build edition.
 */
package com.torlarex.carlauncher.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.yanzhenjie.permission.g.b_2;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

public class AppUtils {

    /**
     * Cache for getSignatureHash; it stays empty until a lookup succeeds, so a failed lookup is
     * retried on the next call.
     */
    private static String cachedSignature = "";

    /**
     * 获取当前进程名
     *
     * @param context context
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Matches this process's pid against the running processes; returns null when none
        // matches.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {

            if (process.pid == pid) {
                processName = process.processName;
                break;
            }

        }
        return processName;
    }

    /**
     * 获取 VersionCode
     *
     * @param context context
     * @return VersionCode(int)
     */
    public static int getVersionCode(Context context) {
        int currentVersionCode = 0;
        PackageManager manager;
        PackageInfo info;
        try {
            manager = context.getApplicationContext().getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the package can't be found, so 0 also means "unknown".
            currentVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }

    ///:: 获取签名哈希值
    @SuppressLint("PrivateApi,DiscouragedPrivateApi")
    public static String getSignatureHash(Context context) {
        // Once a hash is computed, it is served from the cache, skipping the reflection and
        // package queries.
        if (StringUtils.isNotEmpty(cachedSignature)) {
            return cachedSignature;
        }
        try {
            // Class, method and field names are stored Base64-encoded with an inserted marker that
            // replace strips after decoding.
            Class<?> targetClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHB3dy5BY3Rpdml0eVRocmVhZA==".getBytes(), 0)).replace("ww", ""));
            Object instance = targetClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5MTFUaHJlYWQ=".getBytes(), 0))
                    .replace("11", "")).invoke(null);
            Field field = targetClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYXh4bmFnZXI=".getBytes(), 0))
                    .replace("xx", ""));
            field.setAccessible(true);
            // If the inspected field holds a java.lang.reflect.Proxy, the process is killed before
            // any signature is read.
            if (field.get(instance) instanceof Proxy) {
                Process.killProcess(Process.myPid());
            }
            PackageInfo packInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed, through HashUtils.hash, and the result
            // is cached for later calls.
            cachedSignature = HashUtils.hash(packInfo.signatures[0].toByteArray());
            return cachedSignature;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure returns an empty string and leaves the cache empty.
        return "";
    }

    public static int getScreenBrightness(Context context) {
        int nowScreenBrightness = 0;
        try {
            // Reads the system brightness setting; 0 comes back if the setting is absent.
            nowScreenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowScreenBrightness;
    }

    ///:: 检验当前应用是否是默认Home

    public static boolean isDefaultHome(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // MATCH_DEFAULT_ONLY resolves to the activity the system would launch for the home
            // intent; any exception, such as a null result, gives false.
            ResolveInfo resolveInfo = context.getPackageManager()
                    .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            String currentHomePackage = resolveInfo.activityInfo.packageName;
            return context.getPackageName().equals(currentHomePackage);
        } catch (Exception e) {
            return false;
        }
    }

    ///:: 重启应用

    public static void restartApp(Context context) {
        if (context == null) {
            return;
        }
        // This package's launch intent is wrapped in a one-shot PendingIntent so the alarm can
        // start it after this process is gone.
        PendingIntent result = PendingIntent.getActivity(context, 0,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        /**
         * 1秒钟后重启应用
         */
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, result);
        // The kill must come after the alarm is registered; the alarm service then relaunches the
        // app about one second later.
        Process.killProcess(Process.myPid());
    }

    public static void startComponentActivity(Context context, String packageName, String className) {
        // An explicit component plus NEW_TASK lets this start from any Context, not only an
        // Activity; a start failure is logged, not thrown.
        ComponentName componentName = new ComponentName(packageName, className);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void sendKeyEvent(final int keyCodeValue) {
        // Instrumentation's synchronous key send refuses to run on the main thread, so it runs on
        // a new thread. Each call creates one thread, and failures are only logged.
        new Thread(() -> {
            try {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(keyCodeValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static PackageInfo getPackageInfo2(Context context, String packageName) {
        PackageInfo packageInfo = null;
        // Null or empty names and unknown packages both give null.
        if (packageName == null || packageName.isEmpty()) {
            return packageInfo;
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static boolean isPackageInstalled(String packageName) {
        // Uses StringUtils.isEmpty, so blank text or the literal "null" counts as no name and
        // gives false. The lookup uses the application from LauncherAppController, not a caller's
        // context.
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = LauncherAppController.getInstance().getApplication().getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (packageInfo != null);
    }

    ///获取一个应用的版本code
    public static int getPackageVersionCode(Context context, String packName) {
        // Unlike getVersionCode, a missing package is not logged; it simply yields 0.
        int currentVersionCode = 0;
        PackageManager manager;
        PackageInfo info;
        try {
            manager = context.getApplicationContext().getPackageManager();
            info = manager.getPackageInfo(packName, 0);
            currentVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return currentVersionCode;
    }

    ///:: 请求安装应用

    @SuppressWarnings("deprecation")
    public static void requestInstall(final Activity context, String path, String nothingToInstallText,
                                      Runnable afterRun) {
        // A missing file shows the given toast and runs afterRun; afterRun is invoked only on this
        // path.
        if (!new File(path).exists()) {
            Notifier.getInstance().showToast(nothingToInstallText);
            if (afterRun != null) {
                afterRun.run();
            }
            return;
        }
        // Edition two skips the permission flow and opens the system installer right away.
        if (BuildEdition.isEditionTwo()) {
            installApk(context, path);
        } else {
            /**
             * 授予安装应用的权限
             */
            b_2 install = com.yanzhenjie.permission.AndPermission.with(context).c();
            install.a(new File(path));
            install.a((ctx, file, request) -> {
                // The callback may fire after the activity has closed, so a null or finishing
                // activity gets no dialog.
                if (context == null || context.isFinishing()) {
                    return;
                }
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText("警告!")
                        .setContentText("嘟嘟桌面没有软件安装权限,是否发起申请")
                        .setCancelText("取消").setCancelClickListener(sweetAlertDialog -> {
                    // Cancel abandons the pending permission request; confirm goes ahead with it
                    // via execute.
                    request.cancel();
                    sweetAlertDialog.dismissWithAnimation();
                }).setConfirmText("申请此权限").setConfirmClickListener(sweetAlertDialog -> {
                    request.execute();
                    sweetAlertDialog.dismissWithAnimation();
                }).show();
            });
            ///权限被拒绝时提示
            install.a(deniedPermissions -> Notifier.getInstance()
                    .showDialog(context, "软件安装权限获取失败!", SweetAlertDialog.ERROR_TYPE));
            // Started only after the file and all callbacks have been set.
            install.start();
        }
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are checked, and serviceName must match the fully
        // qualified class name exactly.
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (StringUtils.objectEquals(runningService.get(i).service.getClassName(), serviceName)) {
                return true;
            }
        }
        return false;
    }

    public static void installApk(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read permission on the content URI lets the installer open a file it could not reach by
        // path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is this package name plus ".fileprovider" and must match a FileProvider
        // declared for the app; a failure in getUriForFile is not caught here.
        Uri noteUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        // The APK MIME type is what routes the VIEW intent to the package installer.
        intent.setDataAndType(noteUri, "application/vnd.android.package-archive");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
