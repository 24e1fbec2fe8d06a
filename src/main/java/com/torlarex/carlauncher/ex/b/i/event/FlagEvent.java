package com.torlarex.carlauncher.ex.b.i.event;

/**
 * Only the event type matters to subscribers, because no state is kept.
 */
public class FlagEvent {

    // the flag is not stored
    public FlagEvent(boolean power) {
    }
}
