package com.torlarex.carlauncher.appmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.view.dialog.BindAppSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {

    /** The view showing the text, or its nearest clickable ancestor, clicked; false when absent. */
    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Long-press menu of a built-in entry: "hide" switches its own flag off; entries of unknown marks get no menu. */
    @Test
    public void hidingABuiltInEntryTurnsItsFlagOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefUtils.putBoolean("SDATA_NEIZHI_STORE", true);

        AppMenu.showAppMenu(activity, new AppInfo("store", "com.torlarex.carlauncher.store", 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(click(dialog.getWindow().getDecorView(), "隐藏"));

        assertFalse(PrefUtils.getBoolean("SDATA_NEIZHI_STORE", true));
        assertFalse(dialog.isShowing());

        AppMenu.showAppMenu(activity, new AppInfo("x", "x.y", 4));
        assertTrue(dialog == ShadowDialog.getLatestDialog());
    }

    /** Dock slot menu: none while the home is locked; an unbound slot offers choosing an app, which opens the picker. */
    @Test
    public void dockSlotMenuRespectsTheLockAndOpensThePicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefUtils.putString("DOCK1_BEAN", "");
        PrefUtils.putBoolean("SDATA_LAUNCHER_LOCK_ITEM", true);
        AppMenu.showLauncherMenu(activity, "DOCK1_BEAN", () -> { });
        assertTrue(ShadowDialog.getLatestDialog() == null);

        PrefUtils.putBoolean("SDATA_LAUNCHER_LOCK_ITEM", false);
        AppMenu.showLauncherMenu(activity, "DOCK1_BEAN", () -> { });
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择应用"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindAppSelectDialog);
    }
}
