package com.torlarex.carlauncher.view.base;

/**
 * Holds the one window of a kind, made by create when the manager starts.
 */
public abstract class BaseWinManager<W extends BaseWin> {
    protected BaseWin win;

    public void init() {
        win = create();
    }

    public abstract W create();

    public void show() {
        win.onShow();
    }
}
