/*
 * Shows notices from other apps one at a time in a window pinned to the top right, and queues any
 * that arrive while one is visible. The NoticeMessageWinManager singleton is the entry point: post
 * either adds the notice to the showing window's queue, or shows the window and fills it at once.
 * TMEvent3Second events then drive the queue, swapping in the next notice or hiding the window.
 * init sizes the window from the display before the base class setup runs, and creates the queue
 * that post and onEvent share.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.manager.time.event.TMEvent3Second;
import com.torlarex.carlauncher.view.base.BaseWin;
import com.torlarex.carlauncher.view.base.BaseWinManager;
import com.zhy.android.percent.support.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeMessageWin extends BaseWin {

    private int[] margins;
    /**
     * Width and height; init replaces the width with 35% of the screen width, and the height entry
     * stays at -2.
     */
    private int[] sizes = {400, -2};

    @BindView(2131296618)
    TextView tv_message;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.icon)
    ImageView icon;

    /**
     * Created in init, so post and onEvent both depend on init having run; post adds to it and
     * onEvent drains it.
     */
    private List<NoticeMessage> pendingNotices;

    public static NoticeMessageWinManager getInstance() {
        return ManagerHolder.instance;
    }

    /**
     * The holder class defers creating the manager until the first getInstance call, and class
     * loading makes that creation happen once.
     */
    private static class ManagerHolder {
        @SuppressLint("StaticFieldLeak")
        private static NoticeMessageWinManager instance = new NoticeMessageWinManager();
    }

    public static class NoticeMessageWinManager extends BaseWinManager<NoticeMessageWin> {

        private NoticeMessageWinManager() {
            init();
        }

        @Override
        public NoticeMessageWin create() {
            return new NoticeMessageWin();
        }

        public void post(final NoticeMessage noticeMessage) {
            // While a notice is up, a new one waits in the queue for onEvent; otherwise show()
            // runs and the window is filled directly if one now exists.
            if (win != null && ((NoticeMessageWin) win).isShowing()) {
                ((NoticeMessageWin) win).pendingNotices.add(noticeMessage);
            } else {
                show();
                if (win != null) {
                    ((NoticeMessageWin) win).showNotice(noticeMessage);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return com.torlarex.carlauncher.R.layout.win_notice_message;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public int getGravity() {
        return Gravity.RIGHT | Gravity.TOP;
    }

    @Override
    public int[] getMargins() {
        return margins;
    }

    @Override
    public int[] getSize() {
        return sizes;
    }

    /**
     * Ticks seen while showing; reset when a notice is swapped or hidden, and whenever the window
     * is not showing.
     */
    private int count = 0;

    // A notice stays for a few ticks, one tick less while more notices are queued
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TMEvent3Second event) {
        if (isShowing()) {
            count++;
            // With an empty queue the notice goes on the third tick (count 3 > 2); with notices
            // waiting it goes on the second (count 2 > 1).
            if (count > 2 || (pendingNotices.size() > 0 && count > 1)) {
                Logger.log(this, "TMEvent3Second " + " " + count);
                count = 0;
                if (pendingNotices.size() > 0) {
                    // The oldest queued notice is taken first, so notices appear in the order they
                    // were posted.
                    NoticeMessage notice = pendingNotices.get(0);
                    pendingNotices.remove(notice);
                    showNotice(notice);
                    refresh();
                } else {
                    hide();
                }
            }
        } else {
            count = 0;
        }
    }

    @Override
    public void init(CarLauncherApplication application) {
        // Margins are 3% of the screen height, e.g. 24 px on an 800 px tall display, and the width
        // becomes 35%, e.g. 448 px of a 1280 px wide one.
        pendingNotices = Collections.synchronizedList(new ArrayList<NoticeMessage>());
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int v = (int) (metrics.heightPixels * 0.03);
        margins = new int[]{v, v};
        sizes[0] = (int) (metrics.widthPixels * 0.35);
        // Called last so that the base setup sees the computed margins and size.
        super.init(application);
    }

    private void showNotice(NoticeMessage notice) {
        // Looks for a drawable named after the package, e.g. "com.example.app" gives
        // notice_com_example_app; getIdentifier returns 0 when none exists, and then the fixed
        // fallback image is used. packageName must not be null here.
        int i = getContext().getResources().getIdentifier("notice_" + notice.packageName.toLowerCase().replace(".", "_"), "drawable", "com.torlarex.carlauncher");
        if (i > 0) {
            icon.setImageResource(i);
        } else {
            icon.setImageResource(2131558473);
        }
        // Only two packages get their own title; every other package gets the same generic title.
        switch (notice.packageName) {
            case "com.tencent.mm":
                tv_title.setText("微信");
                break;
            case "com.tencent.mobileqq":
                tv_title.setText("QQ");
                break;
            default:
                tv_title.setText("其他应用");
                break;
        }
        tv_message.setText(notice.text);

    }

    /**
     * Plain holder; its package-private fields are read only by showNotice.
     */
    public static class NoticeMessage {
        String packageName;
        String text;

        public NoticeMessage(String packageName, String text) {
            this.packageName = packageName;
            this.text = text;

        }
    }
}
