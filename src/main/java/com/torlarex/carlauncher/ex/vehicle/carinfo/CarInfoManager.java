/*
 * Picks a vehicle data source when built and turns its callbacks into app-wide events. The
 * constructor wraps the pip state listener in a CarInfoListener that maps motor state to
 * setPlaying and posts door, tyre and info-enabled updates on the default EventBus. It then
 * chooses YfCarInfoSource when a given package is installed and DesayCarInfoSource otherwise.
 * start() hands off to that source once; the lifecycle hooks do nothing.
 */
package com.torlarex.carlauncher.ex.vehicle.carinfo;

import android.content.Context;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.ex.base.pip.PipStateListener;
import com.torlarex.carlauncher.ex.base.pip.VideoPipController;
import com.torlarex.carlauncher.ex.door.DoorState;
import com.torlarex.carlauncher.ex.vehicle.carinfo.desay.DesayCarInfoSource;
import com.torlarex.carlauncher.ex.vehicle.carinfo.yf.YfCarInfoSource;
import com.torlarex.carlauncher.ex.setting.model.BoolPair;
import com.torlarex.carlauncher.ex.setting.model.FloatConfig;
import com.torlarex.carlauncher.view.popup.FloatMenuWin;

import org.greenrobot.eventbus.EventBus;

public class CarInfoManager extends VideoPipController implements CarInfoSource {
    private CarInfoSource delegate;

    public CarInfoManager(Context context, PipStateListener stateListener) {
        super(context, stateListener);
        FloatMenuWin.getInstance().init();
        // One second after construction the state listener is told to turn sound on, through
        // ThreadManager rather than at once.
        ThreadManager.getInstance().postDelayed(() -> stateListener.setSound(true), 1000);
        CarInfoListener listener = new CarInfoListener() {
            @Override
            public void setMotorState(boolean isOn) {
                stateListener.setPlaying(isOn);
            }

            @Override
            public void setInfoEnabled(boolean isEnabled) {
                // The flag travels as the third BoolPair argument; the other arguments are fixed.
                EventBus.getDefault().post(new BoolPair(1, false, isEnabled, false, false));
            }

            @Override
            public void updateDoors(boolean back, boolean fl, boolean fr, boolean bl, boolean br) {
                EventBus.getDefault().post(new DoorState(back, fl, fr, bl, br));
            }

            @Override
            public void updateTpms(Float pressureFl, Integer tempFl, Float pressureFr, Integer tempFr, Float pressureRl, Integer tempRl, Float pressureRr, Integer tempRr) {
                EventBus.getDefault().post(new FloatConfig(1, pressureFl, tempFl, pressureFr, tempFr, pressureRl, tempRl, pressureRr, tempRr));
            }
        };

        if (AppUtils.isPackageInstalled("com.brinorix.mainservice")) {
            delegate = new YfCarInfoSource(listener);
        } else {
            delegate = new DesayCarInfoSource(listener);
        }
    }

    @Override
    public void start() {
        // Forwards only once: the delegate is then dropped, so later calls do nothing. For the
        // Desay source that call unregisters it from EventBus and unbinds its service; for the Yf
        // source it unregisters and reports the info as disabled.
        if (delegate != null) {
            delegate.start();
            delegate = null;
        }
    }

    /**
     * The lifecycle hooks from the base controller are left empty here.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void release() {

    }

    @Override
    public void hide() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onResize() {
    }
}
