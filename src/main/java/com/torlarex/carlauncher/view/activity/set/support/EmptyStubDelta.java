/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.torlarex.carlauncher.view.activity.set.support;

public class EmptyStubDelta {
}
