/*
 * Follows a player by hosting its home-screen widget and reading the widget's views on each
 * countdown tick. A ProgressBar gives the position, and a TextView containing a dash gives the
 * track. Play state is inferred from whether the progress value moves. Commands go out as
 * media-button broadcasts. The widget id is read from preferences at start, and read again when a
 * ValueHolder event with value 2 arrives.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.b.j.music.CoverLoader;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.service.module.SignatureGuard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViperPlugin extends MusicPlugin {

    /**
     * The last widget text handled, so the lyric and cover updates run once per text change.
     */
    private String lastTrackText;
    /**
     * Starts at 0, so a bar that still reads 0 counts as unchanged.
     */
    private int lastProgress;
    /**
     * Counts consecutive ticks without a change in progress. It is reset whenever the value moves.
     */
    private int stallCount = 0;
    /**
     * The play state last reported from the tick handler or from play and pause. It keeps
     * setShuffle calls to one per change.
     */
    private boolean playing = false;

    /**
     * Stays null until a stored widget id above 0 produces a view.
     */
    private AppWidgetHostView hostView;

    private void initWidget() {
        // Only a stored id above 0 creates a view. The default of -1 or a stored 0 leaves hostView
        // as it was.
        int widgetId = PrefUtils.getInt("SDATA_VIPER_ZHUOMIANCHAJIAN", -1);
        if (widgetId > 0) {
            try {
                hostView = WidgetHostManager.getInstance().createWidgetView(widgetId);
            } catch (Exception e) {
                // A creation failure keeps the previous hostView and shows a toast.
                e.printStackTrace();
                Notifier.getInstance().showToast("");
            }
        }

        SignatureVerifier.checkSignature();
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        EventBus.getDefault().register(this);
        initWidget();
        SignatureGuard.verify();
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void next() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public void pause() {
        // Reports the new state at once, before the key is sent. A later tick may change it again
        // based on the bar.
        player.setShuffle(false, true);
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    @Override
    public void play() {
        player.setShuffle(true, true);
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void previous() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    // Reads progress and the "artist - title" text from the widget's views.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final CountdownTickEvent event) {
        ProgressBar progressView = null;
        String title = null;
        // If several views qualify, the last ProgressBar and the last text with a dash in
        // traversal order win.
        for (View v : DeviceUtils.getAllChildViews(hostView)) {
            if (v instanceof ProgressBar) {
                progressView = (ProgressBar) v;
            } else if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString();
                if (text.contains("-")) title = text;
            }
        }
        if (progressView != null) {
            // Any change in the value counts as playing. For example, 41 after 40 resets
            // stallCount and reports playing once, if it was not already.
            if (lastProgress != progressView.getProgress()) {
                stallCount = 0;
                lastProgress = progressView.getProgress();
                player.setProgress(lastProgress, progressView.getMax());
                if (!playing) {
                    player.setShuffle(true, true);
                    playing = true;
                }
            } else {
                // Progress unchanged for two ticks: treat as paused
                stallCount++;
                // The playing check keeps the paused report to a single call for each stall.
                if (stallCount >= 2 && playing) {
                    player.setShuffle(false, true);
                    playing = false;
                }
            }
        }
        if (StringUtils.isNotEmpty(title)) {
            // This fixed text is passed on with an empty second field and is not stored in
            // lastTrackText.
            if ("\u6ca1\u6709\u6b4c\u66f2\u64ad\u653e".equals(title)) {
                player.setLyric("\u6ca1\u6709\u6b4c\u66f2\u64ad\u653e", "", false);
            } else if (!StringUtils.objectEquals(lastTrackText, title)) {
                lastTrackText = title;
                if (lastTrackText.contains("-")) {
                    String[] split = lastTrackText.split("-");
                    // Only exactly one dash splits the text. "Artist - Song" gives
                    // setLyric("Song", "Artist"), while "A - B - C" splits into three parts and
                    // pushes nothing, though lastTrackText still records it.
                    if (split.length == 2) {
                        player.setLyric(split[1].trim(), split[0].trim(), false);
                        CoverLoader.fetchCover(split[1].trim(), split[0].trim(), player);
                    }
                } else {
                    player.setLyric(lastTrackText, "", false);
                }
            }
        }
    }

    /**
     * Sends a key-down event, then a key-up event, as ordered broadcasts, each stamped with the
     * current time.
     */
    private void sendMediaKey(int keyCode) {
        Intent keyDown = new Intent("android.intent.action.MEDIA_BUTTON");
        keyDown.setPackage("");
        keyDown.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_DOWN, keyCode, 0));
        context.sendOrderedBroadcast(keyDown, null);

        Intent keyUp = new Intent("android.intent.action.MEDIA_BUTTON");
        keyUp.setPackage("");
        keyUp.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_UP, keyCode, 0));
        context.sendOrderedBroadcast(keyUp, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder event) {
        // Value 2 makes the plugin read the widget id from preferences again and rebuild the
        // hosted view.
        if (2 == event.getValue()) {
            initWidget();
        }
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getName() {
        return "VIPER";
    }


}
