/*
 * Callback contract delivering a result code, a message and typed data in one call.
 */
package com.torlarex.carlauncher.repertory.server;

public interface CommonCallback<T> {
    void callback(int code, String msg, T data);
}
