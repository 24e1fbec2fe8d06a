// Stand-in for the AndPermission library's request executor handed to a rationale.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
