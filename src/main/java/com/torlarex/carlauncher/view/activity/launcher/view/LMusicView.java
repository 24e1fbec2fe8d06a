/*
 * Drives a launcher music tile whose layout id comes from the theme. ButterKnife binds the views;
 * click and long-click handlers send transport commands to the MusicManager singleton or switch
 * player apps. Main-thread EventBus handlers update the title, artist, cover, progress, play icon
 * and a lyric panel. onItemsChanged, handed to MusicManager through queryLast, routes batched
 * items to those same handlers. Shared fields link the steps: hasLrc gates panel toggling,
 * currentTitle is the header text while lyrics show, and coverTimer holds a pending fallback-cover
 * task that cover events cancel.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.theme.SkinMusicCoverView;
import com.torlarex.carlauncher.common.theme.SkinMusicProgressView;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.PlayerSelector;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.nio.client.IntegrityGuard;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.music.event.CoverRefreshEvent;
import com.torlarex.carlauncher.ex.music.event.MusicEventAlbumText;
import com.torlarex.carlauncher.ex.music.event.MusicEventText;
import com.torlarex.carlauncher.ex.music.event.ProgressInfo;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.music.event.MusicEventIdle;
import com.torlarex.carlauncher.ex.music.event.ShuffleInfo;
import com.torlarex.carlauncher.ex.plugin.music.plugin.NormalMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.SyuMusicPlugin;
import com.torlarex.carlauncher.repertory.server.AppEntityService;
import com.torlarex.carlauncher.service.musicInfo.MusicInfoChangedEvent;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.set.event.MusicLrcLinesChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.MusicSelectAppButtonChangeEvent;
import com.torlarex.carlauncher.view.dialog.ScaledListSelectDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.torlarex.libs.lrcview.LrcView;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import com.torlarex.carlauncher.repertory.server.CommonService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐播放小部件
 */
