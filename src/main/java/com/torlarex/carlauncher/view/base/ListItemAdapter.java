/*
 * List adapter base that keeps items in a mutable list and binds rows through a per-row ViewHolder
 * stored in the view tag. getView inflates a row only when none is recycled, calls onAttach once
 * per inflated row, calls bindItem only when the row's item changes, and calls bindItemState on
 * every pass; onAttach and bindItemState hand off to AdapterHelper. The list mutators don't
 * notify, so callers must call notifyDataSetChanged afterwards.
 */
package com.torlarex.carlauncher.view.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter implements ItemCallback<T> {
    protected Context context;
    /**
     * Handed out live by getItems, so outside changes show up on the next refresh.
     */
    protected List<T> items = new ArrayList<>();

    private int layoutRes;

    protected LayoutInflater inflater;

    public ListItemAdapter(Context context, int layoutRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    /**
     * A null collection is ignored; items are appended in iteration order.
     */
    public void addAll(Collection<T> c) {
        if (c != null) {
            this.items.addAll(c);
        }
    }

    /**
     * Removes the first item equal to the given one, if there is one.
     */
    public void removeItem(T item) {
        this.items.remove(item);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            viewHolder = new ViewHolder<>(convertView);
            onAttach(viewHolder.itemView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        T item = items.get(position);
        // The item must not be null here. bindItem runs only when the row shows a different
        // (by equals) item than last time.
        if (!item.equals(viewHolder.item)) {
            bindItem(viewHolder, item, position);
            viewHolder.item = item;
        }
        bindItemState(viewHolder, item, position);
        return convertView;
    }

    // 在末尾加
    public void addItem(T item) {
        if (item != null) {
            this.items.add(item);
        }
    }

    public List<T> getItems() {
        return this.items;
    }

    // 删除特定位置的item
    public void removeAt(int position) {
        // Positions at or past the end are ignored.
        if (position < this.items.size()) this.items.remove(position);
    }

    // 清空列表
    public void clear() {
        this.items.clear();
    }

    public static class ViewHolder<T> {
        private View itemView;
        /**
         * Last item bound into this row, compared by getView to skip repeat bindItem calls.
         */
        protected T item;
        private SparseArray<View> views;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            views = new SparseArray<>();
        }

        /**
         * Every setter returns this so calls can be chained; a view of the wrong type fails with
         * ClassCastException at the cast.
         */
        public ViewHolder<T> setText2(int viewId, CharSequence text) {
            ((TextView) findView(viewId)).setText(text);
            return this;
        }

        public ViewHolder<T> setBackgroundRes(int viewId, int resId) {
            findView(viewId).setBackgroundResource(resId);
            return this;
        }

        public ViewHolder<T> setImageRes(int viewId, int resId) {
            ((ImageView) findView(viewId)).setImageResource(resId);
            return this;
        }

        public ViewHolder<T> setTextColor2(int viewId, int color) {
            ((TextView) findView(viewId)).setTextColor(color);
            return this;
        }

        public ViewHolder<T> setVisibility2(int viewId, int visible) {
            findView(viewId).setVisibility(visible);
            return this;
        }

        public ViewHolder<T> setBackgroundColor2(int viewId, int color) {
            findView(viewId).setBackgroundColor(color);
            return this;
        }

        public ViewHolder<T> setImageDrawable2(int viewId, Drawable drawable) {
            ((ImageView) findView(viewId)).setImageDrawable(drawable);
            return this;
        }

        /**
         * Caches lookups by id in a SparseArray; a missing view is stored as null and so is
         * searched for again next time. The unchecked cast means a wrong target type fails only
         * where the result is used.
         */
        public <T extends View> T findView(int id) {
            View view =  views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
    @Override
    public void onAttach(View itemView) {
        AdapterHelper.bindCallback(this, itemView);
    }

    @Override
    public void bindItemState(ViewHolder<T> viewHolder, T item, int position) {
        AdapterHelper.bindItemCallback(this, viewHolder, item, position);
    }



}
