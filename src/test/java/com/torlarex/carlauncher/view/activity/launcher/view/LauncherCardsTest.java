package com.torlarex.carlauncher.view.activity.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.music.event.ProgressInfo;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.stub.apps.AmapStandIn;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherCardsTest {

    /** The card as the home screen builds it, attached so it takes its events. */
    private static <T extends BaseItemView> T attach(LauncherItem item) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseItemView view = LauncherItem.createItemView(activity, item);
        activity.setContentView(view);
        @SuppressWarnings("unchecked") T t = (T) view;
        return t;
    }

    @Test
    public void tyreCardShowsPublishedPressuresAndWarnsOutsideTheLimits() {
        LTaiyaView card = attach(LauncherItem.TAIYA);
        assertEquals(View.VISIBLE, card.ll_msg.getVisibility());

        EventBus.getDefault().post(new PTyEventReady().setReady(true));
        ReadyEvent reading = new ReadyEvent();
        reading.setLowerRatio(2.4f).setLowerLimit(31);
        reading.setOffsetRatio(1.6f);
        EventBus.getDefault().post(reading);

        assertEquals(View.VISIBLE, card.ll_ty.getVisibility());
        assertEquals(View.GONE, card.ll_msg.getVisibility());
        assertTrue(card.tv_lt.getText().toString().contains("2.4"));
        assertTrue(card.tv_lt.getText().toString().contains("31"));
        assertTrue(card.tv_rb.getText().toString().contains("1.6"));
        // 1.6 is under the default minimum of 2.0, 2.4 inside the limits
        assertEquals(R.drawable.ic_ty_chart_number2, shadowOf(card.iv_rb.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_ty_chart_number, shadowOf(card.iv_lf.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clockCardShowsTheTimeOnTheSecondTick() {
        LTimeView card = attach(LauncherItem.TIME);
        EventBus.getDefault().post(new AdCodeRequestEvent());
        assertEquals(DateUtils.formatDate(new Date(), "HH:mm"), card.tv_shijian.getText().toString());
        assertEquals(DateUtils.getChineseWeekday(new Date()), card.tv_week.getText().toString());
    }

    @Test
    public void navCardSwitchesBetweenCruiseAndRoutePanels() {
        LNavView card = attach(LauncherItem.NAV);
        assertEquals(View.VISIBLE, card.ll_default_controller.getVisibility());

        EventBus.getDefault().post(new SwitchEvent(true));
        assertEquals(View.GONE, card.ll_default_controller.getVisibility());
        assertEquals(View.VISIBLE, card.ll_nav_controller.getVisibility());
        assertEquals(View.VISIBLE, card.rl_navinfo_top.getVisibility());

        EventBus.getDefault().post(new SwitchEvent(false));
        assertEquals(View.VISIBLE, card.ll_default_controller.getVisibility());
        assertEquals(View.GONE, card.rl_navinfo_top.getVisibility());
    }

    // The home page's navigation card: home, company, mute and stop reach the map app. Without a
    // recent report from it, home and company open the map and ask for the route 5 s later.
    @Test
    public void navExCardButtonsSendHomeCompanyMuteAndStopToTheMapApp() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        AmapStandIn amap = new AmapStandIn().register(app);
        DeviceTestSupport.installPackage(app, AmapStandIn.PACKAGE);
        DeviceTestSupport.waitUntil(() -> NavManager.getInstance().getProtocol() != null);
        LNavExView card = attach(LauncherItem.NAV_EX);

        card.findViewById(R.id.btn_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.iv_reload).performClick();
        DeviceTestSupport.settle(5200);
        DeviceTestSupport.waitUntil(() -> amap.commands.size() >= 6);
        card.findViewById(R.id.btn_mute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.iv_prev).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(10045, 10040, 10031, 10045, 10040, 10031, 10047, 10071, 10010), amap.keyTypes());
        assertEquals(0, amap.commands.get(1).getInt("DEST", -1));
        assertEquals(1, amap.commands.get(4).getInt("DEST", -1));
        assertEquals(1, amap.commands.get(6).getInt("EXTRA_MUTE", -1));
    }

    // A player that reports its position before the track's length leaves the bar empty, not full.
    @Test
    public void miniMusicCardBarStaysEmptyWhileTheLengthIsUnknown() {
        LMusicMiniView card = attach(LauncherItem.MUSIC_MINI);
        EventBus.getDefault().post(new ProgressInfo(5000, 0));
        assertEquals(0, ((ProgressBar) card.music_progress.findViewById(R.id.progress)).getProgress());
    }

    // With no cover within a second the card shows the default one, set on the main thread (from a
    // worker the card's view tree throws CalledFromWrongThreadException).
    @Test
    public void musicCardShowsTheDefaultCoverWhenNoneComesWithinASecond() throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        ImageView cover;
        try {
            LMusicView card = attach(LauncherItem.MUSIC);
            cover = card.music_iv_cover.findViewById(R.id.cover);
            EventBus.getDefault().post(new MusicRefreshInfo("Song", "Singer", true, false));
            DeviceTestSupport.waitUntil(() -> cover.getDrawable() != null && shadowOf(cover.getDrawable()).getCreatedFromResId() == R.drawable.music_cover_default);
            DeviceTestSupport.settle(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertEquals(R.drawable.music_cover_default, shadowOf(cover.getDrawable()).getCreatedFromResId());
        assertEquals(Collections.emptyList(), thrown);
    }
}
