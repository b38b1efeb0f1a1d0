/*
 * Holds the starting province and city, puts them into two editable fields when the dialog is
 * created, and on confirm reports one combined name through a Kotlin callback and closes.
 */
package com.pelmevex.app89296.wedgit.dialog.address;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.pelmevex.app89296.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Picks a province and city; the pick is reported as one place name ("province" when the city is
 * the province itself, else "provincecity").
 */
public class AddressDialog extends Dialog {
    private final String province;
    private final String city;
    private Function1<String, Unit> listener;

    public AddressDialog(Context context, String province, String city) {
        super(context);
        this.province = province;
        this.city = city;
    }

    public void setOnAddressSelectedListener(Function1<String, Unit> listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are set up in onCreate, so the fields are filled when the dialog is first
        // shown, not in the constructor.
        setContentView(R.layout.dialog_address);
        final EditText provinceView = findViewById(R.id.et_province_address);
        final EditText cityView = findViewById(R.id.et_city_address);
        provinceView.setText(province);
        cityView.setText(city);
        Button confirm = findViewById(R.id.btn_confirm_address);
        confirm.setOnClickListener(v -> {
            String pickedProvince = provinceView.getText().toString().trim();
            String pickedCity = cityView.getText().toString().trim();
            // A blank or whitespace-only province makes the button do nothing and keeps the dialog
            // open.
            if (pickedProvince.isEmpty()) {
                return;
            }
            if (listener != null) {
                // With province "A": city "B" gives "AB", while a blank city or a city of "A"
                // gives "A".
                listener.invoke(pickedCity.isEmpty() || pickedCity.equals(pickedProvince) ? pickedProvince : pickedProvince + pickedCity);
            }
            dismiss();
        });
    }
}
