package com.pelmevex.app89296.activity.My.wallet;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;

import event.ItemSelectEvent;

/**
 * Picks where the user lives: a province of R.array.address_provinces, then one of its cities. The place
 * goes to the profile editor as ItemSelectEvent type 25, named "province" when the city is the province
 * itself, else "provincecity".
 */
public class AddressProvinceActivity extends BaseActivity {
    private String province;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_select_list);
        final TextView title = findViewById(R.id.tv_select_title);
        title.setText("选择省份");
        final String[] provinces = getResources().getStringArray(R.array.address_provinces);
        final String[] cities = getResources().getStringArray(R.array.address_cities);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adapter.addAll(provinces);
        ListView list = findViewById(R.id.lv_select);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String picked = adapter.getItem(position);
            if (province == null) {
                province = picked;
                title.setText(province);
                adapter.clear();
                adapter.addAll(cities[position].split(","));
                return;
            }
            MyApplication.getBus().post(new ItemSelectEvent(25, picked.equals(province) ? province : province + picked, 0));
            finish();
        });
    }
}
