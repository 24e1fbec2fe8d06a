/*
 * Plays a looping warning sound and shows a popup window while any of three warning flags is set:
 * tire-pressure ratios outside a stored range, a navigation overspeed condition, or a low fuel
 * reading. Each event-bus handler recomputes its own flag from preferences and the incoming event,
 * then calls updatePlayback, which starts or stops the sound from the combined flags. init must
 * run first, because it creates the SoundPool for the chosen stream type, loads the sample and
 * registers for events. The single instance comes from a lazy holder class.
 */
package com.torlarex.carlauncher.ex.sound;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.compensation.SoundType;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.view.activity.set.event.WarnVoiceChangeEvent;
import com.torlarex.carlauncher.view.popup.EmptyWin;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarningSoundPlayer extends ContextEx {

    /**
     * Created in init with room for one stream, so only one warning loop can sound at a time.
     */
    private SoundPool soundPool;
    /**
     * Sample id from SoundPool.load; the load listener sets it to -1 when loading fails, so
     * playSound's soundId > 0 check skips playback.
     */
    private int soundId;
    /**
     * Stream id from the last play call; SoundPool returns 0 when play fails.
     */
    private int streamId;

    private boolean tirePressureWarn = false;
    private boolean overSpeedWarn = false;
    private boolean lowFuelWarn = false;
    /**
     * True while the looped stream runs, so repeated warning events neither restart the loop nor
     * stop it twice.
     */
    private boolean playing = false;
    /**
     * Time in milliseconds of the last update with an active warning; the AdCodeRequestEvent
     * handler compares against it.
     */
    private long lastWarnTime = 0;

    /**
     * Uses the custom file path from preferences when it is non-empty, otherwise the bundled
     * asset; loading is asynchronous, so failure only shows up later through the listener.
     */
    private void loadSound() {
        try {
            String path = PrefUtils.getString("SDATA_LAUNCHER_WARN_VOICE_PATH");
            if (StringUtils.isEmpty(path)) {
                AssetFileDescriptor descriptor = getContext().getResources().getAssets().openFd("warn.ogg");
                soundId = soundPool.load(descriptor, 1);
                descriptor.close();
                soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                    if (status != 0) {
                        soundId = -1;
                    }
                });
            } else {
                soundId = soundPool.load(path, 1);
                soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                    if (status != 0) {
                        soundId = -1;
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static WarningSoundPlayer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Shows the popup on the UI thread and plays when any flag is set; otherwise hides the popup
     * if it is showing and stops the sound.
     */
    private void updatePlayback() {
        if (tirePressureWarn || lowFuelWarn || overSpeedWarn) {
            lastWarnTime = System.currentTimeMillis();
            ThreadManager.getInstance().runOnUiThread(() -> EmptyWin.getInstance().show());
            playSound();
        } else {
            if (EmptyWin.getInstance().isShowing()) {
                ThreadManager.getInstance().runOnUiThread(() -> EmptyWin.getInstance().dismiss());
            }
            stopSound();
        }
    }

    private void playSound() {
        int playId = this.streamId;
        // Plays only when the voice preference is on, a sample loaded, and no loop is already
        // playing; any earlier stream is stopped first.
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_VOICE", false) && soundId > 0 && !playing) {
            if (playId > 0) {
                soundPool.stop(playId);
            }
            // A loop count of -1 repeats until stopped.
            this.streamId = soundPool.play(soundId, 1f, 1f, 1, -1, 1);
            // A failed play returns 0, leaving playing false so the next warning update tries
            // again.
            playing = this.streamId != 0;
        }
    }

    public void init(CarLauncherApplication launcherApplication) {
        IntegrityCheck.checkIntegrity();
        setContext(launcherApplication);
        // Stream type 0 selects the alarm stream, 1 the music stream, and any other value the
        // notification stream.
        int streamType = SoundType.loadValue();
        switch (streamType) {
            case 0:
                soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
                break;
            case 1:
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                break;
            default:
                soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
                break;
        }
        loadSound();
        // Registering after the pool exists means no handler can reach a null soundPool.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ReadyEvent event) {
        // With the preference off, a flag set earlier is cleared once and playback updated.
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_TY", false)) {
            float max = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5f);
            float min = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MIN", 2.0f);
            // Because && binds tighter than ||, each ratio counts only if non-null and positive
            // and then must fall outside min..max; e.g. lower 1.8 with the others null gives 1.8 <
            // 2.0, so the warning is on.
            tirePressureWarn = (event.getLowerRatio() != null && event.getLowerRatio() > 0) &&
                    (event.getLowerRatio() < min || event.getLowerRatio() > max) ||
                    (event.getUpperRatio() != null && event.getUpperRatio() > 0) &&
                            (event.getUpperRatio() < min || event.getUpperRatio() > max) ||
                    (event.getScaleRatio() != null && event.getScaleRatio() > 0) &&
                            (event.getScaleRatio() < min || event.getScaleRatio() > max) ||
                    (event.getOffsetRatio() != null && event.getOffsetRatio() > 0) &&
                            (event.getOffsetRatio() < min || event.getOffsetRatio() > max);
            updatePlayback();
        } else if (tirePressureWarn) {
            tirePressureWarn = false;
            updatePlayback();
        }
    }

    private WarningSoundPlayer() {
    }

    /**
     * Only stops an active stream; the flags are left as they are, so the next update with a set
     * flag starts it again.
     */
    public void stopSound() {
        int playId = this.streamId;
        if (playId > 0 && playing) {
            soundPool.stop(playId);
            playing = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavInfoEvent event) {
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_CS", false)) {
            NavInfo navInfo = event.getNavInfo();
            // Warns when both values are positive and the lane icon value exceeds the camera
            // distance, e.g. 60 and 40 warn, while 0 and 40 do not.
            overSpeedWarn = navInfo.getLaneIcon() > 0 &&
                    navInfo.getCameraDistance() > 0 &&
                    navInfo.getLaneIcon() > navInfo.getCameraDistance();
            updatePlayback();
        } else if (overSpeedWarn) {
            overSpeedWarn = false;
            updatePlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchEvent event) {
        // Switching off only clears the overspeed flag; this handler runs on the main thread,
        // unlike the others.
        if (event.getSwitchOn() == false) {
            if (overSpeedWarn) {
                overSpeedWarn = false;
                updatePlayback();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigSecondary event) {
        // Readings of -1 or 0 fall to the else branch and clear the flag; a positive reading warns
        // below the threshold, e.g. 8 against the default 10 warns, 12 clears.
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_YL", false)
                && event.getOilConsumption() != -1 && event.getOilConsumption() > 0) {
            int max = PrefUtils.getInt("SDATA_TY_WARN_YOULIANG", 10);
            lowFuelWarn = event.getOilConsumption() < max;
            updatePlayback();
        } else if (lowFuelWarn) {
            lowFuelWarn = false;
            updatePlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // If no active-warning update happened for over 15000 ms, the popup is hidden and the
        // sound stopped without clearing the flags; while warning events keep arriving,
        // lastWarnTime stays fresh and this does nothing.
        if (System.currentTimeMillis() - lastWarnTime > 15 * 1000) {
            if (EmptyWin.getInstance().isShowing()) {
                ThreadManager.getInstance().runOnUiThread(() -> EmptyWin.getInstance().dismiss());
            }
            stopSound();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(WarnVoiceChangeEvent event) {
        // Reloads the sample so a changed voice path takes effect.
        loadSound();
    }

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final WarningSoundPlayer INSTANCE = new WarningSoundPlayer();
    }
}
