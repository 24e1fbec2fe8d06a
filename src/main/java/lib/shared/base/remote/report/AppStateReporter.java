package lib.shared.base.remote.report;

import android.content.Context;
import android.content.Intent;

/**
 * Tells other apps on the device about this app's state by broadcast: that it has opened, and,
 * in answer to DUDU_ACTION_REQUEST_SKIN_STATE, whether a skin is applied (1) or not (0).
 */
public class AppStateReporter {

    public static void reportAppOpen(Context lContext) {
        Intent lIntent = new Intent("DUDU_ACTION_APP_OPEN");
        lIntent.putExtra("package", lContext.getPackageName());
        lContext.sendBroadcast(lIntent);
    }

    public static void reportSkinState(Context lContext, int lState) {
        Intent lIntent = new Intent("DUDU_ACTION_SKIN_STATE");
        lIntent.putExtra("state", lState);
        lContext.sendBroadcast(lIntent);
    }
}
