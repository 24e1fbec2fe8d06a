/*
 * Lets a settings page choose one item from a list, with subclasses supplying the choices, the
 * current choice and how to apply a new one. A click rebuilds the adapter from getAll, marking the
 * entry that matches getCurr, and opens the page. A row tap moves the single mark to that row, and
 * saving finds the marked item and applies it only if it differs from the current one.
 */
package com.torlarex.carlauncher.view.activity.set.commonView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;
import com.torlarex.carlauncher.view.activity.set.option.KeyedOption;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;

import java.util.Collection;
import java.util.Collections;

public abstract class SetSingleSelectView<T extends NamedItem> extends SetItemView2 implements View.OnClickListener {
    private String name;
    private SingleSelectAdapter<T> adapter;

    public SetSingleSelectView(SetActivity activity, String name) {
        super(activity);
        this.name = name;
    }

    @Override
    protected int getContent() {
        return R.layout.view_set_single_select;
    }

    @Override
    protected void initView() {
        ListView lv = findViewById(R.id.lv);
        adapter = new SingleSelectAdapter<>(getActivity());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // Positions past the adapter's items are ignored.
            if (position < adapter.getCount()) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.getItem(i).selected = false;
                }
                // Every mark was just cleared, so this toggle always selects the tapped row;
                // tapping the already marked row keeps it marked.
                adapter.getItem(position).selected = !adapter.getItem(position).selected;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean saveValue() {
        // Stays null when no row is marked; since isSameValue is false for null, applySelection is
        // then called with null.
        T selectedValue = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected) {
                selectedValue = adapter.getItem(i).value;
                break;
            }
        }
        if (!isSameValue(selectedValue, getCurr())) {
            // The subclass's result becomes the save result; an unchanged selection counts as
            // saved.
            return applySelection(selectedValue);
        }
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSaveText() {
        return "保存";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The list is rebuilt on each open, so marks left from an earlier unsaved visit are
        // dropped.
        adapter.clear();
        T curr = getCurr();
        for (T item : getAll()) {
            SelectItem<T> selectItem = new SelectItem<>();
            selectItem.value = item;
            selectItem.selected = false;
            if (isSameValue(selectItem.value, curr)) {
                selectItem.selected = true;
            }
            adapter.addAll(Collections.singletonList(selectItem));
        }
        getActivity().openPage(this);
    }

    /**
     * Returns false if either side is null. SkinInfo values match by mark, KeyedOption values by
     * value key, and anything else via StringUtils.objectEquals.
     */
    public boolean isSameValue(T a1, T a2) {
        if (a1 != null && a2 != null) {
            if (a1 instanceof SkinInfo && a2 instanceof SkinInfo) {
                return StringUtils.objectEquals(((SkinInfo) a1).getMark(), ((SkinInfo) a2).getMark());
            } else if (a1 instanceof KeyedOption && a2 instanceof KeyedOption) {
                return StringUtils.objectEquals(((KeyedOption) a1).getEntry().key, ((KeyedOption) a2).getEntry().key);
            } else {
                return StringUtils.objectEquals(a1, a2);
            }
        } else {
            return false;
        }
    }

    public abstract T getCurr();

    public abstract Collection<T> getAll();

    public abstract boolean applySelection(T selectedValue);

    /**
     * Pairs a choice with its mark; it keeps identity equality, which getView relies on through
     * the row tag.
     */
    private static class SelectItem<T> {
        private T value;
        private boolean selected;
    }

    public static class SingleSelectAdapter<T extends NamedItem> extends BaseAdapterEx<SelectItem<T>> {

        public SingleSelectAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_set_single_select, parent, false);
            }
            SelectItem<T> item = items.get(position);
            // The name is rewritten only when the reused row was showing a different item, while
            // the mark icon is updated on every call because selection changes without a new item.
            if (!item.equals(convertView.getTag())) {
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.value.getName());
                convertView.setTag(item);
            }
            convertView.findViewById(R.id.iv_selected).setVisibility(item.selected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
