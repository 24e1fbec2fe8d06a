package com.torlarex.carlauncher.view.base;

import android.view.View;

/**
 * Click, long-click and attach callbacks for list item views.
 */
public interface ItemCallback<T> {

    void onItemClick(ListItemAdapter.ViewHolder<T> viewHolder, T item, int position);

    void onItemLongClick(ListItemAdapter.ViewHolder<T> viewHolder, T item, int position);

    void onAttach(View view);

}
