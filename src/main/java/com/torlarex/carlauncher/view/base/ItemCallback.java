package com.torlarex.carlauncher.view.base;

import android.view.View;

/**
 * Bind and attach callbacks for list item views.
 */
public interface ItemCallback<T> {

    void bindItem(ListItemAdapter.ViewHolder<T> viewHolder, T item, int position);

    void bindItemState(ListItemAdapter.ViewHolder<T> viewHolder, T item, int position);

    void onAttach(View view);

}
