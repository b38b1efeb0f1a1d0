/*
 * Shows a two-tab pager of nearby people and nearby posts, with a filter button and a
 * clear-location button in the toolbar that are visible only while the first tab is shown. init
 * may send a logged-out user to LoginActivity, records whether a VIEW intent opened the activity
 * as the root of its task, and then initView wires the views and the pager. The filter dialog
 * publishes the chosen sex, shape and industry on the application event bus as a
 * PaiNearbyDiaogEntity. The clear button asks for confirmation, then calls NearbyApi; when the
 * server returns ret 0 it posts ClearLocationSuccessEvent, and after the call succeeds it leaves
 * through onBackPressed, which uses the taskRoot flag to pick between finishAndGoToMain and
 * finish.
 */
package com.pelmevex.app89296.activity.Pai;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Pai.adapter.PaiNearPageAdapter;
import com.pelmevex.app89296.entity.pai.PaiNearbyDiaogEntity;
import com.pelmevex.app89296.wedgit.dialog.NearbyDialog;
import com.google.android.material.tabs.TabLayout;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import com.pelmevex.app89296.wedgit.ConfirmDialog;
import dialog.LoadingDialogFactory;

import callback.ApiCallback;

import nearby.NearbyApi;

import account.UserManager;

import network.RetrofitManager;

import retrofit2.Call;

import event.ClearLocationSuccessEvent;

/**
 * @Description 附近的人
 */
