package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SLedSceneEditLsViewTest {

    // Program numbers 60 to 99 are the display's own programs; others are refused.
    @Test
    public void sceneIsSavedOnlyWithAProgramOfTheDisplay() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        SLedSceneEditLsView editor = new SLedSceneEditLsView(activity);
        activity.openPage(editor);
        int mark = SceneStore.save(new SLedModel().setChannel(75).setName("迎宾").setPtype(1));

        editor.bindModel(scene(59, mark));
        SetPageTestSupport.save(activity);
        assertEquals("节目编号错误！", ShadowToast.getTextOfLatestToast());
        assertSame(editor, activity.getCurrentPage());

        editor.bindModel(scene(88, mark));
        SetPageTestSupport.save(activity);
        assertEquals(88, SceneStore.load(mark, SLedModel.class).getChannel());
    }

    private static SLedModel scene(int channel, int mark) {
        SLedModel m = new SLedModel().setChannel(channel);
        m.setMark(mark).setName("迎宾");
        return m;
    }
}
