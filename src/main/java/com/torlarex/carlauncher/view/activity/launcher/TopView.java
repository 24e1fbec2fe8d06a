/*
 * Touch-sensing view: each finger-down on it posts a TopTouchEvent to the default EventBus, and it
 * never consumes the gesture.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torlarex.carlauncher.view.activity.launcher.layout.TopTouchEvent;

import org.greenrobot.eventbus.EventBus;

public class TopView extends View {
    public TopView(Context context) {
        super(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN posts; returning false means this view gets no later move or up events
        // of that gesture, and other views can still handle the touch.
        if(e != null && e.getAction() == MotionEvent.ACTION_DOWN){
            EventBus.getDefault().post(new TopTouchEvent());
        }
        return false;
    }
}
