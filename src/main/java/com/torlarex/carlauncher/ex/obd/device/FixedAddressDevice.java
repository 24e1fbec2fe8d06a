/*
 * Builds an ObdProtocol from the context, the value 14 and the listener, and answers getAddress
 * with one constant device address.
 */
package com.torlarex.carlauncher.ex.obd.device;

import android.content.Context;

import com.torlarex.carlauncher.ex.obd.ProtocolListener;
import com.torlarex.carlauncher.ex.obd.ble.ObdProtocol;

public class FixedAddressDevice extends ObdProtocol {
    public FixedAddressDevice(Context context, ProtocolListener listener) {
        super(context, 14, listener);
    }

    @Override
    protected String getAddress() {
        return "AA:BB:CC:12:22:33";
    }
}
