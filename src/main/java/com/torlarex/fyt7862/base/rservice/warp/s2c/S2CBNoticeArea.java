/*
 * Carries an address breakdown as a remote command tagged with CMD: province, city, district, an
 * area code, street, street number and a point of interest name, all as strings. Each setter
 * returns this so fields can be chained, and any field never set stays null.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class S2CBNoticeArea extends RemoteCommand {

  public static final String CMD = "B3";

  private String province;
  private String city;
  private String district;
  /**
   * Kept as a String, so leading zeros in a code survive as sent and no numeric range is enforced.
   */
  private String adCode;
  private String street;
  private String streetNum;
  private String poiName;

  public String getAdCode() {
    return adCode;
  }

  public String getCity() {
    return city;
  }

  public String getDistrict() {
    return district;
  }

  public String getPoiName() {
    return poiName;
  }

  public String getProvince() {
    return province;
  }

  public String getStreet() {
    return street;
  }

  public String getStreetNum() {
    return streetNum;
  }


  public S2CBNoticeArea setAdCode(String adCode) {
    this.adCode = adCode;
    return this;
  }

  public S2CBNoticeArea setCity(String city) {
    this.city = city;
    return this;
  }

  public S2CBNoticeArea setDistrict(String district) {
    this.district = district;
    return this;
  }

  public S2CBNoticeArea setPoiName(String poiName) {
    this.poiName = poiName;
    return this;
  }

  public S2CBNoticeArea setProvince(String province) {
    this.province = province;
    return this;
  }

  public S2CBNoticeArea setStreet(String street) {
    this.street = street;
    return this;
  }

  public S2CBNoticeArea setStreetNum(String streetNum) {
    this.streetNum = streetNum;
    return this;
  }

  @Override
  public String wcmd() {
    return CMD;
  }
}
