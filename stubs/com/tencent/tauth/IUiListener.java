// Stands in for QQ Connect's IUiListener (vendor SDK, not served): the result of a login or request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
