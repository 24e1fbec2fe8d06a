/*
 * Shows a title, an optional bitmap and an optional code text in a dialog sized at 0.6 by 0.6.
 * onCreateView inflates and binds the views. setContent must be called before setUiBeforShow fills
 * them in.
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

import com.torlarex.carlauncher.view.base.BaseDialog;
import com.xlsyn.light.R;

public class CodeDialog extends BaseDialog {

    /**
     * activity and title come from the constructor; bitmap and code come from setContent.
     */
    private Activity activity;
    private String title;

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_code)
    TextView tv_code;

    public CodeDialog(Activity activity, String title) {
        super(activity);
        widthScale(0.6f);
        heightScale(0.6f);
        this.title = title;
        this.activity = activity;
    }

    private Bitmap bitmap;
    private String code;

    /**
     * Returns this, so it can be chained directly after the constructor.
     */
    public CodeDialog setContent(Bitmap bitmap, String code) {
        this.bitmap = bitmap;
        this.code = code;
        return this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        View contentView = LayoutInflater.from(activity).inflate(2131493265, null);
        // Must run before setUiBeforShow reads tv_title, iv and tv_code.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
        tv_title.setText(title);
        // A null bitmap or code leaves that view as the layout defines it.
        if (null != bitmap) {
            iv.setImageBitmap(bitmap);
        }
        if (null != code) {
            tv_code.setText(code);
        }
    }
}
