/*
 * Shows four skinned mini shortcut cells whose bound app keys live in preferences under
 * SDATA_APP_MINI_ITEM1 to SDATA_APP_MINI_ITEM4. A tap on an unbound cell, or any long press, opens
 * the bind dialog. A tap on a bound cell asks AppManager to start the app; if that fails, the key
 * is cleared and the dialog reopens. Dialog results are written to preferences and then pushed
 * into the one affected cell, while an EmptyHolder event or a reinflation reloads all four. The
 * layout comes from the theme and is swapped in applySkin when it changes.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.theme.SkinMiniAppItemCellView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.dialog.BindAppSelectDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Has no title field, so applySkin handles only the per-cell title visibility.
 */
public class LAppMiniItemView extends BaseItemView {

    @BindView(R.id.ll_item1)
    SkinMiniAppItemCellView ll_item1;
    @BindView(R.id.ll_item2)
    SkinMiniAppItemCellView ll_item2;
    @BindView(R.id.ll_item3)
    SkinMiniAppItemCellView ll_item3;
    @BindView(R.id.ll_item4)
    SkinMiniAppItemCellView ll_item4;
    /**
     * Holds the layout resource that was last inflated; getContent sets it and applySkin compares
     * against it.
     */
    private int itemLayoutRes;

    /**
     * Does nothing outside an Activity context. Cancel stores an empty string, unbinding the slot,
     * and selection stores the chosen app key. Either way, only that slot's cell is refreshed.
     */
    private void showBindDialog(String key) {
        Context context = getContext();
        if (context instanceof Activity) {
            BindAppSelectDialog dialog = new BindAppSelectDialog((Activity) context);
            dialog.setListener(new BindAppSelectDialog.AppSelectListener() {
                @Override
                public void onCancel() {
                    PrefUtils.putString(key, "");
                    refreshItemClasses(key);
                }

                @Override
                public void onAppSelected(AppInfo info) {
                    PrefUtils.putString(key, info.getKey());
                    refreshItemClasses(key);
                }
            });
            dialog.show();
        }
    }


    public LAppMiniItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshItemClasses(null);
    }

    /**
     * Example: tapping ll_item2 while SDATA_APP_MINI_ITEM2 is empty opens the dialog for that key;
     * with a stored key, the tap tries to launch that app.
     */
    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_item1: {
                String itemClass = PrefUtils.getString("SDATA_APP_MINI_ITEM1");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_MINI_ITEM1");
                } else {
                    handleItemClick("SDATA_APP_MINI_ITEM1", itemClass, view);
                }
                break;
            }
            case R.id.ll_item2: {
                String itemClass = PrefUtils.getString("SDATA_APP_MINI_ITEM2");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_MINI_ITEM2");
                } else {
                    handleItemClick("SDATA_APP_MINI_ITEM2", itemClass, view);
                }
                break;
            }
            case R.id.ll_item3: {
                String itemClass = PrefUtils.getString("SDATA_APP_MINI_ITEM3");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_MINI_ITEM3");
                } else {
                    handleItemClick("SDATA_APP_MINI_ITEM3", itemClass, view);
                }
                break;
            }
            case R.id.ll_item4: {
                String itemClass = PrefUtils.getString("SDATA_APP_MINI_ITEM4");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_MINI_ITEM4");
                } else {
                    handleItemClick("SDATA_APP_MINI_ITEM4", itemClass, view);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected int getContent() {
        itemLayoutRes = ThemeSettings.getAppMiniItemLayout();
        return itemLayoutRes;
    }

    /**
     * Always returns true, consuming the long press so the click handler does not also fire.
     */
    @OnLongClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4})
    public boolean longClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_item1: {
                showBindDialog("SDATA_APP_MINI_ITEM1");
                break;
            }
            case R.id.ll_item2: {
                showBindDialog("SDATA_APP_MINI_ITEM2");
                break;
            }
            case R.id.ll_item3: {
                showBindDialog("SDATA_APP_MINI_ITEM3");
                break;
            }
            case R.id.ll_item4: {
                showBindDialog("SDATA_APP_MINI_ITEM4");
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }

    /**
     * Delivered on the main thread because it updates views; it reloads all four slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyHolder holder) {
        Logger.log(this, "onEvent:MAppInfoRefreshShowEvent ");
        refreshItemClasses(null);
    }

    /**
     * After reinflation, rebinding replaces all four cell fields with the new layout's cells
     * before they are reloaded. The title-visibility calls below therefore always reach the
     * current cells.
     */
    @Override
    public void applySkin() {
        int newContent = ThemeSettings.getAppMiniItemLayout();
        if (itemLayoutRes != newContent) {
            itemLayoutRes = newContent;
            removeAllViews();
            View childView = View.inflate(getContext(), itemLayoutRes, null);
            addView(childView, -1, -1);
            ButterKnife.bind(this, childView);
            refreshItemClasses(null);
        }
        final boolean v = ThemeSettings.isOptionEnabled(SettingKey.ITEM_APP_ITEM_SHOW_TITLE);
        ll_item1.setTitleVisibility(v);
        ll_item2.setTitleVisibility(v);
        ll_item3.setTitleVisibility(v);
        ll_item4.setTitleVisibility(v);
    }

    /**
     * A null key reloads every slot, while a specific key reloads only the matching cell; for
     * example, SDATA_APP_MINI_ITEM4 touches ll_item4 alone. Each cell gets the raw stored string,
     * which is empty when unbound.
     */
    private void refreshItemClasses(String itemKey) {
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_MINI_ITEM1")) {
            ll_item1.setClazz(PrefUtils.getString("SDATA_APP_MINI_ITEM1"));
        }
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_MINI_ITEM2")) {
            ll_item2.setClazz(PrefUtils.getString("SDATA_APP_MINI_ITEM2"));
        }
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_MINI_ITEM3")) {
            ll_item3.setClazz(PrefUtils.getString("SDATA_APP_MINI_ITEM3"));
        }
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_MINI_ITEM4")) {
            ll_item4.setClazz(PrefUtils.getString("SDATA_APP_MINI_ITEM4"));
        }
    }

    /**
     * Clearing the key before opening the dialog means a cancel leaves the slot unbound and the
     * next tap opens the dialog directly.
     */
    private void handleItemClick(String spKey, String itemClass, View view) {
        boolean hasStarted = AppManager.getInstance().startApp(itemClass, view);
        if (!hasStarted) {
            //没有启动成功，清除绑定并重新选择绑定app
            PrefUtils.putString(spKey, "");
            showBindDialog(spKey);
        }
    }
}
