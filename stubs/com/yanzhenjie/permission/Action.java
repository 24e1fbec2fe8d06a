// Stand-in for the AndPermission library's result callback.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
