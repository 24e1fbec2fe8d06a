/*
 * Registers an installed add-on package as either a meter or a skin, chosen by its package-name
 * prefix. scanPackage opens the package's own resources through a package context and reads a name
 * and a preview drawable by resource name. It saves the preview as a bitmap file under the
 * launcher's files directory, then inserts or updates a CarMeterInfo or SkinInfo row keyed by the
 * package name. Finally it posts a MeterChangedEvent or SkinChangedEvent on the default EventBus.
 * Packages matching neither prefix, or missing a required resource, get no row and no event, and
 * any exception inside a branch is only printed.
 */
package com.torlarex.carlauncher.appmenu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.event.MeterChangedEvent;
import com.torlarex.carlauncher.event.SkinChangedEvent;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.CarMeterInfo;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class PackageScanner {
    /**
     * packageInfo must be non-null because its packageName is read before any try block. The work
     * runs synchronously on the caller's thread, including bitmap saving and database writes.
     */
    public static void scanPackage(PackageInfo packageInfo, Context context) {
        if (packageInfo.packageName.startsWith("com.torlarex.carlauncher.driver")) {
            try {
                Context friendContext;
                // Flags 0 give a plain context for the other package; if that package is not
                // installed, the exception is caught at the end of this branch.
                friendContext = context.createPackageContext(packageInfo.packageName, 0);

                Resources resources = friendContext.getResources();

                // getIdentifier returns 0 when the package has no such resource, so a package
                // without meter_name is skipped before anything is written.
                int meter_name = resources.getIdentifier("meter_name", "string", packageInfo.packageName);
                if (meter_name == 0) {
                    return;
                }
                String name = resources.getString(meter_name);

                // The preview is required too; returning here happens before the bitmap file is
                // written, so no file, row or event is produced.
                int drawable = resources.getIdentifier("driver_preview_pic", "drawable", packageInfo.packageName);
                if (drawable == 0) {
                    return;
                }
                // The path is filesDir/<package>/previewPic<current millis>, so every scan writes
                // a new file name and the stored cover path changes on each rescan.
                String picPath = context.getFilesDir().getAbsolutePath() + File.separator + packageInfo.packageName + File.separator + "previewPic" + System.currentTimeMillis();
                BitmapUtils.saveBitmap(BitmapUtils.drawableToBitmap(resources.getDrawable(drawable)), picPath);


                // Each of the five support flags starts at 0 and is read in its own try. A missing
                // string or one that is not an integer leaves only that flag at 0 without stopping
                // the scan; for example "1" gives 1 and "yes" gives 0.
                int mdriver_set_support_obd = 0;
                try {
                    int supportObdId = resources.getIdentifier("mdriver_set_support_obd", "string", packageInfo.packageName);
                    if (supportObdId != 0) {
                        mdriver_set_support_obd = Integer.parseInt(resources.getString(supportObdId));
                    }
                } catch (Exception ignored) {

                }
                int mdriver_set_support_music = 0;
                try {
                    int supportMusicId = resources.getIdentifier("mdriver_set_support_music", "string", packageInfo.packageName);
                    if (supportMusicId != 0) {
                        mdriver_set_support_music = Integer.parseInt(resources.getString(supportMusicId));
                    }
                } catch (Exception ignored) {

                }
                int mdriver_set_support_nav = 0;
                try {
                    int supportNavId = resources.getIdentifier("mdriver_set_support_nav", "string", packageInfo.packageName);
                    if (supportNavId != 0) {
                        mdriver_set_support_nav = Integer.parseInt(resources.getString(supportNavId));
                    }
                } catch (Exception ignored) {

                }
                int mdriver_set_support_ty = 0;
                try {
                    int supportTYId = resources.getIdentifier("mdriver_set_support_ty", "string", packageInfo.packageName);
                    if (supportTYId != 0) {
                        mdriver_set_support_ty = Integer.parseInt(resources.getString(supportTYId));
                    }
                } catch (Exception ignored) {

                }

                int mdriver_set_support_set = 0;
                try {
                    int supportSetId = resources.getIdentifier("mdriver_set_support_set", "string", packageInfo.packageName);
                    if (supportSetId != 0) {
                        mdriver_set_support_set = Integer.parseInt(resources.getString(supportSetId));
                    }
                } catch (Exception ignored) {

                }

                // The row key is the package name. Both insert and update are given a freshly
                // built object carrying every field, so an update replaces the stored name, cover,
                // versionCode and flags with this scan's values.
                CarMeterInfo carMeterInfo = DbManage.self().get(CarMeterInfo.class, packageInfo.packageName);
                if (carMeterInfo == null) {
                    DbManage.self().insert(new CarMeterInfo().setMark(packageInfo.packageName)
                            .setCover(picPath)
                            .setVersion(packageInfo.versionCode)
                            .setName(name)
                            .setSupportMusic(mdriver_set_support_music)
                            .setSupportTy(mdriver_set_support_ty)
                            .setSupportNav(mdriver_set_support_nav)
                            .setSupportObd(mdriver_set_support_obd)
                            .setSupportSet(mdriver_set_support_set));
                } else {
                    DbManage.self().update(new CarMeterInfo().setMark(packageInfo.packageName)
                            .setCover(picPath)
                            .setVersion(packageInfo.versionCode)
                            .setName(name)
                            .setSupportMusic(mdriver_set_support_music)
                            .setSupportTy(mdriver_set_support_ty)
                            .setSupportNav(mdriver_set_support_nav)
                            .setSupportObd(mdriver_set_support_obd)
                            .setSupportSet(mdriver_set_support_set));

                }
                // The event is posted only after the row is written, so listeners that reload by
                // package name see the new values.
                EventBus.getDefault().post(new MeterChangedEvent(packageInfo.packageName));
            } catch (Exception e) {
                // The caller is never told about failures; an exception before the database step
                // leaves the stored row as it was.
                e.printStackTrace();
            }
        } else if (packageInfo.packageName.startsWith("com.torlarex.carlauncher.theme")) {
            try {
                Context friendContext;
                friendContext = context.createPackageContext(packageInfo.packageName, 0);

                Resources resources = friendContext.getResources();
                // The lookup name comes from the launcher's own R.string.skin_name entry name, so
                // a skin package must declare resources with the same entry names as the launcher
                // uses.
                int skin_name = resources.getIdentifier(context.getResources().getResourceEntryName(R.string.skin_name), "string", packageInfo.packageName);
                if (skin_name == 0) {
                    return;
                }
                String name = resources.getString(skin_name);

                // Same rule as above: the drawable name is taken from the launcher's own
                // skin_preview_pic entry.
                int skin_preview_pic = resources.getIdentifier(context.getResources().getResourceEntryName(R.drawable.skin_preview_pic), "drawable", packageInfo.packageName);
                if (skin_preview_pic == 0) {
                    return;
                }
                // The preview file is written before the author check. A package lacking the
                // author resource therefore returns with this file saved but with no row and no
                // event.
                String picPath = context.getFilesDir().getAbsolutePath() + File.separator + packageInfo.packageName + File.separator + "previewPic" + System.currentTimeMillis();
                BitmapUtils.saveBitmap(BitmapUtils.drawableToBitmap(resources.getDrawable(skin_preview_pic)), picPath);

                //获取作者
                int author_name = resources.getIdentifier(context.getResources().getResourceEntryName(R.string.author_name), "string", packageInfo.packageName);
                if (author_name == 0) {
                    return;
                }
                String author = resources.getString(author_name);
                // An empty author string is replaced by a fixed placeholder label, so the stored
                // author is never empty.
                if (StringUtils.isEmpty(author)){
                    author= "未知作者";
                }

                //作者头像
                int drivingLogo = resources.getIdentifier(context.getResources().getResourceEntryName(R.drawable.author_logo), "drawable", packageInfo.packageName);
                String authorLogoPath = "";
                if (drivingLogo > 0) {
                    authorLogoPath = context.getFilesDir().getAbsolutePath() + File.separator + packageInfo.packageName + File.separator + "authorPic" + System.currentTimeMillis();
                    BitmapUtils.saveBitmap(BitmapUtils.drawableToBitmap(resources.getDrawable(drivingLogo)), authorLogoPath);
                }
                // Insert or update follows the same rule as the meter branch: a full object built
                // from this scan replaces the stored values.
                SkinInfo skinInfo = DbManage.self().get(SkinInfo.class, packageInfo.packageName);
                if (skinInfo == null) {
                    DbManage.self().insert(new SkinInfo().setMark(packageInfo.packageName)
                            .setAuthor(author)
                            .setCover(picPath)
                            .setAuthorPic(authorLogoPath)
                            .setVersion(packageInfo.versionCode)
                            .setName(name));
                } else {
                    DbManage.self().update(new SkinInfo().setMark(packageInfo.packageName)
                            .setAuthor(author)
                            .setCover(picPath)
                            .setAuthorPic(authorLogoPath)
                            .setVersion(packageInfo.versionCode)
                            .setName(name));
                }
                EventBus.getDefault().post(new SkinChangedEvent(packageInfo.packageName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
