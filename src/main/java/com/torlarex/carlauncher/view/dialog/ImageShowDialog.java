/*
 * Shows a titled dialog holding one image, taken from a URL, a drawable resource or a bitmap. The
 * constructor stores the title and sizes, and the chained setters record the source. onCreateView
 * inflates and binds the views, then setUiBeforShow fills them, so the setters must be called
 * before the dialog is shown for their values to appear.
 */
package com.torlarex.carlauncher.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.xlsyn.light.R;

public class ImageShowDialog extends BaseDialog {
    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.iv)
    ImageView iv;

    private Bitmap bitmap;
    private String imageUrl;
    private String title;
    private int imageResId;
    private Activity activity;

    /**
     * Returns this so calls can be chained; a value of 0 or less counts as unset.
     */
    public ImageShowDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ImageShowDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ImageShowDialog(Activity context, String title) {
        super(context);
        // Width and height scales handed to BaseDialog.
        widthScale(0.45f);
        heightScale(0.6f);
        this.title = title;
        activity = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        // Picks one of two layouts depending on ActivityGuard.isAllowed for the activity; both
        // must contain the title and iv ids that ButterKnife.bind then assigns.
        int resId = ActivityGuard.isAllowed(activity) ? 2131493296 : 2131493295;
        View view = LayoutInflater.from(activity).inflate(resId, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        tv_title.setText(title);
        // Sources are tried in the order URL, resource id, bitmap, so with imageUrl "a.png" and
        // imageResId 5 only the URL is loaded. Glide shows the same drawable while loading and on
        // failure. With no source set, iv keeps whatever the layout gives it.
        if (StringUtils.isNotEmpty(imageUrl)) {
            DrawableTypeRequest request = Glide.with(getContext())
                    .load(imageUrl);
            request.placeholder(2131558592);
            request.error(2131558592);
            request.into(iv);
        } else if (imageResId > 0) {
            iv.setImageResource(imageResId);
        } else if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
    }
}
