/*
 * A NScaleTextView that, in each constructor, replaces its typeface with a TrueType font loaded
 * from the app assets once the parent constructor has finished its own setup.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.io.File;

public class NPhilNScaleTextView extends NScaleTextView {
    public NPhilNScaleTextView(Context context) {
        super(context);
        loadDigitalFont();
    }

    //加载字体文件
    private void loadDigitalFont() {
        // The path is joined with File.separator under the tonts asset folder, and
        // Typeface.createFromAsset throws if that asset is missing, so a missing file makes the
        // view fail to construct.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "tonts" + File.separator + "digital-7.ttf");
        setTypeface(typeface);
    }

    public NPhilNScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDigitalFont();
    }

    public NPhilNScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDigitalFont();
    }
}
