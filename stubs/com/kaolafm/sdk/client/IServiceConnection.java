// Stands in for the Kaola client SDK's connection callback (vendor SDK, not served).
package com.kaolafm.sdk.client;

import android.content.ComponentName;

public interface IServiceConnection {
    void onServiceConnected(ComponentName componentName);

    void onServiceDisconnected(ComponentName componentName);
}
