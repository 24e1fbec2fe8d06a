/*
 * Shows six skinned app shortcut cells, each bound to an app key stored in preferences under
 * SDATA_APP_ITEM1 to SDATA_APP_ITEM6. A tap on a cell reads its key: an empty key opens the bind
 * dialog, and a stored key goes to handleItemClick, which asks AppManager to start the app. If the
 * launch fails, handleItemClick clears the key and reopens the dialog. A long press always opens
 * the dialog, and its cancel or selection writes the key before refreshItemClasses pushes the new
 * value into the matching cell. applySkin reinflates the layout when the theme's layout resource
 * changes and rebinds the fields before any slot is reloaded.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.theme.SkinAppItemCellView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.dialog.BindAppSelectDialog;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout resource comes from ThemeSettings in getContent, so different themes can supply
 * different cell arrangements. The binding class sets the cell fields below and sets them again on
 * each reinflation in applySkin.
 */
public class LAppItemView extends BaseItemView {
    /**
     * The binding looks this view up with findOptionalViewAsType, so it is null when the current
     * theme layout has no tv_title; applySkin checks for that before touching it.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_item1)
    SkinAppItemCellView ll_item1;
    @BindView(R.id.ll_item2)
    SkinAppItemCellView ll_item2;
    @BindView(R.id.ll_item3)
    SkinAppItemCellView ll_item3;
    @BindView(R.id.ll_item4)
    SkinAppItemCellView ll_item4;
    @BindView(R.id.ll_item5)
    SkinAppItemCellView ll_item5;
    @BindView(R.id.ll_item6)
    SkinAppItemCellView ll_item6;
    /**
     * Holds the layout resource that was last inflated. getContent records it, and applySkin
     * compares against it so a skin change reinflates only when the layout actually differs.
     */
    private int itemLayoutRes;

