/*
 * Connects the launcher to the widget package's service through the bridge base class. Messages
 * are encoded and decoded as JSON with the shared Gson instance, and the wire type selects the
 * class in ExWarpConvert. Incoming notices are turned into launcher model objects and posted
 * through the owning WidgetServiceManager. Bind and unbind each post a PlaceholderModel, and
 * binding may also send an extra command back through the owner.
 */
package com.torlarex.carlauncher.ex.widget2;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.device.tpms.ControllerType;
import com.torlarex.carlauncher.ex.music.event.MusicEventIndex;
import com.torlarex.carlauncher.ex.setting.model2.FloatRangeSetting;
import com.torlarex.carlauncher.ex.setting.model2.GridSetting;
import com.torlarex.carlauncher.ex.setting.model2.NamePair;
import com.torlarex.carlauncher.ex.setting.model2.PlaceholderModel;
import com.torlarex.carlauncher.ex.setting.model2.SwitchState;
import com.torlarex.carlauncher.ex.setting.model2.ToggleState;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeClient;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.ex.ExWarpConvert;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CGetMusicLrcLoaded;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CMusicWaveFormData;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CObdInfo;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CObdState;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CTirePressureInfo;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CTirePressureState;

class WidgetBridgeClient extends DuduBridgeClient {
    /**
     * Creates this client, receives the converted notices through post, and sends commands through
     * sendExCmd.
     */
    final WidgetServiceManager owner;

    WidgetBridgeClient(WidgetServiceManager owner, Context context, String packageName, String packageService, String className) {
        super(context, packageName, packageService, className);
        this.owner = owner;
    }

    @Override
    public BaseWarp decodeJson(short type, String json) {
        // ExWarpConvert picks the target class from type; this callback only does the Gson parse.
        return ExWarpConvert.decodeJson(type, json, new FromJsonInterface() {
            @Override
            public <T extends BaseWarp> T fromJson(String json, Class<T> clz) {
                return GsonUtils.getGson().fromJson(json, clz);
            }
        });
    }

    @Override
    public String encodedJson(BaseWarp warp) {
        return GsonUtils.getGson().toJson(warp);
    }

    @Override
    public BaseWarp handleNotice(BaseWarp notice) {
        Logger.log(WidgetServiceManager.class, "handleNotice：" + notice);
        if (notice instanceof S2CGetMusicLrcLoaded) {
            S2CGetMusicLrcLoaded lrcLoaded = (S2CGetMusicLrcLoaded) notice;
            owner.post(new NamePair(lrcLoaded.getLrc(), lrcLoaded.getKey()));
        } else if (notice instanceof S2CTirePressureState) {
            owner.post(new ToggleState(((S2CTirePressureState) notice).isReady()));
        } else if (notice instanceof S2CTirePressureInfo) {
            S2CTirePressureInfo cmd = ((S2CTirePressureInfo) notice);
            // Four pressure/temperature pairs are passed in LF, RF, LB, RB order, matching the
            // getter names.
            owner.post(new FloatRangeSetting(cmd.getLFTirePressure(), cmd.getLFTemp()
                    , cmd.getRFTirePressure(), cmd.getRFTemp()
                    , cmd.getLBTirePressure(), cmd.getLBTemp()
                    , cmd.getRBTirePressure(), cmd.getRBTemp()));
        } else if (notice instanceof S2CMusicWaveFormData) {
            owner.post(new MusicEventIndex(((S2CMusicWaveFormData) notice).getRms()));
        } else if (notice instanceof S2CObdState) {
            SwitchState carOnline = new SwitchState(((S2CObdState) notice).isReady());
            owner.post(carOnline);
        } else if (notice instanceof S2CObdInfo) {
            S2CObdInfo cmd = ((S2CObdInfo) notice);
            // Null readings become fixed defaults so GridSetting receives primitives: -40 for the
            // two temperature fields, 0.0 for voltage and -1 for the rest. If a reading is
            // fractional, intValue drops the fraction, so 62.9 is passed as 62.
            GridSetting gridSetting = new GridSetting(
                    cmd.getSpeed() != null ? cmd.getSpeed().intValue() : -1
                    , cmd.getRev() != null ? cmd.getRev().intValue() : -1
                    , cmd.getTemp() != null ? cmd.getTemp().intValue() : -40
                    , cmd.getOil() != null ? cmd.getOil().intValue() : -1
                    , cmd.getVoltage() != null ? cmd.getVoltage().doubleValue() : 0.0
                    , cmd.getThrottlePosition() != null ? cmd.getThrottlePosition().intValue() : -1
                    , cmd.getInstantFuel() != null ? cmd.getInstantFuel().intValue() : -1
                    , cmd.getMaf() != null ? cmd.getMaf().intValue() : -1
                    , cmd.getInAirTemp() != null ? cmd.getInAirTemp().intValue() : -40
                    , cmd.getInAirPressure() != null ? cmd.getInAirPressure().intValue() : -1);
            owner.post(gridSetting);
        }
        return null;
    }

    @Override
    public void onBind() {
        super.onBind();
        Logger.log(owner, "onBind");
        owner.post(new PlaceholderModel());
        // When the saved controller type equals 7, command 100 goes out through the owner, whose
        // sendExCmd sends only while the client reports it is bound.
        if (StringUtils.objectEquals(ControllerType.loadCurrent(), 7)) {
            owner.sendExCmd(100);
        }
    }

    @Override
    public void onUnBind() {
        Logger.log(owner, "onUnBind");
        // Posts the same payload-free PlaceholderModel as onBind, so subscribers are notified of
        // both transitions.
        owner.post(new PlaceholderModel());
    }
}
