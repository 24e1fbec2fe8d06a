package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Weather of the current district.
 */
public class S2CWeatherInfo extends BaseWarp {
    public static final short TYPE = 110;

    private String weather;
    private String district;
    private String city;
    private Integer temperature;

    public S2CWeatherInfo() {
        super(TYPE);
    }

    public String getWeather() {
        return weather;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public S2CWeatherInfo setWeather(String weather) {
        this.weather = weather;
        return this;
    }

    public S2CWeatherInfo setDistrict(String district) {
        this.district = district;
        return this;
    }

    public S2CWeatherInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public S2CWeatherInfo setTemperature(Integer temperature) {
        this.temperature = temperature;
        return this;
    }
}
