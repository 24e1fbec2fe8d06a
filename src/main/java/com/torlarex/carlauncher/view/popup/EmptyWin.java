/*
 * A singleton floating window that inflates an empty layout and never takes focus. The holder
 * class creates the only instance on the first getInstance call, and the private constructor
 * prevents any other.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;

import com.torlarex.carlauncher.view.base.ControlledFloatWindow;
import com.xlsyn.light.R;

public class EmptyWin extends ControlledFloatWindow {

    public static EmptyWin getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean isFocusable() {
        return false;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final EmptyWin INSTANCE = new EmptyWin();
    }

    private EmptyWin() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.win_empty;
    }
}
