/*
 * Turns ImitateKeyEvent messages posted on the default EventBus into system Home or Back presses
 * through the accessibility service, and is registered with the bus only while the service is
 * alive.
 */
package com.torlarex.carlauncher.service.imitateKey;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImitateKeyAccessibilityService extends AccessibilityService {
    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here means events posted before the service starts are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding the destroyed service.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Window events are ignored; the service is used only for global actions.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

    }

    @Override
    public void onInterrupt() {

    }

    /*模拟按键*/
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ImitateKeyEvent keyEvent) {
        // 0: home, 1: back
        switch (keyEvent.getAction()) {
            // Action 0 presses Home, 1 presses Back; any other value does nothing.
            case 0:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                break;
            case 1:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
        }
    }
}
