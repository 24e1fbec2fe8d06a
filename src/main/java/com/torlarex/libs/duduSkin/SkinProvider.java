/*
 * SkinManager calls these methods with the current skin name. A null package means the app's own
 * resources are used. A non-null value from the string, color, color-list or drawable methods is
 * returned directly. An empty entry name makes SkinManager use the app's entry name for the id.
 */
package com.torlarex.libs.duduSkin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.duduSkin.value.ColorOverride;

/**
 * Skin provider that should be implemented by client.
 *
 */
public interface SkinProvider {
  SkinPackage getSkinPackage(Context context, String skinName);

  String getSkinString(Context context, String skinName, int resId);

  ColorOverride getColorOverride(Context context, String skinName, int resId);

  ColorStateList getColorStateList(Context context, String skinName, int resId);

  String getResourceEntryName(Context context, String skinName, int resId);

  Drawable getDrawable(Context context, String skinName, int resId);
}
