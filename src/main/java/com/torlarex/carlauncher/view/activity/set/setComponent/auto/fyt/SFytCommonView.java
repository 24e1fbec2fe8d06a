/*
 * Settings page that reads and edits general options through the console protocol, and only works
 * when that protocol is a PipController. initView caches the protocol and wires each item so that
 * it sends a command. onAttachedToWindow and onDetachedFromWindow register and drop one listener
 * plus six notify subscriptions. Reported values come back through the listener, which posts item
 * updates to the UI thread. The listener also keeps the last brightness and delay numbers in
 * fields, and the click handlers use them as dialog start values, so those dialogs open only after
 * a value has been reported.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.auto.fyt;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.fyt.control.CommandDispatcher;
import com.torlarex.carlauncher.ex.fyt.control.ResultListener;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;

@SuppressLint("ViewConstructor")
public class SFytCommonView extends SetItemView2 {

    @BindView(R.id.sv_ty_fs)
    SetItemView sv_ty_fs;
    //日间亮度
    @BindView(R.id.sv_ty_rjld)
    SetItemView sv_ty_rjld;
    //夜间亮度
    @BindView(R.id.sv_ty_yjld)
    SetItemView sv_ty_yjld;
    @BindView(R.id.sv_ty_accgj)
    SetItemView sv_ty_accgj;
    @BindView(R.id.sv_ty_dcjx)
    SetItemView sv_ty_dcjx;
    //延迟休眠
    @BindView(R.id.sv_ty_ycxm)
    SetItemView sv_ty_ycxm;
    /**
     * Null until initView finds a PipController; registerListeners and unregisterListeners return
     * early while it is null.
     */
    private PipController protocol;
    /**
     * -1 means no value has been reported yet; the click handler opens its dialog only for values
     * above 0, so -1 or 0 shows the error toast instead.
     */
    private int dayBrightness = -1;
    private int nightBrightness = -1;
    /**
     * Stays -1 until code 142 is reported; unlike brightness, 0 is accepted as a dialog start
     * value.
     */
    private int delaySeconds = -1;
    /**
     * Single instance, handed to the protocol in registerListeners and cleared in
     * unregisterListeners.
     */
    private final ResultListener listener = new ResultListener() {

        @Override
        public void onError(int cmdType, int[] i, float[] f, String[] s) {
            // Each case ignores an empty int array; the fields are assigned on the calling thread,
            // and only the item update is posted to the UI thread.
            switch (cmdType) {
                // Checked when the reported value is 0, the inverse of the other switches; this
                // matches initView, where checking accgj sends 0.
                case 38:
                    if (i.length > 0)
                        ThreadManager.getInstance().runOnUiThread(() -> sv_ty_accgj.setChecked(i[0] == 0));
                    break;
                case 24:
                    if (i.length > 0)
                        ThreadManager.getInstance().runOnUiThread(() -> sv_ty_dcjx.setChecked(i[0] == 1));
                    break;
                case 32:
                    if (i.length > 0) {
                        ThreadManager.getInstance().runOnUiThread(() -> sv_ty_rjld.setValue(i[0] + ""));
                        dayBrightness = i[0];
                    }
                    break;
                case 33:
                    if (i.length > 0) {
                        ThreadManager.getInstance().runOnUiThread(() -> sv_ty_yjld.setValue(i[0] + ""));
                        nightBrightness = i[0];
                    }
                    break;
                case 142:
                    if (i.length > 0) {
                        // Shown with a seconds suffix, so 30 displays as 30秒, while the raw 30
                        // becomes the next dialog start value.
                        ThreadManager.getInstance().runOnUiThread(() -> sv_ty_ycxm.setValue(i[0] + "秒"));
                        delaySeconds = i[0];
                    }
                    break;
            }
            // Logged for every cmdType, including ones no case handles.
            logCommand("main", cmdType, i, f, s);
        }

        @Override
        public void onResult(int cmdType, int[] i, float[] f, String[] s) {
            switch (cmdType) {
                // Only code 13 is handled here; other results are ignored.
                case 13: {
                    if (i.length > 0)
                        ThreadManager.getInstance().runOnUiThread(() -> sv_ty_fs.setChecked(i[0] == 1));
                }
                break;
            }
        }

        @Override
        public void onStatus(int cmdType, int[] i, float[] f, String[] s) {
            // Status callbacks are passed to CommandDispatcher together with this listener rather
            // than handled here.
            CommandDispatcher.dispatch(this, cmdType, i, f, s);
        }
    };

    public SFytCommonView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493063, 2131493064, 2131493065, 2131493066};
    }

    @Override
    public String getName() {
        return "通用设置";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscriptions are made on every attach and undone on every detach, so they follow the
        // view's window lifetime.
        registerListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListeners();
    }

    private void registerListeners() {
        // The first argument is 4 for code 13 and 0 for the other five; each call has a matching
        // unregisterNotify in unregisterListeners.
        if (protocol == null) return;
        protocol.setListener(listener);
        protocol.registerNotify(4, 13);
        protocol.registerNotify(0, 32);
        protocol.registerNotify(0, 33);
        protocol.registerNotify(0, 38);
        protocol.registerNotify(0, 24);
        protocol.registerNotify(0, 142);
        Logger.log(this, "initListener");
    }

    private void unregisterListeners() {
        if (protocol == null) return;
        // Removes the listener, then the same six subscriptions that registerListeners made.
        protocol.setListener(null);
        protocol.unregisterNotify(4, 13);
        protocol.unregisterNotify(0, 32);
        protocol.unregisterNotify(0, 33);
        protocol.unregisterNotify(0, 38);
        protocol.unregisterNotify(0, 24);
        protocol.unregisterNotify(0, 142);
        Logger.log(this, "removeListener");
    }

    @Override
    protected void initView() {
        super.initView();
        if (ConsoleManager.getInstance().getProtocol() instanceof PipController) {
            protocol = (PipController) ConsoleManager.getInstance().getProtocol();

            // Switch items send 1 when checked and 0 when unchecked, except accgj, which sends the
            // inverse.
            sv_ty_fs.setOnValueChangeListener(isChecked -> protocol.sendCommand(4, 7, isChecked ? 1 : 0));
            sv_ty_accgj.setOnValueChangeListener(isChecked -> protocol.sendCommand(0, 15, !isChecked ? 1 : 0));
            sv_ty_dcjx.setOnValueChangeListener(isChecked -> protocol.sendCommand(0, 7, isChecked ? 1 : 0));
            // Opens a 1 to 100 picker seeded with the last reported day brightness and sends the
            // choice with code 11; the dialog callback leaves the item alone, and its text changes
            // when a code 32 value arrives through the listener.
            sv_ty_rjld.setOnClickListener(v -> {
                if (dayBrightness > 0)
                    new NumSelectDialog(getActivity(), "请选择日间的屏幕亮度", 1, 100, dayBrightness, value -> protocol.sendCommand(0, 11, value)).show();
                else
                    Notifier.getInstance().showToast("数据错误!");
            });
            sv_ty_yjld.setOnClickListener(v -> {
                if (nightBrightness > 0)
                    new NumSelectDialog(getActivity(), "请选择夜间的屏幕亮度", 1, 100, nightBrightness, value -> protocol.sendCommand(0, 12, value)).show();
                else
                    Notifier.getInstance().showToast("数据错误!");
            });
            // Range is 0 to 600, and code 142 is used both to send and to receive the delay.
            sv_ty_ycxm.setOnClickListener(v -> {
                if (delaySeconds >= 0)
                    new NumSelectDialog(getActivity(), "请选择延迟休眠的时间(秒)", 0, 600, delaySeconds, value -> protocol.sendCommand(0, 142, value)).show();
                else
                    Notifier.getInstance().showToast("数据错误!");
            });
        } else {
            // In this branch no handlers are wired, and the page goes back after 500 ms.
            Notifier.getInstance().showToast("底层协议必须是方易通");
            ThreadManager.getInstance().postDelayed(() -> getActivity().goBack(), 500L);
        }
    }

    /**
     * Builds a comma-separated dump of the three arrays, skipping null ones; for example i={5,1},
     * f={}, s=null builds ,5,1, which becomes 5,1 and is logged as main-32:5,1.
     */
    private void logCommand(String tag, int cmdType, int[] i, float[] f, String[] s) {
        StringBuilder builder = new StringBuilder();
        if (i != null) for (int j : i) builder.append(",").append(j);
        if (f != null) for (float j : f) builder.append(",").append(j);
        if (s != null) for (String j : s) builder.append(",").append(j);
        // Drops the leading comma; if every array is null or empty, the builder is empty, delete
        // clamps to its length, and the value is an empty string.
        String value = builder.delete(0, 1).toString();
        Logger.log(PipController.class, tag + "-" + cmdType + ":" + value);
    }
}
