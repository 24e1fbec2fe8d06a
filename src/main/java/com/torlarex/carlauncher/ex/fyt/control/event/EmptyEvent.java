/*
 * Has no state; an instance carries meaning only through its class when posted.
 */
package com.torlarex.carlauncher.ex.fyt.control.event;

public class EmptyEvent {

    public EmptyEvent() {
    }

}
