/*
 * Handles the images chosen in the wallpaper picker. Each path is stored once per wallpaper type
 * in the database, and the counts of new and already-present images are reported in a toast. The
 * owning WallpaperSetComponent then reloads its grid. It reads the owner's wallpaperType, so the
 * stored rows always match the type being shown.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.WallpaperDao;
import com.torlarex.carlauncher.repertory.db.entiy.Wallpaper;
import com.torlarex.libs.filepicker2.FileSelectListener;

class WallpaperPickCallback implements FileSelectListener {
    final WallpaperSetComponent outer;

    WallpaperPickCallback(WallpaperSetComponent o) {
        this.outer = o;
    }

    @Override
    public void onFileSelect(String[] strings) {
        int newc = 0, existc = 0;
        for (String s : strings) {
            // The key joins type and path, e.g. type 1 with /sdcard/a.jpg gives 1::/sdcard/a.jpg,
            // so the same file can be saved once under each type. A path repeated within one
            // selection counts as existing the second time, because the first copy was just
            // inserted.
            String id = outer.wallpaperType + "::" + s;
            if (!DbManage.self().exist(Wallpaper.class, WallpaperDao.Properties.Id.eq(id))) {
                DbManage.self().insert(new Wallpaper().setId(id).setPath(s).setType(outer.wallpaperType));
                newc++;
            } else {
                existc++;
            }
        }
        String msg = "";
        if (newc > 0) {
            msg += "" + newc + "";
        }
        if (existc > 0) {
            // The comma is added only when both counts are non-zero.
            if (StringUtils.isNotEmpty((Object) msg)) {
                msg += ",";
            }
            msg += existc + "张图片已经存在";
        }
        Notifier.getInstance().showToast(msg);
        // Reload runs after all inserts, so the grid picks up every new row.
        outer.reloadWallpapers();
    }
}
