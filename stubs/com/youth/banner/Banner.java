// Stand-in for com.youth.banner.Banner (the Banner 1.4.x image carousel, not served by Maven Central):
// holds one ImageView per image, shows the first and lets a tap on it step to the next.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private ImageLoader imageLoader;
    private final List<ImageView> pages = new ArrayList<>();
    private int current;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<?> transformer) {
        return this;
    }

    /** Replaces the images and shows the first one. */
    public void update(List<?> imageUrls) {
        removeAllViews();
        pages.clear();
        current = 0;
        for (Object path : imageUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), path, imageView);
            }
            imageView.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
            imageView.setOnClickListener(v -> showNext());
            pages.add(imageView);
            addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    private void showNext() {
        pages.get(current).setVisibility(View.GONE);
        current = (current + 1) % pages.size();
        pages.get(current).setVisibility(View.VISIBLE);
    }
}
