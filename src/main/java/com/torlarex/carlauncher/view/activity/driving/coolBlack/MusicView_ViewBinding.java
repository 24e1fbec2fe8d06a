/*
 * Binds a MusicView to its layout by filling two fields and attaching debounced click listeners to
 * three views, all of which forward to target.clickEvent. clickEvent therefore receives every
 * click and can only tell the sources apart by the View passed in. The binding keeps its own
 * references to the three clicked views so unbind() can detach their listeners. unbind() works
 * once and must follow the constructor.
 */
package com.torlarex.carlauncher.view.activity.driving.coolBlack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicView_ViewBinding implements Unbinder {
    private MusicView target;

    /**
     * These three references exist only so unbind() can remove the listeners; the target has no
     * field for two of these views.
     */
    private View playView;
    private View firstClickView;
    private View secondClickView;

    public MusicView_ViewBinding(final MusicView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'clickEvent'");
        // The view already found for iv_play is cast rather than looked up again, so the same view
        // serves as both the field and a click source.
        target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        playView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive while it is still
        // disabled from a previous click, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // This view is bound only for its click; no target field receives it, so firstClickView is
        // its sole reference.
        view = Utils.findRequiredView(source, 2131230964, "method 'clickEvent'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_next, "method 'clickEvent'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        MusicView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_play = null;
        target.tv_title = null;

        // Each listener captures target, so removing it stops a clicked view from holding the
        // MusicView after unbinding.
        playView.setOnClickListener(null);
        playView = null;
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }
}
