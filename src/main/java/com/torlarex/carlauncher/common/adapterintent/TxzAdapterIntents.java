/*
 * Builds two intents that differ only in the string extra "action", set to "reject" or "accept".
 * Both carry the same custom action and an int extra "key_type" of 1003. Nothing is sent here, so
 * callers must broadcast or start the returned intent themselves.
 */
package com.torlarex.carlauncher.common.adapterintent;

import android.content.Intent;
import android.os.Bundle;

public class TxzAdapterIntents {

    public static Intent rejectIntent() {
        final String ACTION_INTENT = "com.txznet.adapter.send";
        Bundle data = new Bundle();
        data.putString("action", "reject");
        Intent intent = new Intent(ACTION_INTENT);
        intent.putExtra("key_type", 1003);
        // putExtras merges the bundle into the intent's extras, so "action" and "key_type" sit
        // side by side in one extras map.
        intent.putExtras(data);
        return intent;
    }

    public static Intent acceptIntent() {
        final String ACTION_INTENT = "com.txznet.adapter.send";
        Bundle data = new Bundle();
        data.putString("action", "accept");
        Intent intent = new Intent(ACTION_INTENT);
        intent.putExtra("key_type", 1003);
        intent.putExtras(data);
        return intent;
    }

}
