/*
 * Abstract generic TitleDialog whose only bound view is the ListView lv_list; its constructor
 * passes null for both TitleDialog constructor arguments.
 */
package com.torlarex.carlauncher.view.dialog;

import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

public abstract class LocalThemeUpdateDialog<T> extends TitleDialog {
    @BindView(R.id.lv_list)
    ListView lv_list;

    @Override
    protected int[] getContentLayouts() {
        throw new AbstractMethodError();
    }

    protected LocalThemeUpdateDialog() {
        super(null, null);
    }

}
