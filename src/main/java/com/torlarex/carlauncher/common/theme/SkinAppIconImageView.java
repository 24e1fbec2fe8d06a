/*
 * Image view that shows an installed app's icon and keeps showing it after skin changes. When an
 * app class string is set, the icon is loaded through AppManager; otherwise a default drawable
 * resource is shown. Both setAppClazz and applySkin lead to the same choice between loading the
 * app icon and showing the default.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.libs.duduSkin.view.SkinImageView;
import com.xlsyn.light.R;

public class SkinAppIconImageView extends SkinImageView {

    private String appClazz;
    /**
     * Used whenever the app class is null or empty, until setDefaultIcon replaces it.
     */
    private int defaultIconRes = R.drawable.transparent;

    public SkinAppIconImageView(Context context) {
        super(context);
    }

    public SkinAppIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinAppIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // The base skin pass runs first, so the app icon or the default is the image set last.
        super.applySkin();
        if (StringUtils.isNotEmpty(appClazz)) {
            AppManager.getInstance().loadAppIcon(this, appClazz);
        } else {
            setImageResource(defaultIconRes);
        }
    }

    public void refreshIcon() {
        if (StringUtils.isNotEmpty(appClazz)) {
            AppManager.getInstance().loadAppIcon(this, appClazz);
        } else {
            setImageResource(defaultIconRes);
        }
    }

    public void setAppClazz(String appClazz) {
        // An unchanged value, including null to null, skips the reload.
        if (!StringUtils.objectEquals(this.appClazz, appClazz)) {
            this.appClazz = appClazz;
            refreshIcon();
        }
    }

    public void setDefaultIcon(int defaultIconRes) {
        // Only stored here; it is shown on the next refresh when no app class is set.
        this.defaultIconRes = defaultIconRes;
    }
}
