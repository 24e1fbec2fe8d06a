/*
 * Intercepts hardware key events through the accessibility framework, before the app in front sees
 * them, and offers each one to the active media-key controller. The accessibility event and
 * interrupt callbacks are left empty, so key filtering is the service's only work.
 */
package com.torlarex.carlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.b.e.keys.MediaKeys;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;

/**
 * 监测方控事件辅助功能
 */
public class KeyAccessibilityService extends AccessibilityService {

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        //开发测试开启时提示收到的键值
        if (PrefUtils.getBoolean("DEV_KEY_TEST", false)) {
            Logger.log(this, "按键测试:" + event.getKeyCode() + ",请到开发测试关闭");
        }
        // Only a controller that takes Android keys (MediaKeys) is offered the key; any other
        // controller lets it pass through.
        if (ProtocolManager.getInstance().getController() instanceof MediaKeys
                && ProtocolManager.getInstance().getController().handleKey(event)) {
            // Returning true consumes the key, so the foreground app never receives it; otherwise
            // the default handling passes it on.
            return true;
        }
        return super.onKeyEvent(event);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

}
