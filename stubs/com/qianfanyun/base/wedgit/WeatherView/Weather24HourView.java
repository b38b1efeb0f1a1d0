// Stand-in for the maker's base library weather chart: the view the weather page keeps for the next 24 hours.
package com.qianfanyun.base.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Weather24HourView extends View {
    public Weather24HourView(Context context) {
        super(context);
    }

    public Weather24HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
