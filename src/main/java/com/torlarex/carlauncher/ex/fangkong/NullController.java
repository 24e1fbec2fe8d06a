/*
 * Controller for id 0 and unknown ids; it never becomes active, and its refresh does nothing.
 */
package com.torlarex.carlauncher.ex.fangkong;

import android.content.Context;

public class NullController extends ProtocolController {
    public NullController(Context context, FangkongListener fangkongListener) {
        super(context, fangkongListener);
        setEnabled(false);
    }

    @Override
    public void refresh() {
    }
}
