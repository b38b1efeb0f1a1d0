/*
 * Connects the view fields of WeatherDetailActivity to the views of its layout, and later clears
 * them. The two-argument constructor looks up each id under a root view and assigns the result
 * straight to a field of the activity. unbind sets the same fields back to null. The lookups run
 * at once, so the binding must be created after the activity's content view is set. A binding can
 * be unbound only once. The field lists in the constructor and in unbind must stay in step, or the
 * activity keeps a reference to a view.
 */
package com.pelmevex.app89296.activity.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.CyclePaiViewPager;
import com.pelmevex.app89296.wedgit.CircleIndicator;
import com.qianfanyun.base.wedgit.WeatherView.Weather24HourView;

/**
 * Implements Unbinder, so a caller that holds it only as an Unbinder can release every view
 * reference with one unbind call.
 */
public class WeatherDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. It is the only state this class keeps, and a null
     * value marks the binding as already cleared.
     */
    public WeatherDetailActivity target;

    /**
     * Searches the whole window. The decor view is the root of the activity's window, so any
     * layout set with setContentView lies beneath it. The window must already hold the layout, or
     * the required lookups below throw.
     */
    @UiThread
    public WeatherDetailActivity_ViewBinding(WeatherDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root, so the same lookups work on any view tree that holds these
     * ids. Each lookup is required: if an id is absent under source, or the view is not of the
     * stated class, it throws. The quoted field description goes into the error message, and any
     * fields assigned before the failure stay set.
     */
    @UiThread
    public WeatherDetailActivity_ViewBinding(WeatherDetailActivity target, View source) {
        // Kept so that unbind knows which activity's fields to clear.
        this.target = target;

        // findRequiredViewAsType finds the view and casts it to the class given last. The string
        // only names the field in the error raised for a missing or mismatched view.
        target.sdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_weather_head, "field 'sdvHead'", ImageView.class);
        target.imvWeatherTerm = Utils.findRequiredViewAsType(source, R.id.imv_weather_term, "field 'imvWeatherTerm'", ImageView.class);
        target.tvHeaderTemperature = Utils.findRequiredViewAsType(source, R.id.tv_header_temperature, "field 'tvHeaderTemperature'", TextView.class);
        target.tvHeaderCity = Utils.findRequiredViewAsType(source, R.id.tv_header_city, "field 'tvHeaderCity'", TextView.class);
        target.tv_lunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tv_lunar'", TextView.class);
        // findRequiredView returns an untyped View, so the field only needs to accept View, and
        // the layout may use any view class for this id.
        target.viewHeaderLine = Utils.findRequiredView(source, R.id.view_header_line, "field 'viewHeaderLine'");
        target.tvHeaderWeather = Utils.findRequiredViewAsType(source, R.id.tv_header_weather, "field 'tvHeaderWeather'", TextView.class);
        target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
        target.tvWindValue = Utils.findRequiredViewAsType(source, R.id.tv_wind_value, "field 'tvWindValue'", TextView.class);
        target.tvRay = Utils.findRequiredViewAsType(source, R.id.tv_ray, "field 'tvRay'", TextView.class);
        // This view's class comes from a shared base module. The layout must use that class, or a
        // subclass of it, for this id, or the type check fails.
        target.weather24HourView = Utils.findRequiredViewAsType(source, R.id.weather24HourView, "field 'weather24HourView'", Weather24HourView.class);
        target.tvRayValue = Utils.findRequiredViewAsType(source, R.id.tv_ray_value, "field 'tvRayValue'", TextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvIndexValue = Utils.findRequiredViewAsType(source, R.id.tv_index_value, "field 'tvIndexValue'", TextView.class);
        // The First, Second and Third rows each bind the same six parts: icon, day text, weather
        // text, divider view, index text and temperature text. Adding a row means adding all six
        // here and in unbind.
        target.imvWeatherFirst = Utils.findRequiredViewAsType(source, R.id.imv_weather_first, "field 'imvWeatherFirst'", ImageView.class);
        target.tvFirstDay = Utils.findRequiredViewAsType(source, R.id.tv_first_day, "field 'tvFirstDay'", TextView.class);
        target.tvFirstDayWeather = Utils.findRequiredViewAsType(source, R.id.tv_first_day_weather, "field 'tvFirstDayWeather'", TextView.class);
        target.viewFirstDayLine = Utils.findRequiredView(source, R.id.view_first_day_line, "field 'viewFirstDayLine'");
        target.tvFirstDayIndex = Utils.findRequiredViewAsType(source, R.id.tv_first_day_index, "field 'tvFirstDayIndex'", TextView.class);
        target.tvFirstDayTemperature = Utils.findRequiredViewAsType(source, R.id.tv_first_day_temperature, "field 'tvFirstDayTemperature'", TextView.class);
        target.imvWeatherSecond = Utils.findRequiredViewAsType(source, R.id.imv_weather_second, "field 'imvWeatherSecond'", ImageView.class);
        target.tvSecondDay = Utils.findRequiredViewAsType(source, R.id.tv_second_day, "field 'tvSecondDay'", TextView.class);
        target.tvSecondDayWeather = Utils.findRequiredViewAsType(source, R.id.tv_second_day_weather, "field 'tvSecondDayWeather'", TextView.class);
        target.viewSecondDayLine = Utils.findRequiredView(source, R.id.view_second_day_line, "field 'viewSecondDayLine'");
        target.tvSecondDayIndex = Utils.findRequiredViewAsType(source, R.id.tv_second_day_index, "field 'tvSecondDayIndex'", TextView.class);
        target.tvSecondDayTemperature = Utils.findRequiredViewAsType(source, R.id.tv_second_day_temperature, "field 'tvSecondDayTemperature'", TextView.class);
        target.imvWeatherThird = Utils.findRequiredViewAsType(source, R.id.imv_weather_third, "field 'imvWeatherThird'", ImageView.class);
        target.tvThirdDay = Utils.findRequiredViewAsType(source, R.id.tv_third_day, "field 'tvThirdDay'", TextView.class);
        target.tvThirdDayWeather = Utils.findRequiredViewAsType(source, R.id.tv_third_day_weather, "field 'tvThirdDayWeather'", TextView.class);
        target.viewThirdDayLine = Utils.findRequiredView(source, R.id.view_third_day_line, "field 'viewThirdDayLine'");
        target.tvThirdDayIndex = Utils.findRequiredViewAsType(source, R.id.tv_third_day_index, "field 'tvThirdDayIndex'", TextView.class);
        target.tvThirdDayTemperature = Utils.findRequiredViewAsType(source, R.id.tv_third_day_temperature, "field 'tvThirdDayTemperature'", TextView.class);
        target.tvSee15Day = Utils.findRequiredViewAsType(source, R.id.tv_see_15_day, "field 'tvSee15Day'", TextView.class);
        // Four advice groups follow, for temperature, ray, pm and clothes. Each binds an icon, a
        // title text and a detail text.
        target.imvAdviseTemperature = Utils.findRequiredViewAsType(source, R.id.imv_advise_temperature, "field 'imvAdviseTemperature'", ImageView.class);
        target.tvAdviseTemperature = Utils.findRequiredViewAsType(source, R.id.tv_advise_temperature, "field 'tvAdviseTemperature'", TextView.class);
        target.tvAdviseTemperatureDetail = Utils.findRequiredViewAsType(source, R.id.tv_advise_temperature_detail, "field 'tvAdviseTemperatureDetail'", TextView.class);
        target.imvAdviseRay = Utils.findRequiredViewAsType(source, R.id.imv_advise_ray, "field 'imvAdviseRay'", ImageView.class);
        target.tvAdviseRay = Utils.findRequiredViewAsType(source, R.id.tv_advise_ray, "field 'tvAdviseRay'", TextView.class);
        target.tvAdviseRayDetail = Utils.findRequiredViewAsType(source, R.id.tv_advise_ray_detail, "field 'tvAdviseRayDetail'", TextView.class);
        target.imvAdvisePm = Utils.findRequiredViewAsType(source, R.id.imv_advise_pm, "field 'imvAdvisePm'", ImageView.class);
        target.tvAdvisePm = Utils.findRequiredViewAsType(source, R.id.tv_advise_pm, "field 'tvAdvisePm'", TextView.class);
        target.tvAdvisePmDetail = Utils.findRequiredViewAsType(source, R.id.tv_advise_pm_detail, "field 'tvAdvisePmDetail'", TextView.class);
        target.imvAdviseClothes = Utils.findRequiredViewAsType(source, R.id.imv_advise_clothes, "field 'imvAdviseClothes'", ImageView.class);
        target.tvAdviseClothes = Utils.findRequiredViewAsType(source, R.id.tv_advise_clothes, "field 'tvAdviseClothes'", TextView.class);
        target.tvAdviseClothesDetail = Utils.findRequiredViewAsType(source, R.id.tv_advise_clothes_detail, "field 'tvAdviseClothesDetail'", TextView.class);
        // The id activity_weather_detail must belong to a FrameLayout inside the searched tree;
        // with the decor-view constructor, the layout's own root qualifies.
        target.activityWeatherDetail = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail, "field 'activityWeatherDetail'", FrameLayout.class);
        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_add_city = Utils.findRequiredViewAsType(source, R.id.iv_add_city, "field 'iv_add_city'", ImageView.class);
        // The ad area binds a container, a CyclePaiViewPager, a CircleIndicator and a divider
        // view. Their ids must map to exactly these classes.
        target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
        target.cycleViewpager = Utils.findRequiredViewAsType(source, R.id.cycleViewpager, "field 'cycleViewpager'", CyclePaiViewPager.class);
        target.indicator_default = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'indicator_default'", CircleIndicator.class);
        // Bound as a plain View despite the tv_ prefix, so the layout may use any view type for
        // tv_ad_divide.
        target.tv_ad_divide = Utils.findRequiredView(source, R.id.tv_ad_divide, "field 'tv_ad_divide'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so that the null check and all the clearing below use one reference.
        WeatherDetailActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops referring to the activity and any later
        // unbind call fails at the check above.
        this.target = null;

        // Every field assigned in the constructor is reset here in the same order. A field left
        // out would keep its view reachable from the activity.
        target.sdvHead = null;
        target.imvWeatherTerm = null;
        target.tvHeaderTemperature = null;
        target.tvHeaderCity = null;
        target.tv_lunar = null;
        target.viewHeaderLine = null;
        target.tvHeaderWeather = null;
        target.tvWind = null;
        target.tvWindValue = null;
        target.tvRay = null;
        target.weather24HourView = null;
        target.tvRayValue = null;
        target.tvIndex = null;
        target.tvIndexValue = null;
        target.imvWeatherFirst = null;
        target.tvFirstDay = null;
        target.tvFirstDayWeather = null;
        target.viewFirstDayLine = null;
        target.tvFirstDayIndex = null;
        target.tvFirstDayTemperature = null;
        target.imvWeatherSecond = null;
        target.tvSecondDay = null;
        target.tvSecondDayWeather = null;
        target.viewSecondDayLine = null;
        target.tvSecondDayIndex = null;
        target.tvSecondDayTemperature = null;
        target.imvWeatherThird = null;
        target.tvThirdDay = null;
        target.tvThirdDayWeather = null;
        target.viewThirdDayLine = null;
        target.tvThirdDayIndex = null;
        target.tvThirdDayTemperature = null;
        target.tvSee15Day = null;
        target.imvAdviseTemperature = null;
        target.tvAdviseTemperature = null;
        target.tvAdviseTemperatureDetail = null;
        target.imvAdviseRay = null;
        target.tvAdviseRay = null;
        target.tvAdviseRayDetail = null;
        target.imvAdvisePm = null;
        target.tvAdvisePm = null;
        target.tvAdvisePmDetail = null;
        target.imvAdviseClothes = null;
        target.tvAdviseClothes = null;
        target.tvAdviseClothesDetail = null;
        target.activityWeatherDetail = null;
        target.rl_toolbar = null;
        target.iv_back = null;
        target.iv_add_city = null;
        target.rl_ad = null;
        target.cycleViewpager = null;
        target.indicator_default = null;
        target.tv_ad_divide = null;
    }
}
