/*
 * An empty class with no fields or methods of its own.
 */
package com.torlarex.carlauncher.ex.setting.model2;

public class PlaceholderModel {
}
