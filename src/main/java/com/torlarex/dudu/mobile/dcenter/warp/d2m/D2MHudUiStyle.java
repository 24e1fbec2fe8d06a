/*
 * Message with code "14" carrying a single int ui, 0 until setUi runs; setUi returns this, and
 * toString prints the value.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MHudUiStyle extends DWarp {
    public final static String CMD = "14";

    private int ui;

    public D2MHudUiStyle() {
        super(D2MHudUiStyle.CMD);
    }

    public int getUi() {
        return ui;
    }

    public D2MHudUiStyle setUi(int ui) {
        this.ui = ui;
        return this;
    }

    @Override
    public String toString() {
        return "D2MHudUiStyle(ui=" + this.getUi() + ")";
    }
}
