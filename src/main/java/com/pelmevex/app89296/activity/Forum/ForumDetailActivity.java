/*
 * Its init step is empty, so it adds no layout, views or data.
 */
package com.pelmevex.app89296.activity.Forum;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class ForumDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
