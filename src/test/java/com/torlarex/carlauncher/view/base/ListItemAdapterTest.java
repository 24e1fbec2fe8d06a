package com.torlarex.carlauncher.view.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListItemAdapterTest {

    /** The adapter's hooks as its subclasses override them: bindItem once per new item, bindItemState on every pass. */
    @Test
    public void bindItemRunsForANewItemAndBindItemStateOnEveryPass() {
        List<String> calls = new ArrayList<>();
        ListItemAdapter<String> adapter = new ListItemAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1) {
            @Override
            public void bindItem(ViewHolder<String> holder, String item, int position) {
                holder.setText2(android.R.id.text1, item);
                calls.add("item:" + item);
            }

            @Override
            public void bindItemState(ViewHolder<String> holder, String item, int position) {
                calls.add("state:" + item);
            }
        };
        adapter.addAll(Arrays.asList("a", "b"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View row = adapter.getView(0, null, parent);
        adapter.getView(0, row, parent);
        adapter.getView(1, row, parent);

        assertEquals(Arrays.asList("item:a", "state:a", "state:a", "item:b", "state:b"), calls);
    }
}
