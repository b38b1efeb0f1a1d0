/*
 * Opens a standalone screen that hosts the zhibu list fragment. The fragment is created as not
 * coming from the main activity, so its back button is shown and finishes this activity.
 */
package com.pelmevex.app89296.fragment.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;

public class OtherZhibuActivity extends BaseActivity {
    public static void navToActivity(Context context) {
        Intent intent = new Intent(context, OtherZhibuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_zhibu);
        // Passing false makes the fragment show its back button and lets that button finish this
        // activity.
        loadRootFragment(R.id.fl_container, ZhiBuListFragment.newInstance(false));
    }
}
