package com.torlarex.carlauncher.ex.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import com.syt.tmps.TmpsStandInService;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.device.tpms.ControllerType;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.view.activity.set.event.WarnVoiceChangeEvent;
import com.torlator.service.aidl.TmpsBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

// The started app's warning player loops its sound once the TMPS sensors report a tyre below the
// set minimum.
@RunWith(RobolectricTestRunner.class)
public class WarningSoundPlayerTest {
    private static final Intent TMPS = new Intent("com.android.ACTION_START_TMPS").setPackage("com.syt.tmps");

    @Test
    public void lowTyrePressureLoopsTheWarningSound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // warning settings page: tyre warning and sound on, a sound file picked
        PrefUtils.putBoolean("SDATA_LAUNCHER_WARN_TY", true);
        PrefUtils.putBoolean("SDATA_LAUNCHER_WARN_VOICE", true);
        PrefUtils.putString("SDATA_LAUNCHER_WARN_VOICE_PATH", "/sdcard/warn.ogg");
        EventBus.getDefault().post(new WarnVoiceChangeEvent());
        // tyre settings page: the TMPS controller chosen
        TmpsStandInService service = Robolectric.setupService(TmpsStandInService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(TMPS,
                new ComponentName("com.syt.tmps", "Tmps"), service.onBind(TMPS));
        ControllerType.saveController(3);
        TirePressureManager.getInstance().refreshProtocol();
        for (int i = 0; i < 50 && !TirePressureManager.getInstance().isActive(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // left front 232 / 145 = 1.6 bar, below the default minimum 2.0
        service.report(new TmpsBean(232, 65, 319, 66, 348, 67, 377, 68));
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(WarningSoundPlayer.getInstance(), "soundPool"));
        for (int i = 0; i < 50 && !pool.wasPathPlayed("/sdcard/warn.ogg"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(pool.wasPathPlayed("/sdcard/warn.ogg"));
        assertEquals(-1, pool.getPathPlaybacks("/sdcard/warn.ogg").get(0).loop);
    }
}
