/*
 * Holds one published location: GCJ-02 coordinates, bearing, speed, altitude, accuracy and the
 * last known address. LocationService fills it in and posts it on the event bus.
 */
package com.torlarex.carlauncher.ex.location;

public class LocationInfo {
    double latitude;
    double longitude;
    float bearing;
    int speed;
    /**
     * Starts at -1, but publishLocation always overwrites it with the update's altitude.
     */
    double altitude = -1;
    double accuracy;
    String address;

    public double getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public int getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "MLEventNewLocation(latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", bearing=" + this.getBearing() + ", speed=" + this.getSpeed() + ", altitude=" + this.getAltitude() + ", accuracy=" + this.getAccuracy() + ")";
    }
}
