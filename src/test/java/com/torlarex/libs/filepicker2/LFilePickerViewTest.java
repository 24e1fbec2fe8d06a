package com.torlarex.libs.filepicker2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.ex.DeviceTestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LFilePickerViewTest {

    private static <T extends View> T child(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * The wallpaper picker (ImagePicker with room for two) lists folders and pictures only, keeps
     * at most two picks, refuses OK with none and hands the picked paths over.
     */
    @Test
    public void picksUpToTheAllowedNumberOfPictures() throws Exception {
        DeviceTestSupport.setUpApp();
        File root = Environment.getExternalStorageDirectory();
        new File(root, "sub").mkdirs();
        for (String name : new String[]{"a.png", "b.JPG", "c.jpeg", "notes.txt"}) {
            new File(root, name).createNewFile();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String[]> picked = new ArrayList<>();
        ImagePicker.openImagePicker(activity, 2, "", picked::add);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LFilePickerView picker = dialog.findViewById(R.id.filePickerView);
        ListView list = child(picker, ListView.class);
        Button ok = child(picker, Button.class);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((File) list.getAdapter().getItem(i)).getName());
        }
        assertTrue(names.containsAll(Arrays.asList("sub", "a.png", "b.JPG", "c.jpeg")));
        assertFalse(names.contains("notes.txt"));

        ok.performClick();
        DeviceTestSupport.settle(100);
        assertEquals("至少选择一个文件", ShadowToast.getTextOfLatestToast());
        assertEquals(0, picked.size());

        for (String name : new String[]{"a.png", "b.JPG", "c.jpeg"}) {
            list.performItemClick(null, names.indexOf(name), 0);
        }
        ok.performClick();
        assertArrayEquals(new String[]{new File(root, "a.png").getAbsolutePath(), new File(root, "b.JPG").getAbsolutePath()}, picked.get(0));
        assertFalse(dialog.isShowing());
    }
}
