/*
 * A location or area source that begins work when start() is called.
 */
package com.torlarex.carlauncher.ex.location;

public interface LocationSource {
    void start();
}
