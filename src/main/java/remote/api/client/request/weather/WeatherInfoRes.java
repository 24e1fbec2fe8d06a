package remote.api.client.request.weather;

/**
 * Live weather of one area: the weather in words, temperature in degrees Celsius, humidity in
 * percent, wind direction and wind force level.
 */
public class WeatherInfoRes {
    private String weather;
    private Integer temperature;
    private Integer humidity;
    private String winddirection;
    private String windpower;

    public String getWeather() {
        return weather;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public String getWinddirection() {
        return winddirection;
    }

    public String getWindpower() {
        return windpower;
    }
}
