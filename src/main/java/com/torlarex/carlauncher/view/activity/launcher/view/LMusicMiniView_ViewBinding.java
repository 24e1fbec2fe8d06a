/*
 * Connects an LMusicMiniView to its layout. It fills the play icon, title, artist and progress
 * fields, and sends debounced clicks from next, prev, play_pause and play to clickEvent, with a
 * long-click handler on play only. The artist view is optional. Every other id is required, so a
 * layout missing one throws while binding. unbind clears the fields and listeners, and throws if
 * it is called a second time.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinMusicProgressView;

public class LMusicMiniView_ViewBinding implements Unbinder {
    private LMusicMiniView target;

    /**
     * These keep the four button views so unbind can remove their listeners, since none of them is
     * stored in a field of the target.
     */
    private View nextView;
    private View prevView;
    private View playPauseView;
    private View playView;

    public LMusicMiniView_ViewBinding(final LMusicMiniView target, View source) {
        this.target = target;

        View view;
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
        // Optional lookup: a layout without an artist view leaves this field null instead of
        // failing, and LMusicMiniView checks it for null before writing the artist.
        target.tv_zuozhe = Utils.findOptionalViewAsType(source, R.id.tv_zuozhe, "field 'tv_zuozhe'", TextView.class);
        target.music_progress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'music_progress'", SkinMusicProgressView.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'clickEvent'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prev, "method 'clickEvent'");
        prevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_pause, "method 'clickEvent'");
        playPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // Play is the only button given both a click and a long-click handler; the other three
        // have click only.
        view = Utils.findRequiredView(source, R.id.play, "method 'clickEvent' and method 'longClickEvent'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LMusicMiniView target = this.target;
        // A second unbind is rejected, because its fields have already been nulled and it would
        // fail on the view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the tile's title and play-state event handlers skip their updates
        // through their null checks.
        target.iv_play = null;
        target.tv_music_title = null;
        target.tv_zuozhe = null;
        target.music_progress = null;

        // Detaching the listeners drops the anonymous handlers, which capture the target, so the
        // buttons no longer call into a tile that has been released.
        nextView.setOnClickListener(null);
        nextView = null;
        prevView.setOnClickListener(null);
        prevView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        playView.setOnClickListener(null);
        playView.setOnLongClickListener(null);
        playView = null;
    }
}
