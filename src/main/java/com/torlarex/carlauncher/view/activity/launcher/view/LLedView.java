/*
 * Drives a launcher tile with five LED program slots and a power cell. Each slot stores the mark
 * of a chosen LED scene in FwdPrefs under its SDATA_LITEM_LED_ITEMn key, where -1 means
 * unassigned. Tapping an empty slot opens a scene picker, and tapping an assigned slot switches
 * the LED model to that mark. A long press on slots 1 to 4 clears the slot. The layout follows
 * ThemeSettings.getLedLayout and is rebuilt in applySkin when that layout changes. Scene or flag
 * events refresh the cells.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.theme.SkinLedItemCellView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.led.LedManager;
import com.torlarex.carlauncher.ex.b.i.event.FlagEvent;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.launcher.FwdPrefs;
import com.torlarex.carlauncher.view.activity.set.support.SceneChangedEvent;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;
import com.xlsyn.light.R;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LLedView extends BaseItemView {
    /**
     * Layout id used for the last inflate, so applySkin rebuilds the view only when the theme's
     * LED layout actually differs from it.
     */
    private int currentLayoutId;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_item1)
    SkinLedItemCellView ll_item1;
    @BindView(R.id.ll_item2)
    SkinLedItemCellView ll_item2;
    @BindView(R.id.ll_item3)
    SkinLedItemCellView ll_item3;
    @BindView(R.id.ll_item4)
    SkinLedItemCellView ll_item4;
    @BindView(R.id.ll_item5)
    SkinLedItemCellView ll_item5;
    @BindView(R.id.ll_item6)
    SkinLedItemCellView ll_item6;

    public LLedView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        // Records the id it hands out, so a later applySkin can tell whether the layout has
        // changed since then.
        currentLayoutId = ThemeSettings.getLedLayout();
        return currentLayoutId;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills all five slots from their stored marks. ll_item6 is not one of the slots
        // bindLedItems touches, so it is given a fixed model value separately.
        bindLedItems(null);
        ll_item6.setLedModel(-3);
    }

    @Override
    public void applySkin() {

        int layoutId = ThemeSettings.getLedLayout();

        // The rebuild happens only on a real change, for example when the stored id differs from
        // the new one; an equal id skips straight to the title alignment step.
        if (currentLayoutId != layoutId) {
            currentLayoutId = layoutId;

            removeAllViews();
            View root = View.inflate(getContext(), currentLayoutId, null);
            addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Rebinding points the @BindView fields at the freshly inflated views. The slot
            // refresh and the ll_item6 setup must then run again, because the new cells start
            // unpopulated.
            ButterKnife.bind(this, root);

            bindLedItems(null);
            ll_item6.setLedModel(-3);
        }

        // The alignment is applied only when a title view is present. The cast below requires
        // tv_title's layout params to be percent-layout params.
        if (tv_title != null) {
            PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                // With bottom title alignment enabled, the title's top margin becomes 0.15 as a
                // percent fraction; otherwise it is reset to 0.
                layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
            } else {
                layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.0f;
            }
            // The same params object is set again so the changed percent margin triggers a new
            // layout pass.
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
    }

    @OnClick({R.id.ll_item5, R.id.ll_item6, R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_item1: {
                // A stored -1 means the slot is empty, so the tap opens the picker instead of
                // switching the model; any other value is passed to switchModel as a scene mark.
                int mark = FwdPrefs.getInt("SDATA_LITEM_LED_ITEM1", -1);
                if (mark == -1) {
                    selectLedScene("SDATA_LITEM_LED_ITEM1");
                } else {
                    LedManager.getInstance().switchModel(mark, true);
                }
            }
            break;

            case R.id.ll_item2: {
                int mark = FwdPrefs.getInt("SDATA_LITEM_LED_ITEM2", -1);
                if (mark == -1) {
                    selectLedScene("SDATA_LITEM_LED_ITEM2");
                } else {
                    LedManager.getInstance().switchModel(mark, true);
                }
            }
            break;

            case R.id.ll_item3: {
                int mark = FwdPrefs.getInt("SDATA_LITEM_LED_ITEM3", -1);
                if (mark == -1) {
                    selectLedScene("SDATA_LITEM_LED_ITEM3");
                } else {
                    LedManager.getInstance().switchModel(mark, true);
                }
            }
            break;

            case R.id.ll_item4: {
                int mark = FwdPrefs.getInt("SDATA_LITEM_LED_ITEM4", -1);
                if (mark == -1) {
                    selectLedScene("SDATA_LITEM_LED_ITEM4");
                } else {
                    LedManager.getInstance().switchModel(mark, true);
                }
            }
            break;

            case R.id.ll_item5: {
                int mark = FwdPrefs.getInt("SDATA_LITEM_LED_ITEM5", -1);
                if (mark == -1) {
                    selectLedScene("SDATA_LITEM_LED_ITEM5");
                } else {
                    LedManager.getInstance().switchModel(mark, true);
                }
            }
            break;

            case R.id.ll_item6: {
                // Power is set to the opposite of the stored flag, which defaults to true when
                // unset. For example, a stored true leads to setPower(false).
                boolean isOpen = PrefUtils.getBoolean("SDATA_LED_OPEN", true);
                LedManager.getInstance().setPower(!isOpen);
            }
            break;
        }
    }

    /**
     * Only slots 1 to 4 are annotated, so a long press on ll_item5 or ll_item6 never reaches this
     * method.
     */
    @OnLongClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4})
    public boolean longClickEvent(View v) {

        String settingKey = null;
        switch (v.getId()) {
            case R.id.ll_item1: {
                settingKey = "SDATA_LITEM_LED_ITEM1";
            }
            break;

            case R.id.ll_item2: {
                settingKey = "SDATA_LITEM_LED_ITEM2";
            }
            break;

            case R.id.ll_item3: {
                settingKey = "SDATA_LITEM_LED_ITEM3";
            }
            break;

            case R.id.ll_item4: {
                settingKey = "SDATA_LITEM_LED_ITEM4";
            }
            break;
        }

        // For an id without a key, settingKey stays null and the method returns false, leaving the
        // long press unconsumed. For example, ll_item2 writes -1 under SDATA_LITEM_LED_ITEM2 and
        // refreshes only that cell.
        if (StringUtils.isNotEmpty(settingKey)) {
            FwdPrefs.putInt(settingKey, -1);
            bindLedItems(settingKey);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent event) {
        // Only the power cell's label depends on this flag, so the five slots are left untouched.
        ll_item6.updateSwitchText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SceneChangedEvent event) {
        // Scenes may have been added or removed, so every slot is re-resolved. Because the key is
        // null, any slot reset by its callback is reset without a toast.
        bindLedItems(null);
    }

    /**
     * A null settingKey refreshes all five slots; a named key refreshes only the matching slot.
     * Each slot passes updateModel its stored mark and a callback. Whenever updateModel invokes
     * that callback, it writes -1 back under the slot's key. It also shows an error toast, but
     * only when a single key was named, so a failed reselect is reported while a bulk refresh
     * stays silent.
     */
    private void bindLedItems(final String settingKey) {

        if (settingKey == null || StringUtils.objectEquals(settingKey, "SDATA_LITEM_LED_ITEM1")) {
            ll_item1.updateModel(FwdPrefs.getInt("SDATA_LITEM_LED_ITEM1", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_LED_ITEM1", -1);
                if (StringUtils.isNotEmpty(settingKey)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }

        if (settingKey == null || StringUtils.objectEquals(settingKey, "SDATA_LITEM_LED_ITEM2")) {
            ll_item2.updateModel(FwdPrefs.getInt("SDATA_LITEM_LED_ITEM2", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_LED_ITEM2", -1);
                if (StringUtils.isNotEmpty(settingKey)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }

        if (settingKey == null || StringUtils.objectEquals(settingKey, "SDATA_LITEM_LED_ITEM3")) {
            ll_item3.updateModel(FwdPrefs.getInt("SDATA_LITEM_LED_ITEM3", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_LED_ITEM3", -1);
                if (StringUtils.isNotEmpty(settingKey)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }

        if (settingKey == null || StringUtils.objectEquals(settingKey, "SDATA_LITEM_LED_ITEM4")) {
            ll_item4.updateModel(FwdPrefs.getInt("SDATA_LITEM_LED_ITEM4", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_LED_ITEM4", -1);
                if (StringUtils.isNotEmpty(settingKey)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }

        if (settingKey == null || StringUtils.objectEquals(settingKey, "SDATA_LITEM_LED_ITEM5")) {
            ll_item5.updateModel(FwdPrefs.getInt("SDATA_LITEM_LED_ITEM5", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_LED_ITEM5", -1);
                if (StringUtils.isNotEmpty(settingKey)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }
    }

    /**
     * Shows a picker of all stored LED scenes for the slot whose key is setKey. Nothing happens
     * unless the view's context is an Activity, because the dialog needs one.
     */
    private void selectLedScene(final String setKey) {
        Context context = getContext();
        if (!(context instanceof Activity)) return;

        List<SLedModel> sLedModels = SceneStore.loadAll(SLedModel.class);
        // With no stored scenes, no dialog is shown and a toast asks the user to add LED scenes
        // first.
        if (sLedModels.size() > 0) {

            ListSelectDialog<SLedModel> selectDialog = new ListSelectDialog<SLedModel>(((Activity) context),
                    "选择一个LED节目", true, sLedModels,
                    t -> {
                        // The chosen scene's mark is saved under the slot key, and only that slot
                        // is rebound, which also shows an error toast if the new mark fails in
                        // updateModel.
                        FwdPrefs.putInt(setKey, t.getMark());
                        bindLedItems(setKey);
                    }) {
                @Override
                protected void setItemText(ListItemAdapter.ViewHolder<SLedModel> vh, SLedModel sLedModel) {
                    vh.setText2(R.id.tv_name, sLedModel.getName());
                    vh.setVisibility2(R.id.icon, View.VISIBLE);
                    // A scene with an icon path has that file loaded with an error fallback image;
                    // a scene without one gets a default image resource instead.
                    if (StringUtils.isNotEmpty(sLedModel.getIcon())) {
                        com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load(new File(sLedModel.getIcon()));
                        request.error(2131558498);
                        request.into((ImageView) vh.findView(R.id.icon));
                    } else {
                        vh.setImageRes(R.id.icon, 2131558516);
                    }
                }
            };

            selectDialog.show();

        } else {
            Notifier.getInstance().showToast("请先到嘟嘟桌面设置->LED场景设置添加场景！");
        }
    }

}
