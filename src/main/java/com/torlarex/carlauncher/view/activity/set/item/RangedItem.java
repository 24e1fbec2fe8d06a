/*
 * Named settings item that exposes integer minimum and maximum bounds.
 */
package com.torlarex.carlauncher.view.activity.set.item;

public interface RangedItem extends NamedItem {
    int getMaxValue();

    int getMinValue();
}
