/*
 * Builds a settings section that lets the user choose up to six custom launcher widgets and turn a
 * widget background on or off. Each slot has its own preference key, a slot code from 3 to 8, and
 * a picker request id from 10009 to 10014. A row reads as chosen when its stored id is above zero.
 * A tap goes through selectWidget, which either opens the picker directly or first asks whether to
 * clear the slot or choose again. A ValueHolder event carrying a slot code marks that slot's row
 * as chosen.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.event.WidgetBackgroundEvent;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class SLibItemWidgetView extends SetItemView2 {
    @BindView(R.id.sv_litem_widget1)
    SetItemView sv_litem_widget1;
    @BindView(R.id.sv_litem_widget2)
    SetItemView sv_litem_widget2;
    @BindView(R.id.sv_litem_widget1_mini)
    SetItemView sv_litem_widget1_mini;
    @BindView(R.id.sv_litem_widget2_mini)
    SetItemView sv_litem_widget2_mini;
    @BindView(R.id.sv_litem_widget1_max)
    SetItemView sv_litem_widget1_max;
    @BindView(R.id.sv_litem_widget2_max)
    SetItemView sv_litem_widget2_max;

    @BindView(R.id.sv_widget_use_bg)
    SetItemView sv_widget_use_bg;

    public SLibItemWidgetView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
        // The listener saves the switch value, then posts WidgetBackgroundEvent on every change.
        sv_widget_use_bg.setOnValueChangeListener(new PrefSwitchListener("SDATA_WIDGET_USE_BG") {
            @Override
            public void onCheckedChanged(boolean checked) {
                super.onCheckedChanged(checked);
                EventBus.getDefault().post(new WidgetBackgroundEvent());
            }
        });
        sv_widget_use_bg.setChecked(PrefUtils.get("SDATA_WIDGET_USE_BG", false));
        // The stored id defaults to -1, and any id of 0 or below counts as not chosen; for
        // example, a stored 0 shows the not-chosen label.
        sv_litem_widget1.setValue(PrefUtils.get("SDATA_LITEM_WIDGET1_ID", -1) > 0 ? "已选择" : "未选择");
        // Slot 1 uses slot code 3 and request id 10009; each following row raises both numbers by
        // one, ending at 8 and 10014.
        sv_litem_widget1.setOnClickListener(v -> selectWidget(sv_litem_widget1, "SDATA_LITEM_WIDGET1_ID",
                3, 10009));

        sv_litem_widget2.setValue(PrefUtils.get("SDATA_LITEM_WIDGET2_ID", -1) > 0 ? "已选择" : "未选择");
        sv_litem_widget2.setOnClickListener(v -> selectWidget(sv_litem_widget2, "SDATA_LITEM_WIDGET2_ID",
                4, 10010));

        sv_litem_widget1_mini.setValue(PrefUtils.get("SDATA_LITEM_WIDGET1_MINI_ID", -1) > 0 ? "已选择" : "未选择");
        sv_litem_widget1_mini.setOnClickListener(v -> selectWidget(sv_litem_widget1_mini, "SDATA_LITEM_WIDGET1_MINI_ID",
                5, 10011));
        sv_litem_widget2_mini.setValue(PrefUtils.get("SDATA_LITEM_WIDGET2_MINI_ID", -1) > 0 ? "已选择" : "未选择");
        sv_litem_widget2_mini.setOnClickListener(v -> selectWidget(sv_litem_widget2_mini, "SDATA_LITEM_WIDGET2_MINI_ID",
                6, 10012));

        sv_litem_widget1_max.setValue(PrefUtils.get("SDATA_LITEM_WIDGET1_MAX_ID", -1) > 0 ? "已选择" : "未选择");
        sv_litem_widget1_max.setOnClickListener(v -> selectWidget(sv_litem_widget1_max, "SDATA_LITEM_WIDGET1_MAX_ID",
                7, 10013));
        sv_litem_widget2_max.setValue(PrefUtils.get("SDATA_LITEM_WIDGET2_MAX_ID", -1) > 0 ? "已选择" : "未选择");
        sv_litem_widget2_max.setOnClickListener(v -> selectWidget(sv_litem_widget2_max, "SDATA_LITEM_WIDGET2_MAX_ID",
                8, 10014));
    }

    @Override
    protected int[] getContents() {
        return new int[]{R.layout.s_item_widget_setting_litem_1, R.layout.s_item_widget_setting_litem_2,
                R.layout.s_item_widget_setting_litem_3, R.layout.s_item_widget_setting_use_bg};
    }

    @Override
    public String getName() {
        return "桌面自定义插件";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder event) {
        // Codes outside 3 to 8 are ignored. Any of these codes marks the row as chosen, even when
        // the event came from the clear path.
        switch (event.getValue()) {
            case 3:
                sv_litem_widget1.setValue("已选择");
                break;
            case 4:
                sv_litem_widget2.setValue("已选择");
                break;
            case 5:
                sv_litem_widget1_mini.setValue("已选择");
                break;
            case 6:
                sv_litem_widget2_mini.setValue("已选择");
                break;
            case 7:
                sv_litem_widget1_max.setValue("已选择");
                break;
            case 8:
                sv_litem_widget2_max.setValue("已选择");
                break;
        }
    }

    /**
     * key is the slot's preference key, defKey is its slot code posted when the slot is cleared,
     * and requestId is passed on to the widget picker.
     */
    private void selectWidget(SetItemView setItemView, String key, int defKey, int requestId) {

        // Only a slot with a stored id above zero gets the clear-or-reselect dialog; an empty slot
        // goes straight to the picker.
        if (PrefUtils.get(key, -1) > 0) {
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 0)
                    .setTitleText("提示")
                    .setContentText("您需要清理插件还是需要重新选择插件?")
                    .setCancelText("清理插件")
                    .setCancelClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        // Resetting to -1 makes the row count as empty again when it is next
                        // initialised.
                        PrefUtils.put(key, -1);
                        EventBus.getDefault().post(new ValueHolder(defKey));
                        // This must follow the post: when posted from the main thread, MAIN-mode
                        // delivery runs onEvent inside post, which sets this row to chosen, and
                        // this line then sets it back to not chosen.
                        setItemView.setValue("未选择");
                    })
                    .setConfirmText("重新选择")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        // Choosing again opens the same picker with the same request id as a
                        // first-time pick.
                        CarDialogs.pickWidget(getActivity(), requestId);
                    });
            dialog.show();
        } else {
            CarDialogs.pickWidget(getActivity(), requestId);
        }
    }
}
