package com.torlarex.carlauncher.view.activity.set.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.view.activity.set.SetActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumSelectDialogTest {

    private static void click(NumSelectDialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A start value outside min..max is clamped, plus stops at max, minus stops at min, and the
    // confirmed value comes with its unit.
    @Test
    public void valueStaysWithinBounds() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        NumSelectDialog d = new NumSelectDialog(a, "检查时间", "秒", 10, 30, 50,
                (value, text) -> confirmed.add(value + "|" + text));
        d.show();
        click(d, R.id.tv_cur_plus);
        click(d, R.id.btn_ok);
        assertEquals("30|30秒", confirmed.get(0));

        NumSelectDialog low = new NumSelectDialog(a, "检查时间", "秒", 10, 30, 11,
                (value, text) -> confirmed.add(value + "|" + text));
        low.show();
        click(low, R.id.tv_cur_minus);
        click(low, R.id.tv_cur_minus);
        click(low, R.id.btn_ok);
        assertEquals("10|10秒", confirmed.get(1));
    }

    // With a negative minimum, plus still climbs to the maximum.
    @Test
    public void plusReachesMaxWithNegativeMin() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        NumSelectDialog d = new NumSelectDialog(a, "偏移", "", -5, 5, 4,
                (value, text) -> confirmed.add(value + "|" + text));
        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        click(d, R.id.tv_cur_plus);
        click(d, R.id.btn_ok);
        assertEquals("5|5", confirmed.get(0));
    }
}
