/*
 * Binds LoadWin's image view and routes its clicks to clickEvent() through ButterKnife's
 * debouncing listener, which drops repeat clicks that arrive in quick succession. unbind() clears
 * the field, removes the listener and throws if called twice.
 */
package com.torlarex.carlauncher.view.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LoadWin_ViewBinding implements Unbinder {
    private LoadWin target;

    /**
     * Kept apart from the target's field so that unbind() can still remove the click listener
     * after that field is nulled.
     */
    private View viewIvImg;

    public LoadWin_ViewBinding(LoadWin target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'clickEvent'");
        target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
        viewIvImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoadWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;

        // Removing the listener drops the view's reference back to the target through the
        // anonymous class.
        viewIvImg.setOnClickListener(null);
        viewIvImg = null;
    }
}
