/*
 * Hosts the "my" home fragment in an activity with slide animations, swipe-to-close and night-mode
 * redraws. setAppTheme builds a module configuration, either from the provider's "my" entry or
 * from a fixed default. It then replaces that with the module from MyModuleHelper, passing
 * updateStatusBarIcon as the status-bar callback. init hands whatever module is set at that moment
 * to the fragment, so it relies on setAppTheme having filled the field first. Bus registration in
 * init is paired with unregistration in onDestroy.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.my.MyFragment;
import com.pelmevex.app89296.util.MyModuleHelper;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Center;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Left;
import com.qianfanyun.skinlibrary.bean.config.Right;
import com.wangjing.utilslibrary.ResUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import event.NightModeEvent;

public class MyActivity extends BaseActivity {

    /**
     * Written by setAppTheme and read by init; null until one of the setAppTheme steps assigns it.
     */
    public com.qianfanyun.skinlibrary.bean.config.Module module;

    @Override
    public void finish() {
        super.finish();
        // Exit animation, the mirror of the entry pair applied at the start of init.
        overridePendingTransition(R.anim.user_center_slide_in_right, R.anim.user_center_slide_out_left);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.user_center_slide_in_left, R.anim.user_center_slide_out_right);
        setContentView(R.layout.activity_my);
        // A full swipe closes the panel with animation and then calls finish, which also plays the
        // exit animation.
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipePanel, int state) {
                swipePanel.close(true);
                finish();
            }
        });
        // Needed so onEvent receives NightModeEvent.
        MyApplication.getBus().register(this);
        // The page title comes from the launch scheme's "pagettitle" value.
        BaseHomeFragment homeFragment = MyFragment.newInstance(true, getValueFromScheme("pagettitle"));
        homeFragment.setModule(module);
        loadRootFragment(R.id.fl_container, homeFragment);
    }

    public final Left createDefaultLeft() {
        return new Left().setLeft_option(100);
    }

    public final void applyModuleConfig() {

        if (ConfigProvider.getInstance(mContext).getModuleByType("my") != null) {

            // Uses a clone of the provider's "my" module when one exists; otherwise module keeps
            // its current value, which is null on a first call.
            module = ConfigProvider.getInstance(mContext).getModuleByType("my").clone();
        }
        if (module == null) {

            // Fallback: white bar colours, a centred title, one settings entrance on the right
            // whose link uses the app-name pinyin scheme, and black status-bar icons.
            module = new com.qianfanyun.skinlibrary.bean.config.Module();
            module.setBar_color(new String[]{"#ffffff", "#ffffff", "#ffffff"});
            Center center = new Center().setCenter_option(2).setTitle("我").setTitle_color("#333333");
            module.setCenter(center);
            List<Entrance> entrances = new ArrayList<>();
            entrances.add(new Entrance().setIcon("icon_my_set")
                    .setDirect(ResUtil.getString(R.string.app_name_pinyin) + "://setting"));
            Right right = new Right().setFlat_entrances(entrances);
            module.setRight(right);
            module.setStatusbar_icon_color("black");
        }
        // Every module gets this left part, replacing any left part from the provider or the
        // fallback.
        Left left = createDefaultLeft();
        module.setLeft(left);
        // Only the exact value "black" gives dark icons; any other value, null included, gives
        // light icons and a white back colour.
        if ("black".equals(module.getStatusbar_icon_color())) {

            setStatusBarIconDark(true);
        } else {

            setStatusBarIconDark(false);
            module.getLeft().setBack_color("#ffffff");
        }
    }


    /**
     * Passed to MyModuleHelper as a method reference; it applies the dark flag and returns null as
     * the Unit result.
     */
    public final Unit updateStatusBarIcon(Boolean dark) {
        setStatusBarIconDark(dark);
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the registration in init.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    public void onEvent(NightModeEvent event){
        // Night-mode changes are handled by redrawing the frame through the base activity.
        setNightFrame();
    }

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
        applyModuleConfig();

        // module is overwritten with the helper's result, so the value built by applyModuleConfig
        // survives only if the helper returns it.
        module = MyModuleHelper.INSTANCE.getMyModule(mContext, MyActivity.this::updateStatusBarIcon);
    }
}
