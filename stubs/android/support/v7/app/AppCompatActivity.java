// Stand-in for the support library's android.support.v7.app.AppCompatActivity (not served by any
// reachable registry): the screens' base, a FragmentActivity as in the library; nothing of its own
// is called.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
