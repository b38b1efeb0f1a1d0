package com.pelmevex.app89296.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class MyAssetDetailActivity extends BaseActivity {

    /**
     * Opens the asset detail on one view: 0 balance, 1 reward gold, 2 gold, with the gold name.
     */
    public static void navToActivity(Context context, int index, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
