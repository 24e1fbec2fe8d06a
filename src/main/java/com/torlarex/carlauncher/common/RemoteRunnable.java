package com.torlarex.carlauncher.common;

import android.os.RemoteException;

/**
 * 远程Runnable接口
 * 定义了可执行的操作接口，支持抛出RemoteException异常
 * 主要用于处理远程服务调用过程中的异常情况
 */
public interface RemoteRunnable {

    /**
     * 执行远程操作
     * 该方法可能会抛出RemoteException异常
     */
    void run() throws RemoteException;
}
