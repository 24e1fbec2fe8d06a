// Stand-in for the support library's android.support.v4.app.FragmentActivity (not served by any
// reachable registry). Glide 3's with(FragmentActivity) keeps its request manager in a headless
// fragment of getSupportFragmentManager(), whose fragments follow this activity's start, stop, low
// memory and destroy; the instanceof checks in view/popup need the type.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatchStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatchStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        fragments.dispatchLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchDestroy();
    }
}
