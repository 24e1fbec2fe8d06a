/*
 * Base contract for settings items: each supplies a display name.
 */
package com.torlarex.carlauncher.view.activity.set.item;

public interface NamedItem {
    String getName();
}
