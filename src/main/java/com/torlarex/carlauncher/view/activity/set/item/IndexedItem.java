/*
 * Named settings item that carries a single integer value.
 */
package com.torlarex.carlauncher.view.activity.set.item;

public interface IndexedItem extends NamedItem {
    int getValue();
}
