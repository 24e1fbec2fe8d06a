/*
 * Holds one weather snapshot. WeatherManager builds it through the chained setters, each of which
 * returns this, and event subscribers read it back through the getters. toString prints all seven
 * fields on one line for logging.
 */
package com.torlarex.carlauncher.ex.weather;

public class WeatherRefreshEvent {
    private String weather; // 天气现象（汉字描述）
    /**
     * Temperature and humidity are boxed, so they stay null when never set or when the response
     * supplies null.
     */
    private Integer temperature; //实时气温，单位：摄氏度
    private Integer humidity;   // 空气湿度
    private String winddirection;   // 风向描述
    private String windpower;  //风力级别，单位：级
    private String city; //城市
    private String district; //所在区域

    /**
     * Setters change this instance. WeatherManager reuses and reposts one object, so a subscriber
     * holding an earlier reference sees later updates.
     */
    public WeatherRefreshEvent setWeather(String weather) {
        this.weather = weather;
        return this;
    }

    public WeatherRefreshEvent setTemperature(Integer temperature) {
        this.temperature = temperature;
        return this;
    }

    public WeatherRefreshEvent setHumidity(Integer humidity) {
        this.humidity = humidity;
        return this;
    }

    public WeatherRefreshEvent setWinddirection(String winddirection) {
        this.winddirection = winddirection;
        return this;
    }

    public WeatherRefreshEvent setWindpower(String windpower) {
        this.windpower = windpower;
        return this;
    }

    public WeatherRefreshEvent setCity(String city) {
        this.city = city;
        return this;
    }

    public WeatherRefreshEvent setDistrict(String district) {
        this.district = district;
        return this;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getWinddirection() {
        return winddirection;
    }

    public String getWindpower() {
        return windpower;
    }

    @Override
    public String toString() {
        return "MWEventRefreshWeather{" +
                "weather='" + weather + '\'' +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", winddirection='" + winddirection + '\'' +
                ", windpower='" + windpower + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                '}';
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public Integer getHumidity() {
        return humidity;
    }
}
