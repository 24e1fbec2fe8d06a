/*
 * Builds and shows the context menu for a home-screen tile. The tile's view decides the entries.
 * Navigation, music, OBD, the mini plugin strip and the six widget slots each get their own
 * action, followed by the shared plugin, layout and desktop-settings entries. The prompt view gets
 * only the shared three, and any other view gets no menu. One click listener dispatches on each
 * entry's text, so every label built here must equal a case string below. The actions open
 * settings screens or dialogs, post EventBus events, reset stored widget ids, or start the widget
 * picker through CarDialogs.
 */
package com.torlarex.carlauncher.appmenu;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.bluetooth.BluetoothRestartEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.view.activity.launcher.view.LPromptView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetMaxView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.view.dialog.CustomMenuDialog;
import com.torlarex.carlauncher.view.dialog.HomeItemSetDialog;
import com.torlarex.carlauncher.view.dialog.PluginItemSetDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class HomeItemMenu {

  public static void showItemMenu(Activity activity, View view) {

    CustomMenuDialog.MenuItem desktopItem = new CustomMenuDialog.MenuItem(R.mipmap.ic_settings,
      R.mipmap.ic_settings_white, "桌面设置", true);
    CustomMenuDialog.MenuItem pluginsItem = new CustomMenuDialog.MenuItem(R.mipmap.ic_extension,
      R.mipmap.ic_extension_white, "修改首页插件", false);
    CustomMenuDialog.MenuItem layoutItem = new CustomMenuDialog.MenuItem(R.mipmap.screen,
      R.mipmap.screen_white, "首页布局设置", false);

    CustomMenuDialog.MenuItem[] items = null;
    String title = "";

    if (view instanceof BaseItemView) {
      LauncherItem itemEnum = ((BaseItemView) view).getItemEnum();
      // The title keeps only what comes before the first '(', so a name like 'Music(mini)' becomes
      // 'Music'; names without '(' are used whole.
      if (itemEnum.getName().contains("(")) {
        title = itemEnum.getName().substring(0, itemEnum.getName().indexOf("("));
      } else {
        title = itemEnum.getName();
      }
      // Paired cases such as NAV_EX and NAV share one menu; the default branch gives every other
      // tile only the shared entries.
      switch (itemEnum) {
        case NAV_EX:
        case NAV:
          items = new CustomMenuDialog.MenuItem[]{
            new CustomMenuDialog.MenuItem(R.mipmap.navi, R.mipmap.navi_white, "修改导航协议", false),
            pluginsItem,
            layoutItem,
            desktopItem
          };
          break;
        case MUSIC:
        case MUSIC_MINI:
          items = new CustomMenuDialog.MenuItem[]{
            new CustomMenuDialog.MenuItem(R.mipmap.music_dot, R.mipmap.music_dot_white, "选择音乐应用", false),
            pluginsItem,
            layoutItem,
            desktopItem
          };
          break;
        case OBD:
          items = new CustomMenuDialog.MenuItem[]{
            new CustomMenuDialog.MenuItem(R.mipmap.ic_bluetooth, R.mipmap.ic_bluetooth_white, "请求重启蓝牙", false),
            pluginsItem,
            layoutItem,
            desktopItem
          };
          break;
        case PLUGIN_MINI:
          items = new CustomMenuDialog.MenuItem[]{
            new CustomMenuDialog.MenuItem(R.mipmap.ic_plugin_order, R.mipmap.ic_plugin_order_white, "修改外设插件顺序", false),
            pluginsItem,
            layoutItem,
            desktopItem
          };
          break;
        case WIDGET1:
        case WIDGET2:
        case WIDGET1_MINI:
        case WIDGET2_MINI:
        case WIDGET1_MAX:
        case WIDGET2_MAX:
          items = new CustomMenuDialog.MenuItem[]{
            new CustomMenuDialog.MenuItem(R.mipmap.ic_photo_camera, R.mipmap.ic_photo_camera_white, "选择插件", false),
            new CustomMenuDialog.MenuItem(R.mipmap.clean, R.mipmap.clean_white, "清理插件", false),
            pluginsItem,
            layoutItem,
            desktopItem
          };
          break;
        default:
          items = new CustomMenuDialog.MenuItem[]{
            pluginsItem,
            layoutItem,
            desktopItem
          };
          break;
      }
    } else if (view instanceof LPromptView) {
      items = new CustomMenuDialog.MenuItem[]{
        pluginsItem,
        layoutItem,
        desktopItem
      };
      title = "状态栏";
    }

    // A view that is neither a BaseItemView nor an LPromptView leaves items null and gets no menu.
    if (items == null) return;

    CustomMenuDialog menuDialog = new CustomMenuDialog(activity);
    menuDialog.setItems(items);
    // The header with the launcher icon is set only for a non-empty title, so a tile name that
    // starts with '(' gives an empty title and no header.
    if (!StringUtils.isEmpty(title)) {
      menuDialog.setHeader(ContextCompat.getDrawable(activity, R.mipmap.ic_launcher), title);
    }
    menuDialog.setOnMenuItemClickListener((dlg, item) -> {
      if (item != null) {
        // Matching on text rather than on the MenuItem objects means a renamed label stops
        // reaching its action unless its case string changes too.
        switch (item.getText()) {
          case "桌面设置":
            ActivityUtils.startActivity(activity, SetActivity.class);
            break;
          case "请求重启蓝牙":
            EventBus.getDefault().post(new BluetoothRestartEvent());
            break;
          case "修改外设插件顺序":
            new PluginItemSetDialog(activity).show();
            break;
          case "修改首页插件":
            new HomeItemSetDialog(activity).show();
            break;
          // Stores -1 as the slot's widget id and posts a ValueHolder carrying a number that
          // differs for each of the six slots; other views ignore this entry.
          case "清理插件": {
            if (view instanceof BaseItemView) {
              LauncherItem itemEnum = ((BaseItemView) view).getItemEnum();

              switch (itemEnum) {
                case WIDGET1:
                  PrefUtils.putInt("SDATA_LITEM_WIDGET1_ID", -1);
                  EventBus.getDefault().post(new ValueHolder(3));
                  break;
                case WIDGET2:
                  PrefUtils.putInt("SDATA_LITEM_WIDGET2_ID", -1);
                  EventBus.getDefault().post(new ValueHolder(4));
                  break;
                case WIDGET1_MINI:
                  PrefUtils.putInt("SDATA_LITEM_WIDGET1_MINI_ID", -1);
                  EventBus.getDefault().post(new ValueHolder(5));
                  break;
                case WIDGET2_MINI:
                  PrefUtils.putInt("SDATA_LITEM_WIDGET2_MINI_ID", -1);
                  EventBus.getDefault().post(new ValueHolder(6));
                  break;
                case WIDGET1_MAX:
                  PrefUtils.putInt("SDATA_LITEM_WIDGET1_MAX_ID", -1);
                  EventBus.getDefault().post(new ValueHolder(7));
                  break;
                case WIDGET2_MAX:
                  PrefUtils.putInt("SDATA_LITEM_WIDGET2_MAX_ID", -1);
                  EventBus.getDefault().post(new ValueHolder(8));
                  break;
              }
            }
            break;
          }
          // Only the three widget view types reach the picker, and only after the user confirms
          // the warning. Each slot passes its own request code to pickWidget, so the activity
          // result can be matched to that slot.
          case "选择插件":
            if (view instanceof LWidgetView || view instanceof LWidgetMiniView || view instanceof LWidgetMaxView) {
              final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setContentText("实验室功能,请谨慎使用!!")
                .setCancelText("取消")
                .setConfirmText("继续");
              dialog.setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                switch (((BaseItemView) view).getItemEnum()) {
                  case WIDGET1:
                    CarDialogs.pickWidget(activity, 10009);
                    break;
                  case WIDGET2:
                    CarDialogs.pickWidget(activity, 10010);
                    break;
                  case WIDGET1_MINI:
                    CarDialogs.pickWidget(activity, 10011);
                    break;
                  case WIDGET2_MINI:
                    CarDialogs.pickWidget(activity, 10012);
                    break;
                  case WIDGET1_MAX:
                    CarDialogs.pickWidget(activity, 10013);
                    break;
                  case WIDGET2_MAX:
                    CarDialogs.pickWidget(activity, 10014);
                    break;
                }
              });
              dialog.show();
            }
            break;
          case "修改导航协议":
            // Both helpers save the choice themselves, so the menu passes no callback.
            LayoutSelectHelper.selectNavProtocol(activity, null);
            break;
          case "选择音乐应用":
            PlayerSelector.selectPlayer(activity);
            break;
          case "首页布局设置":
            LayoutSelectHelper.selectHomeLayout(activity, null);
            break;
        }
      }
    });

    menuDialog.show();
  }
}
