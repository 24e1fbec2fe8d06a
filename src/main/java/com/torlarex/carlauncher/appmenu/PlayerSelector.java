/*
 * Lets the user pick the music player the launcher controls. selectPlayer filters installed apps
 * with MusicManager.isMusicApp and then, depending on how many match, shows a toast, a confirm
 * dialog or a list. The chosen package goes to switchPlayer, which maps it to a player id and
 * checks it with checkPlayerAvailable, then saves the id and reinitialises MusicManager's
 * controller.
 */
package com.torlarex.carlauncher.appmenu;

import android.app.Activity;
import android.os.Build;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicType;
import com.torlarex.carlauncher.view.dialog.IconListSelectDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PlayerSelector {

    public static void selectPlayer(Activity activity) {
        // Works on a copy of the app list, and uses each app's clazz field as the package string
        // that switchPlayer maps.
        List<AppInfo> apps = new ArrayList<>(AppManager.getInstance().getAllApps());
        List<AppInfo> playerApps = new ArrayList<>();
        for (AppInfo appInfo : apps) {
            if (MusicManager.isMusicApp(appInfo.clazz)) {
                playerApps.add(appInfo);
            }
        }
        // Zero players gives a toast. One player asks for confirmation only when it differs from
        // MusicManager's current package, and otherwise reports that it is the only one. Two or
        // more open a list where tapping an item switches at once, without a confirm.
        if (playerApps.size() == 0) {
            Notifier.getInstance().showToast("请至少安装一个播放器!!!");
        } else if (playerApps.size() == 1) {
            if (!StringUtils.objectEquals(playerApps.get(0).clazz, MusicManager.getInstance().getPackageName())) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("提示")
                        .setContentText("是否切换至:" + playerApps.get(0).name)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog1 -> {
                            sweetAlertDialog1.dismissWithAnimation();
                            switchPlayer(playerApps.get(0).clazz, activity);
                        });
                sweetAlertDialog.show();
            } else {
                Notifier.getInstance().showToast("车机只安装一个了播放器!!!");
            }
        } else {
            // The list holds only the matching player apps, including the one currently in use.
            IconListSelectDialog iconListSelectDialog = new IconListSelectDialog(activity, "选择播放器", playerApps
                    , item -> switchPlayer(item.clazz, activity));
            iconListSelectDialog.show();
        }
    }

    /**
     * Maps a package name to a stored player id. Unknown packages fall back to 667, the same id as
     * com.torlarex.dudu.music2.
     */
    public static void switchPlayer(String player, Activity activity) {
        int playerId;
        // Matching is exact and case-sensitive, so any other spelling of a package name takes the
        // default.
        switch (player) {
            case "cn.kuwo.player":
                playerId = 30;
                break;
            case "com.syu.music":
                playerId = 26;
                break;
            case "com.apple.android.music":
                playerId = 23;
                break;
            case "com.ximalaya.ting.android.car":
                playerId = 24;
                break;
            case "com.nwd.android.music.ui":
                playerId = 9;
                break;
            case "com.lizhi.smartlife.lzbk.car":
                playerId = 40;
                break;
            case "com.acloud.stub.localmusic":
                playerId = 10;
                break;
            case "com.netease.cloudmusic.lite":
                playerId = 25;
                break;
            case "com.kugou.android.auto":
                playerId = 12;
                break;
            case "com.torlarex.dudu.music2":
                playerId = 667;
                break;
            case "com.tencent.wecarflow":
                playerId = 20;
                break;
            case "com.torlarex.dudu.fm":
                playerId = 22;
                break;
            case "com.torlarex.dudu.fm2":
                playerId = 21;
                break;
            case "cn.kuwo.kwmusiccar":
                playerId = 11;
                break;
            case "com.netease.cloudmusic.iot":
                playerId = 31;
                break;
            case "com.maxmpz.audioplayer":
                playerId = 13;
                break;
            case "com.incall.apps.music":
                playerId = 18;
                break;
            case "com.neutroncode.mp":
                playerId = 14;
                break;
            case "com.edog.car":
                playerId = 41;
                break;
            case "com.yuanwofei.music":
                playerId = 668;
                break;
            case "com.netease.cloudmusic":
                playerId = 15;
                break;
            case "com.kugou.viper":
                playerId = 17;
                break;
            case "com.ijidou.music":
                playerId = 7;
                break;
            case "com.tencent.qqmusiccar":
                playerId = 6;
                break;
            case "com.kugou.android":
                playerId = 16;
                break;
            default:
                playerId = 667;
                break;
        }

        // The id is resolved to a MusicType; a null type from fromId makes checkPlayerAvailable
        // return false, and then nothing is saved.
        MusicType musicType = MusicType.fromId(playerId);
        if (checkPlayerAvailable(musicType, activity)) {
            // For id 12 a mode dialog is shown whose cancel and confirm buttons write
            // SDATA_KUGOU_USE_PLUGIN as false or true. The dialog does not block, so the id is
            // saved and the controller reinitialised straight away, and the preference changes
            // only later, when a button is pressed.
            if (playerId == 12) {
                (new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE))
                        .setTitleText("提示!")
                        .setContentText("酷狗车机版有两种对接方式,请选择对接模式!SDK接入效果好,需要最新版本酷狗,插件接入需要选择酷狗插件1*4~~(嘟嘟设置,音乐插件设置进行选择)")
                        .setCancelText("SDK接入")
                        .setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            PrefUtils.putBoolean("SDATA_KUGOU_USE_PLUGIN", false);
                        })
                        .setConfirmText("插件接入")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            PrefUtils.putBoolean("SDATA_KUGOU_USE_PLUGIN", true);
                        }).show();
            }
            MusicType.saveId(playerId);
            MusicManager.getInstance().initController();
        }
    }

    /**
     * Returns false for a null type. It also returns false, after a toast, for a type that needs
     * notification access when the API level is below 19. When notification access is missing, it
     * shows a dialog whose confirm opens the listener settings but still returns true, so the
     * switch goes ahead.
     */
    public static boolean checkPlayerAvailable(MusicType musicType, Activity activity) {
        if (musicType == null) {
            return false;
        }
        if (musicType.needsNotice()) {
            if (Build.VERSION.SDK_INT < 19) {
                Notifier.getInstance().showToast("系统版本太低,无法使用此插件,需要安卓4.4支持");
                return false;
            }
            if (!PermissionHelper.isNotificationListenerEnabled(activity)) {
                (new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE))
                        .setTitleText("警告!")
                        .setContentText("这个音乐插件必须允许桌面使用[读取通知权限]才能读取音乐信息!")
                        .setCancelText("忽略")
                        .setConfirmText("授权")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            PermissionHelper.openNotificationSettings(activity);
                        }).show();
            }
        }
        return true;
    }
}