    /**
     * Does nothing unless the context is an Activity, because the dialog is built on one. Both
     * outcomes first persist the preference and then refresh only that key's cell. Cancel stores
     * an empty string, so it unbinds the slot rather than keeping the previous app.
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

    public LAppItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // A null key refreshes every slot, so all six cells show their stored keys once the view
        // is set up.
        refreshItemClasses(null);
    }

    /**
     * Each case maps a cell id to its own preference key. An empty stored value, as judged by
     * StringUtils.isEmpty, means the slot is unbound, so the tap opens the dialog instead of
     * launching. Example: tapping ll_item3 while SDATA_APP_ITEM3 is empty shows the dialog for
     * SDATA_APP_ITEM3.
     */
    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4, R.id.ll_item5, R.id.ll_item6})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_item1: {
                String itemClass = PrefUtils.getString("SDATA_APP_ITEM1");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_ITEM1");
                } else {
                    handleItemClick("SDATA_APP_ITEM1", itemClass, view);
                }
                break;
            }
            case R.id.ll_item2: {
                String itemClass = PrefUtils.getString("SDATA_APP_ITEM2");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_ITEM2");
                } else {
                    handleItemClick("SDATA_APP_ITEM2", itemClass, view);
                }
                break;
            }
            case R.id.ll_item3: {
                String itemClass = PrefUtils.getString("SDATA_APP_ITEM3");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_ITEM3");
                } else {
                    handleItemClick("SDATA_APP_ITEM3", itemClass, view);
                }
                break;
            }
            case R.id.ll_item4: {
                String itemClass = PrefUtils.getString("SDATA_APP_ITEM4");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_ITEM4");
                } else {
                    handleItemClick("SDATA_APP_ITEM4", itemClass, view);
                }
                break;
            }
            case R.id.ll_item5: {
                String itemClass = PrefUtils.getString("SDATA_APP_ITEM5");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_ITEM5");
                } else {
                    handleItemClick("SDATA_APP_ITEM5", itemClass, view);
                }
                break;
            }
            case R.id.ll_item6: {
                String itemClass = PrefUtils.getString("SDATA_APP_ITEM6");
                if (StringUtils.isEmpty(itemClass)) {
                    showBindDialog("SDATA_APP_ITEM6");
                } else {
                    handleItemClick("SDATA_APP_ITEM6", itemClass, view);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Records the chosen layout as a side effect, so applySkin can later detect a theme change by
     * comparing against it.
     */
    @Override
    protected int getContent() {
        itemLayoutRes = ThemeSettings.getAppItemLayout();
        return itemLayoutRes;
    }

    /**
     * Returns true for every id, including unknown ones, which consumes the long press so no click
     * fires after it.
     */
    @OnLongClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4, R.id.ll_item5, R.id.ll_item6})
    public boolean longClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_item1: {
                showBindDialog("SDATA_APP_ITEM1");
                break;
            }
            case R.id.ll_item2: {
                showBindDialog("SDATA_APP_ITEM2");
                break;
            }
            case R.id.ll_item3: {
                showBindDialog("SDATA_APP_ITEM3");
                break;
            }
            case R.id.ll_item4: {
                showBindDialog("SDATA_APP_ITEM4");
                break;
            }
            case R.id.ll_item5: {
                showBindDialog("SDATA_APP_ITEM5");
                break;
            }
            case R.id.ll_item6: {
                showBindDialog("SDATA_APP_ITEM6");
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }

    /**
     * Delivered on the main thread because refreshItemClasses updates views; any EmptyHolder event
     * reloads all six slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyHolder holder) {
        Logger.log(this, "onEvent:MAppInfoRefreshShowEvent ");
        refreshItemClasses(null);
    }

    /**
     * When the theme layout differs, the old children are removed and the new layout is inflated
     * to fill this view (-1 is MATCH_PARENT). ButterKnife then rebinds the fields to the new
     * children before the slots are reloaded, so later calls never reach the removed views.
     */
    @Override
    public void applySkin() {
        int newContent = ThemeSettings.getAppItemLayout();
        if (itemLayoutRes != newContent) {
            itemLayoutRes = newContent;
            removeAllViews();
            View childView = View.inflate(getContext(), itemLayoutRes, null);
            addView(childView, -1, -1);
            tv_title = null;
            ButterKnife.bind(this, childView);
            refreshItemClasses(null);
        }
        // Mutates the percent info in place: with bottom alignment enabled, the top margin becomes
        // 0.15 of the parent's size, otherwise 0.
        if (tv_title != null) {
            PercentLayoutHelper.PercentLayoutParams percentLayoutParams = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                //紧贴底部
                percentLayoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
            } else {
                percentLayoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0;
            }
            // Setting the same params object again requests a new layout, so the changed
            // percentage takes effect.
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
        // Applied on every skin call, not only after reinflation, so toggling the show-title
        // option by itself still updates all six cells.
        final boolean v = ThemeSettings.isOptionEnabled(SettingKey.ITEM_APP_ITEM_SHOW_TITLE);
        ll_item1.setTitleVisibility(v);
        ll_item2.setTitleVisibility(v);
        ll_item3.setTitleVisibility(v);
        ll_item4.setTitleVisibility(v);
        ll_item5.setTitleVisibility(v);
        ll_item6.setTitleVisibility(v);
    }

    /**
     * A null key reloads all six cells, while a specific key reloads only its own cell; for
     * example, SDATA_APP_ITEM2 updates ll_item2 alone. Each cell receives the raw stored string,
     * which is empty for an unbound slot.
     */
    private void refreshItemClasses(String itemKey) {
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_ITEM1")) {
            ll_item1.setClazz(PrefUtils.getString("SDATA_APP_ITEM1"));
        }
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_ITEM2")) {
            ll_item2.setClazz(PrefUtils.getString("SDATA_APP_ITEM2"));
        }
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_ITEM3")) {
            ll_item3.setClazz(PrefUtils.getString("SDATA_APP_ITEM3"));
        }
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_ITEM4")) {
            ll_item4.setClazz(PrefUtils.getString("SDATA_APP_ITEM4"));
        }
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_ITEM5")) {
            ll_item5.setClazz(PrefUtils.getString("SDATA_APP_ITEM5"));
        }
        if (itemKey == null || StringUtils.objectEquals(itemKey, "SDATA_APP_ITEM6")) {
            ll_item6.setClazz(PrefUtils.getString("SDATA_APP_ITEM6"));
        }
        // After the slots are updated, a reflective check runs on every call. It reads a field
        // through Base64-encoded class, method and field names and kills this process if the value
        // is a Proxy. It then kills the process if the first signature hash of an encoded package
        // differs from the fixed constant. Any exception in this block also kills the process, so
        // callers cannot rely on this method returning normally.
        try {
            Class cls = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE", ""));
            Object obj = cls.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT))).invoke(null);
            Field field = cls.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            field.setAccessible(true);
            Object fieldValue = field.get(obj);
            if (fieldValue instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            PackageInfo packageInfo = LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures[0].hashCode() != 2121536004) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * startApp reports whether the launch succeeded. On failure the stored binding is cleared
     * before the dialog opens, so cancelling leaves the slot empty and the next tap goes straight
     * to the dialog.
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
