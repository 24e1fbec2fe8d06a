package com.torlarex.carlauncher.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.torlarex.carlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class HookActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void initWindow() {
            calls.add("window");
            setContentLayout(android.R.layout.simple_list_item_1);
        }

        @Override
        public void initViews() {
            calls.add("views");
        }

        @Override
        public void loadData() {
            calls.add("data");
        }
    }

    /** The hooks run once each in order around the content layout, which is fixed once bound; closing fades out. */
    @Test
    public void hooksRunInOrderAndFinishFadesOut() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        assertEquals(Arrays.asList("window", "views", "data"), activity.calls);
        try {
            activity.setContentLayout(android.R.layout.simple_list_item_2);
            fail("the content layout can only be set before the views are bound");
        } catch (RuntimeException expected) {
        }

        activity.finish();
        assertEquals(R.anim.activity_fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    /** A loading dialog shown right after dismiss stays up; only the earlier one closes. */
    @Test
    public void loadingShownRightAfterDismissStaysShown() throws Exception {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        activity.showWithDismiss("第一次", null);
        activity.dismiss();
        activity.showWithDismiss("第二次", null);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.loadingDialog != null && activity.loadingDialog.isShowing());
    }
}
