/*
 * Floating test panel, drawn over other apps, that lets a tester fake steering-wheel input without
 * the hardware. A spinner picks the controller type and shows its button group. Each click or long
 * click becomes a ProtocolItem and is posted on the EventBus as a FangkongEvent tagged with that
 * type. show() builds the window on first use, and show()/hide() add and remove the same root
 * view, tracked by the attached flag.
 */
package com.torlarex.carlauncher.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.CarLauncherApplication;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.b.e.keys.MediaKeys;
import com.torlarex.carlauncher.ex.fangkong.ControllerType;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;
import com.torlarex.carlauncher.ex.keyreceiver.SpdKeyReceiver;
import com.torlarex.carlauncher.ex.plugin.fangkong.touch.TouchArea;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 方控测试面板
 **/
public class FangkongTestWin {
    /**
     * Monitor for the lazy init in show(); the empty array serves only as a lock.
     */
    private static final byte[] lock = new byte[0];
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * True while rootView is added to the window manager; it prevents adding the view twice or
     * removing it when it is absent.
     */
    private boolean attached = false;
    private boolean initialized = false;
    @BindView(R.id.fktype)
    Spinner fktype;
    @BindView(R.id.ylfk)
    View ylfk;
    @BindView(R.id.skey)
    View skey;
    @BindView(R.id.jl1)
    View jl1;

    private PercentLinearLayout rootView;

    /**
     * The holder class is loaded, and the instance built, on the first call here; the constructor
     * does no view work, which happens in init when show finds rootView still null.
     */
    public static FangkongTestWin getInstance() {
        return InstanceHolder.instance;
    }

    private FangkongTestWin() {
    }

