/*
 * Reserves an on-screen area for a picture-in-picture window and keeps it in step with this view.
 * Attaching allows PiP and posts a power-on state, and detaching does the opposite. On each
 * CountdownTickEvent, a fully visible view sends an inset screen rectangle to PipManager and as a
 * DisplayRectEvent, then asks PiP to show. Otherwise PiP is stopped, and AuxStateEvent reports
 * which case happened.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.bridge.event.AuxStateEvent;
import com.torlarex.carlauncher.bridge.event.DisplayRectEvent;
import com.torlarex.carlauncher.bridge.event.PowerStateEvent;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.base.pip.PipManager;
import com.torlarex.carlauncher.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.view.activity.launcher.ItemIntervalSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTopPipView extends BaseThemeView {
    public LTopPipView(Context context) {
        super(context);
    }

    @OnClick({R.id.rl_content})
    public void clickEvent(View view) {
        PipManager.tryShowPip();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PipManager.setUserAllowed(true);
        EventBus.getDefault().post(new PowerStateEvent(true));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PipManager.setUserAllowed(false);
        EventBus.getDefault().post(new PowerStateEvent(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownTickEvent event) {
        // getLocalVisibleRect works in the view's own coordinates. Full visibility therefore means
        // the origin is at 0,0 and the size matches the view, and a zero-size view never counts.
        Rect curVisible = new Rect();
        getLocalVisibleRect(curVisible);
        int[] posi = new int[2];
        getLocationOnScreen(posi);
        int margin = ItemIntervalSettings.computeSpacing();
        // 视图完整可见时才在该区域显示画中画, 否则停止显示
        if ((curVisible.left == 0 && curVisible.top == 0 && getHeight() > 0 && getWidth() > 0 &&
                (curVisible.height() == getHeight() && curVisible.width() == getWidth()))) {
            // The rectangle is inset by margin on the left, right and bottom, and by two thirds of
            // margin on top, using integer math. Example: position (100, 50), size 400x300 and
            // margin 30 give 130, 70, 470, 320.
            PipManager.updateRect(posi[0] + margin, posi[1] + margin * 2 / 3,
                    posi[0] + curVisible.width() - margin, posi[1] + curVisible.height() - margin);
            EventBus.getDefault().post(new DisplayRectEvent(posi[0] + margin, posi[1] + margin * 2 / 3,
                    posi[0] + curVisible.width() - margin, posi[1] + curVisible.height() - margin));
            PipManager.tryShowPip();
            EventBus.getDefault().post(new AuxStateEvent(true));
        } else {
            PipManager.stopPip();
            EventBus.getDefault().post(new AuxStateEvent(false));
        }
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_top_pip;
    }

}
