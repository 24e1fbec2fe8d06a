/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.torlarex.carlauncher.ex.feature.option;

public class Marker {

}
