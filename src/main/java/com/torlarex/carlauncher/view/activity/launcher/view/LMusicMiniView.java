/*
 * Shows a small music tile with the current title, artist, play state and progress, and sends
 * prev, next and play/pause presses to the MusicManager singleton. ThemeSettings picks the tile's
 * layout. getContent records the layout id, and applySkin compares against it so it re-inflates
 * and rebinds only when the theme's layout has changed. State comes in through EventBus events on
 * the main thread, and through onItemsChanged when MusicManager.queryLast is handed this view as
 * its DataListener, both on attach and after a re-skin. The playing flag is shared between the
 * ShuffleInfo handler and updatePlayIcon, so the icon can be redrawn from it after the views are
 * replaced.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.SignatureGuard;
import com.torlarex.carlauncher.common.theme.SkinMusicProgressView;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.music.event.ProgressInfo;
import com.torlarex.carlauncher.ex.music.event.ShuffleInfo;
import com.torlarex.carlauncher.repertory.server.AppEntityService;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.torlarex.carlauncher.repertory.server.CommonService;

@SuppressLint("RtlHardcoded")
public class LMusicMiniView extends BaseItemView implements DataListener {
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.tv_zuozhe)
    TextView tv_zuozhe;
    @BindView(R.id.music_progress)
    SkinMusicProgressView music_progress;

    /**
     * The layout resource currently inflated. getContent sets it, and applySkin compares it with
     * the theme's current choice.
     */
    private int layoutId;
    /**
     * Only ShuffleInfo events change this flag. It starts false, so the icon shows the paused
     * image until the first event arrives.
     */
    private boolean playing;

    public LMusicMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        // Storing the id here as a side effect gives applySkin its baseline; without it the first
        // applySkin would always see a change and re-inflate.
        layoutId = ThemeSettings.getMusicMiniLayout();
        return layoutId;
    }

    private void updatePlayIcon() {
        if (playing) {
            iv_play.setImageResource(2131231406);
        } else {
            iv_play.setImageResource(2131231409);
        }
    }

    @Override
    public void applySkin() {
        int dividerLayout = ThemeSettings.getMusicMiniLayout();
        // When the theme still uses the same layout nothing is rebuilt, so the bound views and
        // their text stay as they are.
        if (layoutId != dividerLayout) {
            layoutId = dividerLayout;
            removeAllViews();
            View childView = View.inflate(getContext(), layoutId, null);
            addView(childView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            tv_zuozhe = null;
            // Rebinding points every @BindView field and click handler at the new child, so later
            // events write into views that are actually on screen.
            ButterKnife.bind(this, childView);
            // The freshly inflated views are blank, so the last known track and play state are
            // requested again to fill them.
            MusicManager.getInstance().queryLast(this);
            // The new icon view starts with its layout default, so it is set from the remembered
            // playing flag.
            updatePlayIcon();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for the last known state on each attach, so a tile added while music is already
        // playing shows it right away.
        MusicManager.getInstance().queryLast(this);
    }

    @OnClick({R.id.next, R.id.prev, R.id.play_pause, R.id.play})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.play:
                // If the configured player package is installed, the play press opens it, and the
                // launch goes through CarDialogs.runThrottled.
                if (AppManager.getInstance().hasApp(MusicManager.getInstance().getPackageName())) {
                    CarDialogs.runThrottled(() ->
                            AppManager.getInstance().startApp(MusicManager.getInstance().getPackageName(), LMusicMiniView.this));
                } else {
                    // For a missing player, only this one package name brings up the download
                    // offer; for any other missing package the press does nothing.
                    if (StringUtils.objectEquals(MusicManager.getInstance().getPackageName(), "com.torlarex.dudu.music2")) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), 1);
                        sweetAlertDialog.setTitleText("DC音乐未安装,是否下载?如不下载音乐,请设置其他播放器插件!!").setCancelText("忽略")
                                .setConfirmText("添加下载")
                                .setConfirmClickListener(dialog -> {
                                    dialog.dismiss();
                                    // The update lookup reports success as code 0. Its data then
                                    // supplies the version and URL handed to DownloadHelper, and
                                    // any other code only shows a failure toast.
                                    CommonService.getUpdate(2, 4, (code, msg, data) -> {
                                        if (code == 0) {
                                            AppEntityService.addDownCount(104L);
                                            DownloadHelper.enqueue(getContext().getApplicationContext(), "", "DC音乐", data.getVersion().intValue(), 100, data.getUrl());
                                        } else {
                                            Notifier.getInstance().showToast("下载DC音乐失败!");
                                        }
                                    });
                                }).show();
                    }
                }
                break;
            case R.id.next:
                MusicManager.getInstance().next();
                break;
            case R.id.play_pause:
                MusicManager.getInstance().playOrPause();
                break;
            case R.id.prev:
                MusicManager.getInstance().previous();
                break;
        }
    }

    @OnLongClick({R.id.play})
    public boolean longClickEvent(View view) {
        // A long press on the play button is passed on as a long click of the whole tile, so the
        // tile's own long-press handling runs. Returning true keeps the button from also firing a
        // click.
        performLongClick();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressInfo progressInfo) {
        // Converts the position to a percentage in float arithmetic, for example progress 90000 of
        // duration 180000 gives 50. A zero or negative duration gives 0 instead of dividing by
        // zero.
        music_progress.setProgress(progressInfo.getDuration() > 0
                ? (int) ((progressInfo.getProgress() * 100.0f) / progressInfo.getDuration()) : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicRefreshInfo musicRefreshInfo) {
        // The null checks let events that arrive before binding, or after unbind, pass harmlessly.
        // tv_zuozhe is also null for any layout without an artist line, since its binding is
        // optional.
        if (tv_music_title != null) {
            if (StringUtils.isNotEmpty(musicRefreshInfo.getTitle())) {
                tv_music_title.setText(musicRefreshInfo.getTitle());
            } else {
                // An empty title falls back to a fixed default label, while an empty artist just
                // clears the line.
                tv_music_title.setText("音乐");
            }
        }
        if (tv_zuozhe != null) {
            if (StringUtils.isNotEmpty(musicRefreshInfo.getArtist())) {
                tv_zuozhe.setText(musicRefreshInfo.getArtist());
            } else {
                tv_zuozhe.setText("");
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        SignatureGuard.checkSignature();
        // No event has arrived yet at this point, so this shows the icon for the starting playing
        // value, which is false.
        updatePlayIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShuffleInfo shuffleInfo) {
        // Before binding the event is dropped completely, including the playing flag, so the state
        // is only restored by a later event or a queryLast result.
        if (iv_play != null) {
            playing = shuffleInfo.isPlaying();
            updatePlayIcon();
            // The progress bar is visible only while the event's shuffle flag is true and hidden
            // otherwise.
            if (shuffleInfo.isShuffle()) {
                music_progress.setVisibility(VISIBLE);
            } else {
                music_progress.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onItemsChanged(List<Object> transferData) {
        // Each item is sent to the matching handler by its type. Items of any other type are
        // ignored, and an empty list changes nothing.
        for (Object object : transferData) {
            if (object instanceof MusicRefreshInfo) {
                onEvent((MusicRefreshInfo) object);
            }
            if (object instanceof ShuffleInfo) {
                onEvent((ShuffleInfo) object);
            }
        }
    }
}
