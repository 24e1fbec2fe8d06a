/*
 * Two style variants, chosen by ThemeSettings.getStyleType from the stored option or skin state.
 */
package com.torlarex.carlauncher.ex.skin2;

public enum StyleType {
    type1,
    type2
}
