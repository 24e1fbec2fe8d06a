/*
 * Base for video picture-in-picture controllers that holds a context and a state listener.
 * Subclasses implement start, hide, resize, release and lifecycle handling. setRect does nothing,
 * and isFullscreen, canEnter and isSupported return false unless overridden.
 */
package com.torlarex.carlauncher.ex.base.pip;

import android.content.Context;

public abstract class VideoPipController {
    protected Context context;
    protected PipStateListener listener;

    public VideoPipController(Context context, PipStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public PipStateListener getListener() {
        return listener;
    }

    public abstract void start();

    public void setRect(int x, int y, int width, int height) {
    }

    public abstract void hide();

    public abstract void onResize();

    public abstract void release();

    public boolean isFullscreen() {
        return false;
    }

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    public boolean canEnter() {
        return false;
    }

    public boolean isSupported() {
        return false;
    }
}
