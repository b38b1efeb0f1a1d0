package com.pelmevex.app89296.activity.My;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The items of one collect folder ("favorite_id", "favorite_name"); its list is not held here.
 */
public class CollectFolderItemsActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
    }
}
