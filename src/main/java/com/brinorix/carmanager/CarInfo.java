package com.brinorix.carmanager;

/**
 * Vehicle information of the head unit's car service, as CarInfoManager hands it to listeners.
 */
public class CarInfo {

    /**
     * Called by the native layer once registered through CarInfoManager.registerListener. The
     * door, motor, TPMS, gear and speed callbacks have empty defaults, so EmptyCarInfoListener
     * need not list them.
     */
    public interface CarInfoListener {
        void onVehicleBrakeChange(int action);

        void onCurDriveTimeChange(int time);

        void onEnergyRecupIntensityChange(int mode);

        void onRemainDriveDistanceChange(int dis);

        void onCurDriveDistanceChange(int dis);

        void onWipingStateChange(int frequency, int disposable);

        void onSASDataChange(int angle, int revert);

        void onDoorLockStateChange(int action, int state);

        void onVehicleCommunicationState(int type, int value);

        void onVehicleArmStateChange(int state);

        void onOdometerInfoChange(int disPose, int wisPose);

        void onVehicleEPBStateChange(int mode, int state);

        void onTPMSWarnInfoChange(int pose, int type, int info);

        void onVehiclePowerStateChange(int state);

        void onVehiclePowertrainModeChange(int state);

        void onVehiclePowerModeChange(int mode);

        void onVehicleWarnChange(int type, int value);

        void onAveragePowerInfoChange(int averageDriveTime, int averagePowerPerformance);

        void onBatteryInfoChange(int type, int value);

        void onRadarInfoChange(int info);

        void onDriveModeChange(int mode);

        void onTboxTimeChange(int tboxTime, int dashTime);

        void onPowerDissipationChange(int type, int value);

        void onKeyInCarStateChange(boolean in);

        void onActualPowerInfoChange(int action);

        void onSeatCheckStateChange(int row, int position);

        /**
         * doorIndex 0 to 3 are FL, FR, BL, BR and 4 the back door; state 1 is open.
         */
        default void onDoorStateChange(int doorIndex, int state) {
        }

        default void onMotorInfoChange(int motorType, int motorValue) {
        }

        /**
         * type 1 carries a raw pressure and 0 a raw temperature of the wheel at index 0 to 3.
         */
        default void onTPMSInfoChange(int index, int type, int value) {
        }

        default void onVehicleGearsChange(int gears) {
        }

        default void onVehicleSpeedChange(int speed) {
        }
    }
}
