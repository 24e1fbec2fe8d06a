package com.torlarex.carlauncher.car.connect;

import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.nio.client.FlagHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip in progress, whether the realtime link reports it (startTrip(time, false)) or
 * TripRecorder records it on this unit (startTrip(time, true)), with its points and the distance,
 * top and average speed worked out from them. A start or end posts FlagHolder and TripStateEvent;
 * while a trip runs, TripStateEvent is posted again on every ConnectEvent tick.
 */
public class CarConnectManager {

    private static class InstanceHolder {
        private static final CarConnectManager INSTANCE = new CarConnectManager();
    }

    public static CarConnectManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean running = false;
    private boolean local = false;
    private long startTime = 0;
    private final List<TripPoint> points = new ArrayList<>();
    private double distance = 0;
    private int maxSpeed = 0;
    private long speedSum = 0;

    private CarConnectManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * A start with the running trip's own start time keeps its points; any other start begins a
     * new trip.
     */
    public void startTrip(long startTime, boolean local) {
        synchronized (this) {
            if (running && this.startTime == startTime && this.local == local) {
                return;
            }
            running = true;
            this.local = local;
            this.startTime = startTime;
            clearPoints();
        }
        postState();
    }

    /**
     * Ends the trip; its points stay until the next start.
     */
    public void stopTrip() {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
        }
        postState();
    }

    /**
     * Ends the trip and drops its points.
     */
    public void clearTrip() {
        synchronized (this) {
            clearPoints();
            startTime = 0;
        }
        stopTrip();
    }

    public synchronized void addPoint(double latitude, double longitude, short speed, long time) {
        add(new TripPoint(latitude, longitude, speed, time));
    }

    public synchronized void addPoints(List<TripPoint> list) {
        for (TripPoint p : list) {
            add(p);
        }
    }

    /**
     * The server's path of the running trip replaces the points gathered here.
     */
    public synchronized void syncTripPath(List<TripPoint> list) {
        clearPoints();
        addPoints(list);
    }

    /**
     * A location sent over the link is a point of the link's trip.
     */
    public synchronized void sendLocation(double latitude, double longitude, short speed, long time) {
        if (running && !local) {
            add(new TripPoint(latitude, longitude, speed, time));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        if (isTriping()) {
            EventBus.getDefault().post(new TripStateEvent());
        }
    }

    public synchronized boolean isTriping() {
        return running;
    }

    public boolean isTripActive() {
        return isTriping();
    }

    public boolean isTripRunning() {
        return isTriping();
    }

    public boolean isDriving() {
        return isTriping();
    }

    public boolean isConnected() {
        return isTriping();
    }

    public synchronized boolean isLocalTrip() {
        return running && local;
    }

    /**
     * Start of the trip in ms; 0 when there is none.
     */
    public synchronized long getTripStartTime() {
        return startTime;
    }

    public long getStartTime() {
        return getTripStartTime();
    }

    /**
     * The trip is known by its start time.
     */
    public String getTripId() {
        return String.valueOf(getTripStartTime());
    }

    /**
     * Metres along the points.
     */
    public synchronized double getDistance() {
        return distance;
    }

    public synchronized int getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * Mean of the points' speeds in km/h; 0 without points.
     */
    public synchronized double getAverageSpeed() {
        return points.isEmpty() ? 0 : (double) speedSum / points.size();
    }

    public int getAvgSpeed() {
        return (int) Math.round(getAverageSpeed());
    }

    private void add(TripPoint p) {
        if (!points.isEmpty()) {
            TripPoint last = points.get(points.size() - 1);
            distance += metres(last.latitude, last.longitude, p.latitude, p.longitude);
        }
        points.add(p);
        speedSum += p.speed;
        if (p.speed > maxSpeed) {
            maxSpeed = p.speed;
        }
    }

    private void clearPoints() {
        points.clear();
        distance = 0;
        maxSpeed = 0;
        speedSum = 0;
    }

    private void postState() {
        EventBus.getDefault().post(new FlagHolder(isTriping()));
        EventBus.getDefault().post(new TripStateEvent());
    }

    /**
     * Great-circle distance on a sphere of the earth's mean radius.
     */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
