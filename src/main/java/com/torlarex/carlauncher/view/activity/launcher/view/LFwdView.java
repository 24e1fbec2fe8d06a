/*
 * Launcher tile with five configurable FWD scene shortcut cells and a sixth toggle cell. Each
 * shortcut slot keeps a scene mark in FwdPrefs under its own key, and -1 means empty. Clicking an
 * empty slot opens a picker fed by SceneStore, which writes the chosen mark and rebinds that slot.
 * Clicking a filled slot makes ForwardManager switch to that mark, and a long press empties the
 * slot. applySkin re-inflates the content when the theme's layout changes, and the two onEvent
 * handlers refresh either every slot or only the toggle text.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.theme.SkinFwdItemCellView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.base.forward.config.BaseConfig;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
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

public class LFwdView extends BaseItemView {
    /**
     * Layout id last returned by getContent or inflated by applySkin; applySkin compares the
     * theme's current layout against it to decide whether to rebuild.
     */
    private int layoutId;

    @BindView(R.id.ll_item1)
    SkinFwdItemCellView ll_item1;

    @BindView(R.id.ll_item2)
    SkinFwdItemCellView ll_item2;

    @BindView(R.id.ll_item3)
    SkinFwdItemCellView ll_item3;

    @BindView(R.id.ll_item4)
    SkinFwdItemCellView ll_item4;

    @BindView(R.id.ll_item5)
    SkinFwdItemCellView ll_item5;

    @BindView(R.id.ll_item6)
    SkinFwdItemCellView ll_item6;

    @BindView(R.id.tv_title)
    TextView tv_title;

    public LFwdView(Context context) {
        super(context);
    }

    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4, R.id.ll_item5, R.id.ll_item6})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_item1: {
                // -1 is both the default for a key never written and the value written on clear or
                // load failure, so either case leads to the picker.
                int model = FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM1", -1);
                if (model == -1) {
                    chooseScene("SDATA_LITEM_FWD_ITEM1");
                } else {
                    ForwardManager.getInstance().switchModel(model, true);
                }
                break;
            }
            case R.id.ll_item2: {
                int model = FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM2", -1);
                if (model == -1) {
                    chooseScene("SDATA_LITEM_FWD_ITEM2");
                } else {
                    ForwardManager.getInstance().switchModel(model, true);
                }
                break;
            }
            case R.id.ll_item3: {
                int model = FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM3", -1);
                if (model == -1) {
                    chooseScene("SDATA_LITEM_FWD_ITEM3");
                } else {
                    ForwardManager.getInstance().switchModel(model, true);
                }
                break;
            }
            case R.id.ll_item4: {
                int model = FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM4", -1);
                if (model == -1) {
                    chooseScene("SDATA_LITEM_FWD_ITEM4");
                } else {
                    ForwardManager.getInstance().switchModel(model, true);
                }
                break;
            }
            case R.id.ll_item5: {
                int model = FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM5", -1);
                if (model == -1) {
                    chooseScene("SDATA_LITEM_FWD_ITEM5");
                } else {
                    ForwardManager.getInstance().switchModel(model, true);
                }
                break;
            }
            case R.id.ll_item6: {
                // Inverts the stored open flag, which defaults to true and is read from PrefUtils
                // rather than FwdPrefs, and passes the result to ForwardManager.
                ForwardManager.getInstance().setOpen(!PrefUtils.getBoolean("SDATA_FWD_OPEN", true));
                break;
            }
        }
    }

    /**
     * ll_item6 is left out, so the toggle cell has no long-press action.
     */
    @OnLongClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4, R.id.ll_item5})
    public boolean longClickEvent(View v) {
        String key = null;
        switch (v.getId()) {
            case R.id.ll_item1:
                key = "SDATA_LITEM_FWD_ITEM1";
                break;
            case R.id.ll_item2:
                key = "SDATA_LITEM_FWD_ITEM2";
                break;
            case R.id.ll_item3:
                key = "SDATA_LITEM_FWD_ITEM3";
                break;
            case R.id.ll_item4:
                key = "SDATA_LITEM_FWD_ITEM4";
                break;
            case R.id.ll_item5:
                key = "SDATA_LITEM_FWD_ITEM5";
                break;
        }
        // key stays null only when the id matches none of the five slots; returning false then
        // leaves the long press unconsumed.
        if (StringUtils.isNotEmpty(key)) {
            // Writing -1 empties the slot, and passing the key refreshes just that cell instead of
            // all five.
            FwdPrefs.putInt(key, -1);
            bindItems(key);
            return true;
        }
        return false;
    }

    @Override
    protected int getContent() {
        // Recording the id here gives applySkin its baseline for detecting a layout switch.
        layoutId = ThemeSettings.getFwdLayout();
        return layoutId;
    }

    @Override
    public void applySkin() {
        int newLayout = ThemeSettings.getFwdLayout();
        // Re-inflation happens only on a real layout change. The new cells start unbound, so
        // ButterKnife must re-point the fields at them, and then the slots and toggle are bound
        // again as in initView.
        if (layoutId != newLayout) {
            layoutId = newLayout;
            removeAllViews();
            View inflate = inflate(getContext(), layoutId, null);
            // -1 is MATCH_PARENT for both width and height.
            addView(inflate, -1, -1);
            ButterKnife.bind(this, inflate);
            bindItems(null);
            ll_item6.setFwdModel(-3);
        }
        // The title offset is recalculated on every applySkin call, so changing the align option
        // takes effect even when the layout does not change.
        if (tv_title != null) {
            // The cast requires the title's parent to be a percent layout; the percent value is
            // changed in place on its layout info.
            PercentLayoutHelper.PercentLayoutParams params = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                params.getPercentLayoutInfo().topMarginPercent.percent = 0.15F;
            } else {
                params.getPercentLayoutInfo().topMarginPercent.percent = 0.0F;
            }
            // Setting the same params object again makes the view re-layout with the changed
            // percent.
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The first full bind happens here; applySkin repeats the same two steps after a rebuild.
        bindItems(null);
        ll_item6.setFwdModel(-3);
    }

    // Refreshes the item for the given key, or all items when key is null; a failed load clears the stored scene.
    private void bindItems(String key) {
        if (key == null || StringUtils.objectEquals(key, "SDATA_LITEM_FWD_ITEM1")) {
            ll_item1.bind(FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM1", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_FWD_ITEM1", -1);
                // Because the lambda captures key, the failure toast appears only for single-slot
                // refreshes; a full rebind with a null key resets bad slots silently.
                if (StringUtils.isNotEmpty(key)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }
        if (key == null || StringUtils.objectEquals(key, "SDATA_LITEM_FWD_ITEM2")) {
            ll_item2.bind(FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM2", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_FWD_ITEM2", -1);
                if (StringUtils.isNotEmpty(key)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }
        if (key == null || StringUtils.objectEquals(key, "SDATA_LITEM_FWD_ITEM3")) {
            ll_item3.bind(FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM3", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_FWD_ITEM3", -1);
                if (StringUtils.isNotEmpty(key)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }
        if (key == null || StringUtils.objectEquals(key, "SDATA_LITEM_FWD_ITEM4")) {
            ll_item4.bind(FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM4", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_FWD_ITEM4", -1);
                if (StringUtils.isNotEmpty(key)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }
        if (key == null || StringUtils.objectEquals(key, "SDATA_LITEM_FWD_ITEM5")) {
            ll_item5.bind(FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM5", -1), () -> {
                FwdPrefs.putInt("SDATA_LITEM_FWD_ITEM5", -1);
                if (StringUtils.isNotEmpty(key)) {
                    Notifier.getInstance().showToast("信息错误！");
                }
            });
        }
    }

    private void chooseScene(String key) {
        final Context context = getContext();
        // The dialog needs an Activity, so with any other context the click does nothing.
        if (context instanceof Activity) {
            List<SFwdModel> sFwdModels = SceneStore.loadAll(SFwdModel.class);
            // With no saved scenes, a toast is shown instead of an empty picker.
            if (sFwdModels.size() > 0) {
                new ListSelectDialog<SFwdModel>(((Activity) context), "选择一个FWD节目", true, sFwdModels,
                        t -> {
                            // The selected scene's mark is stored under the slot key and only that
                            // slot is rebound; if that bind fails, its callback resets the key to
                            // -1 and shows the toast.
                            FwdPrefs.putInt(key, t.getMark());
                            bindItems(key);
                        }) {
                    @Override
                    protected void setItemText(ListItemAdapter.ViewHolder<SFwdModel> holder, SFwdModel model) {
                        holder.setText2(R.id.user_name, model.getName());
                        holder.setVisibility2(R.id.icon, View.VISIBLE);
                        // A non-empty icon path is loaded as a file through Glide with an error
                        // drawable; an empty path uses a fixed image resource instead.
                        if (StringUtils.isNotEmpty(model.getIcon())) {
                            DrawableTypeRequest request = Glide.with(context)
                                    .load(new File(model.getIcon()));
                            request.error(2131558498);
                            request.into(((ImageView) holder.findView(R.id.icon)));
                        } else {
                            holder.setImageRes(R.id.icon, 2131558515);
                        }
                    }
                }.show();
            } else {
                Notifier.getInstance().showToast("请先到星星启动器设置->FWD场景设置添加场景！");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SceneChangedEvent ignored) {
        bindItems(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseConfig ignored) {
        ll_item6.updateToggleText();
    }
}
