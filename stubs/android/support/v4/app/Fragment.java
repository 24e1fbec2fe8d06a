// Stand-in for the support library's android.support.v4.app.Fragment (not served by any reachable
// registry): only the members the code and Glide 3's SupportRequestManagerFragment call; the host's
// FragmentManager attaches it and passes on the activity's start, stop, low memory and destroy.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class Fragment {
    private Context context;
    FragmentActivity activity;
    Fragment parentFragment;
    String tag;

    /** The context of the host the fragment is attached to, null while detached. */
    public Context getContext() {
        return context;
    }

    /** The activity the fragment is attached to, null while detached. */
    public final FragmentActivity getActivity() {
        return activity;
    }

    /** The fragment holding this one, null when the activity holds it directly. */
    public final Fragment getParentFragment() {
        return parentFragment;
    }

    /** Called by the host when the fragment is attached to it; hands the activity to onAttach(Activity). */
    public void onAttach(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    /** Called when the fragment is no longer attached to its host. */
    public void onDetach() {
        context = null;
    }
}
