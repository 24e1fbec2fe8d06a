/*
 * List adapter base that keeps items in an ArrayList and answers count, item and id from it,
 * leaving getView to subclasses. Callers change the data with addAll, removeItem or clear and must
 * call notifyDataSetChanged themselves, as StoreActivity does.
 */
package com.torlarex.carlauncher.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapterEx<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();

    public BaseAdapterEx(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        // Only the upper bound is checked; an out-of-range high position is ignored.
        if (position < items.size()) {
            items.remove(position);
        }
    }

    public void clear() {
        items.clear();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are removed.
        return position;
    }
}
