package com.pelmevex.app89296.activity.login;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.login.CountryDetailEntity;
import com.qianfanyun.base.base.BaseActivity;

/**
 * Picks the country whose calling code goes before the phone number: the countries of R.array.country_names
 * with the codes of R.array.country_mobile_prefixes. The pick goes to the phone pages over the bus.
 */
public class SelectCountryActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_select_list);
        ((TextView) findViewById(R.id.tv_select_title)).setText("选择国家和地区");
        final String[] countries = getResources().getStringArray(R.array.country_names);
        final String[] prefixes = getResources().getStringArray(R.array.country_mobile_prefixes);
        String[] rows = new String[countries.length];
        for (int i = 0; i < countries.length; i++) {
            rows[i] = countries[i] + "  " + prefixes[i];
        }
        ListView list = findViewById(R.id.lv_select);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            MyApplication.getBus().post(new CountryDetailEntity(countries[position], prefixes[position]));
            finish();
        });
    }
}
