package com.torlarex.carlauncher.view.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.torlarex.carlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LogOverlayWinTest {

    // The log overlay keeps its last thirty-two lines: the oldest goes once more than thirty
    // line breaks are held.
    @Test
    public void keepsTheNewestLines() {
        ShadowSettings.setCanDrawOverlays(true);
        LogOverlayWin.getInstance().show();
        for (int i = 1; i <= 40; i++) {
            LogOverlayWin.getInstance().appendLog("line " + i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        TextView log = windows.getViews().get(0).findViewById(R.id.log);
        StringBuilder expected = new StringBuilder("line 9");
        for (int i = 10; i <= 40; i++) {
            expected.append("\nline ").append(i);
        }
        assertEquals(expected.toString(), log.getText().toString());
    }
}
