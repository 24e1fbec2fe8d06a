/*
 * Holds the region code, province, city and county that RemoteAdCodeProvider's HTTP lookup
 * deserializes into. Each field has two identical getters, one with a Value suffix.
 */
package com.torlarex.carlauncher.ex.location;

public class AdCodeResponse {

    private String adCode;
    private String province;
    private String city;
    private String county;

    public String getAdCodeValue() {
        return adCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getProvinceValue() {
        return province;
    }

    public String getCityValue() {
        return city;
    }

    public String getCountyValue() {
        return county;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    /**
     * The setters return this, so calls can be chained.
     */
    public AdCodeResponse setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public AdCodeResponse setProvince(String province) {
        this.province = province;
        return this;
    }

    public AdCodeResponse setCity(String city) {
        this.city = city;
        return this;
    }

    public AdCodeResponse setCounty(String county) {
        this.county = county;
        return this;
    }
}
