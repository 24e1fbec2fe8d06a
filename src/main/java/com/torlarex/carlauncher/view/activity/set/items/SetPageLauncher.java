/*
 * Click handler that opens a settings page in SetActivity, building a new page through createPage
 * on each click. Subclasses can block opening by overriding canLaunch, which allows it by default.
 */
package com.torlarex.carlauncher.view.activity.set.items;

import android.view.View;

import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;

public abstract class SetPageLauncher implements View.OnClickListener {

    private final SetActivity activity;

    public SetPageLauncher(SetActivity activity) {
        this.activity = activity;
    }

    public boolean canLaunch() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (canLaunch())
            activity.openPage(createPage(activity));
    }

    /**
     * Called on every permitted click; the result goes straight to openPage.
     */
    public abstract SetItemView2 createPage(SetActivity activity);
}
