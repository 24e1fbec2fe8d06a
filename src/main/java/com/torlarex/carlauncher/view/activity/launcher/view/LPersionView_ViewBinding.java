/*
 * Wires an LPersionView's child views and click handling from a root view. The constructor looks
 * up each view by id, stores it in the target's fields, and attaches listeners that forward to the
 * target's clickEvent and longClickEvent. The view2131296... fields keep the listener-bearing
 * views so that unbind can detach them later. The constructor runs once after the target's layout
 * exists, and unbind may be called at most once after that; a second call throws.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinNickImageView;

public class LPersionView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private LPersionView target;

    private View view2131296487;
    private View view2131296475;
    private View view2131296538;
    private View view2131296730;

    public LPersionView_ViewBinding(final LPersionView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting the description string when the
        // id is absent, so the layout must contain every required view.
        view = Utils.findRequiredView(source, R.id.iv_driving, "field 'iv_driving' and method 'clickEvent'");
        target.iv_driving = Utils.castView(view, R.id.iv_driving, "field 'iv_driving'", ImageView.class);
        view2131296487 = view;
        // The three image buttons and clickView share one clickEvent handler, so the target must
        // tell them apart by the view passed in. DebouncingOnClickListener drops extra clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_theme, "field 'iv_change_theme' and method 'clickEvent'");
        target.iv_change_theme = Utils.castView(view, R.id.iv_change_theme, "field 'iv_change_theme'", ImageView.class);
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'clickEvent'");
        target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", SkinNickImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
        // tv_title is the only optional view; when the layout lacks it the field stays null, so
        // the target must check it before use.
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clickView, "method 'clickEvent' and method 'longClickEvent'");
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // The result of longClickEvent is returned unchanged, and that result decides whether the
        // press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LPersionView target = this.target;
        // Clearing target first makes any second call fail here, before it can touch views that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_driving = null;
        target.iv_change_theme = null;
        target.iv_set = null;
        target.iv_user_pic = null;
        target.tv_nickname = null;
        target.tv_welcome = null;
        target.tv_title = null;

        // Listeners are removed so the retained views stop referencing the target after unbinding.
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296730.setOnClickListener(null);
        view2131296730.setOnLongClickListener(null);
        view2131296730 = null;
    }
}
