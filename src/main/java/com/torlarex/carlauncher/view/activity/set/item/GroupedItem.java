/*
 * Named settings item that reports the named group it belongs to.
 */
package com.torlarex.carlauncher.view.activity.set.item;

public interface GroupedItem<GROUP extends NamedItem> extends NamedItem {
    GROUP getGroup();
}
