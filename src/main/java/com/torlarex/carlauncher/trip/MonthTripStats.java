/*
 * Keeps the signed-in user's monthly trip totals in memory and refreshes them from TripService.
 * BleDataEvent and LoginEvent trigger a refresh when the last request is over 25 minutes old, and
 * a FlagHolder event schedules one 80 seconds later. A successful response replaces all five
 * values and posts TripUpdateEvent, and a logout zeroes them and posts the same event. The
 * constructor registers with EventBus, so nothing is received until getInstance is first called.
 */
package com.torlarex.carlauncher.trip;

import android.annotation.SuppressLint;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.ex.manager.system.event.BleDataEvent;
import com.torlarex.carlauncher.ex.nio.client.FlagHolder;
import com.torlarex.carlauncher.repertory.server.TripService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本月行程数据管理器
 * 负责从服务器获取用户本月的行驶统计信息，包括总行驶距离、总时长、平均距离、平均时长和行程次数
 * 该类采用单例模式，通过EventBus接收登录状态变化等事件以触发刷新
 */
public class MonthTripStats {
    private Integer distance = 0;   // 本月总行驶距离
    private Integer tripTime = 0;   // 本月总行驶时长
    private Integer avgDistance = 0; // 平均每次行驶距离
    private Integer avgTime = 0;    // 平均每次行驶时长
    private Integer tripCount = 0;  // 本月行驶次数
    /**
     * This is set when a request is sent, not when it succeeds, so a failed request still holds
     * off the next one. Setting it to 0 makes the next time check pass.
     */
    private long lastRefreshTime = 0L; // 最后一次刷新数据的时间戳

    /**
     * 刷新本月行程数据
     * 从服务器获取最新的本月行驶统计信息
     */
    private void refreshThisMonthTrip() {
        // 检查用户是否已登录且上次刷新时间超过15秒
        if (LauncherAppController.getInstance().getUser() != null && System.currentTimeMillis() - lastRefreshTime > 15 * 1000L) {
            // Stamping before the request keeps calls made while it is in flight from sending
            // another within 15 seconds.
            lastRefreshTime = System.currentTimeMillis();
            TripService.getThisMonthTrip((code, msg, response) -> {
                // A nonzero code leaves the previous values and posts no event.
                if (code == 0) {
                    // 更新行程统计数据
                    distance = response.getDistance();
                    tripTime = response.getDtime();
                    avgDistance = response.getAvgDistance();
                    avgTime = response.getAvgDtime();
                    tripCount = response.getTripCount();

                    // 通知监听者数据已更新
                    EventBus.getDefault().post(new TripUpdateEvent());
                }
            });
        }
    }

    /**
     * 获取单例实例
     * @return MonthTripStats单例
     */
    public static MonthTripStats getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 各种数据获取器
    public Integer getAvgDistance() {
        return avgDistance;
    }

    public Integer getAvgTime() {
        return avgTime;
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getTime() {
        return tripTime;
    }

    public Integer getTripCount() {
        return tripCount;
    }

    /**
     * 如果条件满足，刷新本月行程数据
     * 用户已登录且距离上次刷新超过25分钟时执行刷新
     */
    public void refreshIfDue() {
        // Two thresholds stack: this 25-minute check gates the inner 15-second one. For example,
        // 20 minutes after a request nothing happens; at 26 minutes a new request is sent.
        if (LauncherAppController.getInstance().getUser() != null && System.currentTimeMillis() - this.lastRefreshTime > 25 * 60 * 1000L) {
            this.refreshThisMonthTrip();
        }
    }

    /**
     * 通过EventBus在独立线程接收蓝牙数据事件
     * 如果用户已登录且距离上次刷新超过25分钟，则刷新数据
     * @param event 蓝牙数据事件
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onEvent(BleDataEvent event) {
        // This is the same gate as refreshIfDue, run on an EventBus background thread for each
        // BleDataEvent.
        if (LauncherAppController.getInstance().getUser() != null && System.currentTimeMillis() - this.lastRefreshTime > 25 * 60 * 1000L) {
            this.refreshThisMonthTrip();
        }
    }

    /**
     * 私有构造函数，注册到EventBus
     */
    private MonthTripStats() {
        distance = 0;
        tripTime = 0;
        avgDistance = 0;
        avgTime = 0;
        tripCount = 0;
        // Registering here means the first getInstance call also starts event delivery for all
        // three handlers.
        EventBus.getDefault().register(MonthTripStats.this);
    }

    /**
     * 静态内部类实现单例模式
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final MonthTripStats INSTANCE = new MonthTripStats();
    }

    /**
     * 通过EventBus在独立线程接收登录状态变化事件
     * 登录状态变化时更新数据或触发刷新
     * @param param 登录状态事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @SuppressLint("SetTextI18n")
    public void onEvent(LoginEvent param) {
        // Logout resets lastRefreshTime to 0, so the next LoginEvent with a signed-in user passes
        // the 25-minute check and refreshes at once.
        if (!param.isLoggedIn()) {
            // 用户登出时重置数据
            this.lastRefreshTime = 0L;
            distance = 0;
            tripTime = 0;
            avgDistance = 0;
            avgTime = 0;
            tripCount = 0;
            EventBus.getDefault().post(new TripUpdateEvent());
        } else if (LauncherAppController.getInstance().getUser() != null && System.currentTimeMillis() - this.lastRefreshTime > 25 * 60 * 1000L) {
            // 用户登录且距离上次刷新超过25分钟时刷新数据
            this.refreshThisMonthTrip();
        }
    }

    /**
     * 通过EventBus在主线程接收标志持有者事件
     * 延迟80秒后执行刷新
     * @param event 标志持有者事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        // Only the login check applies here, not the 25-minute one. After 80 s the request is sent
        // if 15 seconds have passed since the last one.
        ThreadManager.getInstance().schedule(() -> {
            // Login is checked again when the task fires, because the user may sign out during the
            // 80-second wait.
            if (LauncherAppController.getInstance().getUser() != null) {
                MonthTripStats.this.refreshThisMonthTrip();
            }
        }, 80 * 1000L);
    }
}
