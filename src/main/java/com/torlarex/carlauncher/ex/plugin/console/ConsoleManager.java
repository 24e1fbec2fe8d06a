package com.torlarex.carlauncher.ex.plugin.console;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.pip.ConsoleMarkOption;
import com.torlarex.carlauncher.ex.base.pip.PipStateListener;
import com.torlarex.carlauncher.ex.base.pip.VideoPipController;
import com.torlarex.carlauncher.ex.console.ConsoleController;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.door.BoolFlagBuilder;
import com.torlarex.carlauncher.ex.door.BoolHolder;
import com.torlarex.carlauncher.ex.door.BoolToggleBuilder;
import com.torlarex.carlauncher.ex.vehicle.carinfo.CarInfoManager;

/**
 * Holds the head unit's console protocol chosen under SDATA_CONSOLE_MARK (2 ZX broadcasts, 3 FYT
 * toolkit, 4 the car-info service; 0 and 1 none) and turns its lamp, ACC and screen-lock reports
 * into the events the skin switch and the plan triggers read.
 */
public class ConsoleManager extends ContextEx {
    private final byte[] lock = new byte[0];
    private VideoPipController protocol;

    private final PipStateListener listener = new PipStateListener() {
        @Override
        public void setPlaying(boolean playing) {
            // lamp on or off: the "light switch" day/night mode
            post(new BoolToggleBuilder().setEnabled(playing));
        }

        @Override
        public void setSound(boolean sound) {
            // ACC on or off: plan triggers 100 and 101
            post(new BoolFlagBuilder().setEnabled(sound));
        }

        @Override
        public void setMaximized(boolean maximized) {
            // screen locked or unlocked: plan triggers 102 and 103
            post(new BoolHolder(maximized));
        }
    };

    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static final ConsoleManager INSTANCE = new ConsoleManager();
    }

    public static ConsoleManager getInstance() {
        return Holder.INSTANCE;
    }

    private ConsoleManager() {
    }

    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        setContext(context);
        reload();
    }

    /**
     * Tears the current protocol down (start() is each controller's release) and builds the one
     * now stored.
     */
    public void reload() {
        synchronized (lock) {
            if (protocol != null) {
                protocol.start();
            }
            switch (ConsoleMarkOption.loadCode()) {
                case 2:
                    protocol = new ConsoleController(getContext(), listener);
                    break;
                case 3:
                    protocol = new PipController(getContext(), listener);
                    break;
                case 4:
                    protocol = new CarInfoManager(getContext(), listener);
                    break;
                default:
                    protocol = null;
                    break;
            }
            Logger.log(this, "reload:" + protocol);
        }
    }

    public VideoPipController getProtocol() {
        return protocol;
    }

    /**
     * The package of the head unit's toolkit behind the protocol: only the FYT one has one.
     */
    public String getPackageName() {
        return protocol instanceof PipController ? "com.syu.ms" : null;
    }

    /**
     * Only a protocol that supports picture-in-picture counts.
     */
    public boolean hasController() {
        VideoPipController p = protocol;
        return p != null && p.isSupported();
    }

    public boolean showPip() {
        VideoPipController p = protocol;
        return p != null && p.canEnter();
    }

    public void hidePip() {
        VideoPipController p = protocol;
        if (p != null) {
            p.isFullscreen();
        }
    }

    public void setRect(int x, int y, int width, int height) {
        VideoPipController p = protocol;
        if (p != null) {
            p.setRect(x, y, width, height);
        }
    }

    // Key actions 400/401 (answer, hang up), 112/111 (volume down, up) and 113 (mute or unmute),
    // each sent to the protocol in use.
    public void openAc() {
        VideoPipController p = protocol;
        if (p != null) {
            p.hide();
        }
    }

    public void openHeat() {
        VideoPipController p = protocol;
        if (p != null) {
            p.onResize();
        }
    }

    public void volumeDown() {
        VideoPipController p = protocol;
        if (p != null) {
            p.release();
        }
    }

    public void volumeUp() {
        VideoPipController p = protocol;
        if (p != null) {
            p.onPause();
        }
    }

    public void wirelessCharge() {
        VideoPipController p = protocol;
        if (p != null) {
            p.onResume();
        }
    }
}
