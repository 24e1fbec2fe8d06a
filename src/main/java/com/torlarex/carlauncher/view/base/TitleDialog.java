/*
 * Dialog base that puts a subclass layout under a title bar. onCreateView inflates a frame chosen
 * by ActivityGuard.isAllowed and sets the title text. It then picks one id from getContentLayouts,
 * inflates it into contentContainer and binds ButterKnife to it. setTitle and setTitleGravity use
 * the title view, so onCreateView must have run first; before that, only the title text from the
 * constructor is stored.
 */
package com.torlarex.carlauncher.view.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.xlsyn.light.R;

public abstract class TitleDialog extends BaseDialog {

    protected TextView title;

    private String titleText;
    protected Activity activity;

    protected FrameLayout contentContainer;

    public TitleDialog(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        this.titleText = title;
    }

    public void setTitle(String title) {
        this.titleText = title;
        this.title.setText(titleText);
    }

    @Override
    public View onCreateView() {
        View layout = LayoutInflater.from(activity).inflate(
                ActivityGuard.isAllowed(activity) ? 2131493260 : 2131493259, null);
        title = (TextView) layout.findViewById(R.id.title);
        title.setText(titleText);
        contentContainer = (FrameLayout) layout.findViewById(2131296351);
        int[] layouts = getContentLayouts();
        // Any count other than 2 or 4 dismisses the dialog and returns the bare frame with nothing
        // bound.
        if (layouts.length != 2 && layouts.length != 4) {
            dismiss();
            return layout;
        }
        int resId;
        // With 4 ids, the second pair is used when DeviceUtils.isCompact is true. In each pair, the
        // first id is used when ActivityGuard allows, the second otherwise.
        if (layouts.length == 4) {
            // Example: a compact device where ActivityGuard does not allow picks layouts[3].
            boolean secondary = DeviceUtils.isCompact();
            if (secondary) {
                resId = ActivityGuard.isAllowed(activity) ? layouts[2] : layouts[3];
            } else {
                resId = ActivityGuard.isAllowed(activity) ? layouts[0] : layouts[1];
            }
        } else {
            resId = ActivityGuard.isAllowed(activity) ? layouts[0] : layouts[1];
        }
        View contentView = LayoutInflater.from(activity).inflate(resId, null);
        contentContainer.addView(contentView, -1, -1);
        // Binds to the container so the subclass fields resolve inside the inflated content.
        ButterKnife.bind(this, contentContainer);
        return layout;
    }

    public void setTitleGravity(int gravity) {
        title.setGravity(gravity);
    }

    protected abstract int[] getContentLayouts();
}
