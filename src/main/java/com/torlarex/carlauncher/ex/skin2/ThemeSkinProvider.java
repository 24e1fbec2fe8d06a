/*
 * Supplies resources to the skin library. getSkinPackage picks which Resources and package name
 * back a skin. getColorStateList and getDrawable override a fixed set of named entries by looking
 * them up by name, first in the skin package and then in the launcher package. When SkinManager
 * reports a skin applied, those names get a "_drak" suffix before lookup. String, entry-name and
 * color-override queries return null. getSkinResources builds a new package context on every call,
 * with nothing cached.
 */
package com.torlarex.carlauncher.ex.skin2;

import android.content.Context;
import android.content.res.Resources;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.duduSkin.SkinPackage;
import com.torlarex.libs.duduSkin.SkinProvider;
import com.torlarex.libs.duduSkin.value.ColorOverride;

public class ThemeSkinProvider implements SkinProvider {
    @Override
    public SkinPackage getSkinPackage(Context context, String skinPkgName) {
        if (StringUtils.objectEquals(skinPkgName, "com.torlarex.carlauncher.theme")) {
            SkinPackage skinPackage = new SkinPackage();
            skinPackage.setResources(context.getResources());
            skinPackage.setPackageName(context.getPackageName());
            return skinPackage;
        }
        try {
            Resources superRes = context.createPackageContext(skinPkgName, Context.CONTEXT_IGNORE_SECURITY).getResources();
            SkinPackage skinPackage = new SkinPackage();
            skinPackage.setResources(superRes);
            skinPackage.setPackageName(skinPkgName);
            return skinPackage;
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to the launcher's own resources
            SkinPackage skinPackage = new SkinPackage();
            skinPackage.setResources(context.getResources());
            skinPackage.setPackageName(context.getPackageName());
            return skinPackage;
        }
    }

    @Override
    public String getSkinString(Context context, String skinPkgName, int resId) {
        return null;
    }

    @Override
    public String getResourceEntryName(Context context, String skinPkgName, int originResId) {
        return null;
    }

    @Override
    public android.content.res.ColorStateList getColorStateList(Context context, String skinPkgName, int originResId) {
        // getResourceEntryName throws Resources.NotFoundException if originResId is not a resource
        // of the caller. Only "theme_tl_time" is overridden, and every other color returns null.
        // Example: with a skin applied, the lookup name becomes "theme_tl_time_drak" and is
        // searched as a color in skinPkgName.
        String resourceEntryName = context.getResources().getResourceEntryName(originResId);
        if (StringUtils.objectEquals(resourceEntryName, "theme_tl_time")) {
            if (SkinManager.getInstance().isSkinApplied()) {
                resourceEntryName += "_drak";
            }
            // getIdentifier returns 0 when nothing matches, so the > 0 test chooses between
            // skinPkgName and the "com.torlarex.carlauncher" package. If neither has the name, the
            // method returns null.
            Resources skinRes = getSkinResources(context, skinPkgName);
            int superId = skinRes.getIdentifier(resourceEntryName, "color", skinPkgName);
            if (superId > 0) {
                return skinRes.getColorStateList(superId);
            }else {
                superId = LauncherAppController.getInstance().getApplication().getResources().getIdentifier(resourceEntryName, "color", "com.torlarex.carlauncher");
                if (superId > 0) {
                    return LauncherAppController.getInstance().getApplication().getResources().getColorStateList(superId);
                }
            }
        }
        return null;
    }

    @Override
    public android.graphics.drawable.Drawable getDrawable(Context context, String skinPkgName, int originResId) {
        // The listed theme_tl_* and popup background entries are looked up by name, first in
        // skinPkgName and then in "com.torlarex.carlauncher", with the same "_drak" suffix rule as the
        // time color.
        String resourceEntryName = context.getResources().getResourceEntryName(originResId);
        // The suffix is appended to resourceEntryName itself, so a listed entry with no override
        // found reaches the final check under its changed name. All listed names start with
        // "theme_", so such entries end at null unless their type is mipmap.
        if (StringUtils.objectEquals(resourceEntryName, "theme_hld_popup_bg")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_l_r")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_s_r")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_r_r")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_r")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_l_g")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_s_g")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_r_g")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_g")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_l_y")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_s_y")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_r_y")
                || StringUtils.objectEquals(resourceEntryName, "theme_tl_y")) {
            if (SkinManager.getInstance().isSkinApplied()) {
                resourceEntryName += "_drak";
            }
            Resources skinRes = getSkinResources(context, skinPkgName);
            int superId = skinRes.getIdentifier(resourceEntryName, "drawable", skinPkgName);
            if (superId > 0) {
                return skinRes.getDrawable(superId);
            }else {
                superId = LauncherAppController.getInstance().getApplication().getResources().getIdentifier(resourceEntryName, "drawable", "com.torlarex.carlauncher");
                if (superId > 0) {
                    return LauncherAppController.getInstance().getApplication().getResources().getDrawable(superId);
                }
            }
        }
        // themed non-mipmap resources without an override resolve to null
        if (StringUtils.objectEquals(context.getResources().getResourceTypeName(originResId), "mipmap")
                || !(resourceEntryName.startsWith("theme_") || resourceEntryName.startsWith("aicon_") || resourceEntryName.startsWith("hud_") || resourceEntryName.startsWith("land_") || resourceEntryName.startsWith("app_icon_"))) {
            // Mipmaps and any entry outside the theme_, aicon_, hud_, land_ and app_icon_ prefixes
            // load from the caller's Resources by originResId unchanged. For example, a drawable
            // named "ic_back" is returned as is, while "aicon_music" returns null.
            return context.getResources().getDrawable(originResId);
        }
        return null;
    }

    @Override
    public ColorOverride getColorOverride(Context context, String skinPkgName, int originResId) {
        return null;
    }

    /**
     * Returns the skin package's Resources, or the caller's own if createPackageContext throws.
     * Unlike getSkinPackage, it has no special case for the theme package name and prints nothing.
     */
    private Resources getSkinResources(Context context, String skinPkgName) {
        try {
            return context.createPackageContext(skinPkgName, Context.CONTEXT_IGNORE_SECURITY).getResources();
        } catch (Exception e) {
            return context.getResources();
        }
    }
}
