/*
 * Reads door and motor state from a bound car info service and passes it to a CarInfoListener.
 * Construction only registers on EventBus. Each AdCodeRequestEvent, delivered on a background
 * thread, binds the service if none is held. Two seconds after connecting, initDoorState
 * subscribes to change callbacks and reads the motor state once. Door flags live in one
 * CarDoorState shared across callbacks, so each door change reports all five doors, and start()
 * unregisters from EventBus and unbinds.
 */
package com.torlarex.carlauncher.ex.vehicle.carinfo.desay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torlarex.carlauncher.common.EventBusHelper;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.vehicle.carinfo.CarInfoListener;
import com.torlarex.carlauncher.ex.vehicle.carinfo.CarInfoSource;
import com.torlarex.carlauncher.ex.carinfo.ipc.CarInfoCallback;
import com.torlarex.carlauncher.ex.carinfo.ipc.CarInfoIndex;
import com.torlarex.carlauncher.ex.carinfo.ipc.CarInfoService;
import com.torlarex.carlauncher.ex.base.pip.vehicle.carinfo.model.CarDoorState;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DesayCarInfoSource implements CarInfoSource {
    private final CarInfoListener listener;
    private final CarDoorState doorState;
    /**
     * Null until the service connects, and again after it disconnects or start() runs;
     * initDoorState does nothing while it is null.
     */
    private CarInfoService carInfoService = null;
    private ServiceConnection serviceConnection;


    public DesayCarInfoSource(CarInfoListener listener) {
        EventBusHelper.register(this);
        this.listener = listener;
        this.doorState = new CarDoorState();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        bindCarInfoService();
    }

    private void initDoorState() {
        if (carInfoService != null) {
            try {
                // Subscribes under CarInfoIndex.indexOf(254) with an empty int array as the last
                // argument; any error from subscribe or getValues is printed and the rest of the
                // method is skipped.
                carInfoService.subscribe(CarInfoIndex.indexOf(254), new CarInfoCallback.CarInfoCallbackStub() {
                    @Override
                    public void onInfoReceived(int i, int id, int value) {
                        // Id 1 reports motor state and returns at once; ids 16 to 20 each set one
                        // door flag. Value 1 makes a flag true and any other value false, and
                        // other ids are ignored.
                        boolean updateDoors = false;
                        switch (id) {
                            case 1:
                                listener.setMotorState(value == 1);
                                return;
                            case 16:
                                updateDoors = true;
                                doorState.doorFl = (value == 1);
                                break;
                            case 17:
                                updateDoors = true;
                                doorState.doorFr = (value == 1);
                                break;
                            case 18:
                                updateDoors = true;
                                doorState.doorBl = (value == 1);
                                break;
                            case 19:
                                updateDoors = true;
                                doorState.doorBr = (value == 1);
                                break;
                            case 20:
                                updateDoors = true;
                                doorState.doorBack = (value == 1);
                                break;
                        }
                        // Only door ids send a report, and it carries the whole set: id 17 with
                        // value 1 sets doorFr true and sends it with the other four flags as last
                        // stored.
                        if (updateDoors) {
                            listener.updateDoors(doorState.doorBack, doorState.doorFl, doorState.doorFr, doorState.doorBl, doorState.doorBr);
                        }
                    }
                }, new int[0]);
                // Motor state is also read once here so it is known before any change arrives; a
                // null or empty result leaves it unreported.
                int[] result = carInfoService.getValues(CarInfoIndex.indexOf(254), 1);
                if (result != null && result.length > 0) {
                    listener.setMotorState((result[0] == 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindCarInfoService() {
        if (carInfoService == null) {
            // A connection left from an earlier bind is unbound before a new one is made, so
            // repeated events with no service held replace connections rather than stack them.
            if (serviceConnection != null) {
                LauncherAppController.getInstance().getApplication().unbindService(serviceConnection);
            }
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    carInfoService = CarInfoService.CarInfoServiceStub.asInterface(service);
                    // initDoorState runs two seconds later through ThreadManager instead of inside
                    // this callback.
                    ThreadManager.getInstance().postDelayed(() -> initDoorState(), 2000);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    carInfoService = null;
                }
            };
            Intent intent = new Intent();
            // Binds to an explicit component in another package with BIND_AUTO_CREATE, so the
            // system creates that service if it is not running.
            intent.setComponent(new ComponentName("com.desay.svcarinfo", "com.desay.svcarinfo.CarInfoService"));
            LauncherAppController.getInstance().getApplication().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void start() {
        EventBusHelper.unregister(this);
        // Unbinds only if a bind was ever started; serviceConnection itself is kept, so a later
        // bind would unbind it again.
        if (serviceConnection != null) {
            carInfoService = null;
            LauncherAppController.getInstance().getApplication().unbindService(serviceConnection);
        }
    }
}
