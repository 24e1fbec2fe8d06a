package com.torlarex.carlauncher.appmenu;

import android.app.Activity;

import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.NavType;
import com.torlarex.carlauncher.view.activity.launcher.HomeLayout;
import com.torlarex.carlauncher.view.activity.launcher.layout.RefreshSignal;

import org.greenrobot.eventbus.EventBus;

public class LayoutSelectHelper {

  /**
   * The layout is saved before RefreshSignal is posted, so anything reacting to the event
   * that reads the stored layout sees the new one; the callback runs last and may be null.
   */
  public static void selectHomeLayout(Activity activity, CarDialogs.OnItemSelected<HomeLayout> callback) {
    final String title = "选择首页布局";
    CarDialogs.OnItemSelected<HomeLayout> onItemSelected = selected -> {
      HomeLayout.saveSelected(selected);
      EventBus.getDefault().post(new RefreshSignal());
      if (callback != null) {
        callback.onSelected(selected);
      }
    };
    CarDialogs.showGridSelect(activity, onItemSelected, HomeLayout.getAll(), HomeLayout.getSaved(), title);
  }

  /**
   * Saves the protocol and reloads NavManager before the optional callback runs.
   */
  public static void selectNavProtocol(Activity context, CarDialogs.OnItemSelected<NavType> callback) {
    final String title = "选择导航协议";
    CarDialogs.OnItemSelected<NavType> onItemSelected = selected -> {
      NavType.saveNavType(selected);
      NavManager.getInstance().reloadProtocol();
      if (callback != null) {
        callback.onSelected(selected);
      }
    };
    CarDialogs.showListSelect(context, onItemSelected, NavType.getAllTypes(), NavType.getCurrentNavType(), title);
  }

}
