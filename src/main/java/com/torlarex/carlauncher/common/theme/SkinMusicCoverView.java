/*
 * Album cover widget that stacks a cover image, a cover background and a disc graphic, styled from
 * the chosen cover type and the theme. applyStyle resolves the type, switches between round and
 * rounded-corner shapes, and shows the disc only for type 3. It also sets the margins, border and
 * anti-aliasing. It runs at construction, on every skin change and on each
 * MusicCoverStyleChangeEvent. Rotation runs only while the running flag is set and the type is 3,
 * and setRun, onLayout and applyStyle each restart or clear it. The view is registered with
 * SkinManager and EventBus while attached.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.common.compensation.MusicCoverType;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.view.NiceImageView;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.view.activity.set.event.MusicCoverStyleChangeEvent;
import com.torlarex.libs.duduSkin.Skinnable;
import com.xlsyn.light.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinMusicCoverView extends FrameLayout implements Skinnable {

    public SkinMusicCoverView(Context context) {
        this(context, null);
    }

    public SkinMusicCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMusicCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(getContext(), 2131493219, null);
        addView(view, -1, -1);
        // Binding must happen before applyStyle, because applyStyle touches cover, coverbg and
        // disc.
        ButterKnife.bind(this, view);
        applyStyle();

    }

    public void startRotation() {
        // Clearing first drops any running animation, so the rotation starts again from the
        // beginning.
        clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.music_cover_rotate);
        // Fill-after keeps the last transform when the animation ends, and the linear interpolator
        // keeps the turning speed constant.
        animation.setFillAfter(true);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);

        startAnimation(animation);
    }

    @BindView(R.id.cover)
    NiceImageView cover;
    @BindView(R.id.coverbg)
    NiceImageView coverbg;
    @BindView(R.id.disc)
    ImageView disc;

    private boolean running;
    /**
     * The last applied cover type starts at 0. applyStyle never stores 0, because it maps 0 to 1,
     * so the first applyStyle call always applies the shape and disc settings.
     */
    private int type = 0;

    private void applyStyle() {
        clearAnimation();
        setAlpha(ThemeSettings.getTextScale());
        int newType = MusicCoverType.loadValue();
        // A stored cover type of 0 defers to the theme corner shape. Example: stored 0 with corner
        // shape 0 gives 0, which is then turned into 1, a circular cover without the disc.
        if (MusicCoverType.loadValue() == 0) {
            newType = ThemeSettings.getCornerShape();
        }

        // This check runs before type is updated, so switching to type 3 while running starts the
        // spin at once. At construction, running is still false.
        if (newType == 3 && running) {
            startRotation();
        }
        if (newType == 0) {
            newType = 1;
        }

        // Shape and disc visibility are touched only when the type changes, while the border and
        // margin block below runs on every call.
        if (newType != type) {
            type = newType;
            if (newType == 1 || newType == 3) {
                cover.setCircle(true);
                coverbg.setCircle(true);
            } else {
                cover.setCircle(false);
                cover.setCornerRadius(DeviceUtils.dp2px(getContext(), 6f));
                coverbg.setCircle(false);
                coverbg.setCornerRadius(DeviceUtils.dp2px(getContext(), 6f));
            }


            if (newType == 3) {
                disc.setVisibility(VISIBLE);
            } else {
                disc.setVisibility(GONE);
            }
        }

        // Type 3 insets the cover 14% on each side, with no border and anti-aliasing off. Other
        // types use a 3% inset and a border whose width comes from ThemeSettings.getRowCount().
        if (newType == 3) {
            cover.setBorderWidth(0);
            cover.setOpenAntiAlias(false);
            PercentFrameLayout.LayoutParams layoutParams = (PercentFrameLayout.LayoutParams) cover.getLayoutParams();
            layoutParams.getPercentLayoutInfo().bottomMarginPercent.percent = 0.14f;
            layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.14f;
            layoutParams.getPercentLayoutInfo().leftMarginPercent.percent = 0.14f;
            layoutParams.getPercentLayoutInfo().rightMarginPercent.percent = 0.14f;
            cover.setLayoutParams(layoutParams);
        } else {
            cover.setBorderWidth(ThemeSettings.getRowCount());
            cover.setBorderColor(SkinManager.getInstance().getColor(2131099943));
            cover.setOpenAntiAlias(true);

            PercentFrameLayout.LayoutParams layoutParams = (PercentFrameLayout.LayoutParams) cover.getLayoutParams();
            layoutParams.getPercentLayoutInfo().bottomMarginPercent.percent = 0.03f;
            layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.03f;
            layoutParams.getPercentLayoutInfo().leftMarginPercent.percent = 0.03f;
            layoutParams.getPercentLayoutInfo().rightMarginPercent.percent = 0.03f;
            cover.setLayoutParams(layoutParams);
        }


    }

    @Override
    public void applySkin() {
        applyStyle();
    }

    public NiceImageView getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicCoverStyleChangeEvent event) {
        applyStyle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real change in size or position restarts or clears the rotation, so a relayout
        // with unchanged bounds leaves a running animation alone.
        if (changed) {
            if (running && type == 3) {
                startRotation();
            } else {
                clearAnimation();
            }
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        cover.setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        cover.setImageResource(resId);
    }

    public void setRun(boolean run) {
        // Acts only when the state changes, so repeated calls with the same value do not restart
        // the rotation.
        if (running != run) {
            this.running = run;
            if (running && type == 3) {
                startRotation();
            } else {
                clearAnimation();
            }
        }
    }
}
