/*
 * Builds the home screen from the configured layout modules. For each module it adds a fragment
 * from ModuleFragmentFactory and a tab label at the same index, so fragments, tabs and modules
 * stay index-aligned. selectTab hides the current page, then shows or adds the chosen one,
 * recolours the labels and records currentTab. showshawdon looks up the module of type "my" and
 * selects it through the same path.
 */
package com.pelmevex.app89296;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app89296.base.BaseHomeFragment;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.wedgit.ModuleFragmentFactory;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.DarkModeUtils;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部每个模块一个标签，点击切换对应的页面。
 */
public class MainTabActivity extends BaseActivity {
    public LinearLayout tabBar;
    public List<BaseHomeFragment> fragments = new ArrayList<>();
    public List<TextView> tabs = new ArrayList<>();
    /**
     * -1 means no page is shown yet; selectTab hides the previous page only when this is 0 or
     * more.
     */
    public int currentTab = -1;

    @Override
    public void init(Bundle savedInstanceState) {
        // 深色模式页切换模式后带着新模式重启首页
        if (getIntent().hasExtra("new_mode")) {
            DarkModeUtils.setNightMode(getIntent().getIntExtra("new_mode", DarkModeUtils.getNightMode()));
        }
        setContentView(R.layout.activity_main_tab);
        tabBar = findViewById(R.id.ll_tab_bar);
        List<Module> modules = ConfigProvider.getInstance(this).getConfig().getLayout_setting().getModules();
        for (int i = 0; i < modules.size(); i++) {
            final int position = i;
            // The factory may return null for a module without a page; the null is still added so
            // that index i keeps matching tabs and modules.
            fragments.add(ModuleFragmentFactory.create(this, i));
            TextView tab = new TextView(this);
            tab.setText(modules.get(i).getTab_name());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // position is a final copy of i, so each tab's lambda selects its own index.
            tab.setOnClickListener(v -> selectTab(position));
            // Width 0 with weight 1 splits the bar evenly; with 4 modules, each tab gets a quarter
            // of the width.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        // Opens the first module that has a page. If module 0 yields null, tab 1 opens; if every
        // module yields null, nothing is selected and currentTab stays -1.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null) {
                selectTab(i);
                break;
            }
        }
        // 修改密码后重新登录
        if (getIntent().getBooleanExtra("should_login", false)) {
            IntentNavigator.openLoginScreen(this);
        }
    }

    /**
     * A tab without a page (publish) stays unselected; tapping the current tab scrolls it to the top and refreshes.
     */
    public void selectTab(int position) {
        BaseHomeFragment fragment = fragments.get(position);
        if (fragment == null) {
            return;
        }
        // Tapping the tab that is already open refreshes its page in place instead of running a
        // transaction.
        if (position == currentTab) {
            fragment.scrollToTopAndRefresh();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // A page is added only on its first selection and only hidden afterwards, so each page
            // keeps its state between tab switches.
            transaction.add(R.id.fl_tab_content, fragment, "tab" + position);
        }
        // commitNow applies the transaction at once, so isAdded is already true when this tab is
        // selected again.
        transaction.commitNow();
        for (int i = 0; i < tabs.size(); i++) {
            // The selected tab is drawn in color_4c9ee8 and every other tab in color_999999.
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.color_4c9ee8 : R.color.color_999999));
        }
        currentTab = position;
    }

    /** The pai home's avatar: shows the user's own page, the "my" tab, where the layout has one. */
    public void showshawdon() {
        List<Module> modules = ConfigProvider.getInstance(this).getConfig().getLayout_setting().getModules();
        for (int i = 0; i < modules.size(); i++) {
            // Putting "my" first in equals avoids a NullPointerException when a module's type is
            // null. If no module is of type "my", the method does nothing.
            if ("my".equals(modules.get(i).getType())) {
                selectTab(i);
                return;
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
