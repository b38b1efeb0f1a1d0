/*
 * Hosts a ForumCustomFragment in fl_container and passes it a tab name, a fromActivity flag and
 * the scheme's pagettitle value. When the activity is opened by an ACTION_VIEW intent whose URI
 * carries a forumname query parameter, that value replaces the default tab name. Any other launch
 * keeps the default.
 */
package com.pelmevex.app89296.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.forum.ForumCustomFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * @ClassName: ForumCustomActivity
 * @Description: 社区导航
 */
public class ForumCustomActivity extends BaseActivity {

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_forum_custom);
        setSlideBack();
        String topTabName="社区";
        if (getIntent() != null) {
            String action = getIntent().getAction();
            // Only view intents are inspected, so a plain launch or a view intent without data
            // skips the URI and falls through with the default tab name.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // Yields null when the link has no forumname parameter, in which case the
                    // default tab name is kept.
                    String forumName=uri.getQueryParameter("forumname");
                    if (forumName != null) {
                        topTabName=forumName;
                    }
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("top_tab_name",topTabName);
        bundle.putBoolean("fromActivity",true);
        bundle.putString("pagettitle", getValueFromScheme("pagettitle"));
        // The bundle goes to the fragment's factory as the only channel for these values, so its
        // keys must stay in step with what the fragment reads.
        loadRootFragment(R.id.fl_container, ForumCustomFragment.newInstance(bundle));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
