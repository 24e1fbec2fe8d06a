/*
 * Glide listener attached to SZhichiView's picture request; it holds that view to reach iv_zhichi.
 * The new height is applied in a UI-thread runnable, so the view's width is read when the runnable
 * runs. Both callbacks return false, so Glide still delivers the bitmap or the error to the target
 * itself.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torlarex.carlauncher.common.ThreadManager;

class ZhichiImageListener implements RequestListener<String, Bitmap> {
    final SZhichiView view;

    ZhichiImageListener(SZhichiView view) {
        this.view = view;
    }

    // Resizes the image view so its height keeps the bitmap's aspect ratio
    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        int imageWidth = resource.getWidth();
        int imageHeight = resource.getHeight();

        // The cast requires iv_zhichi to sit in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.iv_zhichi.getLayoutParams();
        ThreadManager.getInstance().runOnUiThread(() -> {
            // Multiplying before dividing keeps integer precision: an 800x400 bitmap in a
            // 600-pixel-wide view gives 400*600/800 = 300.
            int changeHeight = imageHeight * view.iv_zhichi.getWidth() / imageWidth;
            layoutParams.height = changeHeight;
            view.iv_zhichi.setLayoutParams(layoutParams);
        });
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
