package com.torlarex.carlauncher.view.activity.set.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.common.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefSwitchListenerTest {

    // The row calls onCheckedChanged; the page's onValueChanged override runs with the new value
    // already stored (SHomeAppListView, SLocationView, ... read it or act on it there).
    @Test
    public void overrideRunsAfterTheValueIsStored() {
        PrefUtils.init(RuntimeEnvironment.getApplication());
        final Boolean[] seen = new Boolean[1];
        PrefSwitchListener l = new PrefSwitchListener("SDATA_SKIN_MAKE") {
            @Override
            public void onValueChanged(boolean value) {
                super.onValueChanged(value);
                seen[0] = PrefUtils.getBoolean("SDATA_SKIN_MAKE", !value);
            }
        };
        l.onCheckedChanged(true);
        assertTrue(PrefUtils.getBoolean("SDATA_SKIN_MAKE", false));
        assertEquals(Boolean.TRUE, seen[0]);
        l.onCheckedChanged(false);
        assertFalse(PrefUtils.getBoolean("SDATA_SKIN_MAKE", true));
        assertEquals(Boolean.FALSE, seen[0]);
    }
}
