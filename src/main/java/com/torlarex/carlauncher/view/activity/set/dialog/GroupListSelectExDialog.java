/*
 * Shows items in a list where each row holds up to three items of one group, with a group header
 * above the first row of each group. setUiBeforShow sorts the items into buckets by group and
 * packs each bucket into ItemRow objects of at most three items. It then sorts the rows by the
 * group's index value and finds the row that holds selectedItem so the list can scroll to it. The
 * adapter draws each cell, highlights the selected item and tags each filled cell with its item. A
 * cell click goes to onClick, which closes the dialog and passes the tagged item to the listener.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.activity.set.item.DescribedItem;
import com.torlarex.carlauncher.view.activity.set.item.GroupedItem;
import com.torlarex.carlauncher.view.activity.set.item.IndexedItem;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListSelectExDialog<T extends GroupedItem<? extends IndexedItem>> extends TitleDialog implements View.OnClickListener {


    @BindView(R.id.lv_list)
    ListView lv_list;

    public interface OnItemSelectListener<T> {
        void onSelect(T item);
    }

    /**
     * Compared with each item through StringUtils.objectEquals, both to pick the row to scroll to
     * and to highlight one cell; it may match no item at all.
     */
    private final T selectedItem;
    private final List<T> items;
    private final OnItemSelectListener<T> listener;

    public GroupListSelectExDialog(Activity activity, String title, T selectedItem, List<T> items, OnItemSelectListener<T> listener) {
        super(activity, title);
        widthScale(0.7f);
        heightScale(0.8f);
        this.activity = activity;
        this.selectedItem = selectedItem;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{R.layout.dialog_group_list_select, R.layout.dialog_group_list_select};
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // The dialog closes before the listener runs, and a view with no tag only closes the
        // dialog.
        dismiss();
        if (listener != null && tag != null) {
            listener.onSelect((T) tag);
        }
    }

    @Override
    public void setUiBeforShow() {

        // 将相同类别的合并在一行中
        Map<NamedItem, List<T>> cateMap = new HashMap<>();
        for (T item : items) {
            // Groups are HashMap keys, so grouping relies on the group type's equals and hashCode;
            // items with equal groups share one list and keep their input order.
            List<T> itemList = cateMap.get(item.getGroup());
            if (itemList == null) {
                itemList = new ArrayList<>();
                cateMap.put(item.getGroup(), itemList);
            }
            itemList.add(item);
        }

        // 合并后的数据保证同类的都是连起来的
        List<T> combinItems = new ArrayList<>();
        // HashMap gives its values in no fixed order, so groups arrive here in arbitrary order and
        // stay contiguous; only the sort below fixes the final group order.
        for (List<T> itemList : cateMap.values()) {
            combinItems.addAll(itemList);
        }


        // Rows are sorted by order later; Collections.sort is stable, so the rows of one group
        // keep their sequence and bindItem sees each group as one unbroken run.
        List<ItemRow<T>> sortItemList = new ArrayList<>();
        ItemRow<T> cateItem = null;
        for (T item : combinItems) {
            // A change of group closes the current row even if it has free cells, so a row never
            // mixes groups.
            if (cateItem != null) {
                if (!StringUtils.objectEquals(cateItem.category, item.getGroup())) {
                    cateItem = null;
                }
            }
            if (cateItem == null) {
                cateItem = new ItemRow<>();
                cateItem.category = item.getGroup();
                // The group must also be an IndexedItem or this cast throws ClassCastException;
                // its value becomes the row's sort key.
                cateItem.order = ((IndexedItem) cateItem.category).getValue();
                sortItemList.add(cateItem);
                cateItem.first = item;
            } else if (cateItem.second != null) {
                // Once the third cell is filled, clearing cateItem makes the next item of the same
                // group open a new row; for example, items a1 to a4 of one group give rows [a1,
                // a2, a3] and [a4, empty, empty].
                cateItem.third = item;
                // 每行最多三个，满了换新行
                cateItem = null;
            } else {
                cateItem.second = item;
            }
        }

        // 按类别排序
        Collections.sort(sortItemList, (o1, o2) -> o1.order - o2.order);


        // Stays -1 when no row holds selectedItem; otherwise it is the first row that holds it.
        int index = -1;
        for (int i = 0; i < sortItemList.size(); i++) {
            ItemRow<T> itemRow = sortItemList.get(i);
            if (StringUtils.objectEquals(itemRow.first, selectedItem)) {
                index = i;
                break;
            }
            if (StringUtils.objectEquals(itemRow.second, selectedItem)) {
                index = i;
                break;
            }
            if (StringUtils.objectEquals(itemRow.third, selectedItem)) {
                index = i;
                break;
            }
        }
        // Both flags are read once here and captured by the adapter, where they choose the row
        // layout, the cell backgrounds and the text colours for every row.
        final boolean isOk = ActivityGuard.isAllowed(activity);
        final boolean isX7Ok = DeviceUtils.isCompact();
        ListItemAdapter<ItemRow<T>> listItemAdapter = new ListItemAdapter<ItemRow<T>>(getContext(), isX7Ok ? (isOk ? R.layout.l_dialog_group_list_select_item_x7_ok : R.layout.l_dialog_group_list_select_item_x7) :
                (isOk ? R.layout.l_dialog_group_list_select_item_ok : R.layout.l_dialog_group_list_select_item)) {
            @Override
            public void bindItem(ViewHolder<ItemRow<T>> holder, final ItemRow<T> item, int position) {
                // The header is hidden by default and shown only on the first row, or when this
                // row's group differs from the previous row's, so each group has one header at its
                // first row.
                holder.setVisibility2(R.id.ll_cate, View.GONE);
                if (position == 0) {
                    holder.setVisibility2(R.id.ll_cate, View.VISIBLE);
                    holder.setText2(R.id.tv_cate, item.category.getName());
                } else {
                    int preIndex = position - 1;
                    if (preIndex >= 0 && preIndex < getItems().size()) {
                        if (!StringUtils.objectEquals(getItems().get(preIndex).category, item.category)) {
                            holder.setVisibility2(R.id.ll_cate, View.VISIBLE);
                            holder.setText2(R.id.tv_cate, item.category.getName());
                        }
                    }
                }

                // Every cell gets its default background, click listener, null tag, visibility and
                // colours before this row's items are applied, so nothing from an earlier binding
                // of the same view carries over.
                int bgResId;
                if (isX7Ok) {
                    bgResId = isOk ? R.drawable.selector_bg_home_item_ok : R.drawable.selector_bg_home_item_x7;
                } else {
                    bgResId = isOk ? R.drawable.selector_bg_home_item_ok_pressed : R.drawable.selector_bg_home_item_pressed;
                }
                holder.setBackgroundRes(R.id.ll_1, bgResId);
                holder.setBackgroundRes(R.id.ll_2, bgResId);
                holder.setBackgroundRes(R.id.ll_3, bgResId);
                holder.findView(R.id.ll_1).setOnClickListener(GroupListSelectExDialog.this);
                holder.findView(R.id.ll_2).setOnClickListener(GroupListSelectExDialog.this);
                holder.findView(R.id.ll_3).setOnClickListener(GroupListSelectExDialog.this);

                // Cleared tags mean a cell left empty passes no item to onClick.
                holder.findView(R.id.ll_1).setTag(null);
                holder.findView(R.id.ll_2).setTag(null);
                holder.findView(R.id.ll_3).setTag(null);
                holder.setVisibility2(R.id.ll_1, View.VISIBLE);
                holder.setVisibility2(R.id.ll_2, View.VISIBLE);
                holder.setVisibility2(R.id.ll_3, View.VISIBLE);

                holder.setTextColor2(R.id.tv_name_1, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isOk ? R.color.c_safe : R.color.c_unsafe));
                holder.setTextColor2(R.id.tv_name_2, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isOk ? R.color.c_safe : R.color.c_unsafe));
                holder.setTextColor2(R.id.tv_name_3, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), !isOk ? R.color.c_unsafe : R.color.c_safe));
                holder.setTextColor2(R.id.tv_des_1, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isOk ? R.color.c_safe_text : R.color.c_disable_text));
                holder.setTextColor2(R.id.tv_des_2, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isOk ? R.color.c_safe_text : R.color.c_disable_text));
                holder.setTextColor2(R.id.tv_des_3, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isOk ? R.color.c_safe_text : R.color.c_disable_text));

                // This background, together with white text, replaces the defaults only in the
                // cell whose item equals selectedItem.
                int selBgResId;
                if (isX7Ok) {
                    selBgResId = isOk ? R.drawable.selector_bg_home_item_selecter_x7_ok : R.drawable.selector_bg_home_item_selecter_x7;
                } else {
                    selBgResId = isOk ? R.drawable.selector_bg_home_item_selecter_ok_pressed : R.drawable.selector_bg_home_item_selecter_pressed;
                }
                if (item.first != null) {
                    holder.setText2(R.id.tv_name_1, item.first.getName());
                    // An item that is not a DescribedItem gets an empty description, so text from
                    // an earlier row does not stay in the cell.
                    if (item.first instanceof DescribedItem) {
                        holder.setText2(R.id.tv_des_1, ((DescribedItem) item.first).getDescription());
                    } else {
                        holder.setText2(R.id.tv_des_1, "");
                    }
                    if (StringUtils.objectEquals(item.first, selectedItem)) {
                        holder.setBackgroundRes(R.id.ll_1, selBgResId);
                        holder.setTextColor2(R.id.tv_name_1, Color.WHITE);
                        holder.setTextColor2(R.id.tv_des_1, Color.WHITE);
                    }
                    holder.findView(R.id.ll_1).setTag(item.first);
                } else {
                    holder.setText2(R.id.tv_name_1, "");
                    holder.setText2(R.id.tv_des_1, "");
                    // Empty cells become INVISIBLE rather than GONE, so the filled cells keep
                    // their places in the row.
                    holder.setVisibility2(R.id.ll_1, View.INVISIBLE);
                }
                if (item.second != null) {
                    holder.setText2(R.id.tv_name_2, item.second.getName());
                    if (item.second instanceof DescribedItem) {
                        holder.setText2(R.id.tv_des_2, ((DescribedItem) item.second).getDescription());
                    } else {
                        holder.setText2(R.id.tv_des_2, "");
                    }

                    if (StringUtils.objectEquals(item.second, selectedItem)) {
                        holder.setBackgroundRes(R.id.ll_2, selBgResId);
                        holder.setTextColor2(R.id.tv_name_2, Color.WHITE);
                        holder.setTextColor2(R.id.tv_des_2, Color.WHITE);
                    }
                    holder.findView(R.id.ll_2).setTag(item.second);
                } else {
                    holder.setVisibility2(R.id.ll_2, View.INVISIBLE);
                }
                if (item.third != null) {
                    holder.setText2(R.id.tv_name_3, item.third.getName());
                    if (item.third instanceof DescribedItem) {
                        holder.setText2(R.id.tv_des_3, ((DescribedItem) item.third).getDescription());
                    } else {
                        holder.setText2(R.id.tv_des_3, "");
                    }

                    if (StringUtils.objectEquals(item.third, selectedItem)) {
                        holder.setBackgroundRes(R.id.ll_3, selBgResId);
                        holder.setTextColor2(R.id.tv_name_3, Color.WHITE);
                        holder.setTextColor2(R.id.tv_des_3, Color.WHITE);
                    }
                    holder.findView(R.id.ll_3).setTag(item.third);
                } else {
                    holder.setVisibility2(R.id.ll_3, View.INVISIBLE);
                }
            }
        };
        listItemAdapter.addAll(sortItemList);
        lv_list.setAdapter(listItemAdapter);
        // Scrolls the list to the row that holds the selected item, using the index found above.
        lv_list.setSelection(index);
    }

    /**
     * One list row holds up to three items of one group, filled in the order first, second, third.
     * first is always set when a row is created, while second and third may stay null. order is
     * the group's index value and is used for sorting.
     */
    public static class ItemRow<T> {
        int order;
        T first;
        T second;
        T third;
        NamedItem category;
    }
}
