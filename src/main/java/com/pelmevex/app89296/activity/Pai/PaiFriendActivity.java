/*
 * Hosts PaiFriendFragment in fl_container and hands it the intent's extras, or an empty Bundle.
 * The fragment also gets isFromActivity, isFromAppContext and a page title. For VIEW intents, the
 * title comes from the scheme's pagettitle value, and fromAppContext is true only when this
 * activity is the task root. fromAppContext then decides whether back and the slide gesture finish
 * to the main screen. The view binding made in init is released in onDestroy.
 */
package com.pelmevex.app89296.activity.Pai;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.pai.PaiFriendFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.MainTabJumper;

public class PaiFriendActivity extends BaseActivity {
    public boolean fromAppContext = false;
    public Unbinder unbinder;
    public boolean enterPaiFriend = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_live);
        unbinder = ButterKnife.bind(this);
        try {
            Bundle bundle = null;
            String pageTitle = "";
            if (getIntent() != null) {
                bundle = getIntent().getExtras();
                fromAppContext = getIntent().getBooleanExtra("isFromAppContext", false);
                enterPaiFriend = getIntent().getBooleanExtra("enter_pai_friend", false);
                // For links, the isFromAppContext extra is overridden by the task-root check.
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    if (isTaskRoot()) {
                        fromAppContext = true;
                    } else {
                        fromAppContext = false;
                    }
                }
            }

            if (bundle == null) {
                bundle = new Bundle();
            }
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                pageTitle = getValueFromScheme("pagettitle");
            }
            bundle.putBoolean("isFromActivity", true);
            bundle.putBoolean("isFromAppContext", fromAppContext);
            bundle.putString("pagettitle", pageTitle);
            loadRootFragment(R.id.fl_container, PaiFriendFragment.newInstance(bundle));
            // When enter_pai_friend is set, the app also switches the main screen to tab 3 right
            // after loading the fragment.
            if (enterPaiFriend) {
                MainTabJumper.INSTANCE.jumpToTab(mContext, 3);
            }
        } catch (Exception e) {
            // If anything above throws, no fragment is loaded, but slide-back setup below still
            // runs.
            e.printStackTrace();
        }

        setSlidrCanBackIsGoMain(fromAppContext, R.id.fl_container);

    }

    @Override
    public void onBackPressed() {
        if (fromAppContext) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the bindings made in init before the activity is torn down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {

    }
}
