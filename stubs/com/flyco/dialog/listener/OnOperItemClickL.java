// Stand-in for com.flyco.dialog.listener.OnOperItemClickL (FlycoDialog, not served by Maven Central):
// a tap on one entry of an action sheet.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
