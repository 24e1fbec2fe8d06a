/*
 * Process-wide wrapper around one CarInfoJNI object that offers three getters and listener
 * registration. The single instance is built on the first getInstance call, and its constructor
 * runs initialize at once, so jni.init has already been called before any getter runs, though its
 * result is discarded there. The getters forward their arguments straight to the JNI object with
 * no checks or caching, so every call reaches it. EmptyCarInfoListener gives every callback an
 * empty body for subclasses that need only a few events.
 */
package com.brinorix.carmanager;

import android.annotation.SuppressLint;

public class CarInfoManager {
    private final CarInfoJNI jni;

    private CarInfoManager() {
        jni = new CarInfoJNI();
        initialize();
    }

    public static CarInfoManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized only on first access to instance, and JVM class
     * initialization runs once and is thread-safe, so concurrent first calls to getInstance still
     * create one manager.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final CarInfoManager instance = new CarInfoManager();
    }

    /**
     * Each call runs jni.init again and returns its boolean; the constructor's own call ignores
     * that result.
     */
    public boolean initialize() {
        return jni.init();
    }

    public void registerListener(CarInfo.CarInfoListener l, int flag) {
        // A null listener is ignored without error.
        if (l != null) {
            jni.requestListener(l, flag, l.hashCode());
        }
    }

    /**
     * pos is passed through without any range check here.
     */
    public int getMotorInfo(int pos) {
        return jni.getMotorInfo(pos);
    }

    /**
     * The arguments go through in the same order, direct then type, with no check here.
     */
    public int getTpmsInfo(int direct,int type) {
        return jni.getTPMSInfo(direct,type);
    }

    public int getVehicleSpeed() {
        return jni.getVehicleSpeed();
    }

    public static class EmptyCarInfoListener implements CarInfo.CarInfoListener {

        @Override
        public void onVehicleBrakeChange(int action) {

        }

        @Override
        public void onCurDriveTimeChange( int time) {

        }

        @Override
        public void onEnergyRecupIntensityChange(int mode) {

        }

        @Override
        public void onRemainDriveDistanceChange(int dis) {

        }

        @Override
        public void onCurDriveDistanceChange(int dis) {

        }

        @Override
        public void onWipingStateChange(int frequency, int disposable) {

        }

        @Override
        public void onSASDataChange(int angle, int revert) {

        }

        @Override
        public void onDoorLockStateChange(int action, int state) {

        }

        @Override
        public void onVehicleCommunicationState(int type, int vaule) {
        }

        @Override
        public void onVehicleArmStateChange(int state) {

        }

        @Override
        public void onOdometerInfoChange(int disPose, int wisPose) {

        }

        @Override
        public void onVehicleEPBStateChange(int mode, int state) {

        }

        @Override
        public void onTPMSWarnInfoChange(int pose, int type, int info) {
        }

        @Override
        public void onVehiclePowerStateChange(int state) {

        }

        @Override
        public void onVehiclePowertrainModeChange(int state) {

        }

        @Override
        public void onVehiclePowerModeChange(int mode) {

        }

        @Override
        public void onVehicleWarnChange(int type, int vaule) {

        }

        @Override
        public void onAveragePowerInfoChange(int averageDriveTime, int averagePowerPerformance) {

        }

        @Override
        public void onBatteryInfoChange(int type, int value) {

        }

        @Override
        public void onRadarInfoChange(int info) {

        }

        @Override
        public void onDriveModeChange(int mode) {

        }

        @Override
        public void onTboxTimeChange(int tboxTime, int dashTime) {

        }

        @Override
        public void onPowerDissipationChange(int type, int value) {

        }

        @Override
        public void onKeyInCarStateChange(boolean in) {

        }

        @Override
        public void onActualPowerInfoChange(int action) {

        }

        @Override
        public void onSeatCheckStateChange(int row, int postion) {

        }
    }
}
