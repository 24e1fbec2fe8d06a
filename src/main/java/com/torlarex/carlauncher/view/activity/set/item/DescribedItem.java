/*
 * Named settings item that also supplies a description text.
 */
package com.torlarex.carlauncher.view.activity.set.item;

public interface DescribedItem extends NamedItem {
    String getDescription();
}
