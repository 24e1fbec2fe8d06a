/*
 * Holds a Context that subclasses may set after construction, and forwards events to the default
 * EventBus.
 */
package com.torlarex.carlauncher.ex;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class ContextEx {
    private Context context;

    public ContextEx() {
    }

    public Context getContext() {
        return context;
    }

    public ContextEx(Context context) {
        this.context = context;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    /**
     * Posts the event on the default EventBus instance.
     */
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
