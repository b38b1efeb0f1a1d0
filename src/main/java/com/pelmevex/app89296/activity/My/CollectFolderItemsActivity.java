/*
 * Shows one collect folder, with the folder name from the intent as the title and a
 * MyCollectFragment for its id inside fragment_container.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.fragment.MyCollectFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The items of one collect folder ("favorite_id", "favorite_name"), listed as my collections list
 * them.
 */
public class CollectFolderItemsActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect_folder_items);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("favorite_name"));
        // A missing favorite_id reaches the fragment as 0, and a missing favorite_name leaves the
        // title null.
        loadRootFragment(R.id.fragment_container, MyCollectFragment.newInstance(getIntent().getIntExtra("favorite_id", 0)));
    }
}
