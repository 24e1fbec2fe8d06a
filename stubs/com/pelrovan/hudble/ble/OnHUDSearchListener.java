// Stands in for the pelrovan HUD SDK's scan listener.
package com.pelrovan.hudble.ble;

import com.pelrovan.hudble.HUDDevice;

public interface OnHUDSearchListener {
    void onFound(HUDDevice device);

    void onSearchFinished();
}
