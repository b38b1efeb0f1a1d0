/*
 * A screen whose init leaves the page empty: no content view, extras or requests.
 */
package com.pelmevex.app89296.activity.weather;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class SearchCityActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
