/*
 * Controller for the 'not used' choice: every command is ignored and it reports protocol type 0.
 */
package com.torlarex.carlauncher.ex.forward;

import android.content.Context;

import com.torlarex.carlauncher.ex.scene.model.SFwdModel;

public class NoneController extends ForwardController {

    public NoneController(Context context, ForwardListener forwardListener) {
        super(context, forwardListener);
        // connected already starts false, so this fires no listener callback.
        this.setConnected(false);
    }

    @Override
    public void sendModel(SFwdModel action) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setOpen(boolean isOpen) {

    }
}
