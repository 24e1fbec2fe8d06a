package com.torlarex.libs.duduSkin.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import com.torlarex.carlauncher.R;
import com.torlarex.libs.duduSkin.SkinManager;
import com.torlarex.libs.duduSkin.SkinPackage;
import com.torlarex.libs.duduSkin.SkinProvider;
import com.torlarex.libs.duduSkin.value.ColorOverride;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinTextViewTest {
    private static final int DAY = 0xFF112233;
    private static final int NIGHT = 0xFF445566;

    /** The manager is a process-wide singleton that inits once: each run here starts and ends with a fresh one. */
    @Before
    @After
    public void freshSkinManager() throws Exception {
        Constructor<SkinManager> constructor = SkinManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = Class.forName(SkinManager.class.getName() + "$SingletonHolder").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
    }

    /** A skinned text view takes its text colour from the skin in force and follows a day/night switch. */
    @Test
    public void textColourFollowsTheSkin() {
        Context context = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(context, new SkinProvider() {
            @Override
            public SkinPackage getSkinPackage(Context c, String skinName) {
                return null;
            }

            @Override
            public String getSkinString(Context c, String skinName, int resId) {
                return null;
            }

            @Override
            public ColorOverride getColorOverride(Context c, String skinName, int resId) {
                return null;
            }

            @Override
            public ColorStateList getColorStateList(Context c, String skinName, int resId) {
                return resId == R.color.layout_text ? ColorStateList.valueOf("night".equals(skinName) ? NIGHT : DAY) : null;
            }

            @Override
            public String getResourceEntryName(Context c, String skinName, int resId) {
                return null;
            }

            @Override
            public Drawable getDrawable(Context c, String skinName, int resId) {
                return null;
            }
        });
        SkinManager.getInstance().setSkin("day", true);
        shadowOf(Looper.getMainLooper()).idle();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, "@color/layout_text").build();
        SkinTextView view = new SkinTextView(context, attrs);

        SkinManager.getInstance().register(view);
        assertEquals(DAY, view.getCurrentTextColor());

        SkinManager.getInstance().setSkin("night", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NIGHT, view.getCurrentTextColor());
    }
}
