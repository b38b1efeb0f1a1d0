/*
 * Plain holder of the home page's weather. Its four fields are public and also have getters and
 * setters, so code can read or write them either way with the same effect.
 */
package com.pelmevex.app89296.entity.weather;

/**
 * Today's weather for the home page: the weather text, the city, the weather kind and its picture.
 */
public class HomeWeatherEntity {
    public String weather;
    public String city_name;
    /**
     * The only numeric field; this class gives no meaning to its values.
     */
    public int weather_type;
    public String weather_pic;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getWeather_type() {
        return weather_type;
    }

    public void setWeather_type(int weather_type) {
        this.weather_type = weather_type;
    }

    public String getWeather_pic() {
        return weather_pic;
    }

    public void setWeather_pic(String weather_pic) {
        this.weather_pic = weather_pic;
    }
}
