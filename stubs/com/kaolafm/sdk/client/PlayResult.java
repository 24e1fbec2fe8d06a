// Stands in for the Kaola client SDK's command result callback (vendor SDK, not served). The
// method name is the SDK's own spelling.
package com.kaolafm.sdk.client;

public interface PlayResult {
    void onSuccuss();

    void onFailure(ErrorInfo errorInfo);
}
