/*
 * Collects door, motor, tyre pressure and temperature, speed and key input from the car manager
 * SDK and forwards them. The constructor registers two SDK listeners, schedules a one-off motor
 * read, reads the current tyre values and speed, and shows an "sdk error" toast if any of those
 * steps threw. Tyre values are kept in eight fields, so each update, whether from a callback, the
 * constructor or a ConnectEvent re-read, sends all eight together. Speed goes out as an IntConfig
 * event and key presses go to the protocol controller, and start() unregisters from EventBus and
 * reports the info as disabled.
 */
package com.torlarex.carlauncher.ex.vehicle.carinfo.yf;

import com.torlarex.carlauncher.common.EventBusHelper;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.ex.b.e.keys.MultiModeKeys;
import com.torlarex.carlauncher.ex.door.IntConfig;
import com.torlarex.carlauncher.ex.vehicle.carinfo.CarInfoListener;
import com.torlarex.carlauncher.ex.vehicle.carinfo.CarInfoSource;
import com.torlarex.carlauncher.ex.base.pip.vehicle.carinfo.model.CarDoorState;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.message.Notifier;

import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.brinorix.carmanager.CarControlManager;
import com.brinorix.carmanager.CarInfoManager;

public class YfCarInfoSource implements CarInfoSource {
    private final CarInfoListener listener;

    private final CarDoorState doorState;
    /**
     * Each field stays null until its first successful read or callback, and updateTpms receives
     * whatever is held, nulls included.
     */
    private Float tyrePressureFl, tyrePressureFr, tyrePressureRl, tyrePressureRr;
    private Integer tyreTempFl, tyreTempFr, tyreTempRl, tyreTempRr;
    /**
     * Last speed posted, first set from the constructor read.
     */
    private int lastSpeed = 0;

