package com.torlarex.carlauncher.common.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetItemViewTest {

    /** A toggle row runs the click listener, then flips and reports the new state; setChecked alone reports nothing. */
    @Test
    public void tapFlipsAToggleRowAndReportsIt() {
        SetItemView row = new SetItemView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        row.setOnValueChangeListener(checked -> calls.add("changed:" + checked));
        row.setOnClickListener(v -> calls.add("click"));
        row.setChecked(true);

        row.performClick();
        row.performClick();

        assertEquals("[click, changed:false, click, changed:true]", calls.toString());
    }
}
