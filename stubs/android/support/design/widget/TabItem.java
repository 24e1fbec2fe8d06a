// Stand-in for the design library's android.support.design.widget.TabItem (not served by any
// reachable registry): a tab declared in a layout inside a TabLayout, which makes a tab of it on
// inflation. Here it is also the tab's visible, clickable label (android:text).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TabItem extends TextView {

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
