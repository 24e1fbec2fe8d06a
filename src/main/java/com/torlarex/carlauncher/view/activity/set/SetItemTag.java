/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.torlarex.carlauncher.view.activity.set;

public interface SetItemTag {
}
