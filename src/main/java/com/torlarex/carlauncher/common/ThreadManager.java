/*
 * Singleton that owns the app's main-thread Handler and two thread pools, and routes posted and
 * scheduled work to them. init must run before any other method, because the handler and pools are
 * null until then. Several methods also call integrity checks on the caller's thread that can end
 * the process.
 */
package com.torlarex.carlauncher.common;

import android.os.Handler;
import android.os.Looper;

import com.torlarex.carlauncher.receiver.AppSignatureChecker;
import com.torlarex.carlauncher.repertory.web.qqmusic.AppCheck13;

import app.util.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理器
 * 统一管理应用程序中的线程操作，包括主线程操作、后台线程执行和定时任务调度
 *
 * 功能：
 * - 在主线程上执行UI操作
 * - 在后台线程上执行耗时操作
 * - 调度定时任务和重复任务
 * - 提供完整性检查机制
 */
public class ThreadManager implements Scheduler, d.g.a.a.a.a.s {

    // 主线程Handler，用于在主线程执行操作
    private Handler mainHandler;
    // 定时任务线程池，用于执行定时任务
    private ScheduledExecutorService scheduledExecutor;
    // 通用线程池，用于执行后台任务
    private ExecutorService executor;

    // 私有构造函数，确保单例模式
    private ThreadManager() {
    }

    // 单例实例获取
    public static ThreadManager getInstance() {
        // The instance exists from the first call, but its handler and pools are set only by init.
        return ThreadManager.InstanceHolder.INSTANCE;
    }

    // 初始化线程管理器
    public void init() {
        long t = System.currentTimeMillis();
        // A no-arg Handler binds to the calling thread's Looper, so init must run on the main
        // thread for posts to reach it.
        mainHandler = new Handler();
        scheduledExecutor = new ScheduledThreadPoolExecutor(2);
        // The queue is unbounded, so the pool never grows past its 3 core threads. Extra tasks
        // wait in the queue, the 10-thread maximum is never used, and the 60-second keep-alive
        // never applies.
        executor = new ThreadPoolExecutor(3, 10, 60_000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        Logger.log(this, "init time:" + (System.currentTimeMillis() - t));
        // This call runs after the handler and pools exist.
        AppSignatureChecker.verifySignature(null);
    }

    // 通过主线程Handler投递Runnable
    // @param runnable 要执行的Runnable对象
    @Override
    public void post(Runnable runnable) {
        // Unlike runOnUiThread, this always queues, even when called on the main thread.
        mainHandler.post(runnable);
    }

    // 延迟在主线程上执行Runnable
    // @param runnable 要执行的Runnable对象
    // @param delay 延迟时间（毫秒）
    public void postDelayed(Runnable runnable, long delay) {
        // The wait happens on the scheduled pool, and only the final hop uses the handler. With
        // delay 1000 the runnable runs on the main thread about one second later plus any queue
        // time.
        schedule(() -> mainHandler.post(runnable), delay);
        // This check runs after scheduling; if it ends the process, the scheduled task never runs.
        IntegrityCheckRunnable.checkIntegrity(runnable);
    }

    // 调度重复执行的任务（固定延迟）
    // @param runnable 要执行的Runnable对象
    // @param delay 执行间隔（毫秒）
    // @return ScheduledFuture对象，用于取消任务
    public ScheduledFuture<?> scheduleRepeating(Runnable runnable, long delay) {
        IntegrityCheckRunnable.checkIntegrity(runnable);
        // The initial delay is 0, so the first run starts at once. Each later run starts delay ms
        // after the previous one finishes.
        return scheduledExecutor.scheduleWithFixedDelay(runnable, 0, delay, TimeUnit.MILLISECONDS);
    }

    // 在后台线程上执行Runnable
    // @param runnable 要执行的Runnable对象
    @Override
    public void execute(Runnable runnable) {
        // The task is queued before the check, so it may already be running when the check ends
        // the process.
        executor.execute(runnable);
        IntegrityCheckRunnable.checkIntegrity(runnable);
    }

    // 延迟执行单次任务
    // @param runnable 要执行的Runnable对象
    // @param delay 延迟时间（毫秒）
    // @return ScheduledFuture对象，用于取消任务
    @Override
    public ScheduledFuture<?> schedule(Runnable runnable, long delay) {
        // This runs on every schedule call, including the one made inside postDelayed.
        AppCheck13.check();
        return scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    // 调度重复执行的任务（固定延迟）
    // @param runnable 要执行的Runnable对象
    // @param initialDelay 初始延迟时间（毫秒）
    // @param period 执行间隔（毫秒）
    // @return ScheduledFuture对象，用于取消任务
    @Override
    public ScheduledFuture<?> scheduleRepeating(Runnable runnable, long initialDelay, long period) {
        IntegrityCheckRunnable.checkIntegrity(runnable);
        // This is fixed delay, not fixed rate: period counts from the end of one run to the start
        // of the next.
        return scheduledExecutor.scheduleWithFixedDelay(runnable, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    // 在主线程上执行Runnable
    // 如果当前在主线程，则直接执行；否则通过Handler在主线程执行
    // @param runnable 要执行的Runnable对象
    public void runOnUiThread(Runnable runnable) {
        // A null runnable is dropped silently.
        if (runnable == null) return;
        Looper mainLooper = Looper.getMainLooper();
        Thread currentThread = Thread.currentThread();
        Thread mainThread = mainLooper.getThread();
        // On the main thread the runnable finishes before this method returns. From any other
        // thread it runs later, after the handler's already queued messages.
        if (currentThread == mainThread) {
            // 已在主线程，直接执行
            runnable.run();
        } else {
            // 不在主线程，通过Handler在主线程执行
            mainHandler.post(runnable);
        }
    }

    // 单例持有者类，使用静态内部类实现懒加载单例
    private static class InstanceHolder {
        private static final ThreadManager INSTANCE = new ThreadManager();
    }

}
