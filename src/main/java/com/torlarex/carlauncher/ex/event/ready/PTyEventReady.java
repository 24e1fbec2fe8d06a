/*
 * Mutable holder for one ready flag that starts false; setReady returns the same instance so calls
 * can be chained, and toString shows the flag.
 */
package com.torlarex.carlauncher.ex.event.ready;

public class PTyEventReady {
    private boolean ready = false;

    public boolean isReady() {
        return ready;
    }

    public PTyEventReady setReady(boolean ready) {
        this.ready = ready;
        return this;
    }

    @Override
    public String toString() {
        return "PTyEventReady{" +
                "ready=" + ready +
                '}';
    }
}
