/*
 * Lets the user tick any number of entries in a list and hands the ticked ones to a subclass.
 * onClick fills the adapter from getAll, pre-ticking each entry that isSameItem matches against
 * getCurr, and then opens this view as a page. Tapping a row flips its tick. saveValue collects
 * the ticked entries in list order and passes them to onSelectionSaved. Subclasses supply getAll,
 * getCurr and onSelectionSaved. initView must run before onClick or saveValue, because both use
 * the adapter it creates.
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
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;
import com.torlarex.carlauncher.view.activity.set.option.KeyedOption;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * T is bound to NamedItem so that each row's label can come from getName.
 */
public abstract class SetMultipleSelectView<T extends NamedItem> extends SetItemView2 implements View.OnClickListener {

    /**
     * Returned by getName as the page title; it is set once, in the constructor.
     */
    private String name;
    private SelectAdapter<T> adapter;

    public SetMultipleSelectView(SetActivity activity, String s) {
        super(activity);
        this.name = s;
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
        ListView list = findViewById(R.id.listView);
        adapter = new SelectAdapter<>(getActivity());
        list.setAdapter(adapter);
        // The toggle changes the shared SelectItem in place, so notifyDataSetChanged is needed for
        // getView to redraw the tick mark.
        list.setOnItemClickListener((view, v, i, l) -> {
            if (i < adapter.getCount()) {
                adapter.getItem(i).selected = !adapter.getItem(i).selected;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean saveValue() {
        // The order follows the adapter, and so the order of getAll. When nothing is ticked, an
        // empty list is passed. The subclass's return value becomes the save result.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            SelectItem<T> item = adapter.getItem(i);
            if (item.selected) {
                list.add(item.item);
            }
        }
        return onSelectionSaved(list);
    }

    @Override
    protected int getContent() {
        // The orientation is checked on each call, so the layout follows the device orientation at
        // the time the view is built.
        if (DeviceUtils.isLandscape(getActivity())) {
            return R.layout.view_m_list;
        } else {
            return R.layout.view_p_list;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void onClick(View v) {
        // Clearing first makes every open rebuild the rows from current data, so ticks left
        // unsaved from an earlier visit are dropped.
        adapter.clear();
        Collection<T> curr = getCurr();
        // A null from getCurr is treated as nothing selected, and every row then starts unticked.
        if (curr == null) {
            curr = new ArrayList<>();
        }
        Collection<T> all = getAll();
        // Every entry of all is compared with every entry of curr. For example, all = [A, B, C]
        // and curr = [B] ticks only B. An entry in curr that has no match in all is not shown.
        for (T t : all) {
            SelectItem<T> item = new SelectItem<>();
            item.item = t;
            item.selected = false;
            for (T t1 : curr) {
                if (isSameItem(item.item, t1)) {
                    item.selected = true;
                    break;
                }
            }
            adapter.addAll(Collections.singletonList(item));
        }
        // The page is opened only after the adapter holds the full, pre-ticked list.
        getActivity().openPage(this);
    }

    /**
     * A null on either side never matches. SkinInfo values match by mark, KeyedOption values by
     * key, and anything else by StringUtils.objectEquals. replace strips every "1:" and "2:", not only
     * a leading one, so "1:abc", "2:abc" and "abc" all match.
     */
    public boolean isSameItem(T e1,T e2){
        if (e1 == null || e2 == null) {
            return false;
        }
        if(e1 instanceof SkinInfo && e2 instanceof SkinInfo){
            return StringUtils.objectEquals(((SkinInfo) e1).getMark(),((SkinInfo) e2).getMark());
        }
        // keys are compared without their "1:" / "2:" prefix
        if(e1 instanceof KeyedOption && e2 instanceof KeyedOption){
            return StringUtils.objectEquals(((KeyedOption) e1).getEntry().key.replace("1:","").replace("2:",""), ((KeyedOption) e2).getEntry().key.replace("1:","").replace("2:",""));
        }
        return StringUtils.objectEquals(e1, e2);
    }

    /**
     * Receives the ticked items in list order, and its boolean is what saveValue returns.
     */
    public abstract boolean onSelectionSaved(Collection<T> list);

    @Override
    public String getSaveText() {
        return "保存";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    /**
     * Pairs one item with its tick state. The click listener, getView and saveValue all read the
     * same instances, so a toggle is seen everywhere.
     */
    private static class SelectItem<T> {
        private T item;
        private boolean selected;
    }

    public abstract Collection<T> getAll();

    public abstract Collection<T> getCurr();

    public static class SelectAdapter<T extends NamedItem> extends BaseAdapterEx<SelectItem<T>> {

        public SelectAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                if (DeviceUtils.isLandscape(context)) {
                    convertView = inflater.inflate(R.layout.item_select_full, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_select_p, parent, false);
                }
            }
            SelectItem<T> t = items.get(position);
            // The label is rewritten only when the recycled view shows a different SelectItem. The
            // tick visibility below is set on every call, because selected can change while the
            // item stays the same.
            if (!t.equals(convertView.getTag())) {
                ((TextView) convertView.findViewById(R.id.label)).setText(t.item.getName());
                convertView.setTag(t);
            }
            convertView.findViewById(R.id.selected).setVisibility(t.selected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
