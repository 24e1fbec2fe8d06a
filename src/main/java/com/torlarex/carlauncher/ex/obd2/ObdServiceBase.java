/*
 * Owns the Bluetooth serial connection for OBD services. The constructor builds a client on the
 * standard SPP UUID whose device address comes from the SDATA_OBD_ADDRESS preference, sets this
 * object as its state listener and registers it on EventBus. Connection changes switch setEnabled,
 * refresh() unregisters and disconnects, and AdCodeRequestEvent triggers checkAndConnect.
 */
package com.torlarex.carlauncher.ex.obd2;

import android.content.Context;

import app.bluetooth.BluetoothClient;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.obd.BaseObdProtocol;
import com.torlarex.carlauncher.ex.obd.ProtocolListener;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通过蓝牙连接OBD
 */

public abstract class ObdServiceBase extends BaseObdProtocol implements BluetoothClient.StateListener {
    /**
     * 标准SPP协议
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Created in the base constructor, so subclass constructors and callbacks can use it.
     */
    protected BluetoothClient connection;

    public ObdServiceBase(Context context, ProtocolListener listener) {
        super(context, listener);
        initConnection();
    }

    private void initConnection() {
        //初始化蓝牙
        connection = new BluetoothClient(SPP_UUID) {
            @Override
            public String getDeviceAddress() {
                //要连接设备的MAC地址
                return PrefUtils.getString("SDATA_OBD_ADDRESS");
            }
        };
        ProcessGuard.enforceAllowedProcess();
        // The listener and the EventBus registration come after connection exists, because both
        // callbacks use it.
        connection.setListener(this);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        //取消事件注册
        EventBus.getDefault().unregister(this);
        //关闭蓝牙连接
        connection.disconnect();
    }

    @Override
    public void onAttached() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        connection.checkAndConnect();
    }

    @Override
    public void onStateChanged(boolean connected) {
        // Subclasses that override this must call super to keep the enabled state in step with the
        // connection.
        setEnabled(connected);
    }
}
