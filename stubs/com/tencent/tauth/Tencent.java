// Stands in for QQ Connect's Tencent entry point (vendor SDK, not served). There is no QQ app or
// QQ server here: a login answers onError on the main thread, unless a run has set the reply that
// the next login gets through nextLoginReply.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    /** The authorisation reply that the next login delivers to onComplete; null: onError. */
    public static volatile JSONObject nextLoginReply;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener, boolean qrcode) {
        final JSONObject reply = nextLoginReply;
        nextLoginReply = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (reply != null)
                    listener.onComplete(reply);
                else
                    listener.onError(new UiError(-1, "QQ Connect is not available", null));
            }
        });
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }
}
