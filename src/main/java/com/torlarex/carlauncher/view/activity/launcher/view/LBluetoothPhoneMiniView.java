/*
 * Compact launcher tile that shows whether the Bluetooth phone is connected and offers two
 * speed-dial buttons and a button that opens the full phone screen. The generated binding routes
 * taps on four views to clickEvent and a long press on the outer container to longClickEvent.
 * Connection state arrives two ways: as an EventBus subscriber on the main thread, and through
 * onItemsChanged once the view is attached and has registered with BluetoothManager. Both paths
 * end in onEvent, which re-reads isConnected, so they yield the same icon and label. applySkin
 * switches padding on three icons from a theme option.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.device.bluetooth.BluetoothManager;
import com.torlarex.carlauncher.ex.plugin.bluetoothphone.event.BluetoothPhoneStateEvent;
import com.torlarex.carlauncher.view.activity.BluetoothPhoneActivity;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LBluetoothPhoneMiniView extends BaseItemView implements DataListener{
    @BindView(R.id.iv_list)
    ImageView iv_list;
    @BindView(R.id.iv_phone1)
    ImageView iv_phone1;
    @BindView(R.id.iv_phone2)
    ImageView iv_phone2;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_message)
    TextView tv_message;

    public LBluetoothPhoneMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.activity_l_bluetooth_phone_mini;
    }
    /**
     * Every branch checks BluetoothManager.isConnected first and shows a toast instead of acting
     * when it is false. Any exception thrown inside is caught and printed, so a failed tap does
     * not reach the click dispatcher.
     */
    @OnClick({R.id.cl_out, R.id.btn_mini_activity, R.id.btn_dial_1, R.id.btn_dial_2})
    public void clickEvent(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_mini_activity:
                    if (BluetoothManager.getInstance().isConnected()) {
                        // The activity start is handed to ThreadManager rather than run inline in
                        // the click callback.
                        ThreadManager.getInstance().execute(() -> getContext().startActivity(new Intent(getContext(), BluetoothPhoneActivity.class)));
                    } else {
                        Notifier.getInstance().showToast("蓝牙电话未连接");
                    }
                    break;
                case R.id.btn_dial_1:
                    if (BluetoothManager.getInstance().isConnected()) {
                        // The speed-dial number is read from preferences under a fixed key per
                        // button. For example, a stored 5551234 goes straight to dial, while an
                        // empty value stops at the toast and nothing is dialled.
                        String num = PrefUtils.getString("SDATA_BPHONE_NUM1");
                        if (StringUtils.isEmpty(num)) {
                            Notifier.getInstance().showToast("请到通讯录设置电话号码!");
                        } else {
                            BluetoothManager.getInstance().dial(num);
                        }
                    } else {
                        Notifier.getInstance().showToast("蓝牙电话未连接");
                    }
                    break;
                case R.id.btn_dial_2:
                    if (BluetoothManager.getInstance().isConnected()) {
                        String num = PrefUtils.getString("SDATA_BPHONE_NUM2");
                        if (StringUtils.isEmpty(num)) {
                            Notifier.getInstance().showToast("请到通讯录设置电话号码!");
                        } else {
                            BluetoothManager.getInstance().dial(num);
                        }
                    } else {
                        Notifier.getInstance().showToast("蓝牙电话未连接");
                    }
                    break;
                // Unlike LBluetoothPhoneView, a tap on the outer container does nothing here. The
                // container is still bound so that it can take long presses.
                case R.id.cl_out:
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnLongClick({R.id.cl_out})
    public boolean longClickEvent(View view) {
        // Re-raises the container's long press as a long click on the tile itself, so the tile's
        // own long-click handling runs. Returning true marks the event as consumed.
        performLongClick();
        return true;
    }
    /**
     * The event's contents are never read. The label and icon depend only on the current
     * isConnected value, so an event of any content refreshes both to the live state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothPhoneStateEvent event) {
        if (BluetoothManager.getInstance().isConnected()) {
            iv_icon.setImageResource(R.drawable.icon_p_connect);
            tv_message.setText("已连接");
        } else {
            iv_icon.setImageResource(R.drawable.icon_p_disconnect);
            tv_message.setText("未连接");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for BluetoothManager data callbacks each time the view is attached. After
        // that, state changes can arrive through onItemsChanged.
        BluetoothManager.getInstance().addListener(this);
    }

    /**
     * Items that are not BluetoothPhoneStateEvent are skipped. An empty list changes nothing, and
     * several matching items each trigger a refresh.
     */
    @Override
    public void onItemsChanged(List<Object> msgList) {
        for(Object data : msgList){
            if(data instanceof BluetoothPhoneStateEvent){
                onEvent((BluetoothPhoneStateEvent) data);
            }
        }
    }

    @Override
    public void applySkin() {
        // setPadding takes pixels, so the icons get 15 px on every side when the option is on and
        // none when it is off. iv_icon is left as it is.
        if (ThemeSettings.isOptionEnabled(SettingKey.MUSIC_BTN_PADDING)) {
            iv_list.setPadding(15, 15, 15, 15);
            iv_phone2.setPadding(15, 15, 15, 15);
            iv_phone1.setPadding(15, 15, 15, 15);
        } else {
            iv_list.setPadding(0, 0, 0, 0);
            iv_phone2.setPadding(0, 0, 0, 0);
            iv_phone1.setPadding(0, 0, 0, 0);
        }
    }
}
