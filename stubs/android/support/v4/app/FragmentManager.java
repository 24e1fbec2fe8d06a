// Stand-in for the support library's android.support.v4.app.FragmentManager (not served by any
// reachable registry): the fragments an activity holds, found by tag, each brought to the activity's
// state when added and moved along with it.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();
    private boolean started;
    private boolean destroyed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The added fragment with the given tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    void add(Fragment fragment, String tag) {
        if (destroyed || added.contains(fragment)) {
            return;
        }
        fragment.tag = tag;
        fragment.activity = host;
        added.add(fragment);
        fragment.onAttach(host);
        if (started) {
            fragment.onStart();
        }
    }

    void dispatchStart() {
        started = true;
        for (Fragment f : new ArrayList<>(added)) {
            f.onStart();
        }
    }

    void dispatchStop() {
        started = false;
        for (Fragment f : new ArrayList<>(added)) {
            f.onStop();
        }
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(added)) {
            f.onLowMemory();
        }
    }

    void dispatchDestroy() {
        destroyed = true;
        List<Fragment> all = new ArrayList<>(added);
        added.clear();
        for (Fragment f : all) {
            f.onDestroy();
            f.onDetach();
            f.activity = null;
        }
    }
}
