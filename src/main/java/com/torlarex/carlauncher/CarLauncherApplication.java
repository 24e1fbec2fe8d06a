package com.torlarex.carlauncher;

import android.app.Application;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.ex.manager.time.TimeTicker;
import com.torlarex.carlauncher.ex.sound.WarningSoundPlayer;

/**
 * The application named in the manifest. onCreate runs on the main thread: it starts the launcher's
 * managers (init2), the warning sounds, and the periodic ticks that the managers and cards wait for.
 */
public class CarLauncherApplication extends Application {

    private static boolean started;

    @Override
    public void onCreate() {
        super.onCreate();
        // once per process, as on a device (a test host may create the application again)
        if (started) {
            return;
        }
        started = true;
        LauncherAppController.getInstance().init2(this);
        WarningSoundPlayer.getInstance().init(this);
        TimeTicker.getInstance().start();
    }
}
