package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.ex.appres.holder.TagHolder;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.music.event.ShuffleInfo;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.view.base.ControlledFloatWindow;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen console over other apps: clock, switches for night skin, steering-wheel keys and
 * forward light, music controls and the four dock apps. A tap outside the panels closes it.
 */
public class ConsoleWin extends ControlledFloatWindow {

    Switch switch_skin;
    Switch switch_fangkong;
    Switch switch_fwd;
    LinearLayout music_ll_prew;
    LinearLayout music_ll_play;
    LinearLayout music_ll_next;
    LinearLayout ll_dock1;
    LinearLayout ll_dock2;
    LinearLayout ll_dock3;
    LinearLayout ll_dock4;
    ImageView iv_dock1;
    ImageView iv_dock2;
    ImageView iv_dock3;
    ImageView iv_dock4;
    TextView music_tv_title;
    ImageView music_iv_play;
    ImageView music_iv_prew;
    ImageView music_iv_next;
    TextView tv_time;

    // The same keys as the launcher's dock, so the console offers the apps bound there.
    private static final String[] DOCK_KEYS = {"DOCK1_BEAN", "DOCK2_BEAN", "DOCK3_BEAN", "DOCK4_BEAN"};
    private final AppInfo[] docks = new AppInfo[4];

    public static ConsoleWin getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final ConsoleWin INSTANCE = new ConsoleWin();
    }

    private ConsoleWin() {
    }

    @Override
    public void init(CarLauncherApplication app) {
        super.init(app);
        switch_skin.setOnClickListener(this);
        switch_fangkong.setOnClickListener(this);
        switch_fwd.setOnClickListener(this);
        music_iv_prew.setImageResource(android.R.drawable.ic_media_previous);
        music_iv_next.setImageResource(android.R.drawable.ic_media_next);
        music_iv_play.setImageResource(R.drawable.ic_music_play);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.win_console;
    }

    @Override
    public synchronized boolean show() {
        boolean result = super.show();
        if (result) {
            updateTime();
            refreshSwitches();
            refreshDocks();
            String title = MusicManager.getInstance().getTitle();
            if (title != null) {
                music_tv_title.setText(title);
            }
        }
        return result;
    }

    private void updateTime() {
        tv_time.setText(DateUtils.formatDate(new Date(), "HH:mm"));
    }

    private void refreshSwitches() {
        switch_skin.setChecked(SkinManager.getInstance().isSkinApplied());
        switch_fangkong.setChecked(ProtocolManager.getInstance().isEnabled());
        switch_fwd.setChecked(PrefUtils.getBoolean("SDATA_FWD_OPEN", true));
    }

    private void refreshDocks() {
        ImageView[] icons = {iv_dock1, iv_dock2, iv_dock3, iv_dock4};
        for (int i = 0; i < DOCK_KEYS.length; i++) {
            docks[i] = AppManager.getInstance().findApp(PrefUtils.getString(DOCK_KEYS[i]));
            icons[i].setImageDrawable(docks[i] == null ? null : AppManager.getInstance().getAppIcon(docks[i].clazz, false));
        }
    }

    // An unbound dock slot does nothing; the window stays up.
    private void startDock(int index, View v) {
        if (docks[index] != null) {
            dismiss();
            AppManager.getInstance().startApp(docks[index].clazz, v);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_skin:
                SkinManager.getInstance().toggleManualSkin();
                switch_skin.setChecked(SkinManager.getInstance().isSkinApplied());
                break;
            case R.id.switch_fangkong:
                ProtocolManager.getInstance().setEnabled(switch_fangkong.isChecked());
                break;
            case R.id.switch_fwd:
                ForwardManager.getInstance().setOpen(switch_fwd.isChecked());
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.music_ll_prew:
                MusicManager.getInstance().previous();
                break;
            case R.id.music_ll_play:
                MusicManager.getInstance().playOrPause();
                break;
            case R.id.music_ll_next:
                MusicManager.getInstance().next();
                break;
            case R.id.ll_dock1:
                startDock(0, v);
                break;
            case R.id.ll_dock2:
                startDock(1, v);
                break;
            case R.id.ll_dock3:
                startDock(2, v);
                break;
            case R.id.ll_dock4:
                startDock(3, v);
                break;
        }
    }

    /**
     * A shortcut's state changed, such as the theme or the steering-wheel keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagHolder holder) {
        refreshSwitches();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicRefreshInfo info) {
        music_tv_title.setText(info.getTitle() == null ? "" : info.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShuffleInfo info) {
        music_iv_play.setImageResource(info.isPlaying() ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
    }

    // The once-a-second tick keeps the clock while the console is up.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdCodeRequestEvent event) {
        if (isShowing()) {
            updateTime();
        }
    }

    /**
     * The dock bindings changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyHolder holder) {
        refreshDocks();
    }
}
