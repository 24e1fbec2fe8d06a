/*
 * Empty class; an instance carries no data, so only its type matters.
 */
package com.torlarex.carlauncher.view.activity.launcher.layout;

public class ResetSignal {
}
