// Stand-in for the support library's android.support.v4.app.FragmentTransaction (not served by any
// reachable registry): fragments added without a view (Glide 3's request manager fragment), done on
// commit.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds a fragment that has no view, known by its tag. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        fragments.add(fragment);
        tags.add(tag);
        return this;
    }

    /** Carries out the adds; returns -1, as for a transaction kept off the back stack. */
    public int commitAllowingStateLoss() {
        for (int i = 0; i < fragments.size(); i++) {
            manager.add(fragments.get(i), tags.get(i));
        }
        return -1;
    }
}
