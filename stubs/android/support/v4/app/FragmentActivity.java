// Stand-in for the support library's android.support.v4.app.FragmentActivity (not served by any
// reachable registry). Glide 3's with(FragmentActivity) overload and the instanceof checks in
// view/popup need the type; no caller uses a member of its own.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
