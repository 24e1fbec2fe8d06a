// Stand-in for the AndPermission library's requests for a special permission (overlay, system
// settings, package install): start() reports a grant at once, else shows the rationale (or goes
// straight on), opens the system screen for it and checks again when the user comes back.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;

public abstract class SpecialRequest<T> {

    protected final Context context;
    private Rationale<T> rationale;
    private Action<T> granted;
    private Action<T> denied;

    protected SpecialRequest(Context context) {
        this.context = context;
    }

    /** Whether the permission is held now. */
    protected abstract boolean isGranted();

    /** The system screen where the user grants it. */
    protected abstract Intent settingIntent();

    /** What the callbacks receive. */
    protected abstract T data();

    /** Called when the permission is held, before the granted callback. */
    protected void onGranted() {
    }

    public SpecialRequest<T> a(Rationale<T> rationale) {
        this.rationale = rationale;
        return this;
    }

    public SpecialRequest<T> b(Action<T> granted) {
        this.granted = granted;
        return this;
    }

    public SpecialRequest<T> a(Action<T> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        if (isGranted()) {
            deliver();
            return;
        }
        RequestExecutor executor = new RequestExecutor() {
            @Override
            public void execute() {
                Bridge.startForResult(context, settingIntent(), () -> {
                    if (isGranted()) {
                        deliver();
                    } else if (denied != null) {
                        denied.onAction(data());
                    }
                });
            }

            @Override
            public void cancel() {
                if (denied != null) {
                    denied.onAction(data());
                }
            }
        };
        if (rationale != null) {
            rationale.showRationale(context, data(), executor);
        } else {
            executor.execute();
        }
    }

    private void deliver() {
        onGranted();
        if (granted != null) {
            granted.onAction(data());
        }
    }
}
