// Stands in for Umeng analytics' MobclickAgent (vendor SDK, not served). Events are kept in memory
// in the order they were counted instead of being sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    /** Each counted event as "id=label", in order. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + "=" + label);
    }
}
