// Stands in for the realtime link SDK's pending request (net.nio.sdk): the answer reaches the
// callback set on it, or null when the link closes first.
package net.nio.sdk.client.api.conn;

public class NioCall<T> {

    public interface Callback<T> {
        void onResult(T result);
    }

    private Callback<T> callback;

    public NioCall<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public NioCall<T> then(Callback<T> callback) {
        return setCallback(callback);
    }

    public Callback<T> getCallback() {
        return callback;
    }

    void deliver(T result) {
        Callback<T> c = callback;
        if (c != null) {
            c.onResult(result);
        }
    }
}
