/*
 * Registers, once at class load, a fixed table that tells EventBus which event classes each listed
 * subscriber class handles and on which thread, so registering an instance needs no scan of its
 * methods. The static block builds one SimpleSubscriberInfo per subscriber class. Each holds
 * SubscriberMethodInfo entries that name a method, its single parameter type and a ThreadMode, and
 * addSubscriberInfo stores the result in a shared static map keyed by that class. EventBus calls
 * getSubscriberInfo with the class being registered and, while collecting methods, with its
 * superclasses. A hit turns every entry into a handler by looking up the declared method, and a
 * miss makes EventBus fall back to reflection for that class. The map is written only during class
 * initialization and is only read after that.
 */
package com.torlarex.carlauncher.common;

import com.torlarex.carlauncher.devbridge.DeviceBridge;
import com.torlarex.carlauncher.bridge.event.AuxStateEvent;
import com.torlarex.carlauncher.bridge.event.BrakeStateEvent;
import com.torlarex.carlauncher.bridge.event.DevSwitchEvent;
import com.torlarex.carlauncher.bridge.event.DisplayRectEvent;
import com.torlarex.carlauncher.bridge.event.PowerStateEvent;
import com.torlarex.carlauncher.bridge.event.TrafficEvent;
import com.torlarex.carlauncher.car.connect.CarConnectManager;
import com.torlarex.carlauncher.car.connect.TripStateEvent;
import com.torlarex.carlauncher.trip.MonthTripStats;
import com.torlarex.carlauncher.trip.TripUpdateEvent;
import com.torlarex.carlauncher.common.theme.AppItemView;
import com.torlarex.carlauncher.common.theme.SkinAppItemCellView;
import com.torlarex.carlauncher.common.theme.SkinDockItemView;
import com.torlarex.carlauncher.common.theme.SkinMiniAppItemCellView;
import com.torlarex.carlauncher.common.theme.SkinMusicCoverView;
import com.torlarex.carlauncher.common.user.event.DevOpenStateEvent;
import com.torlarex.carlauncher.common.user.event.DevToggleEvent;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.user.event.UserInfoRequestEvent;
import com.torlarex.carlauncher.common.user.event.UserPermissionEvent;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appres.holder.TagHolder;
import com.torlarex.carlauncher.ex.appres.holder.TextHolder;
import com.torlarex.carlauncher.ex.manager.bluetooth.BluetoothRestartEvent;
import com.torlarex.carlauncher.ex.security.CarInfoService;
import com.torlarex.carlauncher.ex.setting.model.BoolPair;
import com.torlarex.carlauncher.ex.setting.model.FloatConfig;
import com.torlarex.carlauncher.ex.download.DownloadStateEvent;
import com.torlarex.carlauncher.ex.light.LightManager;
import com.torlarex.carlauncher.ex.location.AreaInfo;
import com.torlarex.carlauncher.ex.location.GpsLocationProvider;
import com.torlarex.carlauncher.ex.location.GpsTimeoutEvent;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.nio.client.FlagHolder;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.feature.PlanScheduler;
import com.torlarex.carlauncher.ex.feature.option.IntOption;
import com.torlarex.carlauncher.ex.trip.TripRecorder;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.sound.WarningSoundPlayer;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.carlauncher.ex.manager.speed.SpeedWidget;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.system.event.BleDataEvent;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.manager.system.event.WeatherRefreshTrigger;
import com.torlarex.carlauncher.ex.manager.system.event.WindowStateEvent;
import com.torlarex.carlauncher.ex.task.model.FlagsState;
import com.torlarex.carlauncher.ex.task.model.HeaderBuilder;
import com.torlarex.carlauncher.ex.task.model.ParamsBuilder;
import com.torlarex.carlauncher.ex.task.model.TaskInfo;
import com.torlarex.carlauncher.ex.skin.SkinChangeEvent;
import com.torlarex.carlauncher.ex.weather.WeatherManager;
import com.torlarex.carlauncher.ex.weather.WeatherRefreshEvent;
import com.torlarex.carlauncher.ex.widget2.WidgetServiceManager;
import com.torlarex.carlauncher.ex.setting.model2.FloatRangeSetting;
import com.torlarex.carlauncher.ex.setting.model2.GridSetting;
import com.torlarex.carlauncher.ex.setting.model2.NamePair;
import com.torlarex.carlauncher.ex.setting.model2.ToggleState;
import com.torlarex.carlauncher.ex.door.BoolFlagBuilder;
import com.torlarex.carlauncher.ex.door.BoolHolder;
import com.torlarex.carlauncher.ex.door.BoolToggleBuilder;
import com.torlarex.carlauncher.ex.door.DoorState;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.fyt.control.event.DecimalValueEvent;
import com.torlarex.carlauncher.ex.fyt.control.event.IntValueEvent;
import com.torlarex.carlauncher.ex.fyt.control.event.MusicInfoEvent;
import com.torlarex.carlauncher.ex.vehicle.carinfo.desay.DesayCarInfoSource;
import com.torlarex.carlauncher.ex.vehicle.carinfo.yf.YfCarInfoSource;
import com.torlarex.carlauncher.ex.base.forward.config.BaseConfig;
import com.torlarex.carlauncher.ex.forward.ble.light.LightBleController;
import com.torlarex.carlauncher.ex.base.forward.ble.light.LightBleProtocol;
import com.torlarex.carlauncher.ex.flag.FlagConfig;
import com.torlarex.carlauncher.ex.hud.BleHud2;
import com.torlarex.carlauncher.ex.hud.HudSppController;
import com.torlarex.carlauncher.ex.base.hud.data.model.Bounds;
import com.torlarex.carlauncher.ex.base.incar.event.IntState;
import com.torlarex.carlauncher.ex.base.incar.event.ReadingState;
import com.torlarex.carlauncher.ex.base.incar.event.SwitchState;
import com.torlarex.carlauncher.ex.base.incar.ble.BleProtocol;
import com.torlarex.carlauncher.ex.b.e.ble.BleTaskProtocol;
import com.torlarex.carlauncher.ex.b.e.params.FlagParams;
import com.torlarex.carlauncher.ex.b.e.params.IntegerParam;
import com.torlarex.carlauncher.ex.b.e.keys.FkDeviceKeys;
import com.torlarex.carlauncher.ex.b.e.keys.LogcatKeyWatcher;
import com.torlarex.carlauncher.ex.b.e.keys.PhoneKeys;
import com.torlarex.carlauncher.ex.nav.event.FlagEvent;
import com.torlarex.carlauncher.ex.b.i.event.Toggle;
import com.torlarex.carlauncher.ex.b.i.led.BaseLedController;
import com.torlarex.carlauncher.ex.b.i.led.LedController;
import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;
import com.torlarex.carlauncher.ex.music.event.CoverRefreshEvent;
import com.torlarex.carlauncher.ex.music.event.MusicEventAlbumText;
import com.torlarex.carlauncher.ex.music.event.MusicEventIdle;
import com.torlarex.carlauncher.ex.music.event.MusicEventIndex;
import com.torlarex.carlauncher.ex.music.event.MusicEventText;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.music.event.ProgressInfo;
import com.torlarex.carlauncher.ex.music.event.ShuffleInfo;
import com.torlarex.carlauncher.ex.nav.event.DistanceEvent;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.RoadConditionEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.event.TrafficInfoEvent;
import com.torlarex.carlauncher.ex.nav.amap.AmapNavigation;
import com.torlarex.carlauncher.ex.nav.amap.NavigationStateEvent;
import com.torlarex.carlauncher.ex.obd.ble.BleObdTask;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigPrimary;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.module.impl.LstaiyaTpmsModule;
import com.torlarex.carlauncher.ex.obd2.ObdPollingService;
import com.torlarex.carlauncher.ex.device.obd.impl.CarInfoListener;
import com.torlarex.carlauncher.ex.device.obd.impl.ControlStatusListener;
import com.torlarex.carlauncher.ex.device.obd.impl.TirePressureListener;
import com.torlarex.carlauncher.ex.event.ready.PTyEventReady;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.module.impl.AuxModule;
import com.torlarex.carlauncher.ex.module.impl.DeviceLogModule;
import com.torlarex.carlauncher.ex.module.impl.DvrStateModule;
import com.torlarex.carlauncher.ex.module.impl.EventWidget;
import com.torlarex.carlauncher.ex.obd2.ObdServiceBase;
import com.torlarex.carlauncher.ex.module.impl.SettingsModule;
import com.torlarex.carlauncher.ex.module.impl.TpmsServiceModule;
import com.torlarex.carlauncher.ex.plugin.music.plugin.DcMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.FmMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.GeenMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.KaolaPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.KugouMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.NeutronMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.QQMusicCarController;
import com.torlarex.carlauncher.ex.plugin.music.plugin.SyuMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.ViperPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.WecarFlowMusicPlugin;
import com.torlarex.carlauncher.event.MarkerEvent;
import com.torlarex.carlauncher.event.MeterChangedEvent;
import com.torlarex.carlauncher.event.SkinChangedEvent;
import com.torlarex.carlauncher.service.accessibility.DuduAccessibilityService;
import com.torlarex.carlauncher.service.accessibility.GlobalActionEvent;
import com.torlarex.carlauncher.service.accessibility.ServiceCommandEvent;
import com.torlarex.carlauncher.service.module.ModuleDrivingService;
import com.torlarex.carlauncher.service.musicInfo.MusicInfoChangedEvent;
import com.torlarex.carlauncher.service.musicInfo.MusicInfoRequestEvent;
import com.torlarex.carlauncher.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.view.activity.launcher.layout.ItemPosition;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;
import com.torlarex.carlauncher.view.activity.launcher.layout.PluginRefreshEvent;
import com.torlarex.carlauncher.view.activity.launcher.layout.VisibilityFlag;
import com.torlarex.carlauncher.view.activity.launcher.prompt.LPromptCarDyView;
import com.torlarex.carlauncher.view.activity.launcher.prompt.LPromptIncarSdView;
import com.torlarex.carlauncher.view.activity.launcher.prompt.LPromptIncarWdView;
import com.torlarex.carlauncher.view.activity.launcher.prompt.LPromptObdSwView;
import com.torlarex.carlauncher.view.activity.launcher.prompt.LPromptObdYlView;
import com.torlarex.carlauncher.view.activity.launcher.view.LAppItemView;
import com.torlarex.carlauncher.view.activity.launcher.view.LAppMiniItemView;
import com.torlarex.carlauncher.view.activity.launcher.view.LBottomInfoView;
import com.torlarex.carlauncher.view.activity.launcher.view.LCompassMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LCompassView;
import com.torlarex.carlauncher.view.activity.launcher.view.LDockView;
import com.torlarex.carlauncher.view.activity.launcher.view.LFwdView;
import com.torlarex.carlauncher.view.activity.launcher.view.LFytFmView;
import com.torlarex.carlauncher.view.activity.launcher.view.LLedView;
import com.torlarex.carlauncher.view.activity.launcher.view.LMusicMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LMusicView;
import com.torlarex.carlauncher.view.activity.launcher.view.LNavExView;
import com.torlarex.carlauncher.view.activity.launcher.view.LNavMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LNavView;
import com.torlarex.carlauncher.view.activity.launcher.view.LObdMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LObdView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPersionMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPersionView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPipView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPluginMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPromptView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTaiyaMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTaiyaView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTimeMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTimeView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTimeWeatherView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTopInfo2View;
import com.torlarex.carlauncher.view.activity.launcher.view.LTopPipView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTripView;
import com.torlarex.carlauncher.view.activity.launcher.view.LUserInfoView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWeatherExView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWeatherMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWeatherView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetMaxView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetView;
import com.torlarex.carlauncher.view.activity.meter.MeterActivity;
import com.torlarex.carlauncher.view.activity.meter.MeterUpdateDialog;
import com.torlarex.carlauncher.view.activity.persion.MemberOrderPayDialog;
import com.torlarex.carlauncher.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.support.ConstValueHolder;
import com.torlarex.carlauncher.view.activity.set.event.LauncherDockSettingEvent;
import com.torlarex.carlauncher.view.activity.set.event.LauncherPageSettingEvent;
import com.torlarex.carlauncher.view.activity.set.event.LauncherSettingEvent;
import com.torlarex.carlauncher.view.activity.set.event.LauncherStyleSettingEvent;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.view.activity.set.setComponent.eg.SEgSet;
import com.torlarex.carlauncher.view.activity.set.setComponent.fk.SFKStudyView;
import com.torlarex.carlauncher.view.activity.set.setComponent.item.SItemMusicView;
import com.torlarex.carlauncher.view.activity.set.setComponent.item.SItemNavView;
import com.torlarex.carlauncher.view.activity.set.setComponent.lib.SDevUserView;
import com.torlarex.carlauncher.view.activity.set.setComponent.lib.SHldView;
import com.torlarex.carlauncher.view.activity.set.setComponent.lib.SLibItemWidgetView;
import com.torlarex.carlauncher.view.activity.skin.SkinActivity;
import com.torlarex.carlauncher.view.activity.skin.SkinUpdateDialog;
import com.torlarex.carlauncher.view.base.ControlledFloatWindow;
import com.torlarex.carlauncher.view.dialog.ErrorCodeDialog;
import com.torlarex.carlauncher.view.dialog.RecommendTripDialog;
import com.torlarex.carlauncher.view.popup.ConsoleWin;
import com.torlarex.carlauncher.view.popup.DistancePopup;
import com.torlarex.carlauncher.view.popup.FloatMenuWin;
import com.torlarex.carlauncher.view.popup.NaviWin;
import com.torlarex.carlauncher.ex.device.obd.impl.BodyStatusListener;
import com.torlarex.carlauncher.ex.module.impl.DofunTpmsModule;
import com.torlarex.carlauncher.ex.hud.BleHud1;
import com.torlarex.carlauncher.ex.hud.HudBleController;
import com.torlarex.carlauncher.ex.location.RemoteAdCodeProvider;
import com.torlarex.carlauncher.service.musicInfo.GetMusicInfoService;
import com.torlarex.carlauncher.ex.plugin.music.plugin.KugouMediaKeyPlugin;
import com.torlarex.carlauncher.ex.hud.RemoteServiceHud;
import com.torlarex.carlauncher.ex.forward.ble.BleController;
import com.torlarex.carlauncher.ex.manager.device.DeviceStateManager;
import com.torlarex.carlauncher.ex.manager.car.CarSettings;
import com.torlarex.carlauncher.service.exclusive.ExCanExtendService;
import com.torlarex.carlauncher.service.exclusive.ExZotyeM12Service;
import com.torlarex.carlauncher.service.imitateKey.ImitateKeyAccessibilityService;
import com.torlarex.carlauncher.view.activity.BluetoothPhoneActivity;
import com.torlarex.carlauncher.view.activity.launcher.prompt.LPromptObdDyView;
import com.torlarex.carlauncher.view.activity.launcher.view.LBluetoothPhoneMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LBluetoothPhoneView;
import com.torlarex.carlauncher.view.activity.launcher.view.LDuduFmMiniView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SPersionView;
import com.torlarex.carlauncher.view.popup.NoticeMessageWin;
import com.torlarex.carlauncher.view.activity.set.event.WarnVoiceChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.GestureStateEvent;
import com.torlarex.carlauncher.view.activity.set.event.KugouUsePluginChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.WidgetBackgroundEvent;
import com.torlarex.carlauncher.view.activity.set.event.MusicLrcLinesChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.MusicSelectAppButtonChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.SkinMakeChangeEvent;
import com.torlarex.carlauncher.view.activity.set.support.FixedValueHolder;
import com.torlarex.carlauncher.ex.setting.model.ScreenConfig;
import com.torlarex.carlauncher.view.activity.set.event.ObdDisplaySettingsChangedEvent;
import com.torlarex.carlauncher.ex.setting.model.IntPair;
import com.torlarex.carlauncher.ex.keycommand.KeyCommand;
import com.torlarex.carlauncher.ex.manager.time.event.TimeTickEvent;
import com.torlarex.carlauncher.ex.setting.model2.PlaceholderModel;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.ex.nav.event.EmptyEvent;
import com.torlarex.carlauncher.view.activity.set.event.MusicCoverStyleChangeEvent;
import com.torlarex.carlauncher.view.activity.launcher.layout.RefreshSignal;
import com.torlarex.carlauncher.view.activity.launcher.layout.SaveSignal;
import com.torlarex.carlauncher.view.activity.launcher.layout.ResetSignal;
import com.torlarex.carlauncher.view.activity.launcher.layout.ReloadSignal;
import com.torlarex.carlauncher.view.activity.set.support.SceneChangedEvent;
import com.torlarex.carlauncher.bridge.event.DevDisconnectEvent;
import com.torlarex.carlauncher.ex.manager.task.event.LyricInfoEvent;
import com.torlarex.carlauncher.ex.manager.light.event.LightStateEvent;
import com.torlarex.carlauncher.ex.manager.timer.event.TripUploadEvent;
import com.torlarex.carlauncher.ex.feature.option.Marker;
import com.torlarex.carlauncher.ex.b.e.params.BlankAction;
import com.torlarex.carlauncher.ex.manager.timer.event.TimerTickEvent;
import com.torlarex.carlauncher.service.exclusive.event.CommandEvent;
import com.torlarex.carlauncher.service.exclusive.event.ZotyeInfo;
import com.torlarex.carlauncher.service.imitateKey.ImitateKeyEvent;
import com.torlarex.carlauncher.ex.device.bluetooth.event.PhoneBookUpdateEvent;
import com.torlarex.carlauncher.ex.plugin.obd.event.ObdDataEvent;
import com.torlarex.carlauncher.ex.plugin.obd.event.ObdConnectEvent;
import com.torlarex.carlauncher.ex.plugin.bluetoothphone.event.BluetoothPhoneStateEvent;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmStateEvent;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmRefreshEvent;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmInfoEvent;
import com.torlarex.carlauncher.view.activity.set.event.LoginRequestEvent;
import com.torlarex.carlauncher.ex.manager.time.event.TMEvent3Second;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

