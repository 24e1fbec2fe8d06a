/*
 * Looks up the twenty views an LPluginMiniView needs, a container plus four child views for each
 * of its four slots, and stores them in the target's fields. It then attaches a long-click
 * listener on clickView that forwards to longClickEvent. unbind clears those fields and detaches
 * the listener; it may be called at most once, since a second call throws.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LPluginMiniView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private LPluginMiniView target;

    /**
     * Holds clickView only so that unbind can remove its long-click listener.
     */
    private View view2131296730;

    public LPluginMiniView_ViewBinding(final LPluginMiniView target, View source) {
        this.target = target;

        View view;
        // Every view is required. If an id is missing from the layout, or the view found is not of
        // the expected class, findRequiredViewAsType throws an IllegalStateException naming the
        // field. Views are grouped by slot, with the container first.
        target.fl_1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl_1'", FrameLayout.class);
        target.iv_picon1 = Utils.findRequiredViewAsType(source, R.id.iv_picon1, "field 'iv_picon1'", ImageView.class);
        target.tv_pname1 = Utils.findRequiredViewAsType(source, R.id.tv_pname1, "field 'tv_pname1'", TextView.class);
        target.iv_pvaluel1 = Utils.findRequiredViewAsType(source, R.id.iv_pvaluel1, "field 'iv_pvaluel1'", ImageView.class);
        target.tv_pvaluer1 = Utils.findRequiredViewAsType(source, R.id.tv_pvaluer1, "field 'tv_pvaluer1'", TextView.class);
        target.fl_2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'fl_2'", FrameLayout.class);
        target.iv_picon2 = Utils.findRequiredViewAsType(source, R.id.iv_picon2, "field 'iv_picon2'", ImageView.class);
        target.tv_pname2 = Utils.findRequiredViewAsType(source, R.id.tv_pname2, "field 'tv_pname2'", TextView.class);
        target.iv_pvaluel2 = Utils.findRequiredViewAsType(source, R.id.iv_pvaluel2, "field 'iv_pvaluel2'", ImageView.class);
        target.tv_pvaluer2 = Utils.findRequiredViewAsType(source, R.id.tv_pvaluer2, "field 'tv_pvaluer2'", TextView.class);
        target.fl_3 = Utils.findRequiredViewAsType(source, R.id.fl_3, "field 'fl_3'", FrameLayout.class);
        target.iv_picon3 = Utils.findRequiredViewAsType(source, R.id.iv_picon3, "field 'iv_picon3'", ImageView.class);
        target.tv_pname3 = Utils.findRequiredViewAsType(source, R.id.tv_pname3, "field 'tv_pname3'", TextView.class);
        target.iv_pvaluel3 = Utils.findRequiredViewAsType(source, R.id.iv_pvaluel3, "field 'iv_pvaluel3'", ImageView.class);
        target.tv_pvaluer3 = Utils.findRequiredViewAsType(source, R.id.tv_pvaluer3, "field 'tv_pvaluer3'", TextView.class);
        target.fl_4 = Utils.findRequiredViewAsType(source, R.id.fl_4, "field 'fl_4'", FrameLayout.class);
        target.iv_picon4 = Utils.findRequiredViewAsType(source, R.id.iv_picon4, "field 'iv_picon4'", ImageView.class);
        target.tv_pname4 = Utils.findRequiredViewAsType(source, R.id.tv_pname4, "field 'tv_pname4'", TextView.class);
        target.iv_pvaluel4 = Utils.findRequiredViewAsType(source, R.id.iv_pvaluel4, "field 'iv_pvaluel4'", ImageView.class);
        target.tv_pvaluer4 = Utils.findRequiredViewAsType(source, R.id.tv_pvaluer4, "field 'tv_pvaluer4'", TextView.class);
        // clickView gets only a long-click listener here and no click handler, so plain clicks on
        // it do nothing through this binding.
        view = Utils.findRequiredView(source, R.id.clickView, "method 'longClickEvent'");
        view2131296730 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The boolean from longClickEvent is returned to the framework, which treats true
                // as the press being consumed.
                return target.longClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LPluginMiniView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the target drop its references to the view tree after unbinding.
        // Any later use of these fields in the target will find null.
        target.fl_1 = null;
        target.iv_picon1 = null;
        target.tv_pname1 = null;
        target.iv_pvaluel1 = null;
        target.tv_pvaluer1 = null;
        target.fl_2 = null;
        target.iv_picon2 = null;
        target.tv_pname2 = null;
        target.iv_pvaluel2 = null;
        target.tv_pvaluer2 = null;
        target.fl_3 = null;
        target.iv_picon3 = null;
        target.tv_pname3 = null;
        target.iv_pvaluel3 = null;
        target.tv_pvaluer3 = null;
        target.fl_4 = null;
        target.iv_picon4 = null;
        target.tv_pname4 = null;
        target.iv_pvaluel4 = null;
        target.tv_pvaluer4 = null;

        // Removing the listener stops clickView from holding the anonymous listener, which
        // references the target.
        view2131296730.setOnLongClickListener(null);
        view2131296730 = null;
    }
}
