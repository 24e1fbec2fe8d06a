/*
 * Listens to the vendor key service and converts its mode changes into key codes. The constructor
 * adds this object as a listener on the KeyServiceManager singleton and refresh removes it; a
 * RemoteException from either call is only logged.
 */
package com.torlarex.carlauncher.ex.b.e.keys;

import android.content.Context;
import android.os.RemoteException;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import vendor.key.sdk.api.KeyServiceManager;

import java.util.ArrayList;
import java.util.List;

public class SteeringWheelKeys extends ProtocolController implements KeyServiceManager.KeyListener {

    /**
     * Each entry holds the two codes onModeChanged can send for it: 1 or 3 for the first, 2 or 4
     * for the second.
     */
    public static List<ProtocolItem> getKeyList() {
        List<ProtocolItem> keyList = new ArrayList<>();
        keyList.add(new ProtocolItem("下一首", 1, 3));
        keyList.add(new ProtocolItem("上一首", 2, 4));
        keyList.add(new ProtocolItem("当前场景未用的按键", 0));
        return keyList;
    }

    public SteeringWheelKeys(Context context, FangkongListener fangkongListener) {
        super(context, fangkongListener);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            KeyServiceManager.getInstance().addListener(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void refresh() {
        try {
            KeyServiceManager.getInstance().removeListener(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // Maps the service's mode values to this protocol's key codes
    @Override
    public void onModeChanged(int mode, boolean state) {
        // Modes 5, 4, 0 and 1 send 2, 4, 1 and 3; other modes and the state flag are ignored, so
        // mode 0 sends 1, a code of the first entry.
        if (mode == 5) {
            sendMode(2);
        } else if (mode == 4) {
            sendMode(4);
        } else if (mode == 0) {
            sendMode(1);
        } else if (mode == 1) {
            sendMode(3);
        }
    }

    @Override
    public void onStateChanged(int mode, boolean state) {

    }


}
