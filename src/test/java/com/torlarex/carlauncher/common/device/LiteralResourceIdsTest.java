package com.torlarex.carlauncher.common.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinSpeedExView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code names many resources by number; res/values/public.xml must keep those numbers on the
 * resources the code means.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteralResourceIdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weatherNumbersNameTheirTextAndIcon() {
        assertEquals("暴雪", context.getString(WeatherStrings.getWeatherTextId("暴雪")));
        assertEquals("强沙尘暴", context.getString(WeatherStrings.getWeatherTextId("强沙尘暴")));
        assertNotNull(context.getDrawable(WeatherIcons.getWeatherIcon("霾")));
        // a number pinned to a name the code also uses
        assertEquals(2131623975, R.string.app_empty);
    }

    @Test
    public void speedViewFindsItsViewsByNumber() {
        SkinSpeedExView view = new SkinSpeedExView(context);
        view.setSpeed(-5, 4000);
        assertEquals("0", ((TextView) view.findViewById(R.id.tv_speed_value)).getText().toString());
    }
}