    public YfCarInfoSource(CarInfoListener listener) {
        EventBusHelper.register(this);
        this.listener = listener;
        // Set by any constructor step that throws; the steps sit in separate try blocks, so one
        // failure does not skip the rest.
        boolean hasError = false;
        this.doorState = new CarDoorState();
        try {
            // This SDK listener shares doorState and the tyre fields with the constructor and
            // onEvent.
            CarInfoManager.EmptyCarInfoListener carInfoListener = new CarInfoManager.EmptyCarInfoListener() {
                // The pending delayed door report; a new door change replaces it.
                private ScheduledFuture<?> future;

                @Override
                public void onDoorStateChange(int doorIndex, int state) {
                    // Indexes 0 to 4 map to front-left, front-right, rear-left, rear-right and
                    // back; state 1 sets the flag and anything else clears it.
                    if (doorIndex == 0) {
                        doorState.doorFl = (state == 1);
                    } else if (doorIndex == 1) {
                        doorState.doorFr = (state == 1);
                    } else if (doorIndex == 2) {
                        doorState.doorBl = (state == 1);
                    } else if (doorIndex == 3) {
                        doorState.doorBr = (state == 1);
                    } else if (doorIndex == 4) {
                        doorState.doorBack = (state == 1);
                    }
                    // Any other index changes nothing and sends nothing. A change sends the whole
                    // door set 500 ms later, reading the flags as they are at that time; a further
                    // change within those 500 ms cancels that send and starts its own.
                    if (doorIndex >= 0 && doorIndex <= 4) {
                        if (future != null) {
                            future.cancel(true);
                            future = null;
                        }
                        // The delayed step hands the send to ThreadManager.post, and that posted
                        // task clears future once it has run.
                        future = ThreadManager.getInstance().schedule(() -> ThreadManager.getInstance().post(() -> {
                            listener.updateDoors(doorState.doorBack, doorState.doorFl, doorState.doorFr, doorState.doorBl, doorState.doorBr);
                            future = null;
                        }), 500);
                    }
                }

                @Override
                public void onMotorInfoChange(int motorType, int motorValue) {
                    // Only motorType 7 is used, and only values 0 and 1 are forwarded, with 1
                    // meaning on; other values are dropped.
                    if (motorType == 7) {
                        if (motorValue == 1 || motorValue == 0) {
                            listener.setMotorState(motorValue == 1);
                        }
                    }
                }

                @Override
                public void onTPMSInfoChange(int fontIndex, int dinwei, int value) {
                    // dinwei 1 marks a pressure and 0 a temperature, and fontIndex 0 to 3 picks
                    // the tyre. A pressure is raw times 1.3725, rounded to an integer and divided
                    // by 100: raw 100 gives 137.25, plus 0.5 is 137.75, cut to 137, so 1.37. A
                    // temperature is raw minus 50, so raw 75 gives 25.
                    boolean flag = false;
                    if (fontIndex == 0 && dinwei == 1) {
                        // 实时胎压获取前左
                        tyrePressureFl = ((int) (value * 1.3725f + 0.5f)) / 100.0f;
                        flag = true;
                    } else if (fontIndex == 1 && dinwei == 1) {
                        // 实时胎压获取前右
                        tyrePressureFr = ((int) (value * 1.3725f + 0.5f)) / 100.0f;
                        flag = true;
                    } else if (fontIndex == 2 && dinwei == 1) {
                        // 实时胎压获取后左
                        tyrePressureRl = ((int) (value * 1.3725f + 0.5f)) / 100.0f;
                        flag = true;
                    } else if (fontIndex == 3 && dinwei == 1) {
                        // 实时胎压获取后右
                        tyrePressureRr = ((int) (value * 1.3725f + 0.5f)) / 100.0f;
                        flag = true;
                    } else if (fontIndex == 0 && dinwei == 0) {
                        // 实时胎压温度获取前左
                        tyreTempFl = value - 50;
                        flag = true;
                    } else if (fontIndex == 1 && dinwei == 0) {
                        // 实时胎压温度获取前右
                        tyreTempFr = value - 50;
                        flag = true;
                    } else if (fontIndex == 2 && dinwei == 0) {
                        // 实时胎压温度获取后左
                        tyreTempRl = value - 50;
                        flag = true;
                    } else if (fontIndex == 3 && dinwei == 0) {
                        // 实时胎压温度获取后右
                        tyreTempRr = value - 50;
                        flag = true;
                    }
                    // Any matched pair enables the info and sends all eight values, the unchanged
                    // ones as last held.
                    if (flag) {
                        listener.setInfoEnabled(true);
                        listener.updateTpms(tyrePressureFl, tyreTempFl, tyrePressureFr, tyreTempFr,
                                tyrePressureRl, tyreTempRl, tyrePressureRr, tyreTempRr);
                    }
                }

                @Override
                public void onVehicleGearsChange(int gears) {

                }

                @Override
                public void onVehicleSpeedChange(int speed) {
                    // Negative speeds and repeats are dropped: 40 followed by 40 posts only once.
                    if (speed != lastSpeed && speed >= 0) {
                        lastSpeed = speed;
                        EventBus.getDefault().post(new IntConfig(lastSpeed));
                    }
                }
            };
            // The -1 is passed to the SDK as given. If registration throws, hasError is set and no
            // door, motor, tyre or speed callbacks arrive.
            CarInfoManager.getInstance().registerListener(carInfoListener, -1);
        } catch (Throwable t) {
            hasError = true;
        }
        try {
            // Motor state is read once, 5 s after construction. The lambda runs later, outside this
            // try, so it catches its own errors; they do not set hasError.
            ThreadManager.getInstance().postDelayed(() -> {
                try {
                    int value = CarInfoManager.getInstance().getMotorInfo(7);
                    if (value == 1 || value == 0) {
                        listener.setMotorState(value == 1);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }, 5000);
        } catch (Throwable t) {
            hasError = true;
        }
        try {
            CarControlManager.EmptyCarControlListener carControlListener = new CarControlManager.EmptyCarControlListener() {
                @Override
                public void onInputKeyDataChange(int keyCode, int keyStatus) {
                    // Only keyStatus 1 is forwarded, and only when the current protocol controller
                    // is a MultiModeKeys; keyCode passes unchanged to sendKey2.
                    if (keyStatus == 1) {
                        if (ProtocolManager.getInstance().getController() instanceof MultiModeKeys) {
                            ((MultiModeKeys) ProtocolManager.getInstance().getController()).sendKey2(keyCode);
                        }
                    }
                }
            };
            CarControlManager.getInstance().registerListener(carControlListener, -1);
        } catch (Throwable t) {
            t.printStackTrace();
            hasError = true;
        }
        try {
            // Current tyre values are read with the same conversion as the callback, so polled and
            // pushed values match. A throw partway leaves the later fields as they were and skips
            // the update.
            tyrePressureFl = ((int) (CarInfoManager.getInstance().getTpmsInfo(0, 1) * 1.3725f + 0.5f)) / 100.0f;
            tyrePressureFr = ((int) (CarInfoManager.getInstance().getTpmsInfo(1, 1) * 1.3725f + 0.5f)) / 100.0f;
            tyrePressureRl = ((int) (CarInfoManager.getInstance().getTpmsInfo(2, 1) * 1.3725f + 0.5f)) / 100.0f;
            tyrePressureRr = ((int) (CarInfoManager.getInstance().getTpmsInfo(3, 1) * 1.3725f + 0.5f)) / 100.0f;

            // 实时胎压温度获取前左
            tyreTempFl = CarInfoManager.getInstance().getTpmsInfo(0, 0) - 50;
            // 实时胎压温度获取前右
            tyreTempFr = CarInfoManager.getInstance().getTpmsInfo(1, 0) - 50;
            // 实时胎压温度获取后左
            tyreTempRl = CarInfoManager.getInstance().getTpmsInfo(2, 0) - 50;
            // 实时胎压温度获取后右
            tyreTempRr = CarInfoManager.getInstance().getTpmsInfo(3, 0) - 50;

            listener.setInfoEnabled(true);
            listener.updateTpms(tyrePressureFl, tyreTempFl, tyrePressureFr, tyreTempFr,
                    tyrePressureRl, tyreTempRl, tyrePressureRr, tyreTempRr);
        } catch (Throwable t) {
            hasError = true;
        }
        try {
            // The speed is read and posted at once, without the change check the callback applies.
            lastSpeed = CarInfoManager.getInstance().getVehicleSpeed();
            EventBus.getDefault().post(new IntConfig(lastSpeed));
        } catch (Throwable t) {
            hasError = true;
        }
        // One toast covers any number of failed steps.
        if (hasError) {
            Notifier.getInstance().showToast("sdk error");
        }
    }

    /**
     * Each ConnectEvent, delivered on a background thread, re-reads all eight tyre values as the
     * constructor does; errors here are swallowed and show no toast.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        try {
            tyrePressureFl = ((int) (CarInfoManager.getInstance().getTpmsInfo(0, 1) * 1.3725f + 0.5f)) / 100.0f;
            tyrePressureFr = ((int) (CarInfoManager.getInstance().getTpmsInfo(1, 1) * 1.3725f + 0.5f)) / 100.0f;
            tyrePressureRl = ((int) (CarInfoManager.getInstance().getTpmsInfo(2, 1) * 1.3725f + 0.5f)) / 100.0f;
            tyrePressureRr = ((int) (CarInfoManager.getInstance().getTpmsInfo(3, 1) * 1.3725f + 0.5f)) / 100.0f;

            // 实时胎压温度获取前左
            tyreTempFl = CarInfoManager.getInstance().getTpmsInfo(0, 0) - 50;
            // 实时胎压温度获取前右
            tyreTempFr = CarInfoManager.getInstance().getTpmsInfo(1, 0) - 50;
            // 实时胎压温度获取后左
            tyreTempRl = CarInfoManager.getInstance().getTpmsInfo(2, 0) - 50;
            // 实时胎压温度获取后右
            tyreTempRr = CarInfoManager.getInstance().getTpmsInfo(3, 0) - 50;

            listener.setInfoEnabled(true);
            listener.updateTpms(tyrePressureFl, tyreTempFl, tyrePressureFr, tyreTempFr,
                    tyrePressureRl, tyreTempRl, tyrePressureRr, tyreTempRr);
        } catch (Throwable t) {

        }
    }

    @Override
    public void start() {
        // Stops the ConnectEvent re-reads and tells the listener the info is disabled; the SDK
        // listeners registered in the constructor are not removed here.
        EventBusHelper.unregister(this);
        listener.setInfoEnabled(false);
    }
}
