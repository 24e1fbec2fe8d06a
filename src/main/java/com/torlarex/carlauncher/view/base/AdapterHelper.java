/*
 * Offers two static callback-binding hooks whose bodies are empty, so calling either one changes
 * nothing.
 */
package com.torlarex.carlauncher.view.base;

import android.view.View;

public final class AdapterHelper {

    // 默认空实现
    public static void bindCallback(ItemCallback callback, View view) {
    }

    // 默认空实现
    public static void bindItemCallback(ItemCallback callback, ListItemAdapter.ViewHolder viewHolder, Object item, int position) {
    }
}
