/*
 * Builds the tire pressure settings page: two editable warning thresholds, four choices that map
 * each corner sensor to a wheel, and a protocol selector. initView reads every current value from
 * PrefUtils to fill the labels and attaches click handlers that open an InputDialog or a list
 * dialog. Each confirmed choice is written back to the same preference key and shown on its label.
 * When either threshold is validated it reads the other's stored value, so together they keep min
 * below max. Changing the protocol also tells TirePressureManager to refresh.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.device.tpms.ControllerType;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;
import com.torlarex.carlauncher.ex.device.tpms.WheelPosition;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.service.module.SignatureGuard;
import com.torlarex.carlauncher.view.activity.persion.IntegrityChecker;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;

@SuppressLint("ViewConstructor")
public class STyView extends SetItemView2 {
    @BindView(R.id.sv_ty_select)
    SetItemView sv_ty_select;
    @BindView(R.id.sv_tp_lf)
    SetItemView sv_tp_lf;
    @BindView(R.id.sv_tp_rf)
    SetItemView sv_tp_rf;
    @BindView(R.id.sv_tp_lb)
    SetItemView sv_tp_lb;
    @BindView(R.id.sv_tp_rb)
    SetItemView sv_tp_rb;

    @BindView(R.id.sv_ty_jinggaozhi_min)
    SetItemView sv_ty_jinggaozhi_min;

    @BindView(R.id.sv_ty_jinggaozhi_max)
    SetItemView sv_ty_jinggaozhi_max;

    public STyView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        IntegrityChecker.verifyIntegrity();
        // The defaults 2.0 for min and 3.5 for max are repeated in every read, including the
        // cross-checks, so they must change together.
        sv_ty_jinggaozhi_min.setValue("" + PrefUtils.getFloat("SDATA_TY_WARN_NUM_MIN", 2.0f));
        sv_ty_jinggaozhi_min.setOnClickListener(v -> {
            new InputDialog(getActivity(), "胎压警告值", "" + PrefUtils.getFloat("SDATA_TY_WARN_NUM_MIN", 2.0f)
                    , "警告值必须是数字", s -> {
                try {
                    float value = Float.parseFloat(s);
                    // Accepts only values strictly between 0 and 10 that are also below the stored
                    // max. With max 3.5, "2.5" is saved and "4" gets the min-must-be-smaller
                    // toast, while "12" or "abc" fall through to the generic invalid-input toast.
                    if (value > 0 && value < 10) {
                        if (value < PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5f)) {
                            sv_ty_jinggaozhi_min.setValue("" + value);
                            PrefUtils.setFloat("SDATA_TY_WARN_NUM_MIN", value);
                            return true;
                        } else {
                            Notifier.getInstance().showToast("最小值必须必比最大值小");
                            return false;
                        }
                    }
                } catch (Exception ignored) {
                }
                // Reached both when parsing fails and when the number is out of range; returning
                // false marks the input as rejected.
                Notifier.getInstance().showToast("输入有误");
                return false;

            }).show();
        });
        sv_ty_jinggaozhi_max.setValue("" + PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5f));
        sv_ty_jinggaozhi_max.setOnClickListener(v -> {
            new InputDialog(getActivity(), "胎压警告值", "" + PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5f),
                    "警告值必须是数字", s -> {
                try {
                    float value = Float.parseFloat(s);
                    if (value > 0 && value < 10) {
                        // This mirrors the min check: the value must exceed the stored min, so
                        // with min 2.0 an entry of "1.5" is refused.
                        if (value > PrefUtils.getFloat("SDATA_TY_WARN_NUM_MIN", 2.0f)) {
                            sv_ty_jinggaozhi_max.setValue("" + value);
                            PrefUtils.setFloat("SDATA_TY_WARN_NUM_MAX", value);
                            return true;
                        } else {
                            Notifier.getInstance().showToast("最大值必须必比最小值大");
                            return false;
                        }
                    }
                } catch (Exception ignored) {
                }
                Notifier.getInstance().showToast("输入有误");
                return false;
            }).show();
        });
        SignatureGuard.verify();

        // Each sensor key stores a WheelPosition.getPosition() value that is read back with
        // fromValue, with defaults 3 (RB), 1 (LB), 2 (RF) and 0 (LF); the list dialog preselects
        // the stored entry.
        sv_tp_rb.setValue(WheelPosition.fromValue(PrefUtils.getInt("SDATA_OBD_TP_RB", 3)).getName());
        sv_tp_rb.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), this::selectTRb, WheelPosition.values(),
                WheelPosition.fromValue(PrefUtils.getInt("SDATA_OBD_TP_RB", 3)), "请选择右后传感器所在轮"));

        sv_tp_lb.setValue(WheelPosition.fromValue(PrefUtils.getInt("SDATA_OBD_TP_LB", 1)).getName());
        sv_tp_lb.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), this::selectTLb, WheelPosition.values(),
                WheelPosition.fromValue(PrefUtils.getInt("SDATA_OBD_TP_LB", 1)), "请选择左后传感器所在轮"));

        sv_tp_rf.setValue(WheelPosition.fromValue(PrefUtils.getInt("SDATA_OBD_TP_RF", 2)).getName());
        sv_tp_rf.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), this::selectTRf, WheelPosition.values(),
                WheelPosition.fromValue(PrefUtils.getInt("SDATA_OBD_TP_RF", 2)), "请选择右前传感器所在轮"));

        sv_tp_lf.setValue(WheelPosition.fromValue(PrefUtils.getInt("SDATA_OBD_TP_LF", 0)).getName());
        sv_tp_lf.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), this::selectTLf, WheelPosition.values(),
                WheelPosition.fromValue(PrefUtils.getInt("SDATA_OBD_TP_LF", 0)), "请选择左前传感器所在轮"));

        // Only controller types from listAvailable are offered, and loadCurrent supplies both the
        // label text and the preselected entry.
        sv_ty_select.setValue(ControllerType.loadCurrent().getName());
        sv_ty_select.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), this::selectTy,
                ControllerType.listAvailable(), ControllerType.loadCurrent(), "请选择胎压使用的协议"));
    }

    /**
     * The four select handlers are the list-dialog callbacks; each one saves the chosen position
     * under its own key and then updates the matching label.
     */
    private void selectTRf(WheelPosition wheelPosition) {
        PrefUtils.setInt("SDATA_OBD_TP_RF", wheelPosition.getPosition());
        sv_tp_rf.setValue(wheelPosition.getName());
    }

    private void selectTLf(WheelPosition wheelPosition) {
        PrefUtils.setInt("SDATA_OBD_TP_LF", wheelPosition.getPosition());
        sv_tp_lf.setValue(wheelPosition.getName());
    }

    private void selectTRb(WheelPosition wheelPosition) {
        PrefUtils.setInt("SDATA_OBD_TP_RB", wheelPosition.getPosition());
        sv_tp_rb.setValue(wheelPosition.getName());
    }

    private void selectTLb(WheelPosition wheelPosition) {
        PrefUtils.setInt("SDATA_OBD_TP_LB", wheelPosition.getPosition());
        sv_tp_lb.setValue(wheelPosition.getName());
    }

    /**
     * Saves the choice first, then updates the label and asks TirePressureManager to refresh its
     * protocol.
     */
    private void selectTy(ControllerType controller) {
        ControllerType.saveSelected(controller);
        sv_ty_select.setValue(controller.getName());
        TirePressureManager.getInstance().refreshProtocol();
    }


    @Override
    protected int[] getContents() {
        return new int[]{2131493205, 2131493206, 2131493207, 2131493208};
    }

    @Override
    public String getName() {
        return "胎压";
    }
}
