/*
 * Skin-aware text view that, when inflated from XML, replaces its typeface with a TTF font loaded
 * from the app's assets.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.torlarex.libs.duduSkin.view.SkinTextView;

import java.io.File;

public class SkinPhilTextView extends SkinTextView {


    public SkinPhilTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface(context);
    }


    private void loadTypeface(Context context) {
        String typefacePath = "tonts" + File.separator + "digital-7.ttf";
        // A new Typeface is created from the asset for each view instance, using the path built
        // from a folder name and a file name.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
        setTypeface(typeface);
    }

}
