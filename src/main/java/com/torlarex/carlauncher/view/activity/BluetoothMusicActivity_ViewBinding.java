/*
 * Wires long presses on the play_next, play_last and play_play views to the activity's
 * longClickEvent, whose boolean result goes back to Android as whether the press was consumed. The
 * constructor looks up each view and keeps it in a field so that unbind can later detach its
 * listener. unbind must be called exactly once, and after it all fields are null.
 */
package com.torlarex.carlauncher.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class BluetoothMusicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind treats it as the flag that the bindings are still live.
     */
    private BluetoothMusicActivity target;
    private View playNextView;
    private View playLastView;
    private View playPlayView;

    public BluetoothMusicActivity_ViewBinding(final BluetoothMusicActivity bluetoothMusicActivity, View view) {
        this.target = bluetoothMusicActivity;
        // findRequiredView fails instead of returning null when the id is missing from the layout,
        // and its error message quotes the string given here.
        View findRequiredView = Utils.findRequiredView(view, R.id.play_next, "method 'longClickEvent'");
        this.playNextView = findRequiredView;
        findRequiredView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                // The same activity method serves all three views, so longClickEvent must tell
                // them apart by the id of the view passed in.
                return bluetoothMusicActivity.longClickEvent(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.play_last, "method 'longClickEvent'");
        this.playLastView = findRequiredView2;
        findRequiredView2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return bluetoothMusicActivity.longClickEvent(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.play_play, "method 'longClickEvent'");
        this.playPlayView = findRequiredView3;
        findRequiredView3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return bluetoothMusicActivity.longClickEvent(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (this.target != null) {
            this.target = null;
            this.playNextView.setOnLongClickListener(null);
            this.playNextView = null;
            this.playLastView.setOnLongClickListener(null);
            this.playLastView = null;
            this.playPlayView.setOnLongClickListener(null);
            this.playPlayView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
