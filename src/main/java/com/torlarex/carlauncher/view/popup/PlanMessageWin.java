/*
 * A singleton floating window that shows a text message. show(String) opens the window, sets the
 * message text, and then posts an IntOption built with 8 on the default EventBus.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.view.base.ControlledFloatWindow;
import com.xlsyn.light.R;

import org.greenrobot.eventbus.EventBus;

public class PlanMessageWin extends ControlledFloatWindow {

    public static PlanMessageWin getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final PlanMessageWin INSTANCE = new PlanMessageWin();
    }

    public void show(String msg){
        show();
        message.setText(msg);
        EventBus.getDefault().post(new IntOption(8));
    }

    /**
     * Set by PlanMessageWin_ViewBinding from the layout's R.id.message view and reset to null on
     * unbind.
     */
    @BindView(R.id.message)
    TextView message;

    @Override
    public int getLayoutRes() {
        return R.layout.win_plan_show;
    }
}
