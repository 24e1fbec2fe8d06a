/*
 * Shows content through a MessageView with no dismiss listener.
 */
package com.torlarex.carlauncher.view.base;

public final class MessageHelper {
    public static void showMessage(MessageView msgView, String content) {
        msgView.showWithDismiss(content, null);
    }
}
