package com.brinorix.carmanager;

/**
 * Body controls of the head unit's car service, as CarControlManager hands them to listeners.
 */
public class CarControl {

    /**
     * Called by the native layer once registered through CarControlManager.registerListener. The
     * key callback has an empty default, so EmptyCarControlListener need not list it.
     */
    public interface CarControlListener {
        void onTractionModeChange(boolean state);

        void onPowerHandleStateChange(boolean state);

        void onLogoLampStateChange(boolean state);

        void onLowBeamDelayChange(int delay);

        void onChargeInfoChange(int chargeValue, int dischargeValue);

        void onCarWindowChange(int pos, int winValue);

        void onSunRoofStateChange(int state);

        void onSunRoofActionChange(int action);

        void onChargeParamChange(int action, int param);

        void onTopLightEnabledChange(boolean enabled);

        void onFCMandTSRDataChange(int runState, int setSpeed);

        void onSeekLampTypeChange(int type);

        void onDaytimeRunningLightChange(boolean enable);

        void onBackDoorStateChange(int action, int state);

        void onMaintainModeChange(int state, boolean elect);

        void onAtmosphereLampEnabledChange(int level, boolean on);

        void onCarWindowParkingState(boolean state);

        void onChargePortEnabledChange(int state, boolean open);

        void onFrontLightEnabledChange(boolean openHeight);

        void onOutBackMirrorChange(int left, int right);

        void onOutSpeakersValueChange(int state, int volume);

        void onSunRoofAutoCloseEnable(boolean enable);

        void onSunShadeChange(int state);

        void onTurnAssLampEnabledChange(boolean left);

        void onAtmosphereLampTypeChange(int type);

        void onOilFillerEnabledChange(boolean open);

        /**
         * A steering-wheel or panel key; keyStatus 1 is a press.
         */
        default void onInputKeyDataChange(int keyCode, int keyStatus) {
        }
    }
}