@SuppressLint({"RtlHardcoded", "SetTextI18n"})
public class LMusicView extends BaseItemView implements DataListener {
    @BindView(R.id.fl_lrc)
    View fl_lrc;
    @BindView(R.id.lv_lrc)
    LrcView lv_lrc;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.music_progress)
    SkinMusicProgressView music_progress;
    @BindView(R.id.music_iv_cover)
    SkinMusicCoverView music_iv_cover;
    @BindView(R.id.rl_base)
    View rl_base;
    @BindView(R.id.ll_info)
    View ll_info;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_exlrc_title)
    TextView tv_exlrc_title;
    @BindView(R.id.iv_change_music)
    ImageView iv_change_music;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.iv_prew)
    ImageView iv_prew;

    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.tv_zuozhe)
    TextView tv_zuozhe;
    // Drives updatePlayButton; set only from ShuffleInfo events, so the icon shows the paused
    // state until the first one arrives.
    private boolean isPlaying;
    // Pending task that swaps in the default cover one second after a track refresh; cancelled and
    // replaced on each refresh, and cancelled by every cover event that is not suppressed by the
    // close-cover preference.
    private ScheduledFuture<?> coverTimer;
    // Layout id last inflated; applySkin compares it with the theme's current layout, and the
    // lyric sizing uses it to pick its height factor.
    private int themeLayoutRes;
    // Header text while the lyric panel is visible: title plus "-" plus artist when both are
    // present, otherwise MusicManager's title.
    private String currentTitle;

    public LMusicView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        IntegrityGuard.checkSignature();

        // Sets the icon from isPlaying, which starts false, so the paused icon shows until a
        // ShuffleInfo event arrives.
        updatePlayButton();

        // The header is filled after 500 ms. For a NormalMusicPlugin controller it shows the
        // installed app's name when the package is found, otherwise MusicManager's title.
        ThreadManager.getInstance().postDelayed(() -> {
            if (tv_title != null) {
                if (MusicManager.getInstance().getController() instanceof NormalMusicPlugin) {
                    AppInfo appInfo = AppManager.getInstance().findApp(MusicManager.getInstance().getPackageName());
                    if (appInfo != null) {
                        tv_title.setText(appInfo.name);
                    } else {
                        tv_title.setText(MusicManager.getInstance().getTitle());
                    }
                } else {
                    tv_title.setText(MusicManager.getInstance().getTitle());
                }
            }
        }, 500);

        // toggleLrc stores true when the lyric panel ends up hidden. A stored false therefore
        // leads here to toggleLrc(false); hasLrc is still false at this point, so that call takes
        // its no-lyrics branch, which shows the info panel without a toast.
        if (!PrefUtils.getBoolean("SDATA_MUSIC_LAST_STATE", true)) {
            toggleLrc(false);
        }

        //设置歌词尺寸
        installLrcSizeListener();
        updateSelectButtonVisibility();

    }

    // Flips between two preferred player packages. This happens only when both are music apps and
    // both are installed; otherwise it opens the player selector. If the current package matches
    // neither, it switches to the first.
    private void switchMusicApp() {
        String packageName1 = PrefUtils.getString("SDATA_MUSIC_QUCIK_CHANGE_CLASS1");
        String packageName2 = PrefUtils.getString("SDATA_MUSIC_QUCIK_CHANGE_CLASS2");

        AppInfo appInfo1 = AppManager.getInstance().findApp(packageName1);
        AppInfo appInfo2 = AppManager.getInstance().findApp(packageName2);


        if (MusicManager.isMusicApp(packageName1) && MusicManager.isMusicApp(packageName2) && appInfo1 != null && appInfo2 != null) {
            if (StringUtils.objectEquals(MusicManager.getInstance().getPackageName(), packageName1)) {
                PlayerSelector.switchPlayer(packageName2, getActivity());
                Notifier.getInstance().showToast("切换到：" + appInfo2.name);
            } else {
                PlayerSelector.switchPlayer(packageName1, getActivity());
                Notifier.getInstance().showToast("切换到：" + appInfo1.name);
            }
        } else {
            PlayerSelector.selectPlayer(getActivity());
        }
    }

    // Copy of the "use lyrics" preference, refreshed on each MusicRefreshInfo; album text events
    // only write the artist field while it is true.
    private boolean useLrc;

    // The three numeric ids map to previous, playOrPause and next in the switch below.
    @OnClick({R.id.iv_change_music, 2131296618, 2131296619, 2131296614, R.id.rl_base, R.id.fl_lrc, R.id.tv_music_title, R.id.tv_zuozhe})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case 2131296619:
                MusicManager.getInstance().previous();
                break;
            case 2131296618:
                MusicManager.getInstance().playOrPause();
                break;
            case 2131296614:
                MusicManager.getInstance().next();
                break;
            case R.id.iv_change_music:
                switchMusicApp();
                break;
            case R.id.fl_lrc:
                toggleLrc(false);
                break;
            case R.id.tv_music_title:
            case R.id.tv_zuozhe:
                // When the close-lyrics preference is off, tapping the song or artist opens the
                // lyric panel and the toast reports missing lyrics. When it is on, there is no
                // break, so control falls through to the rl_base case and opens the player app.
                if (!PrefUtils.getBoolean("SDATA_MUSIC_CLOSE_LRC", false)) {
                    toggleLrc(true);
                    break;
                }
            case R.id.rl_base:
                // Opens the current player if installed, via runThrottled. If not, and the package
                // equals the one hard-coded string, it asks to download. A result code of 0 bumps
                // a counter and queues the download; any other code shows a failure toast.
                if (AppManager.getInstance().hasApp(MusicManager.getInstance().getPackageName())) {
                    CarDialogs.runThrottled(() -> AppManager.getInstance().startApp(MusicManager.getInstance().getPackageName(), this));
                } else if (StringUtils.objectEquals(MusicManager.getInstance().getPackageName(), "com.torlarex.dudu.music2")) {
                    new SweetAlertDialog(getActivity(), 1).setTitleText("DC音乐未安装,是否下载?如不下载音乐,请设置其他播放器插件!!").setCancelText("忽略").setConfirmText("添加下载").setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        CommonService.getUpdate(2, 4, (i, s, appUpdateInfo) -> {
                            if (i == 0) {
                                AppEntityService.addDownCount(104L);
                                DownloadHelper.enqueue(getContext().getApplicationContext(), "", "DC音乐", appUpdateInfo.getVersion(), 100, appUpdateInfo.getUrl());
                            } else {
                                Notifier.getInstance().showToast("下载DC音乐失败!");
                            }

                        });

                    }).show();
                }
                break;
        }
    }

    @Override
    protected int getContent() {
        // Recorded here so applySkin can later tell whether the theme's layout changed.
        themeLayoutRes = ThemeSettings.getMusicLayout();
        return themeLayoutRes;
    }

    // Every branch returns true, so the long press is always consumed and no click follows it.
    @OnLongClick({R.id.rl_base, R.id.iv_change_music, 2131296618, 2131296619, 2131296614})
    public boolean longClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_change_music:
                // Hides the switch button for good through a preference; the dialog tells the user
                // where the setting is to restore it.
                PrefUtils.putBoolean("SDATA_MUSIC_ITEM_HIDE_SELECT_APP", true);
                updateSelectButtonVisibility();
                new SweetAlertDialog(getActivity(), 3).setTitleText("提示!").setContentText("进入桌面设置-音乐插件设置,可重新显示此按钮").show();
                break;
            case 2131296618:
            case 2131296619:
            case 2131296614:
                // A missing or empty list shows nothing. Picking an entry sends that item's time,
                // lyric and translation to MusicManager.sendCommand.
                List list = MusicManager.getInstance().getMusicList();
                if (list != null && list.size() > 0) {
                    new ScaledListSelectDialog(((Activity) getContext()),
                            "音乐列表", list, item -> MusicManager.getInstance().sendCommand(item.getTime(), item.getLyric(), item.getTranslation())
                    ).show();
                }
                break;
            default:
                // rl_base lands here and hands the long press to the container's own
                // performLongClick.
                performLongClick();
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes this view as the DataListener, so items delivered back go through onItemsChanged
        // into the same onEvent handlers used for bus events.
        MusicManager.getInstance().queryLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEventText event) {
        lv_lrc.loadLrc(event.getText());
        // Resetting to time 0 keeps the newly loaded lyrics from starting at the old track's
        // position until the next progress event.
        lv_lrc.updateTime(0L);

    }

    @Optional
    @OnClick(R.id.tv_title)
    public void titleClickEvent(View view) {
        switchMusicApp();
    }


    @Override
    public void applySkin() {
        int layout = ThemeSettings.getMusicLayout();
        // Rebuilding happens only when the layout id differs; otherwise just the margin
        // adjustments below run on the existing views.
        if (themeLayoutRes != layout) {
            themeLayoutRes = layout;
            // remove all views
            removeAllViews();
            // inflate new view
            View rootView = View.inflate(getContext(), themeLayoutRes, null);
            addView(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Cleared before rebinding so they do not keep pointing at views from the removed
            // layout.
            tv_title = null;
            tv_exlrc_title = null;

            ButterKnife.bind(this, rootView);

            // The new views start blank, so the last known music state is requested again to
            // refill them.
            MusicManager.getInstance().queryLast(this);

            updatePlayButton();

            updateSelectButtonVisibility();

            // Lyric text size depends on the new layout's height, so a fresh pre-draw listener is
            // needed.
            installLrcSizeListener();
        }

        // The title-at-bottom option sets the header's top margin to 15% (0% otherwise). It also
        // sets the switch button's top and bottom margins to 35%/25%, or 30%/30% without the
        // option.
        if (tv_title != null) {
            // 调整布局
            if(ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)){
                ((PercentLayoutHelper.PercentLayoutParams)tv_title.getLayoutParams()).getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
            } else {
                ((PercentLayoutHelper.PercentLayoutParams)tv_title.getLayoutParams()).getPercentLayoutInfo().topMarginPercent.percent = 0f;
            }
            // Setting the same params object back requests a new layout pass so the changed
            // percentages take effect.
            tv_title.setLayoutParams(tv_title.getLayoutParams());

            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                ((PercentLayoutHelper.PercentLayoutParams) iv_change_music.getLayoutParams()).getPercentLayoutInfo().topMarginPercent.percent = 0.35f;
                ((PercentLayoutHelper.PercentLayoutParams) iv_change_music.getLayoutParams()).getPercentLayoutInfo().bottomMarginPercent.percent = 0.25f;
            } else {
                ((PercentLayoutHelper.PercentLayoutParams) iv_change_music.getLayoutParams()).getPercentLayoutInfo().topMarginPercent.percent = 0.3f;
                ((PercentLayoutHelper.PercentLayoutParams) iv_change_music.getLayoutParams()).getPercentLayoutInfo().bottomMarginPercent.percent = 0.3f;
            }
            // Same relayout request as for the header. This branch reads iv_change_music's params
            // only when tv_title is bound.
            iv_change_music.setLayoutParams(iv_change_music.getLayoutParams());
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEventAlbumText event) {
        // Album text fills the artist field only in lyric mode, where the refresh handler leaves
        // that field empty for it.
        if (useLrc) {
            tv_zuozhe.setText(event.getText());
        }
    }

    // Set from MusicRefreshInfo.isPlaying(); toggleLrc switches panels only while it is true.
    private boolean hasLrc;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicRefreshInfo info) {
        if (StringUtils.isNotEmpty(info.getTitle())) {
            // Example: title "Song" and artist "Band" give "Song-Band"; an empty artist leaves
            // just "Song".
            currentTitle = info.getTitle();
            if (StringUtils.isNotEmpty(info.getArtist())) {
                currentTitle = currentTitle + "-" + info.getArtist();
            }
            if (tv_exlrc_title != null) {
                tv_exlrc_title.setText(info.getTitle());
            }
        } else {
            currentTitle = MusicManager.getInstance().getTitle();
        }

        useLrc = PrefUtils.getBoolean("SDATA_MUSIC_USE_LRC", false);
        // Without lyric mode, title and artist each fall back to fixed placeholder strings when
        // empty. In lyric mode the title field shows the combined currentTitle and the artist
        // field is cleared.
        if (!useLrc) {
            if (tv_music_title != null && tv_zuozhe != null) {
                if (StringUtils.isNotEmpty(info.getTitle())) {
                    tv_music_title.setText(info.getTitle());
                } else {
                    tv_music_title.setText("音乐");
                }
                if (StringUtils.isNotEmpty(info.getArtist())) {
                    tv_zuozhe.setText(info.getArtist());
                } else {
                    tv_zuozhe.setText("欢迎收听");
                }
            }
        } else {
            if (tv_music_title != null && tv_zuozhe != null) {
                if (StringUtils.isNotEmpty(info.getTitle())) {
                    tv_music_title.setText(currentTitle);
                } else {
                    tv_music_title.setText("音乐");
                }
                tv_zuozhe.setText("");
            }
        }

        if (tv_title != null) {
            // With lyrics visible the header shows the song. Otherwise it shows the player: the
            // app name for a NormalMusicPlugin controller when found, else MusicManager's title.
            if (fl_lrc.getVisibility() == VISIBLE) {
                tv_title.setText(currentTitle);
            } else {
                if (MusicManager.getInstance().getController() instanceof NormalMusicPlugin) {
                    AppInfo appInfo = AppManager.getInstance().findApp(MusicManager.getInstance().getPackageName());
                    if (appInfo != null) {
                        tv_title.setText(appInfo.name);
                    } else {
                        tv_title.setText(MusicManager.getInstance().getTitle());
                    }
                } else {
                    tv_title.setText(MusicManager.getInstance().getTitle());
                }
            }
        }

        hasLrc = info.isPlaying();
        // When the refresh reports not playing while lyrics are shown, the panel is closed. hasLrc
        // is already false then, so toggleLrc takes its no-lyrics branch and no toast appears.
        if (!hasLrc && fl_lrc.getVisibility() == VISIBLE) {
            toggleLrc(false);
        }
        // 一秒内没有收到封面则显示默认封面
        if (!(MusicManager.getInstance().getController() instanceof SyuMusicPlugin)) {
            // An older pending fallback is cancelled first, so only the latest refresh can reset
            // the cover. No fallback is scheduled for a SyuMusicPlugin controller.
            if (coverTimer != null) {
                coverTimer.cancel(true);
                coverTimer = null;
            }
            // The task runs off the UI thread, so the image change is posted back to it. Any
            // CoverRefreshEvent arriving within 1000 ms cancels this.
            coverTimer = ThreadManager.getInstance().schedule(() -> {
                ThreadManager.getInstance().runOnUiThread(()->{
                    music_iv_cover.setImageResource(2131231091);
                });

            }, 1000);
        }
    }

    // isError matters only when hasLrc is false: toggleLrc(true) then shows the "no lyrics" toast.
    // With lyrics available, each call flips between the two panels.
    private void toggleLrc(boolean isError) {
        if (hasLrc) {
            if (fl_lrc.getVisibility() == GONE) {
                fl_lrc.setVisibility(VISIBLE);
                ll_info.setVisibility(GONE);
                if (tv_title != null) {
                    tv_title.setText(currentTitle);
                }
                // The switch button is hidden while lyrics show. Closing the panel restores it
                // through updateSelectButtonVisibility, so a user-hidden button stays hidden.
                iv_change_music.setVisibility(GONE);
            } else {
                ll_info.setVisibility(VISIBLE);
                fl_lrc.setVisibility(GONE);
                if (tv_title != null) {
                    if (MusicManager.getInstance().getController() instanceof NormalMusicPlugin) {
                        AppInfo appInfo = AppManager.getInstance().findApp(MusicManager.getInstance().getPackageName());
                        if (appInfo != null) {
                            tv_title.setText(appInfo.name);
                        } else {
                            tv_title.setText(MusicManager.getInstance().getTitle());
                        }
                    } else {
                        tv_title.setText(MusicManager.getInstance().getTitle());
                    }
                }
                updateSelectButtonVisibility();
            }
            //记录显示状态
            PrefUtils.putBoolean("SDATA_MUSIC_LAST_STATE", fl_lrc.getVisibility() == GONE);
        } else {
            // Without lyrics the info panel is forced back on, and no visibility state is saved to
            // preferences.
            ll_info.setVisibility(VISIBLE);
            fl_lrc.setVisibility(GONE);
            if (isError) {
                Notifier.getInstance().showToast("没有发现歌词!");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShuffleInfo shuffle) {
        // The cover receives the playing flag whether or not iv_play exists. The icon and the
        // progress bar are updated only when iv_play is bound.
        music_iv_cover.setRun(shuffle.isPlaying());
        if (iv_play != null) {
            isPlaying = shuffle.isPlaying();
            updatePlayButton();

            if (shuffle.isShuffle()) {
                // The progress bar shows only while the event's shuffle flag is set.
                music_progress.setVisibility(View.VISIBLE);
            } else {
                music_progress.setVisibility(View.GONE);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressInfo info) {
        // Percent played: progress 60000 of duration 240000 gives 60000 * 100 / 240000 = 25. A
        // duration of 0 or less yields 0 instead of dividing by it.
        music_progress.setProgress(info.getDuration() > 0 ? (int) (info.getProgress() * 100F / info.getDuration()) : 0);

        // Lyric time follows progress only while the lyric view is visible.
        if (lv_lrc != null && lv_lrc.getVisibility() == View.VISIBLE) {
            lv_lrc.updateTime(info.getProgress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicInfoChangedEvent info) {
        if (tv_title != null) {
            if (MusicManager.getInstance().getController() instanceof NormalMusicPlugin) {
                AppInfo appInfo = AppManager.getInstance().findApp(MusicManager.getInstance().getPackageName());
                if (appInfo != null) {
                    // For a NormalMusicPlugin controller the header changes only when the app is
                    // found; an unknown package leaves the text as it was.
                    ThreadManager.getInstance().runOnUiThread(() ->
                        tv_title.setText(appInfo.name)
                    );
                }
            } else {
                tv_title.setText(MusicManager.getInstance().getTitle());
            }
        }
    }


    @Override
    public void onItemsChanged(List<Object> items) {
        // Each item is matched against every type separately, and items of other types are
        // ignored. Order within the list decides the outcome when items conflict, e.g. a cover
        // event after a refresh cancels that refresh's fallback timer.
        for (Object item : items) {
            if (item instanceof MusicRefreshInfo) {
                onEvent((MusicRefreshInfo) item);
            }
            if (item instanceof ShuffleInfo) {
                onEvent((ShuffleInfo) item);
            }

            if (item instanceof CoverRefreshEvent) {
                onEvent((CoverRefreshEvent) item);
            }

            if (item instanceof MusicEventText) {
                onEvent((MusicEventText) item);
            }

            if (item instanceof MusicEventAlbumText) {
                onEvent((MusicEventAlbumText) item);
            }
            if (item instanceof ProgressInfo) {
                onEvent((ProgressInfo) item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoverRefreshEvent bitmap) {
        // With covers turned off, this returns before cancelling coverTimer, so the default cover
        // from the last refresh still appears after one second.
        if (PrefUtils.getBoolean("SDATA_MUSIC_CLOSE_COVER", false)) {
            return;
        }
        if (coverTimer != null) {
            coverTimer.cancel(true);
            coverTimer = null;
        }
        // Type 2 loads a URL through Glide into the cover image, center-cropped. Type 3 decodes a
        // Base64 bitmap and falls back to the default resource if decoding throws. Any other type
        // leaves the cover unchanged but still cancels the fallback.
        switch (bitmap.getCoverType()) {
            case 2: {
                com.bumptech.glide.DrawableTypeRequest request = Glide.with(getContext()).load(bitmap.getUrl());
                request.centerCrop();
                request.into(music_iv_cover.getCover());
                break;
            }
            case 3: {
                try {
                    String coverBase64 = bitmap.getCoverBase64();
                    Bitmap bitma = BitmapUtils.decodeBase64(coverBase64);
                    music_iv_cover.setImageBitmap(bitma);
                } catch (Exception e) {
                    music_iv_cover.setImageResource(2131231091);
                }
                break;
            }
        }
    }


    // Picks one of two drawables from isPlaying. It dereferences iv_play without the null check
    // used in the ShuffleInfo handler.
    private void updatePlayButton() {
        if (isPlaying) {
            iv_play.setImageResource(2131231406);
        } else {
            iv_play.setImageResource(2131231409);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEventIdle idle) {
        if (tv_title != null) {
            if (MusicManager.getInstance().getController() instanceof NormalMusicPlugin) {
                AppInfo appInfo = AppManager.getInstance().findApp(MusicManager.getInstance().getPackageName());
                if (appInfo != null) {
                    tv_title.setText(appInfo.name);
                } else {
                    tv_title.setText(MusicManager.getInstance().getTitle());
                }
            } else {
                tv_title.setText(MusicManager.getInstance().getTitle());
            }
        }
        // Resetting currentTitle keeps a later toggle into lyrics from showing the previous song's
        // name.
        currentTitle= MusicManager.getInstance().getTitle();
            // If lyrics were visible, the panel is closed; hasLrc decides whether that goes
            // through the flip branch or the no-lyrics branch.
            if (fl_lrc.getVisibility() == VISIBLE) {
                toggleLrc(false);
        }
    }
    // Shows or hides the switch button from a preference. The preference is written by the
    // long-press handler and re-read on MusicSelectAppButtonChangeEvent.
    private void updateSelectButtonVisibility() {
        if (PrefUtils.getBoolean("SDATA_MUSIC_ITEM_HIDE_SELECT_APP", false)) {
            iv_change_music.setVisibility(View.GONE);
        } else {
            iv_change_music.setVisibility(View.VISIBLE);
        }
    }


    private void installLrcSizeListener() {
        /* 监听布局尺寸,按歌词行数计算歌词字号 */
        rl_base.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (rl_base.getHeight() > 0) {
                    rl_base.getViewTreeObserver().removeOnPreDrawListener(this);

                    float lrcHeight = 0.7f;
                    // For that one layout id the lyrics take 60% of the height instead of 70%.
                    if (themeLayoutRes == 2131492933) {
                        lrcHeight = 0.6f;
                    }

                    int lrcHeightPx = (int) (rl_base.getHeight() * lrcHeight);

                    if (lv_lrc != null) {
                        // Example: height 400 px with factor 0.7 gives 280 px; with the default 10
                        // lines, both text sizes become 28. The float type keeps the division
                        // fractional.
                        float lrcLines = PrefUtils.getInt("SDATA_MUSIC_LRC_LINES", 10);
                        lv_lrc.setCurrentTextSize(lrcHeightPx / lrcLines);
                        lv_lrc.setNormalTextSize(lrcHeightPx / lrcLines);
                    }
                }
                // Returning true lets the pending draw go ahead, both before and after sizing.
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicLrcLinesChangeEvent event) {
        // A changed line count needs new text sizes, so the one-shot sizing listener is installed
        // again and applies on the next draw.
        installLrcSizeListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicSelectAppButtonChangeEvent event) {
        updateSelectButtonVisibility();
    }

}
