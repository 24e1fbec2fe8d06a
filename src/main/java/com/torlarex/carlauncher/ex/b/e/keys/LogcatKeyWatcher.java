/*
 * Watches the system log for media previous and next key presses and turns them into key codes 246
 * and 245. Each AdCodeRequestEvent tries to start a logcat reader thread, which happens only on
 * API 23 and above, with READ_LOGS granted and no reader running. The volatile reading flag is
 * shared by the event thread, the reader thread and refresh: it blocks a second reader and tells
 * the loop when to stop. Matching lines are throttled per key before reaching sendMode.
 */
package com.torlarex.carlauncher.ex.b.e.keys;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogcatKeyWatcher extends ProtocolController {

    private volatile boolean reading = false;
    /**
     * Time of the last forwarded press for each key, in milliseconds; starting at 0 lets the first
     * press through, and only the reader thread touches them.
     */
    private long lastPrevTime = 0;
    private long lastNextTime = 0;
    public LogcatKeyWatcher(Context context, FangkongListener fangkongListener) {
        super(context, fangkongListener);
        EventBus.getDefault().register(this);
    }

    private void handleLogLine(String str) {
        // Keycode 88 is KEYCODE_MEDIA_PREVIOUS, 87 is KEYCODE_MEDIA_NEXT and action=0 is
        // ACTION_DOWN, so only presses count, not releases.
        if (str.contains("onKeyEvent event keycode= 88 action=0, target= 0")) {
            // Repeats within 300 ms are dropped: after a press sent at 1000, a line at 1250 gives
            // 250 and is ignored, while one at 1301 gives 301 and is sent.
            if (System.currentTimeMillis() - lastPrevTime > 300) {
                lastPrevTime = System.currentTimeMillis();
                sendMode(246);
            }
        } else if (str.contains("onKeyEvent event keycode= 87 action=0, target= 0")) {
            if (System.currentTimeMillis() - lastNextTime > 300) {
                lastNextTime = System.currentTimeMillis();
                sendMode(245);
            }
        }
    }

    /**
     * The codes 245 and 246 are the values handleLogLine sends for next and previous.
     */
    public static List<ProtocolItem> getKeyList() {
        List<ProtocolItem> keyList = new ArrayList<>();
        keyList.add(new ProtocolItem("下一首", 245));
        keyList.add(new ProtocolItem("上一首", 246));
        keyList.add(new ProtocolItem("当前场景未用的按键", 0));
        return keyList;
    }

    // Key presses are picked up from the system log output
    private void startLogWatch() {
        // checkSelfPermission exists only from API 23, so older devices never start a reader.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (getContext() != null && getContext().checkSelfPermission("android.permission.READ_LOGS") == PackageManager.PERMISSION_GRANTED) {
            // With a reader running, repeat events return here instead of spawning a second logcat
            // process.
            if (reading) {
                return;
            }
            reading = true;
            try {
                // logcat with no arguments keeps streaming the log until the process is destroyed;
                // only its standard output is read.
                Process process = Runtime.getRuntime().exec("logcat");
                InputStream inputStream = process.getInputStream();
                new Thread(() -> {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    // Clearing the flag in refresh ends the loop only after the next line returns.
                    // A read error or end of stream also clears it, so a later event can start a new reader.
                    while (reading) {
                        String str = null;
                        try {
                            str = reader.readLine();
                        } catch (Exception e) {
                            e.printStackTrace();
                            reading = false;
                            closeLogcat(process, reader);
                            return;
                        }
                        if (str == null) {
                            reading = false;
                            break;
                        }
                        // Lines without this tag are skipped before the longer keycode patterns
                        // are tried.
                        if (str != null && str.contains("Upgrade---InputImpl")) {
                            handleLogLine(str);
                        }
                    }
                    closeLogcat(process, reader);
                }).start();
            } catch (Exception e) {
                // If exec fails no thread was started, so clearing the flag lets the next event
                // try again.
                reading = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Destroying the process after closing the reader ends the logcat child as well as the stream.
     */
    private void closeLogcat(Process process, BufferedReader reader) {
        try {
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        process.destroy();
    }

    @Override
    public void refresh() {
        // Unregistering first keeps a later event from starting a new reader once shutdown begins.
        EventBus.getDefault().unregister(this);
        reading = false;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        startLogWatch();
    }
}
