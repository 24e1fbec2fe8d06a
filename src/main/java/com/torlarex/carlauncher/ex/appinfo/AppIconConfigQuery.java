/*
 * Finds the icon configuration row for a package. The key variants it queries depend on whether a
 * skin is applied, and when several rows match, the PUBLIC-prefixed one is preferred.
 */
package com.torlarex.carlauncher.ex.appinfo;

import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.repertory.db.AppIconConfigDao;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;

import java.util.List;

public class AppIconConfigQuery {

    // Builds the package keys to look up: plain, night-prefixed and/or public-prefixed.
    public static Object[] buildPackageKeys(int appMark, String packName) {
        // For "a.b": mark 1 gives "a.b" and "PUBLIC:a.b", mark 2 gives "NIGHT:a.b" and
        // "PUBLIC:a.b", and any other mark gives all three.
        if (appMark == 1) {
            return new String[]{
                    packName,
                    "PUBLIC:" + packName};
        }
        if (appMark == 2) {
            return new String[]{
                    "NIGHT:" + packName,
                    "PUBLIC:" + packName};
        }
        return new String[]{
                packName,
                "NIGHT:" + packName,
                "PUBLIC:" + packName
        };
    }

    public static AppIconConfig findAppIconConfig(String packageName) {
        List<AppIconConfig> list = DbManage.self().getAll(AppIconConfig.class, AppIconConfigDao.Properties.Packname.in(
                buildPackageKeys(
                        SkinManager.getInstance().isSkinApplied() ? 2 : 1,
                        packageName
                )));
        // With two or more rows, only the row at index 1 is checked: it wins if it is
        // PUBLIC-prefixed, otherwise index 0 is used, in whatever order getAll returns the rows.
        if (list.size() == 0) {
            return null;
        } else if (list.size() == 1) {
            return list.get(0);
        } else {
            AppIconConfig config = list.get(1);
            if (config.getPackname().startsWith("PUBLIC:")) {
                return config;
            } else {
                return list.get(0);
            }
        }
    }
}
