/*
 * Rounded image view whose background and image resource ids are tracked by two skin helpers, so
 * both can be resolved again when the skin changes. The helpers read the view's attributes at
 * construction and record the ids passed to setBackgroundResource and setImageResource. applySkin
 * re-applies them and ignores any exception from either helper. The view is registered with
 * SkinManager only while attached.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.common.view.NiceImageView;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.view.base.AppIntegrityCheck;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.helper.ImageSkinHelper;
import com.torlarex.libs.duduSkin.helper.SkinHelper;

public class SkinNickImageView extends NiceImageView implements Skinnable {

    private SkinHelper backgroundHelper = new SkinHelper(this);

    public SkinNickImageView(Context context) {
        this(context, null);
    }

    public SkinNickImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinNickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        // imageHelper is assigned here and backgroundHelper by its field initializer, both after
        // the super constructor returns. Setter calls made during super construction therefore see
        // null fields, which is why the null checks exist.
        imageHelper = new ImageSkinHelper(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {

        if (backgroundHelper != null) {
            try {
                backgroundHelper.applySkin();
            } catch (Exception e) {
            }
        }
        if (imageHelper != null) {
            try {
                imageHelper.applySkin();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resid);
        }
        // Runs after every background change, once the helper has recorded the id.
        AppIntegrityCheck.checkIntegrity();
    }


    private ImageSkinHelper imageHelper;

    @Override
    public void setImageResource(int resid) {
        // The id goes only to imageHelper, and super.setImageResource is not called here. The
        // image shown therefore comes from what the helper does with the id.
        if (imageHelper != null) {
            imageHelper.onSetImageResource(resid);
        }
    }
}
