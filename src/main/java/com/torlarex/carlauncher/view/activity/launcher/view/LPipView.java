/*
 * A home-screen tile that reserves screen space for a picture-in-picture window. On each countdown
 * tick it measures its own on-screen position and visible area. It then either hands that
 * rectangle to PipManager and shows the pip, or stops it, and announces the outcome through
 * DisplayRectEvent and AuxStateEvent. None of this runs while HomeLayout.getSavedValue() is 6.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.bridge.event.AuxStateEvent;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.bridge.event.DisplayRectEvent;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.base.pip.PipManager;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.launcher.HomeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPipView extends BaseItemView {
    public LPipView(Context context) {
        super(context);
    }

    /**
     * A click tries to show the pip again unless the saved home value is 6.
     */
    @OnClick(R.id.clickView)
    public void clickEvent(View view) {
        if (HomeLayout.getSavedValue() != 6) {
            PipManager.tryShowPip();
        }
    }

    /**
     * Runs on the main thread on every countdown tick, so the pip rect follows the view as it
     * moves or gets covered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownTickEvent event) {
        if (HomeLayout.getSavedValue() != 6) {
            Rect r = new Rect();
            getLocalVisibleRect(r);
            int[] l = new int[2];
            getLocationOnScreen(l);
            Logger.log(this, l[0] + "  " + l[1] + "  " + r.width() + "  " + r.height());
            // The area counts as usable only if the view is laid out and fully visible: its local
            // visible rect starts at 0,0 and spans the view's full width and height. Example: a
            // 300x200 view at screen position 100,50 gives updateRect(100, 50, 400, 250). If only
            // 150 pixels of its width are visible, the pip is stopped instead.
            if (r.left == 0 && r.top == 0 && getHeight() > 0 && getWidth() > 0) {
                if (r.height() == getHeight() && r.width() == getWidth()) {
                    PipManager.updateRect(l[0], l[1], l[0] + r.width(), l[1] + r.height());
                    EventBus.getDefault().post(new DisplayRectEvent(l[0], l[1], l[0] + r.width(), l[1] + r.height()));
                    PipManager.tryShowPip();
                    EventBus.getDefault().post(new AuxStateEvent(true));
                    return;
                }
            }
            // Reached for any view that is not laid out, clipped or offset, so the pip is hidden
            // and AuxStateEvent(false) is posted.
            PipManager.stopPip();
            EventBus.getDefault().post(new AuxStateEvent(false));
        }
    }

    @Override
    protected int getContent() {
        return 2131492952;
    }
}
