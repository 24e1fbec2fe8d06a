package com.torlarex.carlauncher.common.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five-star bar whose value is a progress from 0 to 100: 100 fills all five stars, 50 fills two
 * and a half. The user sets it by touch.
 */
public class CBRatingBar extends RatingBar {

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(false);
    }

    public void setStarProgress(float progress) {
        setRating(Math.max(0f, Math.min(100f, progress)) / 20f);
    }

    public float getStarProgress() {
        return getRating() * 20f;
    }
}