public class PaiNearActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles in pager order: index 0 is the tab that shows the toolbar buttons, and index 1 is
     * the tab selected when the show_dynamic extra is true.
     */
    public final String[] tabTitles = {"附近的人", "附近动态"};

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PaiNearPageAdapter pageAdapter;
    public Toolbar toolbar;
    public ImageView filterImageView;
    public ImageView clearAddressImageView;
    public Unbinder unbinder;
    public NearbyDialog nearbyDialog;
    public TextView titleView;
    /**
     * Read from the "show_dynamic" extra in initView; when true, setupViewPager starts the pager
     * on page 1.
     */
    public boolean showDynamic = false;
    public ConfirmDialog clearAddressDialog;
    public ProgressDialog progressDialog;
    /**
     * Set just before the clear-location request; onSuc subtracts it from the time the response
     * arrives.
     */
    public long startTime;
    /**
     * True only when an ACTION_VIEW intent started the activity while it was the root of its task;
     * onBackPressed then calls finishAndGoToMain instead of plain finish.
     */
    public boolean taskRoot = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_near);
        unbinder = ButterKnife.bind(this);
        // The login check runs only when the base class has a loading view; a logged-out user is
        // sent to LoginActivity and this activity finishes before initView, so no views are wired.
        if (mLoadingView != null) {
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }

        // Intents with any other action leave taskRoot false, so back then always just finishes.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            //注意在这里使用isTaskRoot
            taskRoot = isTaskRoot();
        }

        initView();
    }

    /**
     * Also runs again from onResume after a login, which builds a new pager adapter and adds
     * another page listener.
     */
    private void initView() {
        showDynamic = getIntent().getBooleanExtra("show_dynamic", false);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        filterImageView = (ImageView) findViewById(R.id.iv_filter);
        clearAddressImageView = (ImageView) findViewById(R.id.iv_clear_address);
        titleView=(TextView)findViewById(R.id.tv_title);
        // Removes the toolbar's default start and end insets so the custom title layout spans the
        // full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        setUniversalTitle(titleView);
        setSlideBack();
        setupViewPager();
        filterImageView.setOnClickListener(this);
        clearAddressImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // One dialog is created and reused, and its listeners are set again on every open. The
            // icon is tinted with the theme's main colour while the dialog is open, and the
            // dismiss listener puts back the plain icon.
            case R.id.iv_filter:
                if (nearbyDialog == null) {
                    nearbyDialog = new NearbyDialog(mContext);
                }

                filterImageView.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_filter_choose),
                        ConfigHelper.getColorMainInt(mContext)));
                nearbyDialog.setOnFilterSelectedListener(new NearbyDialog.OnFilterSelectedListener() {
                    @Override
                    public void onFilterSelected(int sex, int shape, int industry) {
                        // The choice is only broadcast on the app-wide bus; this activity does not
                        // keep the filter values itself.
                        MyApplication.getBus().post(new PaiNearbyDiaogEntity(sex, shape, industry));
                    }
                });
                nearbyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        filterImageView.setImageResource(R.mipmap.icon_filter_unchoose);
                    }
                });
                nearbyDialog.show();
                break;
            case R.id.iv_clear_address:
                clearAddressImageView.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_clear_address_choose),
                        ConfigHelper.getColorMainInt(mContext)));
                if (clearAddressDialog == null) {
                    clearAddressDialog = new ConfirmDialog(mContext);
                }
                // Confirm dismisses the dialog and then starts clearLocation, while cancel only
                // dismisses it; both paths reach the dismiss listener that restores the untinted
                // icon.
                clearAddressDialog.setContent("清除位置信息并退出", "清除位置信息后，别人将不能查看到你", "确定", "取消");
                clearAddressDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearAddressDialog.dismiss();
                        clearLocation();
                    }
                });
                clearAddressDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearAddressDialog.dismiss();
                    }
                });
                clearAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        clearAddressImageView.setImageResource(R.mipmap.icon_clear_address_unchoose);
                    }
                });
                clearAddressDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog is created once and shown for each request. onAfter dismisses it when
     * the call ends, and the delayed runnables check isShowing again, so a dialog that is already
     * closed is not dismissed twice.
     */
    private void clearLocation() {
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载中...");
        }
        progressDialog.show();
        startTime = System.currentTimeMillis();
        RetrofitManager.getInstance().createApi(NearbyApi.class).request()
                .enqueue(new ApiCallback<BaseEntity<Void>>() {
                    @Override
                    public void onAfter() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorType) {
                        try {
                            // Each result handler waits 500 ms on a main-thread Handler before it
                            // shows its toast; after a failure the user stays on the page and can
                            // try again.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, "清除地理位置失败，请重试", Toast.LENGTH_SHORT).show();
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> data, int errorType) {
                        try {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, "清除地理位置失败，请重试", Toast.LENGTH_SHORT).show();
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> data) {
                        try {
                            long endTime = System.currentTimeMillis();
                            long time = endTime - startTime;
                            // Only ret 0 posts ClearLocationSuccessEvent, but the success toast
                            // and onBackPressed below run for any response that reaches onSuc.
                            if (data.getRet() == 0) {
                                MyApplication.getBus().post(new ClearLocationSuccessEvent());
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, "清除地理位置成功", Toast.LENGTH_SHORT).show();
                                    // Leaving through onBackPressed rather than finish keeps the
                                    // taskRoot rule: a link-opened root activity goes to the main
                                    // screen.
                                    onBackPressed();
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the loading view is still showing and the user has logged in meanwhile, the view is
        // dismissed and the page is built.
        if (mLoadingView != null) {
            if (mLoadingView.isShowing()) {
                if (UserManager.getInstance().isLogin()) {
                    mLoadingView.dismiss();
                    initView();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For example, if a link opened this as the only activity in its task, back goes to the
        // main screen; if it was opened from inside the app, back only finishes it.
        if (taskRoot) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void setAppTheme() {

    }

    private void setupViewPager() {
        // With only two tabs, a limit of 2 keeps the other page alive while either one is shown.
        viewPager.setOffscreenPageLimit(2);
        pageAdapter = new PaiNearPageAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // INVISIBLE rather than GONE keeps the buttons' space, so the toolbar layout does
                // not shift between tabs.
                if (0 == position) {
                    filterImageView.setVisibility(View.VISIBLE);
                    clearAddressImageView.setVisibility(View.VISIBLE);
                } else {
                    filterImageView.setVisibility(View.INVISIBLE);
                    clearAddressImageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added first, so this switch to page 1 fires onPageSelected and hides the
        // buttons on the posts tab.
        if (showDynamic) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed before destruction so their windows are not leaked.
        if (nearbyDialog != null && nearbyDialog.isShowing()) {
            nearbyDialog.dismiss();
        }
        if (clearAddressDialog != null && clearAddressDialog.isShowing()) {
            clearAddressDialog.dismiss();
        }
        // bind runs before the login check in init, so unbinder is set even when init returned
        // early.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Takes a View so it can act as a click handler; it goes through onBackPressed so the taskRoot
     * rule applies.
     */
    public void finish(View view) {
        onBackPressed();
    }
}
