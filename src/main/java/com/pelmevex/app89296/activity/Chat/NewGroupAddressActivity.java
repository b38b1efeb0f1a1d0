/*
 * Lets the user choose a group's address: tapping the address text opens PickAddressActivity for a
 * result, and the returned place name is shown in that text view. The group ID comes from the
 * launching intent's "groupId" extra.
 */
package com.pelmevex.app89296.activity.Chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;

public class NewGroupAddressActivity extends BaseActivity implements View.OnClickListener {
    private String groupId;
    private Toolbar toolbar;
    private TextView addressView;
    private Button nextButton;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_group_address);
        setSlidrCanBack();
        findViews();
        // groupId stays null when the intent carries no such extra.
        if (getIntent() != null)
            groupId = getIntent().getStringExtra("groupId");
        setupViews();
        setupData();
    }

    private void findViews() {
        toolbar = findViewById(R.id.tool_bar);
        addressView = findViewById(R.id.tv_address);
        nextButton = findViewById(R.id.btn_next);
    }

    private void setupViews() {
        initToolbar(toolbar, "");
        addressView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void setupData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                // The picker asks for the location permission itself where it is not held.
                openPickAddress();
                break;
            case R.id.btn_next:
                break;
        }
    }

    private void openPickAddress() {
        Intent intent = new Intent(this, PickAddressActivity.class);
        // Request code 100 is matched in onActivityResult to recognise this pick.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data changes the view; an empty or missing name keeps the
        // previous text, and the coordinates are read but not shown.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null){
                String name = data.getStringExtra("name");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");
                if (!TextUtils.isEmpty(name)){
                    addressView.setText(name);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onInitData() {

    }
}
