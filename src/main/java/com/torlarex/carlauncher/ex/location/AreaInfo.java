/*
 * Holds the current district, city, region code and street. LocationService writes the fields
 * directly from the same package and posts the object; each field starts as an empty string.
 */
package com.torlarex.carlauncher.ex.location;

public class AreaInfo {
    String district = "";
    String city = "";
    String adCode = "";
    String street = "";

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public String toString() {
        return "MLEventNewArea(district=" + this.getDistrict() + ", city=" + this.getCity() + ", adCode=" + this.getAdCode() + ", streetShow=" + this.getStreet() + ")";
    }
}
