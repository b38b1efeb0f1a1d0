// Stand-in for the maker's base library activity: hosts the page's content under a LoadingView and calls init().
package com.qianfanyun.base.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import debug.DebugFunction;
import kotlin.reflect.KProperty;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public LoadingView mLoadingView;
    /** The older pages' names for mContext and mLoadingView. */
    public Context context;
    public LoadingView loadingLayout;
    /** The oldest pages' name for mLoadingView. */
    public LoadingView loadingView;
    private boolean slideBack;
    public boolean slideGoMain;
    public SwipePanel.OnFullSwipeListener fullSwipeListener;
    /** The status bar colours a swipe-back fades from and to. */
    public int primaryColor;
    public int secondaryColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        context = this;
        setAppTheme();
        initWindow();
        super.onCreate(savedInstanceState);
        initStatusBar();
        initBinding();
        init(savedInstanceState);
        initData();
    }

    /** Sets up the page; pages that set their content in initContent() leave it to that. */
    public void init(Bundle savedInstanceState) {
        initContent(savedInstanceState);
        initActivity(savedInstanceState);
        initView(savedInstanceState);
        onSetupExtra();
        initExtra();
    }

    /** The oldest pages' names for initContent() and onSetupExtra(). */
    protected void initActivity(Bundle savedInstanceState) {
    }

    protected void initExtra() {
    }

    /** Extra set-up of pages that use initContent()/initView(), once their views are made. */
    protected void onSetupExtra() {
    }

    /** Pages that set up their content and views in initView() do it here, after initContent(). */
    protected void initView(Bundle savedInstanceState) {
    }

    /** Window features and flags, set before the window's content is made. */
    protected void initWindow() {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    /** Pages whose content is a view binding inflate it here, before init(). */
    protected void initBinding() {
    }

    /** Loads the page's data once init() has set up its views. */
    protected void initData() {
        configure();
        onInitData();
        afterInit();
    }

    /** Older pages' settings hook, run before their data loads (from initData). */
    protected void configure() {
    }

    /** Older pages' name for initData. */
    protected void onInitData() {
    }

    /** Older pages' hook run once the page is set up and its data asked for. */
    protected void afterInit() {
    }

    public void setAppTheme() {
    }

    /** Older pages' hook to style their status bar, run before init(). */
    protected void initStatusBar() {
    }

    /** Whether the status bar takes the page's primary colour; a page that styles it itself passes false. */
    public void setBarStatus(boolean tinted) {
        if (tinted) {
            getWindow().setStatusBarColor(primaryColor);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    /**
     * The page's content goes under a LoadingView that covers it while loading, on failure and when empty.
     */
    @Override
    public void setContentView(View view) {
        FrameLayout root = new FrameLayout(this);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initExtraViews();
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(root);
    }

    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    /** Pages that show their content at once turn the loading view off; here it stays hidden until a page shows it. */
    public void setIsShowLoadingView(boolean show) {
        if (!show && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /** Applies the kept day/night mode to this page. */
    public void setNightFrame() {
        getDelegate().setLocalNightMode(com.qianfanyun.base.util.DarkModeUtils.getNightMode());
    }

    /** Swipe from the left edge closes the page. */
    public void setSlideBack() {
        slideBack = true;
    }

    public void setSlidrCanBack() {
        slideBack = true;
    }

    public boolean isSlideBack() {
        return slideBack;
    }

    public void setStatusBarIconDark(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Shows the page's title, from the extra "title" when the caller gave one. */
    public void setUniversalTitle(TextView titleView) {
        String title = getIntent() == null ? null : getIntent().getStringExtra("title");
        if (titleView != null && title != null && !title.isEmpty()) {
            titleView.setText(title);
        }
    }

    /** A toolbar with the given title whose navigation button closes the page. */
    public void setBaseBackToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /** Older pages' name for setBaseBackToolbar. */
    public void initToolbar(Toolbar toolbar, String title) {
        setBaseBackToolbar(toolbar, title);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Prepares the loading view that setContentView puts over the content; a binding's root gets it too. */
    public void initExtraViews() {
        if (mLoadingView == null || mLoadingView.getParent() != null) {
            mLoadingView = new LoadingView(this);
            mLoadingView.setVisibility(View.GONE);
        }
        loadingLayout = mLoadingView;
        loadingView = mLoadingView;
    }

    /** Swipe-back whose full swipe is handed to the listener, which decides how to leave. */
    public void setSlideBack(SwipePanel.OnFullSwipeListener listener) {
        slideBack = true;
        fullSwipeListener = listener;
    }

    /** Swipe-back that leaves for the main screen when goMain is set. */
    public void setSlidrCanBackIsGoMain(boolean goMain, int contentId) {
        slideBack = true;
        slideGoMain = goMain;
    }

    /** Shows the fragment as the only one in the container. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Hides the soft keyboard from the focused view. */
    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A query parameter of the link that opened the page, "" when there is none. */
    public String getValueFromScheme(String key) {
        Uri data = getIntent() == null ? null : getIntent().getData();
        String value = data == null || data.isOpaque() ? null : data.getQueryParameter(key);
        return value == null ? "" : value;
    }

    /** Closes the page and opens the app from its start, for pages a link opened as the task's root. */
    public void backToMain() {
        finishAndGoToMain();
    }

    public void finishAndGoToMain() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /** The actions this page offers in the debug panel. */
    public final List<DebugFunction> debugFunctions = new ArrayList<>();

    public void addDebugFunction(DebugFunction function) {
        debugFunctions.add(function);
    }

    /**
     * The page's view binding as a Kotlin delegate (`val binding by binding<XBinding>()`): on first use the
     * binding class that the property declares is inflated and becomes the page's content.
     */
    public <T extends ViewBinding> BindingDelegate<T> binding() {
        return new BindingDelegate<>(this);
    }

    public static class BindingDelegate<T extends ViewBinding> {
        private final BaseActivity activity;
        private T value;

        BindingDelegate(BaseActivity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        public T getValue(Object thisRef, KProperty<?> property) {
            if (value == null) {
                String name = property.getName();
                String getter = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                try {
                    Class<?> type = null;
                    for (Class<?> c = thisRef.getClass(); c != null && type == null; c = c.getSuperclass()) {
                        for (Method m : c.getDeclaredMethods()) {
                            if (m.getName().equals(getter) && m.getParameterTypes().length == 0) {
                                type = m.getReturnType();
                                break;
                            }
                        }
                    }
                    value = (T) type.getMethod("inflate", LayoutInflater.class).invoke(null, activity.getLayoutInflater());
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot inflate the binding of " + name, e);
                }
                activity.setContentView(value.getRoot());
            }
            return value;
        }
    }
}
