/*
 * Opens the driving-meter screen: an external meter package chosen in preferences if its entry
 * activity can be found, otherwise the built-in DrivingActivity. openMeterSettings opens such a
 * package's settings screen the same way. Activity class names are read from string resources
 * inside the other package, looked up by name through a package context. defaultMeterInfo
 * describes the built-in meter, and its mark is the package string that openDriverMeter treats as
 * built-in.
 */
package com.torlarex.carlauncher.appmenu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.ActivityOptionsCompat;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.module.driving.DrivingActivity;
import com.torlarex.carlauncher.repertory.db.entiy.CarMeterInfo;

public class DriverMeterLauncher {

  public static void openDriverMeter(Context context) {
    String meterPkg = PrefUtils.getString("SDATA_DRIVER_APP_CLAZZ");

    // Any failure in this block, such as an uninstalled package or a missing resource name
    // (getIdentifier returns 0 and getString then throws), falls through to the built-in screen.
    if (!StringUtils.objectEquals(meterPkg, "com.torlarex.carlauncher.driver")) {
      try {
        Context carContext = context.createPackageContext(meterPkg, Context.CONTEXT_IGNORE_SECURITY);
        Resources rs = carContext.getResources();
        String className = rs.getString(rs.getIdentifier("mdriver_main_activity", "string", meterPkg));

        Intent intent = new Intent();
        ComponentName comp = new ComponentName(meterPkg, className);
        intent.setComponent(comp);
        // NEW_TASK is required because context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.anim_grow_entry, android.R.anim.fade_out).toBundle());
        Logger.log(DriverMeterLauncher.class, meterPkg + ":" + className);
        return;
      } catch (Exception e) {
        e.printStackTrace();
        // 打开失败
      }
    }

    Intent intent = new Intent(context, DrivingActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.anim_grow_entry, android.R.anim.fade_out).toBundle());
  }

  /**
   * Unlike openDriverMeter there is no fallback here: a failure only logs and shows a toast.
   */
  public static void openMeterSettings(Context context, String pkg) {
    try {
      Context carContext = context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
      Resources rs = carContext.getResources();
      String className = rs.getString(rs.getIdentifier("mdriver_set_activity", "string", pkg));

      Intent intent = new Intent();
      ComponentName comp = new ComponentName(pkg, className);
      intent.setComponent(comp);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      // 打开失败
      Notifier.getInstance().showToast("无法打开仪表设置!");
    }
  }

  public static final CarMeterInfo defaultMeterInfo = new CarMeterInfo()
    .setMark("com.torlarex.carlauncher.driver")
    .setName("默认仪表")
    .setSupportMusic(1)
    .setSupportNav(1)
    .setSupportObd(0)
    .setSupportSet(0)
    .setSupportTy(0);
}
