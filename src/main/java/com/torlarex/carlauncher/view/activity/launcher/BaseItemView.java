package com.torlarex.carlauncher.view.activity.launcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Abstract base for launcher item views; it adds only the item they stand for on top of the
 * skinned view.
 */
public abstract class BaseItemView extends BaseThemeView {
    public BaseItemView(Context context) {
        super(context);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until withItem is called. The setter returns this so calls can be chained.
     */
    private LauncherItem itemEnum;

    public BaseItemView withItem(LauncherItem itemEnum) {
        this.itemEnum = itemEnum;
        return this;
    }

    public LauncherItem getItemEnum() {
        return itemEnum;
    }
}
