/*
 * Draws a small launcher tile for an FM player: a name, a subtitle and three control buttons
 * backed by the FmController singleton. Clicks first offer to download a missing FM app, then
 * forward to the controller to open the app, skip or toggle playback. Playback state and station
 * info come back either as EventBus events or through onItemsChanged once the view attaches and
 * registers as a listener. Both paths update the shared playing flag and the labels.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.plugin.fm.FmController;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmInfoEvent;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmRefreshEvent;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmStateEvent;
import com.torlarex.carlauncher.ex.plugin.music.plugin.FmMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.MusicControllerType22;
import com.torlarex.carlauncher.repertory.server.AppEntityService;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class LDuduFmMiniView extends BaseItemView implements DataListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_about)
    TextView tv_about;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_prew)
    ImageView iv_prew;
    @BindView(R.id.iv_next)
    ImageView iv_next;

    /**
     * Last playing state taken from an FmStateEvent; false until the first one arrives.
     */
    private boolean playing;

    public LDuduFmMiniView(Context context) {
        super(context);
    }

    /**
     * Shows a dialog only when the FM app is not installed and the current plugin is one of the
     * two checked types; in every other case nothing happens. On confirm, an update entry is
     * fetched, and if the code is 0 its version and URL are queued for download after the counter
     * call. Any other code only shows a failure toast.
     */
    private void promptFmDownload() {
        if (FmController.getInstance().getPlugin() instanceof MusicControllerType22 && !AppManager.getInstance().isAppInstalled(FmController.getInstance().getPackageName())) {
            new SweetAlertDialog(getContext(), 1)
                    .setTitleText("噜噜FM未安装,是否下载?")
                    .setCancelText("忽略")
                    .setConfirmText("添加下载")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismiss();
                        // 这里调下载噜噜FM
                        CommonService.getUpdate(2, 2, (code, message, response) -> {
                            if (code == 0) {
                                AppEntityService.addDownCount(103L);
                                DownloadHelper.enqueue(getContext().getApplicationContext(),
                                        "", "噜噜FM", response.getVersion(), 100, response.getUrl());
                            } else {
                                Notifier.getInstance().showToast("下载噜噜FM失败!");
                            }
                        });
                    })
                    .show();
        } else if (FmController.getInstance().getPlugin() instanceof FmMusicPlugin
                && !AppManager.getInstance().isAppInstalled(FmController.getInstance().getPackageName())) {
            new SweetAlertDialog(getContext(), 1)
                    .setTitleText("晴天FM未安装,是否下载?")
                    .setCancelText("忽略")
                    .setConfirmText("添加下载")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismiss();
                        // 这里调下载晴天FM
                        CommonService.getUpdate(2, 5, (code, message, response) -> {
                            if (code == 0) {
                                AppEntityService.addDownCount(105L);
                                DownloadHelper.enqueue(getContext().getApplicationContext(),
                                        "", "晴天FM", response.getVersion(), 100, response.getUrl());
                            } else {
                                Notifier.getInstance().showToast("下载晴天FM失败!");
                            }
                        });
                    })
                    .show();
        }
    }

    /**
     * The image depends only on the playing flag, so every caller must set the flag first.
     */
    private void updatePlayButton() {
        if (playing) {
            iv_play.setImageResource(2131231071);
        } else {
            iv_play.setImageResource(2131231074);
        }
    }

    @Override
    protected void initView() {
        updatePlayButton();
        // The name is read 500 ms later rather than immediately, through the shared thread
        // manager.
        ThreadManager.getInstance().postDelayed(() -> tv_name.setText(FmController.getInstance().getName()), 500);
    }

    @Override
    public void applySkin() {
        // setPadding takes pixels, so the option gives each of the three buttons 15 px on every
        // side; otherwise the padding is reset to 0.
        if (ThemeSettings.isOptionEnabled(SettingKey.MUSIC_BTN_PADDING)) {
            int padding = 15;
            iv_play.setPadding(padding, padding, padding, padding);
            iv_prew.setPadding(padding, padding, padding, padding);
            iv_next.setPadding(padding, padding, padding, padding);
        } else {
            iv_play.setPadding(0, 0, 0, 0);
            iv_prew.setPadding(0, 0, 0, 0);
            iv_next.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected int getContent() {
        return R.layout.content_dudu_fm_mini;
    }

    @OnClick({2131296736, 2131296594, 2131296586, 2131296592})
    public void clickEvent(View v) {
        try {
            // Each button runs promptFmDownload first, so a missing app triggers the offer
            // whatever is pressed. The dialog does not block, so the controller call still runs
            // right after it.
            switch (v.getId()) {
                // The app is opened on a background thread only if it is installed; if it is not,
                // this press just shows the download dialog.
                case 2131296736:
                    promptFmDownload();
                    if (AppManager.getInstance().isAppInstalled(FmController.getInstance().getPackageName())) {
                        ThreadManager.getInstance().execute(() -> AppManager.getInstance().openApp(FmController.getInstance().getPackageName()));
                    }
                    break;
                case 2131296592:
                    promptFmDownload();
                    FmController.getInstance().previous();
                    break;
                case 2131296594:
                    promptFmDownload();
                    FmController.getInstance().next();
                    break;
                case 2131296586:
                    promptFmDownload();
                    FmController.getInstance().playOrPause();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnLongClick(2131296736)
    public boolean longClickEvent(View view) {
        // Returning true consumes the long press, so no click fires after it. performLongClick
        // hands the gesture on to this item view's own long-click handling.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach means state and info updates are pushed to onItemsChanged while
        // the tile is on screen.
        FmController.getInstance().addListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FmStateEvent stateEvent) {
        // The flag is stored before the redraw because updatePlayButton reads only the field.
        playing = stateEvent.isPlaying();
        updatePlayButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FmRefreshEvent info) {
        // unbind sets tv_name to null, so this check keeps a late refresh event from touching a
        // released view.
        if (tv_name != null) {
            tv_name.setText(FmController.getInstance().getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FmInfoEvent station) {
        // The play button is redrawn from the stored flag, since an info event carries no playing
        // state of its own.
        updatePlayButton();
        tv_name.setText(station.getTitle());
        tv_about.setText(station.getSubtitle());
    }

    @Override
    public void onItemsChanged(List<Object> events) {
        // Events are applied in list order through the same handlers the event bus uses. Other
        // event types, including FmRefreshEvent, are ignored here.
        for (Object event : events) {
            if (event instanceof FmStateEvent) {
                onEvent((FmStateEvent) event);
            }
            if (event instanceof FmInfoEvent) {
                onEvent((FmInfoEvent) event);
            }
        }
    }
}
