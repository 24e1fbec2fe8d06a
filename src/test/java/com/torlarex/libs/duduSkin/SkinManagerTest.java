package com.torlarex.libs.duduSkin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.torlarex.carlauncher.R;
import com.torlarex.libs.duduSkin.value.ColorOverride;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {

    /**
     * Before a skin and where a skin lacks a value, the app's own resource is used; a provider's
     * string or colour override wins. Observers are told once per switch.
     */
    @Test
    public void lookupsFallBackToAppResources() {
        final Context app = RuntimeEnvironment.getApplication();
        SkinManager sm = SkinManager.getInstance();
        sm.init(app, new SkinProvider() {
            @Override
            public SkinPackage getSkinPackage(Context context, String skinName) {
                return new SkinPackage().setResources(context.getResources()).setPackageName("no.such.skin");
            }

            @Override
            public String getSkinString(Context context, String skinName, int resId) {
                return skinName.equals("night") ? "Night" : null;
            }

            @Override
            public ColorOverride getColorOverride(Context context, String skinName, int resId) {
                return skinName.equals("night") ? new ColorOverride(0xFF123456) : null;
            }

            @Override
            public ColorStateList getColorStateList(Context context, String skinName, int resId) {
                return null;
            }

            @Override
            public String getResourceEntryName(Context context, String skinName, int resId) {
                return null;
            }

            @Override
            public Drawable getDrawable(Context context, String skinName, int resId) {
                return null;
            }
        });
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
        assertEquals("CarLauncher", sm.getString(R.string.app_name));
        assertEquals(0xFF000000, sm.getColor(android.R.color.black));

        sm.setSkin("night", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night", sm.getString(R.string.app_name));
        assertEquals(0xFF123456, sm.getColor(android.R.color.black));
        assertEquals(2, applied[0]);

        sm.setSkin("day", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CarLauncher", sm.getString(R.string.app_name));
        assertEquals(0xFF000000, sm.getColor(android.R.color.black));
        assertEquals(3, applied[0]);
        sm.unregister(observer);
    }
}
