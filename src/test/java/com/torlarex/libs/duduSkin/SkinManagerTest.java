package com.torlarex.libs.duduSkin;

import android.content.Context;
import android.os.Looper;

import com.torlarex.carlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {

    /**
     * The start gives the skin manager the launcher's theme provider. A skin whose package is not
     * installed falls back to the app's own resources; observers are told once
     * per switch.
     */
    @Test
    public void lookupsFallBackToAppResources() {
        final Context app = RuntimeEnvironment.getApplication();
        SkinManager sm = SkinManager.getInstance();
        final int[] applied = {0};
        class Observer implements Skinnable, ContextProvider {
            @Override
            public void applySkin() {
                applied[0]++;
            }

            @Override
            public Context getContext() {
                return app;
            }
        }
        // observers are held weakly: keep this one until the end
        Observer observer = new Observer();
        sm.register(observer);
        assertEquals(1, applied[0]);

        sm.setSkin("no.such.skin", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CarLauncher", sm.getString(R.string.app_name));
        assertEquals(0xFF000000, sm.getColor(android.R.color.black));
        assertEquals(2, applied[0]);

        sm.unregister(observer);
    }
}