// EventBus index: maps each subscriber class to its onEvent methods and their thread modes.
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Static, so every SubscriberIndex instance shares the one table. It is a plain HashMap with
     * no locking, but it is only written inside the static initializer. The JVM finishes class
     * initialization before any thread can call getSubscriberInfo, so later concurrent reads all
     * see the complete map. put replaces an existing key, so a second entry for the same class
     * would silently drop the first; each class appears once in the block below.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap =
            new HashMap<Class<?>, SubscriberInfo>();

    static {
        // Each entry is resolved when the class is first registered, through
        // getDeclaredMethod(name, eventType). An onEvent overload with exactly that parameter type
        // must therefore be declared in this class itself. Renaming it, moving it to a superclass
        // or changing its parameter makes registration throw an EventBusException instead of
        // skipping the entry. The three-argument SubscriberMethodInfo gives priority 0 and
        // non-sticky delivery, so handlers of one event run in registration order and none
        // receives an event posted before it registered. All four handlers here are BACKGROUND,
        // the same mode HudBleController, BleHud1 and BleHud2 use for NavInfoEvent, SwitchEvent
        // and TrafficInfoEvent.
        addSubscriberInfo(new SimpleSubscriberInfo(HudSppController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", TrafficInfoEvent.class, ThreadMode.BACKGROUND)}));

        // BACKGROUND never runs on the main thread. If CountdownTickEvent is posted from the main
        // thread, this call is queued on EventBus's single background poster. If it is posted from
        // a worker thread, it runs inline on that worker before post returns.
        // WecarFlowMusicPlugin, NeutronMusicPlugin, QQMusicCarController and GpsLocationProvider
        // hold this same single BACKGROUND entry.
        addSubscriberInfo(new SimpleSubscriberInfo(KaolaPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND)}));

        // CountdownTickEvent is MAIN, as the handler reads the view's size and position and drives
        // the pip window. LTopPipView uses the same mode.
        addSubscriberInfo(new SimpleSubscriberInfo(LPipView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.MAIN)}));

        // Every handler is MAIN, so all of them may touch views. Two different FlagConfig classes
        // appear: the imported ex.flag one and the fully qualified base.forward.config one.
        // Overloads are matched by exact parameter type, so each needs its own onEvent.
        // SwitchState here is the imported incar.event type, not the setting.model2 type that
        // BodyStatusListener takes.
        addSubscriberInfo(new SimpleSubscriberInfo(LPluginMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", PluginRefreshEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", PTyEventReady.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FlagParams.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FlagConfig.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", com.torlarex.carlauncher.ex.base.forward.config.FlagConfig.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", Toggle.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SwitchState.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", IntState.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", IntegerParam.class, ThreadMode.MAIN)}));

        // The fully qualified setting.model2.SwitchState is a separate key from the
        // incar.event.SwitchState used by LPluginMiniView, LPromptIncarWdView, LPromptIncarSdView
        // and LPromptView. Each subscriber receives the class named in its own entry. All three
        // handlers run off the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(BodyStatusListener.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", com.torlarex.carlauncher.ex.setting.model2.SwitchState.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", GridSetting.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // SwitchEvent is MAIN while the other five are BACKGROUND. Take a worker thread that posts
        // SwitchEvent and then NavInfoEvent. The SwitchEvent call is handed to the main looper,
        // while the NavInfoEvent call runs inline on the worker. The NavInfoEvent handler can then
        // finish first, even though it was posted second.
        addSubscriberInfo(new SimpleSubscriberInfo(WarningSoundPlayer.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ReadyEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", WarnVoiceChangeEvent.class, ThreadMode.BACKGROUND)}));

        // The only subscriber of IntValueEvent in this table, delivered on the main thread. A post
        // from the main thread runs it inline, inside the post call.
        addSubscriberInfo(new SimpleSubscriberInfo(LFytFmView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", IntValueEvent.class, ThreadMode.MAIN)}));

        // The only subscriber of GestureStateEvent here. MAIN lets the handler update the settings
        // view directly.
        addSubscriberInfo(new SimpleSubscriberInfo(SEgSet.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", GestureStateEvent.class, ThreadMode.MAIN)}));

        // ValueHolder is the set.support type, delivered on MAIN. The other four events never
        // reach the main thread through this class. NamePair is also taken by SyuMusicPlugin, in
        // BACKGROUND there as well.
        addSubscriberInfo(new SimpleSubscriberInfo(KugouMusicPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", KugouUsePluginChangeEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NamePair.class, ThreadMode.BACKGROUND)}));

        // One of many single-entry AdCodeRequestEvent subscribers. A single post from the main
        // thread enqueues every BACKGROUND handler for that event on the one background poster,
        // where they run one after another in registration order. A slow one holds up the rest.
        addSubscriberInfo(new SimpleSubscriberInfo(TpmsServiceModule.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Same single BACKGROUND CountdownTickEvent entry as KaolaPlugin.
        addSubscriberInfo(new SimpleSubscriberInfo(WecarFlowMusicPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND)}));

        // Same two BACKGROUND entries as BleProtocol. BleDataEvent is also taken by
        // MonthTripStats. With a post from a worker thread, all these handlers run inline on that
        // worker, one after another.
        addSubscriberInfo(new SimpleSubscriberInfo(BleTaskProtocol.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BleDataEvent.class, ThreadMode.BACKGROUND)}));

        // ConfigSecondary and ConfigFlag both reach this view on the main thread. LPromptObdYlView
        // has the identical pair, and LPromptCarDyView adds DecimalValueEvent to it.
        addSubscriberInfo(new SimpleSubscriberInfo(LPromptObdSwView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.MAIN)}));

        // ConnectEvent goes to BACKGROUND subscribers like this one and to MAIN ones (LNavExView,
        // LNavView). One post therefore spreads over both threads, with no fixed order between the
        // two groups.
        addSubscriberInfo(new SimpleSubscriberInfo(DeviceLogModule.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // Both handlers are MAIN. LWidgetMiniView and LWidgetMaxView have exactly the same pair,
        // so one WidgetBackgroundEvent post reaches all three on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(LWidgetView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WidgetBackgroundEvent.class, ThreadMode.MAIN)}));

        // Every one of the ten handlers is MAIN. When a music event is posted from the main
        // thread, each runs inline within post(), so heavy work here delays whatever posted it.
        // From a worker thread, the calls are queued to the main looper in post order.
        addSubscriberInfo(new SimpleSubscriberInfo(LMusicView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", MusicEventText.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicEventAlbumText.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicRefreshInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ShuffleInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ProgressInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicInfoChangedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", CoverRefreshEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicEventIdle.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicLrcLinesChangeEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicSelectAppButtonChangeEvent.class, ThreadMode.MAIN)}));

        // The same three MAIN entries as LTaiyaView. PTyEventReady and ReadyEvent are separate
        // classes from one package, so each needs its own overload in the view.
        addSubscriberInfo(new SimpleSubscriberInfo(LTaiyaMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", PTyEventReady.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SkinMakeChangeEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ReadyEvent.class, ThreadMode.MAIN)}));

        // FlagsState has three subscribers here: this one and SettingsModule in BACKGROUND, and
        // CarSettings in POSTING. A post from a worker thread runs all three on that thread. A
        // post from the main thread runs CarSettings inline on main and queues the other two.
        addSubscriberInfo(new SimpleSubscriberInfo(TirePressureListener.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ParamsBuilder.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", FlagsState.class, ThreadMode.BACKGROUND)}));

        // All six handlers are MAIN, AdCodeRequestEvent included. FixedValueHolder has no other
        // subscriber. LTopInfo2View takes the same set without FixedValueHolder.
        addSubscriberInfo(new SimpleSubscriberInfo(LUserInfoView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FixedValueHolder.class, ThreadMode.MAIN)}));

        // Single BACKGROUND AdCodeRequestEvent entry, queued with the others when posted from the
        // main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(ObdPollingService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Both run off the main thread. BoolPair is also taken by EventWidget, in BACKGROUND too.
        addSubscriberInfo(new SimpleSubscriberInfo(ControlStatusListener.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ScreenConfig.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BoolPair.class, ThreadMode.BACKGROUND)}));

        // CountdownTickEvent reaches 18 handlers in this index. Only 3 are MAIN: this dialog,
        // DistancePopup and RecommendTripDialog. The other 15 are BACKGROUND, so a slow one among
        // them delays the other BACKGROUND deliveries queued behind it.
        addSubscriberInfo(new SimpleSubscriberInfo(ErrorCodeDialog.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.MAIN)}));

        // The same four MAIN entries as LObdView. An ObdDisplaySettingsChangedEvent post reaches
        // both views on the main thread, and no other subscriber takes it.
        addSubscriberInfo(new SimpleSubscriberInfo(LObdMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SkinMakeChangeEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ObdDisplaySettingsChangedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.MAIN)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(CarInfoService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Both handlers are BACKGROUND. When posted from the main thread they share the one
        // background queue, so a CountdownTickEvent posted before an AdCodeRequestEvent is handled
        // first.
        addSubscriberInfo(new SimpleSubscriberInfo(MusicServiceAdapter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // MAIN delivery. If the tick is posted from a worker thread, this call waits in the main
        // looper and runs after post has returned, not during it.
        addSubscriberInfo(new SimpleSubscriberInfo(DistancePopup.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.MAIN)}));

        // The nested NaviWin.NaviReceiver is its own key, separate from the NaviWin entry further
        // down. Registering a NaviWin instance does not pick up this NavInfoEvent handler, since a
        // nested class is not a superclass. Only a registered NaviReceiver instance gets it.
        addSubscriberInfo(new SimpleSubscriberInfo(NaviWin.NaviReceiver.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND)}));

        // The only subscriber of IntPair in this table, run in BACKGROUND.
        addSubscriberInfo(new SimpleSubscriberInfo(PhoneKeys.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", IntPair.class, ThreadMode.BACKGROUND)}));

        // Both handlers are MAIN. LPromptIncarSdView is identical, while LPromptView takes
        // ReadingState in BACKGROUND. One ReadingState post therefore updates these two views on
        // main and LPromptView off it.
        addSubscriberInfo(new SimpleSubscriberInfo(LPromptIncarWdView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ReadingState.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SwitchState.class, ThreadMode.MAIN)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(DofunTpmsModule.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // The set.support ValueHolder, on MAIN, the same single entry as SItemNavView and
        // SLibItemWidgetView.
        addSubscriberInfo(new SimpleSubscriberInfo(SItemMusicView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN)}));

        // The only subscriber of KeyCommand here, delivered on MAIN. When a subclass instance
        // registers, EventBus walks up to this class while collecting methods and adds this entry
        // too, as long as the subclass is not skipped by the finder.
        addSubscriberInfo(new SimpleSubscriberInfo(ControlledFloatWindow.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", KeyCommand.class, ThreadMode.MAIN)}));

        // All four are MAIN. TimeTickEvent also reaches LTimeMiniView and LPromptView on the main
        // thread, so one tick posted from a worker thread queues three main-thread calls.
        addSubscriberInfo(new SimpleSubscriberInfo(LTimeWeatherView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TimeTickEvent.class, ThreadMode.MAIN)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(GeenMusicPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // The only subscriber of PlaceholderModel here, handled off the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(LedController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", PlaceholderModel.class, ThreadMode.BACKGROUND)}));

        // Both BACKGROUND. Shares FlagsState with TirePressureListener and CarSettings.
        addSubscriberInfo(new SimpleSubscriberInfo(SettingsModule.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", HeaderBuilder.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", FlagsState.class, ThreadMode.BACKGROUND)}));

        // EmptyHolder has six subscribers in this table (this one, LauncherActivity,
        // LAppMiniItemView, SkinDockItemView, LAppItemView and ConsoleWin), and all of them are
        // MAIN. A post from the main thread runs them inline in registration order before post
        // returns.
        addSubscriberInfo(new SimpleSubscriberInfo(LDockView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", VisibilityFlag.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", EmptyHolder.class, ThreadMode.MAIN)}));

        // LoginEvent is MAIN, but MeterChangedEvent is BACKGROUND. The latter has to move to the
        // main thread before it updates the activity's views. MeterUpdateDialog takes
        // MeterChangedEvent in MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(MeterActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MeterChangedEvent.class, ThreadMode.BACKGROUND)}));

        // MusicEventIndex reaches only this class and LightBleProtocol, both in BACKGROUND.
        addSubscriberInfo(new SimpleSubscriberInfo(LightBleController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", MusicEventIndex.class, ThreadMode.BACKGROUND)}));

        // All seven handlers are BACKGROUND. BleHud2 takes most of the same events, but it takes
        // MusicEventAlbumText on MAIN and adds ConfigSecondary and ReadyEvent, none of which this
        // class takes.
        addSubscriberInfo(new SimpleSubscriberInfo(BleHud1.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", TrafficInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", RoadConditionEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", MusicRefreshInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DistanceEvent.class, ThreadMode.BACKGROUND)}));

        // All three are BACKGROUND. ToggleState and FloatRangeSetting have no other subscriber
        // here.
        addSubscriberInfo(new SimpleSubscriberInfo(AuxModule.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ToggleState.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", FloatRangeSetting.class, ThreadMode.BACKGROUND)}));

        // The fully qualified fyt.control.event.EmptyEvent is a separate key from the
        // nav.event.EmptyEvent that LNavExView and LNavView take. BACKGROUND means this view's
        // handler never runs on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(SFKStudyView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", com.torlarex.carlauncher.ex.fyt.control.event.EmptyEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(DcMusicPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // FlagConfig here is the imported ex.flag type. Bounds has no other subscriber. Both run
        // off the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(CarInfoListener.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", FlagConfig.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", Bounds.class, ThreadMode.BACKGROUND)}));

        // Both BACKGROUND. When posted from the main thread they share the one background queue
        // with every other BACKGROUND handler.
        addSubscriberInfo(new SimpleSubscriberInfo(PipController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // TagHolder and TextHolder on MAIN, the same pair SkinAppItemCellView,
        // SkinMiniAppItemCellView and SkinDockItemView hold. ConsoleWin takes TagHolder on MAIN as
        // well, so a TagHolder post updates all five on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(AppItemView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TagHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TextHolder.class, ThreadMode.MAIN)}));

        // The first two handlers are BACKGROUND although this is a dialog, so any view change inside
        // them has to be moved to the main thread. When posted from the main thread, they wait
        // behind every other queued BACKGROUND delivery. MeterUpdateDialog is subscribed the same
        // way.
        addSubscriberInfo(new SimpleSubscriberInfo(SkinUpdateDialog.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DownloadStateEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SkinChangedEvent.class, ThreadMode.MAIN)}));

        // All five handlers are BACKGROUND, matching how HudSppController, BleHud1 and BleHud2
        // take the shared navigation events.
        addSubscriberInfo(new SimpleSubscriberInfo(HudBleController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", TrafficInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", RoadConditionEvent.class, ThreadMode.BACKGROUND)}));

        // All MAIN. DecimalValueEvent has no other subscriber. The other two are shared with
        // LPromptObdSwView and LPromptObdYlView.
        addSubscriberInfo(new SimpleSubscriberInfo(LPromptCarDyView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", DecimalValueEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.MAIN)}));

        // Takes the fully qualified nio.client.ValueHolder, not the imported
        // set.support.ValueHolder. Posting one of these types does not match an entry written for
        // the other. LPromptView takes this same nio.client type.
        addSubscriberInfo(new SimpleSubscriberInfo(PersionActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", com.torlarex.carlauncher.ex.nio.client.ValueHolder.class, ThreadMode.MAIN)}));

        // The only subscriber of MusicCoverStyleChangeEvent, delivered on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(SkinMusicCoverView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", MusicCoverStyleChangeEvent.class, ThreadMode.MAIN)}));

        // SpeedEvent is the only MAIN handler. Everything else runs off the main thread. With a
        // SpeedEvent and then a LocationInfo posted from a worker thread, the LocationInfo handler
        // runs inline at once while the SpeedEvent call waits in the main looper. Code here must
        // not rely on their post order.
        addSubscriberInfo(new SimpleSubscriberInfo(NioConnectionManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", SpeedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", MusicRefreshInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ShuffleInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", RoadConditionEvent.class, ThreadMode.BACKGROUND)}));

        // Nine handlers are MAIN. SaveSignal, AdCodeRequestEvent, WeatherRefreshTrigger and
        // ReloadSignal are BACKGROUND, so they cannot touch the activity's views directly.
        // Posted from the main thread, those four run one at a time, first in first out, on
        // EventBus's background poster. A save then a load posted in that order are handled in
        // that order.
        addSubscriberInfo(new SimpleSubscriberInfo(LauncherActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", RefreshSignal.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SaveSignal.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LauncherSettingEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LauncherPageSettingEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LauncherDockSettingEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", EmptyHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ResetSignal.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", PageIndex.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LauncherStyleSettingEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshTrigger.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ReloadSignal.class, ThreadMode.BACKGROUND)}));

        // Identical MAIN pair to LPromptIncarWdView.
        addSubscriberInfo(new SimpleSubscriberInfo(LPromptIncarSdView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ReadingState.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SwitchState.class, ThreadMode.MAIN)}));

        // Single MAIN entry for the set.support ValueHolder.
        addSubscriberInfo(new SimpleSubscriberInfo(SItemNavView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN)}));

        // Same MAIN TagHolder and TextHolder pair as AppItemView.
        addSubscriberInfo(new SimpleSubscriberInfo(SkinAppItemCellView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TagHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TextHolder.class, ThreadMode.MAIN)}));

        // All three are BACKGROUND. NavInfoEvent and LocationInfo arrive on a thread that is never
        // the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(SpeedWidget.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.BACKGROUND)}));

        // Same three MAIN entries as LTaiyaMiniView.
        addSubscriberInfo(new SimpleSubscriberInfo(LTaiyaView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", PTyEventReady.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SkinMakeChangeEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ReadyEvent.class, ThreadMode.MAIN)}));

        // Same MAIN TagHolder and TextHolder pair as AppItemView.
        addSubscriberInfo(new SimpleSubscriberInfo(SkinMiniAppItemCellView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TagHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TextHolder.class, ThreadMode.MAIN)}));

        // Same MAIN pair as LWidgetView.
        addSubscriberInfo(new SimpleSubscriberInfo(LWidgetMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WidgetBackgroundEvent.class, ThreadMode.MAIN)}));

        // Both MAIN. LoginRequestEvent has no other subscriber in this table.
        addSubscriberInfo(new SimpleSubscriberInfo(SetActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LoginRequestEvent.class, ThreadMode.MAIN)}));

        // Single BACKGROUND CountdownTickEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(QQMusicCarController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND)}));

        // LoginEvent on MAIN. LPersionMiniView and SPersionView hold the same single entry.
        addSubscriberInfo(new SimpleSubscriberInfo(LPersionView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN)}));

        // A MAIN subset of LMusicView's handlers. One ProgressInfo post reaches both views on the
        // main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(LMusicMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ProgressInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicRefreshInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ShuffleInfo.class, ThreadMode.MAIN)}));

        // LoginEvent is BACKGROUND here, while the other two handlers and most other views'
        // LoginEvent handlers are MAIN. This view's LoginEvent handler is never called on the main
        // thread.
        addSubscriberInfo(new SimpleSubscriberInfo(SDevUserView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", UserPermissionEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DevOpenStateEvent.class, ThreadMode.MAIN)}));

        // FlagEvent here is the fully qualified b.i.event type, distinct from the imported
        // nav.event.FlagEvent that LNavExView, LNavMiniView and LNavView take. SceneChangedEvent
        // is shared with LFwdView, both on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(LLedView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", com.torlarex.carlauncher.ex.b.i.event.FlagEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SceneChangedEvent.class, ThreadMode.MAIN)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(LstaiyaTpmsModule.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(RemoteAdCodeProvider.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Same two BACKGROUND entries as BleTaskProtocol.
        addSubscriberInfo(new SimpleSubscriberInfo(BleProtocol.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BleDataEvent.class, ThreadMode.BACKGROUND)}));

        // SkinChangeEvent and TrafficInfoEvent are BACKGROUND, and the other eight handlers are
        // MAIN. The two BACKGROUND handlers of this view never run on the main thread, unlike its
        // others. LNavView has the same split but no SkinChangeEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(LNavExView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", EmptyEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SkinChangeEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", FlagEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", RoadConditionEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SpeedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TrafficInfoEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND CountdownTickEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(NeutronMusicPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND CountdownTickEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(GpsLocationProvider.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND)}));

        // All MAIN. TripUpdateEvent has no other subscriber. TripStateEvent also goes to
        // ModuleDrivingService, but in BACKGROUND there.
        addSubscriberInfo(new SimpleSubscriberInfo(LTripView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", FlagHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TripStateEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TripUpdateEvent.class, ThreadMode.MAIN)}));

        // Identical MAIN pair to LPromptObdSwView.
        addSubscriberInfo(new SimpleSubscriberInfo(LPromptObdYlView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.MAIN)}));

        // MeterChangedEvent is MAIN here but BACKGROUND in MeterActivity. A single post reaches
        // the dialog on the main thread and the activity on another thread.
        addSubscriberInfo(new SimpleSubscriberInfo(MeterUpdateDialog.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DownloadStateEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", MeterChangedEvent.class, ThreadMode.MAIN)}));

        // All three BACKGROUND. WeatherRefreshTrigger has four subscribers here (LauncherActivity,
        // this one, WeatherManager and TripRecorder), and all of them are BACKGROUND. When posted
        // from the main thread, they run in turn on the background poster.
        addSubscriberInfo(new SimpleSubscriberInfo(AmapNavigation.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshTrigger.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SkinChangeEvent.class, ThreadMode.BACKGROUND)}));

        // Single MAIN EmptyHolder entry.
        addSubscriberInfo(new SimpleSubscriberInfo(LAppMiniItemView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", EmptyHolder.class, ThreadMode.MAIN)}));

        // Both MAIN. BaseConfig has no other subscriber in this table.
        addSubscriberInfo(new SimpleSubscriberInfo(LFwdView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", SceneChangedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", BaseConfig.class, ThreadMode.MAIN)}));

        // All three on MAIN. These apply to NaviWin instances only, while NaviWin.NaviReceiver
        // keeps its own NavInfoEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(NaviWin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WindowStateEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.MAIN)}));

        // Single BACKGROUND ConnectEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(YfCarInfoSource.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // All six handlers are BACKGROUND. IntOption, ItemPosition, BoolFlagBuilder and BoolHolder
        // have no other subscriber here.
        addSubscriberInfo(new SimpleSubscriberInfo(PlanScheduler.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", IntOption.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ItemPosition.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BoolFlagBuilder.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BoolHolder.class, ThreadMode.BACKGROUND)}));

        // Same single BACKGROUND MusicEventIndex entry as LightBleController.
        addSubscriberInfo(new SimpleSubscriberInfo(LightBleProtocol.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", MusicEventIndex.class, ThreadMode.BACKGROUND)}));

        // All MAIN. This class adds EmptyHolder to the TagHolder and TextHolder pair that the
        // other item views hold.
        addSubscriberInfo(new SimpleSubscriberInfo(SkinDockItemView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TagHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TextHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", EmptyHolder.class, ThreadMode.MAIN)}));

        // Both BACKGROUND. FloatConfig has no other subscriber.
        addSubscriberInfo(new SimpleSubscriberInfo(EventWidget.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", FloatConfig.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BoolPair.class, ThreadMode.BACKGROUND)}));

        // ValueHolder is MAIN and CountdownTickEvent is BACKGROUND. KugouMediaKeyPlugin has the
        // same split.
        addSubscriberInfo(new SimpleSubscriberInfo(ViperPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN)}));

        // TrafficInfoEvent is BACKGROUND while the other four are MAIN. That is the same split as
        // LNavView and LNavExView, so the TrafficInfoEvent handler has to reach views by other
        // means.
        addSubscriberInfo(new SimpleSubscriberInfo(LNavMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", SpeedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FlagEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TrafficInfoEvent.class, ThreadMode.BACKGROUND)}));

        // All eleven handlers are BACKGROUND. Apart from AdCodeRequestEvent, every event listed
        // here has this class as its only subscriber. Posts from the main thread for any of them
        // are serialized on the one background poster.
        addSubscriberInfo(new SimpleSubscriberInfo(DeviceBridge.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TrafficEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DevDisconnectEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DevSwitchEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", PowerStateEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BrakeStateEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", AuxStateEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DisplayRectEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", UserInfoRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DevToggleEvent.class, ThreadMode.BACKGROUND)}));

        // DownloadStateEvent is BACKGROUND and CountdownTickEvent is MAIN. That is the reverse of
        // SkinUpdateDialog and MeterUpdateDialog, which take the tick in BACKGROUND and
        // DownloadStateEvent in BACKGROUND too.
        addSubscriberInfo(new SimpleSubscriberInfo(DownloadManagerActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", DownloadStateEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.MAIN)}));

        // SkinChangedEvent (event package) is BACKGROUND here but MAIN in SkinUpdateDialog. It is
        // a different class from ex.skin.SkinChangeEvent, which other subscribers take.
        addSubscriberInfo(new SimpleSubscriberInfo(SkinActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SkinChangedEvent.class, ThreadMode.BACKGROUND)}));

        // All BACKGROUND. MarkerEvent also reaches LPromptView, on MAIN. AreaInfo reaches
        // LCompassView on MAIN and LPromptView in BACKGROUND.
        addSubscriberInfo(new SimpleSubscriberInfo(WeatherManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", MarkerEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshTrigger.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", AreaInfo.class, ThreadMode.BACKGROUND)}));

        // All four BACKGROUND. TaskInfo, LyricInfoEvent and MusicInfoEvent have no other
        // subscriber in this table.
        addSubscriberInfo(new SimpleSubscriberInfo(SyuMusicPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TaskInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LyricInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", MusicInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NamePair.class, ThreadMode.BACKGROUND)}));

        // Every handler is MAIN, including AdCodeRequestEvent. LocationInfo, GpsTimeoutEvent,
        // LoginEvent and WeatherRefreshEvent update this view directly.
        addSubscriberInfo(new SimpleSubscriberInfo(LTopInfo2View.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.MAIN)}));

        // Single BACKGROUND AdCodeRequestEvent entry, even though it belongs to a dialog, so the
        // handler runs off the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(MemberOrderPayDialog.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(FkDeviceKeys.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // All three MAIN, a subset of LUserInfoView's handlers.
        addSubscriberInfo(new SimpleSubscriberInfo(LBottomInfoView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.MAIN)}));

        // TrafficInfoEvent is the one BACKGROUND handler, and the seven others are MAIN.
        // SpeedEvent arrives on MAIN here as in NioConnectionManager and TripRecorder, while
        // ModuleDrivingService is the only one that takes SpeedEvent in BACKGROUND.
        addSubscriberInfo(new SimpleSubscriberInfo(LNavView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", EmptyEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FlagEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", RoadConditionEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SpeedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TrafficInfoEvent.class, ThreadMode.BACKGROUND)}));

        // CountdownTickEvent is MAIN in this service and MusicInfoRequestEvent is BACKGROUND.
        // MusicInfoRequestEvent has no other subscriber. A tick posted from a worker therefore
        // runs this handler later on the main looper.
        addSubscriberInfo(new SimpleSubscriberInfo(GetMusicInfoService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicInfoRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Single MAIN WeatherRefreshEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(LWeatherMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.MAIN)}));

        // Same MAIN pair as LWidgetView.
        addSubscriberInfo(new SimpleSubscriberInfo(LWidgetMaxView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WidgetBackgroundEvent.class, ThreadMode.MAIN)}));

        // Both BACKGROUND. ConfigPrimary has no other subscriber. ConfigFlag otherwise reaches
        // mostly MAIN view handlers.
        addSubscriberInfo(new SimpleSubscriberInfo(DvrStateModule.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConfigPrimary.class, ThreadMode.BACKGROUND)}));

        // The only subscriber of DoorState, on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(FloatMenuWin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", DoorState.class, ThreadMode.MAIN)}));

        // Single BACKGROUND ConnectEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(BleObdTask.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // AdCodeRequestEvent has 30 handlers in this index. Four run on MAIN: this one,
        // LTopInfo2View, LUserInfoView and ConsoleWin. The other 26 run in BACKGROUND. A single
        // post therefore updates these four views on the main thread while the rest run
        // elsewhere. There is no fixed order between the two groups beyond registration order
        // within each poster.
        addSubscriberInfo(new SimpleSubscriberInfo(LTimeView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.MAIN)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(LogcatKeyWatcher.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Single MAIN LoginEvent entry, as in LPersionView.
        addSubscriberInfo(new SimpleSubscriberInfo(LPersionMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN)}));

        // Single BACKGROUND ConnectEvent entry, stored under this class's own key. When a subclass
        // instance registers and EventBus walks up to this class, this entry is added to that
        // subclass's handlers.
        addSubscriberInfo(new SimpleSubscriberInfo(BaseLedController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // Single MAIN EmptyHolder entry.
        addSubscriberInfo(new SimpleSubscriberInfo(LAppItemView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", EmptyHolder.class, ThreadMode.MAIN)}));

        // The same three MAIN entries as LWeatherView.
        addSubscriberInfo(new SimpleSubscriberInfo(LWeatherExView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.MAIN)}));

        // The same four MAIN entries as LObdMiniView.
        addSubscriberInfo(new SimpleSubscriberInfo(LObdView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SkinMakeChangeEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ObdDisplaySettingsChangedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.MAIN)}));

        // Single BACKGROUND ConnectEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(CarConnectManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // Unlike KugouMusicPlugin, this class has no AdCodeRequestEvent or NamePair entry. Only
        // the tick and the set.support ValueHolder reach it.
        addSubscriberInfo(new SimpleSubscriberInfo(KugouMediaKeyPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN)}));

        // Both BACKGROUND. SkinChangeEvent reaches AppManager, SkinManager's neighbours
        // AmapNavigation and ModuleDrivingService, and LNavExView, and every one of them is
        // BACKGROUND.
        addSubscriberInfo(new SimpleSubscriberInfo(AppManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", SkinChangeEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.BACKGROUND)}));

        // All four BACKGROUND. NavigationStateEvent and BoolToggleBuilder have no other subscriber
        // in this table.
        addSubscriberInfo(new SimpleSubscriberInfo(SkinManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", NavigationStateEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BoolToggleBuilder.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // All MAIN. AreaInfo reaches this view on the main thread but LPromptView off it.
        addSubscriberInfo(new SimpleSubscriberInfo(LCompassView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", AreaInfo.class, ThreadMode.MAIN)}));

        // Single MAIN entry for the set.support ValueHolder.
        addSubscriberInfo(new SimpleSubscriberInfo(SLibItemWidgetView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ValueHolder.class, ThreadMode.MAIN)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(ObdServiceBase.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // MusicEventAlbumText is MAIN, while the other two handlers are BACKGROUND. BleHud2 splits
        // the same event the same way.
        addSubscriberInfo(new SimpleSubscriberInfo(RemoteServiceHud.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", MusicEventAlbumText.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicRefreshInfo.class, ThreadMode.BACKGROUND)}));

        // If the tick is posted from a worker thread, this MAIN call is queued to the main looper
        // and runs after post returns. The poster does not wait for it.
        addSubscriberInfo(new SimpleSubscriberInfo(LTopPipView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.MAIN)}));

        // Single MAIN CountdownTickEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(RecommendTripDialog.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CountdownTickEvent.class, ThreadMode.MAIN)}));

        // Single MAIN TimeTickEvent entry, shared with LTimeWeatherView and LPromptView.
        addSubscriberInfo(new SimpleSubscriberInfo(LTimeMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TimeTickEvent.class, ThreadMode.MAIN)}));

        // The same three MAIN entries as LWeatherExView.
        addSubscriberInfo(new SimpleSubscriberInfo(LWeatherView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.MAIN)}));

        // All three BACKGROUND. GpsTimeoutEvent and LocationInfo reach this manager off the main
        // thread, while most views take them on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(LightManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND ConnectEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(BleController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND)}));

        // The only subscriber of BluetoothRestartEvent, run in BACKGROUND.
        addSubscriberInfo(new SimpleSubscriberInfo(DeviceStateManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", BluetoothRestartEvent.class, ThreadMode.BACKGROUND)}));

        // Both MAIN, as in LCompassView but without AreaInfo.
        addSubscriberInfo(new SimpleSubscriberInfo(LCompassMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.MAIN)}));

        // All five handlers are MAIN, AdCodeRequestEvent included. A post of any of them from the
        // main thread runs here inline.
        addSubscriberInfo(new SimpleSubscriberInfo(ConsoleWin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TagHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicRefreshInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ShuffleInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", EmptyHolder.class, ThreadMode.MAIN)}));

        // FlagHolder is MAIN, while BleDataEvent and LoginEvent are BACKGROUND. FlagHolder also
        // goes to LTripView and LPromptView on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(MonthTripStats.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", BleDataEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", FlagHolder.class, ThreadMode.MAIN)}));

        // Both BACKGROUND. GlobalActionEvent and ServiceCommandEvent have no other subscriber.
        addSubscriberInfo(new SimpleSubscriberInfo(DuduAccessibilityService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", GlobalActionEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ServiceCommandEvent.class, ThreadMode.BACKGROUND)}));

        // The only subscriber of LightStateEvent, on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(SHldView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LightStateEvent.class, ThreadMode.MAIN)}));

        // Twenty entries. AreaInfo, WeatherRefreshEvent and ReadingState are BACKGROUND, and the
        // other seventeen are MAIN. Those three handlers never run on the main thread. Both
        // FlagConfig types and the nio.client ValueHolder each need their own exact-type overload
        // declared in this class.
        addSubscriberInfo(new SimpleSubscriberInfo(LPromptView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", SkinMakeChangeEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", TimeTickEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FlagHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConstValueHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", GpsTimeoutEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", AreaInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", MarkerEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", PTyEventReady.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ReadyEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FlagParams.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", com.torlarex.carlauncher.ex.nio.client.ValueHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", Toggle.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FlagConfig.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", com.torlarex.carlauncher.ex.base.forward.config.FlagConfig.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", SwitchState.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ReadingState.class, ThreadMode.BACKGROUND)}));

        // Like BleHud1 but with ConfigSecondary and ReadyEvent added. Every handler except
        // MusicEventAlbumText runs off the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(BleHud2.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ConnectEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", TrafficInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", RoadConditionEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", DistanceEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", MusicEventAlbumText.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", MusicRefreshInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ReadyEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(WidgetServiceManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // SpeedEvent is MAIN here, while WeatherRefreshTrigger and TripUploadEvent are
        // BACKGROUND.
        addSubscriberInfo(new SimpleSubscriberInfo(TripRecorder.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", SpeedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshTrigger.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", TripUploadEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(FmMusicPlugin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // Every one of the sixteen handlers is BACKGROUND, none on the main thread. A main-thread
        // post of any of them waits its turn in the shared background queue, where it can be
        // delayed by other BACKGROUND handlers.
        addSubscriberInfo(new SimpleSubscriberInfo(ModuleDrivingService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", Marker.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", MusicRefreshInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ShuffleInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", CoverRefreshEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", BlankAction.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SwitchEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", NavInfoEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConfigFlag.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ConfigSecondary.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", PTyEventReady.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", LocationInfo.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SpeedEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", WeatherRefreshEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ReadyEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", SkinChangeEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", TripStateEvent.class, ThreadMode.BACKGROUND)}));

        // Single BACKGROUND AdCodeRequestEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(DesayCarInfoSource.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", AdCodeRequestEvent.class, ThreadMode.BACKGROUND)}));

        // The only POSTING entry in this table. The handler runs synchronously on whatever thread
        // posts FlagsState, before post returns, main thread included. Example: posted from the
        // main thread, it runs inline there, while TirePressureListener and SettingsModule are
        // queued to the background poster.
        addSubscriberInfo(new SimpleSubscriberInfo(CarSettings.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", FlagsState.class, ThreadMode.POSTING)}));

        // Both BACKGROUND. TimerTickEvent has no other subscriber. CommandEvent is shared with
        // ExZotyeM12Service, also BACKGROUND, so a CommandEvent posted from a worker runs both
        // inline in registration order.
        addSubscriberInfo(new SimpleSubscriberInfo(ExCanExtendService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TimerTickEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", CommandEvent.class, ThreadMode.BACKGROUND)}));

        // Both BACKGROUND. ZotyeInfo has no other subscriber.
        addSubscriberInfo(new SimpleSubscriberInfo(ExZotyeM12Service.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", CommandEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo(
                "onEvent", ZotyeInfo.class, ThreadMode.BACKGROUND)}));

        // The only subscriber of ImitateKeyEvent, run in BACKGROUND.
        addSubscriberInfo(new SimpleSubscriberInfo(ImitateKeyAccessibilityService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ImitateKeyEvent.class, ThreadMode.BACKGROUND)}));

        // The only subscriber of PhoneBookUpdateEvent, on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(BluetoothPhoneActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", PhoneBookUpdateEvent.class, ThreadMode.MAIN)}));

        // Both MAIN. ObdDataEvent and ObdConnectEvent have no other subscriber in this table.
        addSubscriberInfo(new SimpleSubscriberInfo(LPromptObdDyView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", ObdDataEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", ObdConnectEvent.class, ThreadMode.MAIN)}));

        // BluetoothPhoneStateEvent on MAIN, shared with LBluetoothPhoneView.
        addSubscriberInfo(new SimpleSubscriberInfo(LBluetoothPhoneMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", BluetoothPhoneStateEvent.class, ThreadMode.MAIN)}));

        // Same single MAIN entry as LBluetoothPhoneMiniView.
        addSubscriberInfo(new SimpleSubscriberInfo(LBluetoothPhoneView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", BluetoothPhoneStateEvent.class, ThreadMode.MAIN)}));

        // All three FM events go to this view only, on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(LDuduFmMiniView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", FmStateEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FmRefreshEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo(
                "onEvent", FmInfoEvent.class, ThreadMode.MAIN)}));

        // Single MAIN LoginEvent entry.
        addSubscriberInfo(new SimpleSubscriberInfo(SPersionView.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", LoginEvent.class, ThreadMode.MAIN)}));

        // The only subscriber of TMEvent3Second, on MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(NoticeMessageWin.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo(
                "onEvent", TMEvent3Second.class, ThreadMode.MAIN)}));

    }

    /**
     * Called only from the static block. It keys the map by the class carried inside the
     * SubscriberInfo, so the class passed to SimpleSubscriberInfo decides which registered objects
     * the entry applies to.
     */
    private static void addSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this on the first registration of a class, and for each superclass it walks
     * while collecting methods. Later registrations of the same class use EventBus's method cache.
     * A non-null result has every entry converted through getDeclaredMethod. With null, EventBus
     * reflects over that class instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact key match only. A subclass or interface of a listed class gets no entry from this
        // lookup. It is found only when EventBus itself walks up to the listed class.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        // Both branches return what the map holds, so the result is the stored SubscriberInfo or
        // null.
        if (info != null) {
            return info;
        } else {
            // Null for any class not added in the static block. It tells EventBus to find that
            // class's handlers by reflection.
            return null;
        }
    }
}
