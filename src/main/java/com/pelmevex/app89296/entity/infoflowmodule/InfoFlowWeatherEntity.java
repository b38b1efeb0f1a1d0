/*
 * A plain holder for the weather module, with public fields, matching accessors and no logic.
 */
package com.pelmevex.app89296.entity.infoflowmodule;

/**
 * The weather module: city, a line of tips (the weather text), the weather kind and its icon.
 */
public class InfoFlowWeatherEntity {
    public String city;
    public String tips;
    /**
     * weather_type is an int code whose values aren't defined here, and it reads 0 when the answer
     * leaves it out; icon is carried as a separate field beside it.
     */
    public int weather_type;
    public String icon;
    public String direct;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getWeather_type() {
        return weather_type;
    }

    public void setWeather_type(int weather_type) {
        this.weather_type = weather_type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
