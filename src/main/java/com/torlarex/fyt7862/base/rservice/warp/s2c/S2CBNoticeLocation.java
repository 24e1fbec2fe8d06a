/*
 * Carries a position fix as a remote command tagged with CMD: latitude, longitude, altitude and
 * accuracy as doubles, bearing as a float, and speed and a location type as ints. Setters return
 * this so a fix can be built in one chain.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class S2CBNoticeLocation extends RemoteCommand {

  public static final String CMD = "B2";

  /**
   * All numeric fields default to 0, so an unset latitude and longitude read as 0,0 rather than
   * absent.
   */
  private double latitude;
  private double longitude;
  private double altitude;
  private double accuracy;
  private float  bearing;
  /**
   * An int, so a caller holding a fractional speed loses the part after the point when casting,
   * for example 12.9 becomes 12.
   */
  private int speed;
  private int locationType;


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

  public int getLocationType() {
    return locationType;
  }

  public double getLongitude() {
    return longitude;
  }

  public int getSpeed() {
    return speed;
  }

  public S2CBNoticeLocation setAccuracy(double accuracy) {
    this.accuracy = accuracy;
    return this;
  }

  public S2CBNoticeLocation setAltitude(double altitude) {
    this.altitude = altitude;
    return this;
  }

  public S2CBNoticeLocation setBearing(float bearing) {
    this.bearing = bearing;
    return this;
  }

  public S2CBNoticeLocation setLatitude(double latitude) {
    this.latitude = latitude;
    return this;
  }

  public S2CBNoticeLocation setLocationType(int locationType) {
    this.locationType = locationType;
    return this;
  }

  public S2CBNoticeLocation setLongitude(double longitude) {
    this.longitude = longitude;
    return this;
  }

  public S2CBNoticeLocation setSpeed(int speed) {
    this.speed = speed;
    return this;
  }

  @Override
  public String wcmd() {
    return CMD;
  }
}
