// Stand-in for the support library's android.support.v4.app.Fragment (not served by any reachable
// registry): only the members the code calls.
package android.support.v4.app;

import android.content.Context;

public class Fragment {
    private Context context;

    /** The context of the host the fragment is attached to, null while detached. */
    public Context getContext() {
        return context;
    }

    /** Called by the host when the fragment is attached to it. */
    public void onAttach(Context context) {
        this.context = context;
    }
}
