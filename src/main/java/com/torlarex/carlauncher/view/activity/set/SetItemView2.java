package com.torlarex.carlauncher.view.activity.set;

import android.content.Context;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.BaseView;

/**
 * Base for settings pages. Subclasses supply layout ids through getContents, and this class picks
 * one of them.
 */
public abstract class SetItemView2 extends BaseView {

    public SetItemView2(SetActivity activity) {
        super(activity);
    }

    public SetActivity getActivity() {
        return (SetActivity) getContext();
    }

    /**
     * Order matters. With two entries, [0] is used when ActivityGuard allows and [1] otherwise.
     * With four, [2] and [3] are the same pair for the alternate layout.
     */
    protected int[] getContents() {
        return new int[0];
    }

    // Picks a layout from two or four variants; any other count yields 0.
    @Override
    protected int getContent() {
        int[] contents = getContents();
        if (contents.length == 2) {
            if (ActivityGuard.isAllowed((Context) getActivity())) {
                return contents[0];
            } else {
                return contents[1];
            }
        } else if (contents.length == 4) {
            if (!DeviceUtils.isCompact()) {
                if (ActivityGuard.isAllowed((Context) getActivity())) {
                    return contents[0];
                } else {
                    return contents[1];
                }
            } else {
                if (ActivityGuard.isAllowed((Context) getActivity())) {
                    return contents[2];
                } else {
                    return contents[3];
                }
            }
        }
        return 0;
    }

    public void onSelected() {
    }

    public void onDeselected() {
    }

    public abstract String getName();

    public boolean isSwitchable() {
        return false;
    }

    public boolean shouldShowBadge() {
        return false;
    }

    public String getSummary() {
        return "";
    }

    /**
     * Called by SetActivity each time this page comes to the front: when it is opened and when
     * the page above it is closed. Loads the page's data unless a page overrides it.
     */
    public void init() {
        loadData();
    }

    public void loadData() {
    }

    /**
     * Called by SetActivity when this page leaves the front (closed or covered by a sub-page).
     */
    public void onHide() {
    }

    /**
     * The title bar's save button is shown for pages that return true; a click runs saveValue,
     * and the page is closed when that returns true.
     */
    public boolean showSaveButton() {
        return false;
    }

    public String getSaveText() {
        return "保存";
    }

    public boolean saveValue() {
        return true;
    }
}
