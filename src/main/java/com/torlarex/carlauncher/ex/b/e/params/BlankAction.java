/*
 * Empty event class posted for action 300 in FangkongActionMap.
 */
package com.torlarex.carlauncher.ex.b.e.params;

public class BlankAction {
}
