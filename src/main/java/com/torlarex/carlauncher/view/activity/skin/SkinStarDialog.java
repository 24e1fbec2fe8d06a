/*
 * Dialog that shows a star bar preset to a given rating and returns the chosen value. onCreateView
 * inflates one of four layouts and binds rb_star. setUiBeforShow loads the starting rating into
 * the bar. The ok button dismisses the dialog and passes the bar's progress to the RatingListener,
 * while cancel only dismisses it.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.view.ratingbar.CBRatingBar;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.BaseActivity;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.xlsyn.light.R;

public class SkinStarDialog extends BaseDialog {
    @BindView(R.id.rb_star)
    CBRatingBar rb_star;
    private RatingListener listener;
    private BaseActivity activity;
    /**
     * Starting value for the bar. It is unboxed in setUiBeforShow, so it must not be null.
     */
    private Integer rating;

    public SkinStarDialog(BaseActivity activity, Integer rating) {
        super(activity);
        if (DeviceUtils.isPad()) {
            widthScale(0.65f);
        } else {
            widthScale(0.45f);
        }
        this.rating = rating;
        this.activity = activity;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                dismiss();
                if (listener != null) {
                    // The float progress is cut to an int, so for example 37.8 is reported as 37.
                    listener.onRating((int) rb_star.getStarProgress());
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        View view;
        if (DeviceUtils.isPad()) {
            if (ActivityGuard.isAllowed((Context) activity)) {
                view = LayoutInflater.from(activity).inflate(R.layout.dialog_star_tablet_open, null);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.dialog_star_tablet_unopen, null);
            }
        } else {
            if (ActivityGuard.isAllowed((Context) activity)) {
                view = LayoutInflater.from(activity).inflate(R.layout.dialog_star_open, null);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.dialog_star_unopen, null);
            }
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Runs after onCreateView has bound rb_star, so the bar exists when the preset is applied.
        rb_star.setStarProgress(rating.intValue());
    }

    interface RatingListener {
        void onRating(Integer rating);
    }
}
