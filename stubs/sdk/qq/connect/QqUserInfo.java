// Stands in for QQ Connect's user-info request (vendor SDK, not served). It answers the reply a run
// has set in nextReply on the main thread, else onError: there is no QQ server here.
package sdk.qq.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqUserInfo {
    /** The user info that the next request delivers to onComplete; null: onError. */
    public static volatile JSONObject nextReply;

    public QqUserInfo(Context context, QQToken token) {
    }

    public void requestUserInfo(final IUiListener listener) {
        final JSONObject reply = nextReply;
        nextReply = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (reply != null)
                    listener.onComplete(reply);
                else
                    listener.onError(new UiError(-1, "QQ Connect is not available", null));
            }
        });
    }
}
