package com.torlarex.carlauncher.view.activity.set.setComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SLocationViewTest {

    // A switch whose change needs a restart stores the value at once and then asks whether to
    // restart now; the own-key row follows the switch.
    @Test
    public void duduLocationSwitchSavesThenAsksForRestart() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        a.findViewById(R.id.sg_menu_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getCurrentPage() instanceof SLocationView);
        boolean before = PrefUtils.get("SDATA_USE_DUDU_LOCATION", true);

        a.findViewById(R.id.sv_location_dudu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, PrefUtils.get("SDATA_USE_DUDU_LOCATION", true));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before ? View.VISIBLE : View.GONE, a.findViewById(R.id.sv_location_key).getVisibility());
        assertFalse(a.isFinishing());
    }
}
