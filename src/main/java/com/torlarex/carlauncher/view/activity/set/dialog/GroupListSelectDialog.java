/*
 * Abstract base for list-picking dialogs over GroupedItem types, holding only a ListView bound
 * through ButterKnife.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.view.activity.set.item.GroupedItem;
import com.torlarex.carlauncher.view.base.TitleDialog;

public abstract class GroupListSelectDialog<T extends GroupedItem<?>> extends TitleDialog {
    @BindView(2131296637)
    ListView lv_list;

    protected GroupListSelectDialog() {
        super(null, null);
    }

    @Override
    protected int[] getContentLayouts() {
        // The base supplies no layouts, so every subclass must override this method.
        throw new AbstractMethodError();
    }

}