    @SuppressLint("StaticFieldLeak")
    private static class InstanceHolder {
        private static FangkongTestWin instance = new FangkongTestWin();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Builds the overlay parameters, then inflates and binds the panel; it must run before show
     * adds the view, and calling it again replaces rootView and the bound fields.
     */
    public void init(CarLauncherApplication application) {
        mWindowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ALERT is deprecated from Android 8.0, where app overlays must use
        // TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android8.0之后展示顶层
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // FLAG_NOT_FOCUSABLE leaves key input with the window behind, and touches outside the
        // panel also pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        ;
        //半透明设置
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Sized from the full display: on a 1920x1080 screen this gives 480 by 648 pixels,
        // truncated to whole pixels.
        layoutParams.width = (int) (dm.widthPixels * 0.25d);
        layoutParams.height = (int) (dm.heightPixels * 0.6d);
        //向左上对其
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Inflated with no parent because the window manager becomes its parent; bind then fills
        // the @BindView fields and wires the click handlers.
        rootView = (PercentLinearLayout) LayoutInflater.from(application).inflate(R.layout.layout_fangkong_test_win, null);
        ButterKnife.bind(this, rootView);
        // The spinner order is ids 1, 3, 2, so spinner positions do not equal controller ids; the
        // listener below maps them back.
        String[] mItems = {ControllerType.fromId(1).getName(), ControllerType.fromId(3).getName(), ControllerType.fromId(2).getName()};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(application, android.R.layout.simple_spinner_item, mItems);
        //加载适配器
        fktype.setAdapter(adapter);
        //绑定 Spinner 的监听器
        fktype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // All three button groups are hidden first so that only the chosen type's group
                // stays visible; for example, position 1 sets keyType to id 3 and shows skey.
                ylfk.setVisibility(View.GONE);
                skey.setVisibility(View.GONE);
                jl1.setVisibility(View.GONE);
                if (position == 0) {
                    keyType = ControllerType.fromId(1);
                    ylfk.setVisibility(View.VISIBLE);
                }
                if (position == 1) {
                    keyType = ControllerType.fromId(3);
                    skey.setVisibility(View.VISIBLE);
                }
                if (position == 2) {
                    keyType = ControllerType.fromId(2);
                    jl1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //设置默认值
        fktype.setSelection(0);
        initialized = true;
    }

    /**
     * Without overlay permission on Android 6.0 and later this only logs and returns, because the
     * window manager would refuse the overlay.
     */
    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(LauncherAppController.getInstance().getApplication())) {
                Logger.log(this, "无法弹出悬浮框!");
                return;
            }
        }
        // The lock keeps two concurrent first calls from both running init.
        synchronized (lock) {
            if (rootView == null) {
                init(LauncherAppController.getInstance().getApplication());
            }
        }
        // The window manager rejects a view that is already added, so repeated show calls do
        // nothing while the panel is shown.
        if (!attached) {
            mWindowManager.addView(rootView, layoutParams);
            attached = true;
        }
    }

    /**
     * Does nothing if the panel is not attached, including before init, when mWindowManager is
     * still null.
     */
    public void hide() {
        if (attached) {
            mWindowManager.removeView(rootView);
            attached = false;
        }
    }

    /**
     * Controller type stamped on every posted event; it starts at id 1 to match spinner position 0
     * and changes only through the spinner listener.
     */
    private ControllerType keyType = ControllerType.fromId(1);

    /**
     * Only the five touch areas have long-click events; the key buttons respond to clicks only.
     */
    @OnLongClick({R.id.left_bottom, R.id.left_top, R.id.right_bottom, R.id.right_top, R.id.center})
    public boolean longClickEvent(View view) {
        ProtocolItem event = null;
        switch (view.getId()) {
            case R.id.left_bottom:
                event = TouchArea.TouchEvent.LEFT_BOTTOM_LONG_CLICK;
                break;
            case R.id.left_top:
                event = TouchArea.TouchEvent.LEFT_TOP_LONG_CLICK;
                break;
            case R.id.right_bottom:
                event = TouchArea.TouchEvent.RIGHT_BOTTOM_LONG_CLICK;
                break;
            case R.id.right_top:
                event = TouchArea.TouchEvent.RIGHT_TOP_LONG_CLICK;
                break;
            case R.id.center:
                event = TouchArea.TouchEvent.CENTER_LONG_CLICK;
                break;
        }
        if (event != null) {
            // The log line and the posted event are built from the same item and type, so the log
            // shows what subscribers receive.
            Logger.log(this, "方控测试:" + new FangkongEvent(event, keyType));
            EventBus.getDefault().post(new FangkongEvent(event, keyType));
        }
        // Returning true marks the long press as handled, so Android does not also fire clickEvent
        // for the same press.
        return true;
    }

    @OnClick({R.id.left_bottom, R.id.left_top, R.id.right_bottom, R.id.right_top, R.id.center,
            R.id.volume_up, R.id.volume_down, R.id.media_play_pause, R.id.media_stop, R.id.media_next, R.id.media_previous,
            R.id.f4, R.id.f7, R.id.f8,
            R.id.play, R.id.next1, R.id.next2, R.id.prev1, R.id.prev2,
    })
    public void clickEvent(View view) {
        // Touch events, key codes and media actions are all ProtocolItems of their controller's key
        // list, so every button maps to the same event type.
        ProtocolItem action = null;
        switch (view.getId()) {
            case R.id.left_bottom:
                action = TouchArea.TouchEvent.LEFT_BOTTOM_CLICK;
                break;
            case R.id.left_top:
                action = TouchArea.TouchEvent.LEFT_TOP_CLICK;
                break;
            case R.id.right_bottom:
                action = TouchArea.TouchEvent.RIGHT_BOTTOM_CLICK;
                break;
            case R.id.right_top:
                action = TouchArea.TouchEvent.RIGHT_TOP_CLICK;
                break;
            case R.id.center:
                action = TouchArea.TouchEvent.CENTER_CLICK;
                break;
            case R.id.volume_up:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_VOLUME_UP);
                break;
            case R.id.volume_down:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_VOLUME_DOWN);
                break;
            case R.id.media_play_pause:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                break;
            case R.id.media_stop:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_MEDIA_STOP);
                break;
            case R.id.media_next:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case R.id.media_previous:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case R.id.f4:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_F4);
                break;
            case R.id.f7:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_F7);
                break;
            case R.id.f8:
                action = key(MediaKeys.getKeyList(), KeyEvent.KEYCODE_F8);
                break;
            case R.id.play:
                // These five buttons look up their codes in SpdKeyReceiver's mappings rather than
                // MediaKeys; if a code is absent, key returns null and nothing is posted.
                action = key(SpdKeyReceiver.getKeyMappings(), 18);
                break;
            case R.id.next1:
                action = key(SpdKeyReceiver.getKeyMappings(), 20);
                break;
            case R.id.next2:
                action = key(SpdKeyReceiver.getKeyMappings(), 51);
                break;
            case R.id.prev1:
                action = key(SpdKeyReceiver.getKeyMappings(), 19);
                break;
            case R.id.prev2:
                action = key(SpdKeyReceiver.getKeyMappings(), 50);
                break;
        }
        if (action != null) {
            Logger.log(this, "方控测试:" + new FangkongEvent(action, keyType));
            EventBus.getDefault().post(new FangkongEvent(action, keyType));
        }
    }

    /**
     * The entry with this code in a controller's key list (MediaKeys for the Android keys,
     * SpdKeyReceiver for the Geely keys).
     */
    private static ProtocolItem key(List<ProtocolItem> keys, int code) {
        for (ProtocolItem item : keys) {
            if (item.getCode() == code) {
                return item;
            }
        }
        // A null result makes clickEvent skip both logging and posting.
        return null;
    }
}
