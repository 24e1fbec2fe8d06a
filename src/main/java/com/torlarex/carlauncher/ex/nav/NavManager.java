/*
 * Process-wide singleton that owns the active navigation provider and turns its callbacks into
 * posted events. reloadProtocol runs on a ThreadManager task, releases any old provider and builds
 * a new one chosen by the stored NavType value, passing it the shared callback. The callback keeps
 * the latest lane, turn, camera and cruise events, and requestLastState replays them to new
 * listeners. The control methods delegate to the current provider, so that task must have run
 * first.
 */
package com.torlarex.carlauncher.ex.nav;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.theme.IntegrityChecker;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.nav.amap.AmapNavigation;
import com.torlarex.carlauncher.ex.baidunavi.BaiduNaviProvider;
import com.torlarex.carlauncher.ex.module.nav.model.IntervalSpeedInfo;
import com.torlarex.carlauncher.ex.nav.event.DistanceEvent;
import com.torlarex.carlauncher.ex.nav.event.EmptyEvent;
import com.torlarex.carlauncher.ex.nav.event.FlagEvent;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.RoadConditionEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.event.TrafficInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;
import com.torlarex.carlauncher.ex.nav.model.TrafficInfo;
import com.torlarex.carlauncher.ex.nav.model.VehicleData;

import java.util.ArrayList;
import java.util.List;

public class NavManager extends ContextEx {

    /**
     * Set only by onProtocolStateChanged and reset to false by init; the reload itself does not
     * change it.
     */
    private boolean running;

    /**
     * Null until the first reload task finishes, so every delegating method below throws
     * NullPointerException if it is called earlier.
     */
    private ExtService protocol;

    /**
     * One reusable event per data kind: the first report creates it, and later reports mutate and
     * repost the same object, so a listener that keeps a reference sees later values. All four are
     * cleared when the protocol stops.
     */
    private TrafficInfoEvent laneInfo;
    private RoadConditionEvent turnInfo;
    private DistanceEvent cruiseInfo;
    private NavInfoEvent cameraInfo;

    /**
     * Guards only the release-and-replace sequence in reloadProtocol, so two reloads cannot
     * interleave.
     */
    private final byte[] lock = new byte[0];
    /**
     * status and routeState are created once and always exist, which is why requestLastState adds
     * them without a null check.
     */
    private final SwitchEvent status = new SwitchEvent(false);
    private final FlagEvent routeState = new FlagEvent(false);
    private final NavCallback callback = new NavCallback() {
        @Override
        public void onStatusChanged(boolean open) {
            routeState.setEnabled(open);
            post(routeState);
        }

        @Override
        public void onProtocolStateChanged(boolean started) {
            // The caches are dropped before the stopped status is posted, so a later
            // requestLastState replays only status and route state.
            if (!started) {
                laneInfo = null;
                turnInfo = null;
                cruiseInfo = null;
                cameraInfo = null;
            }
            running = started;
            status.setSwitchOn(started);
            post(status);
        }

        @Override
        public void onLaneInfo(TrafficInfo info) {
            if (info != null) {
                if (laneInfo == null) {
                    laneInfo = new TrafficInfoEvent(info);
                } else {
                    laneInfo.setInfo(info);
                }
                post(laneInfo);
            }
        }

        @Override
        public void onTurnInfo(RoadConditionInfo info) {
            if (info != null) {
                if (turnInfo == null) {
                    turnInfo = new RoadConditionEvent(info);
                } else {
                    turnInfo.setRoadCondition(info);
                }
                post(turnInfo);
            }
        }

        @Override
        public void onCameraInfo(NavInfo info) {
            if (info != null) {
                if (cameraInfo == null) {
                    cameraInfo = new NavInfoEvent(info);
                } else {
                    cameraInfo.setNavInfo(info);
                }
                post(cameraInfo);
            }
        }

        @Override
        public void onCruiseInfo(VehicleData info) {
            if (info != null) {
                if (cruiseInfo == null) {
                    cruiseInfo = new DistanceEvent(info);
                } else {
                    cruiseInfo.setDistance(info);
                }
                post(cruiseInfo);
            }
        }

        @Override
        public void onIntervalSpeedInfo(IntervalSpeedInfo info) {
            // Interval-speed info is posted as received and never cached, so requestLastState
            // cannot replay it.
            if (info != null) {
                post(info);
            }
        }
    };

    /**
     * The JVM initializes Holder on the first getInstance call, which creates exactly one
     * NavManager.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private final static NavManager INSTANCE = new NavManager();
    }

    public static NavManager getInstance() {
        return NavManager.Holder.INSTANCE;
    }

    private NavManager() {
    }

    /**
     * The logged time covers only scheduling the reload, not building the provider, which happens
     * on another thread.
     */
    public void init(Context context) {
        long millis = System.currentTimeMillis();
        super.setContext(context);
        running = false;
        reloadProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - millis));
    }

    public String getProtocolName() {
        return protocol.getAppName();
    }

    public void start() {
        protocol.navigateToCompany();
    }

    public void stop() {
        protocol.navigateToHome();
    }

    public void pause() {
        protocol.launchApp();
    }

    public void resume() {
        protocol.startSimulation();
    }

    public void reset() {
        protocol.stopNavigation();
    }

    /**
     * Calling this again swaps providers: the old one is released before its replacement is built,
     * and an EmptyEvent is posted once the new one is in place.
     */
    public void reloadProtocol() {
        ThreadManager.getInstance().execute(()->{
            synchronized (lock) {
                if (protocol != null) {
                    protocol.release();
                }
                // Any stored value other than 2 selects AmapNavigation, matching NavType.forType,
                // which also falls back to type 1.
                if (NavType.getNavTypeValue() != 2) {
                    protocol = new AmapNavigation(getContext(), callback);
                } else {
                    protocol = new BaiduNaviProvider(getContext(), callback);
                }
                IntegrityChecker.verifyIntegrity();
                Logger.log(NavManager.class, "refreshProtocl:" + protocol);
                post(new EmptyEvent());
            }
        });
    }


    public ExtService getProtocol() {
        return protocol;
    }

    public boolean isRunning() {
        return running;
    }

    public void setEnabled(boolean enabled) {
        protocol.setMute(enabled);
    }

    //导航到指定位置
    public void setLocation(double lat, double lon) {
        protocol.navigateTo(lat, lon);
    }

    public String getSource() {
        return protocol.getPackageName();
    }

    /**
     * Builds the list on the caller's thread and hands it over in a fixed order: status, route
     * state, then lane, turn, camera and cruise where they are cached.
     */
    public void requestLastState(DataListener listener) {
        Logger.log(this, "requestLast:" + listener);
        List<Object> last = new ArrayList<>();
        last.add(status);
        last.add(routeState);
        if (laneInfo != null) {
            last.add(laneInfo);
        }
        if (turnInfo != null) {
            last.add(turnInfo);
        }
        if (cameraInfo != null) {
            last.add(cameraInfo);
        }
        if (cruiseInfo != null) {
            last.add(cruiseInfo);
        }
        listener.onItemsChanged(last);
    }
}
