/*
 * Process-wide wrapper around one CarControlJNI object. The single instance is built on the first
 * getInstance call, and its constructor runs initialize at once, so jni.init is called during
 * creation and its result is dropped there. Listeners go to the JNI object along with a flag and
 * their hash code. EmptyCarControlListener gives every callback an empty body, so a caller can
 * subclass it and override only the events it needs.
 */
package com.brinorix.carmanager;

import android.annotation.SuppressLint;

public class CarControlManager {
    private final CarControlJNI jni;

    private CarControlManager() {
        jni = new CarControlJNI();
        initialize();
    }

    public static CarControlManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized only on first access to instance, and JVM class
     * initialization runs once and is thread-safe, so concurrent first calls to getInstance still
     * create one manager.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final CarControlManager instance = new CarControlManager();
    }

    /**
     * Each call invokes jni.init again and returns its boolean; a caller that needs the setup
     * outcome must call this itself, since the constructor discards its result.
     */
    public boolean initialize() {
        return jni.init();
    }

    public void registerListener(CarControl.CarControlListener l, int flag) {
        // A null listener is ignored without error, so registering null is a no-op rather than a
        // crash.
        if (l != null) {
            jni.requestListener(l, flag, l.hashCode());
        }
    }

    public static class EmptyCarControlListener implements CarControl.CarControlListener {

        @Override
        public void onTractionModeChange(boolean state) {

        }

        @Override
        public void onPowerHandleStateChange(boolean state) {

        }

        @Override
        public void onLogoLampStateChange(boolean state) {

        }

        @Override
        public void onLowBeamDelayChange(int delay) {

        }

        @Override
        public void onChargeInfoChange(int chargeValue, int dischargeValue) {

        }

        @Override
        public void onCarWindowChange(int pos, int winVaule) {

        }

        @Override
        public void onSunRoofStateChange(int state) {

        }

        @Override
        public void onSunRoofActionChange(int action) {

        }

        @Override
        public void onChargeParamChange(int action, int param) {

        }

        @Override
        public void onTopLightEnabledChange(boolean enbled) {

        }

        @Override
        public void onFCMandTSRDataChange(int 运行状态, int 设置速度) {

        }

        @Override
        public void onSeekLampTypeChange(int type) {

        }

        @Override
        public void onDaytimeRunningLightChange(boolean enable) {

        }

        @Override
        public void onBackDoorStateChange(int action, int state) {

        }

        @Override
        public void onMaintainModeChange(int state, boolean elect) {

        }

        @Override
        public void onAtmosphereLampEnabledChange(int level, boolean on) {

        }

        @Override
        public void onCarWindowParkingState(boolean state) {

        }

        @Override
        public void onChargePortEnabledChange(int state, boolean open) {

        }

        @Override
        public void onFrontLightEnabledChange(boolean openHeigt) {

        }

        @Override
        public void onOutBackMirrorChange(int left, int right) {

        }

        @Override
        public void onOutSpeakersValueChange(int state, int volumn) {

        }

        @Override
        public void onSunRoofAutoCloseEnable(boolean enable) {

        }

        @Override
        public void onSunShadeChange(int state) {

        }

        @Override
        public void onTurnAssLampEnabledChange(boolean left) {

        }

        @Override
        public void onAtmosphereLampTypeChange(int type) {

        }

        @Override
        public void onOilFillerEnabledChange(boolean open) {

        }
    }
}
