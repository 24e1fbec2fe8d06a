/*
 * Full-screen loading overlay built on BaseWin and held as one lazily created instance. Each
 * onShow() runs the base show logic and schedules a plan event 1 s later. It then loads the image
 * whose path the loading-overlay settings row stores under SDATA_LOAD_POPUP_IMAGE, or a fixed
 * resource when none is set. Tapping the image hides the window.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.GifTypeRequest;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.module.plan.PlanAction2;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.view.base.BaseWin;

import org.greenrobot.eventbus.EventBus;

public class LoadWin extends BaseWin {

    @BindView(R.id.iv_img)
    ImageView iv_img;

    public static LoadWin getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reached through the debouncing listener that LoadWin_ViewBinding installs on the image.
     */
    @OnClick({R.id.iv_img})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                hide();
                break;
        }
    }

    @Override
    public synchronized boolean onShow() {
        boolean b = super.onShow();
        // The event is posted from the scheduler 1 s after showing, whether or not the window is
        // still shown by then.
        ThreadManager.getInstance().schedule(() -> EventBus.getDefault().post(new IntOption(PlanAction2.LOAD_POPUP_OPEN)), 1000l);
        String url = PrefUtils.getString("SDATA_LOAD_POPUP_IMAGE");
        if (StringUtils.isNotEmpty(url)) {
            // Only a lowercase .gif suffix selects the animated path, which caches the source file
            // on disk and cross-fades in. Any other path, including .GIF, is loaded as a still
            // bitmap.
            if (url.endsWith(".gif")) {
                GifTypeRequest<String> drawableTypeRequest = com.bumptech.glide.Glide.with(getContext()).load(url).asGif();
                drawableTypeRequest.crossFade();
                drawableTypeRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
                drawableTypeRequest.into(iv_img);
            } else {
                com.bumptech.glide.Glide.with(getContext()).load(url).asBitmap().into(iv_img);
            }
        } else {
            iv_img.setImageResource(2131558468);
        }
        return b;
    }

    private LoadWin() {
    }

    @Override
    public int getLayoutId() {
        return 2131493244;
    }


    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final LoadWin INSTANCE = new LoadWin();
    }
}
