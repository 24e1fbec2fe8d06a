/*
 * Runs user-defined plans by listening on the default EventBus for state changes and turning each
 * into an IntOption trigger code. It then loads the stored plans with that trigger and runs each
 * plan's action at once or after its delay through ThreadManager. Speed and getRev readings are
 * throttled and reduced to threshold crossings through the last-value fields, while boolean and
 * position events map straight to fixed codes. init must run first, since it supplies the Context
 * that many actions use and registers this subscriber; every handler runs in EventBus background
 * mode.
 */
package com.torlarex.carlauncher.ex.feature;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.WifiHelper;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.base.led.LedManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.door.BoolFlagBuilder;
import com.torlarex.carlauncher.ex.door.BoolHolder;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.manager.bluetooth.BluetoothRestartEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.feature.option.Marker;
import com.torlarex.carlauncher.ex.widget2.SilentStarter;
import com.torlarex.carlauncher.ex.widget2.WidgetServiceManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.PlanEntityDao;
import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.view.activity.launcher.layout.ItemPosition;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;
import com.torlarex.carlauncher.view.popup.ConsoleWin;
import com.torlarex.carlauncher.view.popup.PlanMessageWin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanScheduler extends ContextEx {

    /**
     * Holder idiom: the instance is created when getInstance first loads InstanceHolder, and class
     * initialisation guarantees it is constructed once.
     */
    @SuppressLint("StaticFieldLeak")
    private static class InstanceHolder {
        private final static PlanScheduler instance = new PlanScheduler();
    }

    public static PlanScheduler getInstance() {
        return PlanScheduler.InstanceHolder.instance;
    }

    private PlanScheduler() {

    }

    public void init(Application application) {
        IntegrityCheck.checkIntegrity();
        long time = System.currentTimeMillis();
        setContext(application);

        EventBus.getDefault().register(this);

        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IntOption intOption) {
        // Collects the plans to run for this code; a code not listed in the switch leaves the list
        // empty, so nothing executes.
        List<PlanEntity> lists = new ArrayList<>();
        switch (intOption.getCode()) {
            case 1:
            case 2:
            case 5:
            case 6:
            case 8:
            case 301:
            case 302:
            case 900:
            case 9999:
                // Plain triggers: every plan stored with this trigger code runs, with no value
                // check.
                lists.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(intOption.getCode())));
                break;
            case 3:
            case 4:
                // Threshold triggers fed by the speed and getRev handlers. Mode is the current
                // reading and value the previous one, and a stored plan runs only if its method
                // and threshold match that change.
                for (PlanEntity planEntity : DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(intOption.getCode()))) {
                    if (matchesTrigger(planEntity.getTriggerMethod(), planEntity.getTriggerValue(), intOption.getMode(), intOption.getValue()))
                        lists.add(planEntity);
                }
                break;
            case 7:
                for (PlanEntity planEntity : DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(intOption.getCode()))) {
                    // Position trigger: every plan whose threshold is below the reported position
                    // runs, on every such event, because no previous position is tracked. For
                    // example, threshold 2 fires on each event reporting 3 or more. Plans without
                    // a threshold are skipped.
                    if (planEntity.getTriggerValue() != null && intOption.getMode() > planEntity.getTriggerValue())
                        lists.add(planEntity);
                }
                break;
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
                // Codes 100 to 103 come from the two boolean handlers in this class. The other
                // codes in this block, and those in the next, are never built here and reach this
                // method only as IntOption events posted on the bus.
                lists.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(intOption.getCode())));
                break;
            case 200:
            case 201:
            case 202:
                lists.addAll(DbManage.self().getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(intOption.getCode())));
                break;
            default:
                break;
        }

        // Each plan is handed to ThreadManager separately instead of running on this event thread.
        // A delay of zero or less runs it at once; otherwise the stored delay is multiplied by
        // 1000, so a delay of 5 is scheduled as 5000.
        if (lists.size() > 0) {
            for (PlanEntity planEntity : lists) {
                if (planEntity.getDelay() <= 0)
                    ThreadManager.getInstance().execute(() -> executeAction(planEntity));
                else
                    ThreadManager.getInstance().schedule(() -> executeAction(planEntity), planEntity.getDelay() * 1000);
            }
        }
    }

    // value: trigger threshold, mode: current value, valuePre: previous value
    private boolean matchesTrigger(Integer method, Integer value, Integer mode, Integer valuePre) {
        // Null inputs never match. Methods 1 to 4 fire only on the reading that crosses the
        // threshold. With method 1 and threshold 60, going from 50 to 70 matches because 70 > 60
        // and 50 <= 60, but the next step from 70 to 80 does not, because the previous reading is
        // already above 60. Method 0 ignores the previous reading and matches whenever the current
        // one equals the threshold; unknown methods never match.
        if (method == null || value == null || mode == null || valuePre == null)
            return false;

        switch (method) {
            case 1: //大于
                return mode > value && valuePre <= value;
            case 2: //小于
                return mode < value && valuePre >= value;
            case 3: //大于等于
                return mode >= value && valuePre < value;
            case 4: //小于等于
                return mode <= value && valuePre > value;
            case 0: //等于
                return value.equals(mode);
        }

        return false;
    }

    /**
     * Last dispatched speed and the time of the last sampled LocationInfo. Because lastStatus
     * starts at 0, the first nonzero speed counts as a change from 0.
     */
    private int lastStatus = 0;
    private long lastStatusTime = 0;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LocationInfo locationInfo) {
        // Samples at most once per 3000 ms. The timestamp advances on every sample even when the
        // speed is unchanged, and events arriving inside the window are dropped entirely.
        if (System.currentTimeMillis() - lastStatusTime > 3000) {
            lastStatusTime = System.currentTimeMillis();
            int value = locationInfo.getSpeed();
            if (value != lastStatus) {
                // Code 3 carries the new speed as mode and the old one as value, the order
                // matchesTrigger expects.
                IntOption intOption = new IntOption(3);
                intOption.setMode(value);
                intOption.setValue(lastStatus);
                onEvent(intOption);
                lastStatus = value;
            }
        }
    }

    /**
     * Same scheme as the speed fields, applied to getRev readings that are dispatched as code 4.
     */
    private int lastLevel = 0;
    private long lastLevelTime = 0;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigSecondary configSecondary) {
        if (System.currentTimeMillis() - lastLevelTime > 3000) {
            // A getRev of -1 returns before the timestamp is set, so it neither fires nor uses up
            // the 3000 ms window. Other negative readings are clamped to 0 below.
            if (configSecondary.getRev() == -1) return;

            lastLevelTime = System.currentTimeMillis();
            int value = configSecondary.getRev() >= 0 ? configSecondary.getRev() : 0;
            if (value != lastLevel) {
                IntOption intOption = new IntOption(4);
                intOption.setMode(value);
                intOption.setValue(lastLevel);
                onEvent(intOption);
                lastLevel = value;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ItemPosition position) {
        // Only mode is set, because code 7 compares it against each plan's threshold without a
        // previous value.
        IntOption intOption = new IntOption(7);
        intOption.setMode(position.getPosition());
        onEvent(intOption);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BoolFlagBuilder boolFlagBuilder) {
        // Enabled maps to 100 and disabled to 101, and both are handled as plain triggers.
        if (boolFlagBuilder.isEnabled()) {
            onEvent(new IntOption(100));
        } else {
            onEvent(new IntOption(101));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BoolHolder holder) {
        // True maps to 102 and false to 103, again as plain triggers.
        if (holder.getValue())
            onEvent(new IntOption(102));
        else
            onEvent(new IntOption(103));

    }

    /**
     * Dispatches on the PlanAction code stored in the plan; a null action returns early, and
     * unknown codes do nothing. Many branches pass the plan's action value as their argument, for
     * example to the app calls, the message window and the scene switches.
     */
    private void executeAction(PlanEntity entity) {
        if (entity.getAction() == null) return;

        switch (entity.getAction()) {
            case 100:
                //调用音乐插件播放
                MusicManager.getInstance().play();
                break;
            case 101:
                //调用音乐插件暂停
                MusicManager.getInstance().pause();
                break;
            case 1:
                //打开应用
                AppManager.getInstance().launchApp(entity.getActionValue());
                break;
            case 2:
                //重启应用
                WidgetServiceManager.getInstance().killApp(entity.getActionValue());
                AppManager.getInstance().launchApp(entity.getActionValue());
                break;
            case 3:
                //返回桌面
                ActivityUtils.goHome(getContext());
                break;
            case 4:
                //打开系统桌面
                ActivityUtils.goSystemHome(getContext());
                break;
            case 5:
                //显示消息
                ThreadManager.getInstance().runOnUiThread(() -> PlanMessageWin.getInstance().show(entity.getActionValue()));
                break;
            case 6:
                //隐藏消息
                ThreadManager.getInstance().runOnUiThread(() -> PlanMessageWin.getInstance().dismiss());
                break;
            case 7:
                //关闭WIFI
                WifiHelper.disableWifi(getContext());
                break;
            case 8:
                //打开WIFI
                WifiHelper.enableWifi(getContext());
                break;
            case 9:
                //重新打开WIFI
                WifiHelper.disableWifi(getContext());
                WifiHelper.enableWifi(getContext());
                break;
            case 10:
                //关闭应用
                WidgetServiceManager.getInstance().killApp(entity.getActionValue());
                break;
            case 11:
                //静默唤醒高德
                Intent intent = new Intent();
                intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
                intent.putExtra("KEY_TYPE", 10073);
                getContext().sendBroadcast(intent);
                intent.setAction("com.borqs.civia.acc.on");
                getContext().sendBroadcast(intent);
                intent.setAction("com.chinatsp.headlights.change");
                getContext().sendBroadcast(intent);
                Logger.log(this, "静默唤醒高德!");
                break;
            case 12:
                //关闭高德地图
                intent = new Intent();
                intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
                intent.putExtra("KEY_TYPE", 10010);
                getContext().sendBroadcast(intent);
                break;
            case 13:
                //同步APP列表
                AppManager.getInstance().reloadApps();
                break;
            case 14:
                //强制打开桌面扩展
                SilentStarter.startSilently(getContext());
                break;
            case 200:
                //切换至仪表
                post(new PageIndex(8));
                break;
            case 201:
                //关闭仪表
                post(new Marker());
                break;
            case 202:
                //打开控制台
                ThreadManager.getInstance().runOnUiThread(() -> ConsoleWin.getInstance().show());
                break;
            case 300:
                //请求重启蓝牙
                EventBus.getDefault().post(new BluetoothRestartEvent());
                break;
            case 301:
                //增大音量
                ConsoleManager.getInstance().volumeUp();
                break;
            case 302:
                //减小音量
                ConsoleManager.getInstance().volumeDown();
                break;
            case 303:
                //增大音量两次
                ConsoleManager.getInstance().volumeUp();
                // The second step is scheduled after a delay of 300 on ThreadManager, while this
                // method returns at once.
                ThreadManager.getInstance().schedule(() -> ConsoleManager.getInstance().volumeUp(), 300L);
                break;
            case 304:
                //减小音量两次
                ConsoleManager.getInstance().volumeDown();
                ThreadManager.getInstance().schedule(() -> ConsoleManager.getInstance().volumeDown(), 300L);
                break;
            case 305:
                //刷新OBD协议
                ObdManager.getInstance().refreshProtocol();
                break;
            case 306:
                //刷新方控协议
                com.torlarex.carlauncher.ex.fangkong.ProtocolManager.getInstance().refreshController();
                break;
            case 307:
                //刷新HUD协议
                HudProtocolManager.getInstance().refreshProtocol();
                break;
            case 308:
                //刷新氛围灯协议
                ForwardManager.getInstance().refreshProtocol();
                break;
            case 309:
                //重置音乐插件
                MusicManager.getInstance().initController();
                break;
            case 310:
                //刷新LED灯协议
                LedManager.getInstance().refreshProtocol();
                break;
            case 311:
                //LED灯场景切换
                try {
                    // The action value must parse as an integer. A null or non-numeric value
                    // throws NumberFormatException, which is caught and printed, so the plan then
                    // does nothing.
                    LedManager.getInstance().switchModel(Integer.parseInt(entity.getActionValue()), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 312:
                //刷新车内环境插件
                com.torlarex.carlauncher.ex.base.incar.ProtocolManager.getInstance().refreshProtocol();
                break;
            case 313:
                //LED灯场景回退
                LedManager.getInstance().revertModel();
                break;
            case 314:
                //氛围灯场景切换
                try {
                    // Same parse-and-catch handling as case 311, applied to the ForwardManager
                    // scene switch.
                    ForwardManager.getInstance().switchModel(Integer.parseInt(entity.getActionValue()), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 315:
                //氛围灯场景回退
                ForwardManager.getInstance().back();
                break;
            default:
                break;
        }
    }
}
