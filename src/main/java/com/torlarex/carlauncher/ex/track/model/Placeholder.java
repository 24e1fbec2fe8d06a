/*
 * Empty class with no fields or methods.
 */
package com.torlarex.carlauncher.ex.track.model;

public class Placeholder {
}
