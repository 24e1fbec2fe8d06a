package com.torlarex.libs.weatherAnim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a WeatherScene: set it with setImageDrawable. The scene has no intrinsic size, so it fills
 * the view; it runs while the view is attached and shown, since ImageView passes that on through
 * Drawable.setVisible.
 */
public class WeatherAnimView extends ImageView {

    public WeatherAnimView(Context context) {
        super(context);
    }

    public WeatherAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
