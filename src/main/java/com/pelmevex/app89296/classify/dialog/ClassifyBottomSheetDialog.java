/*
 * Bottom sheet with a two-page pager: page 0 is a ClassifyManagerFragment and page 1 a
 * ClassifyRefreshFragment, both built from bottomEntity and given messageHandler to close the
 * sheet or switch pages. A caller uses one of the three show methods, which records the mode, the
 * entity and any top selection, then adds the dialog. onStart applies this state: it selects page
 * showMode, passes the current entity to pages already created, and in mode 1 gives the refresh
 * page mode 3 with the top selection, or mode 1. CustomViewPager starts with swiping off, so only
 * code changes the page.
 */
package com.pelmevex.app89296.classify.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.classify.entity.ClassifyBottomEntity;
import com.pelmevex.app89296.classify.fragment.ClassifyManagerFragment;
import com.pelmevex.app89296.classify.fragment.ClassifyRefreshFragment;
import com.pelmevex.app89296.wedgit.vpbs.ViewPagerBottomSheetDialogFragment;

import common.app.core.classify.event.ClassifyOperateEvent;

public class ClassifyBottomSheetDialog extends ViewPagerBottomSheetDialogFragment {

    public CustomViewPager viewPager;
    public ClassifyPagerAdapter pagerAdapter;
    public ClassifyBottomEntity bottomEntity;
    /**
     * topLocation, topPosition and isSelected are stored only by showSelected and passed on in
     * onStart.
     */
    public int topLocation;
    public int topPosition;
    public boolean isSelected;
    /**
     * Used directly as the page index in onStart: 0 selects the manager page, 1 the refresh page.
     */
    public int showMode = 0;
    /**
     * Set only by showSelected and cleared by the other show methods. When set, onStart passes
     * mode 3 and the top selection instead of mode 1.
     */
    public boolean hasPendingSelect;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.layout_classify_bottom_sheet, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        pagerAdapter = new ClassifyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the sheet is open.
        viewPager.setOffscreenPageLimit(2);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            // design_bottom_sheet is the Material bottom sheet container. Making it transparent
            // lets the inflated layout's own background and shape show.
            View decorView = window.findViewById(R.id.design_bottom_sheet);
            if (decorView != null) {
                decorView.setBackgroundResource(android.R.color.transparent);
            }
        }

        if (viewPager != null) {

            viewPager.setCurrentItem(showMode);
            if (pagerAdapter != null) {
                // Fragments receive the current entity before the mode is set, so a refresh
                // started by setShowMode already uses the new entity.
                pagerAdapter.refreshFragments();
                if (showMode == 1) {
                    if (hasPendingSelect) {
                        pagerAdapter.setShowMode(3);
                        pagerAdapter.setTopSelection(topLocation, topPosition, isSelected);
                    } else {
                        pagerAdapter.setShowMode(1);
                    }
                }
            }
        }
    }

    /**
     * Selects the first page with no pending top selection.
     */
    public void showAuditing(FragmentManager fragmentManager, ClassifyBottomEntity classifyBottomEntity) {
        if (fragmentManager != null && classifyBottomEntity != null) {
            showMode = 0;
            hasPendingSelect = false;
            this.bottomEntity = classifyBottomEntity;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The isAdded check keeps a sheet that is already showing from being added twice.
            // commitAllowingStateLoss lets the show go ahead even after the host has saved its
            // state, instead of throwing.
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();

            getContext();

        }
    }

    /**
     * Selects the second page with no pending top selection.
     */
    public void showDisplaying(FragmentManager fragmentManager, ClassifyBottomEntity classifyBottomEntity) {
        if (fragmentManager != null && classifyBottomEntity != null) {
            showMode = 1;
            hasPendingSelect = false;
            this.bottomEntity = classifyBottomEntity;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();

            getContext();

        }
    }

    /**
     * Selects the second page and keeps the top selection, which onStart forwards along with mode
     * 3.
     */
    public void showSelected(FragmentManager fragmentManager, ClassifyBottomEntity classifyBottomEntity, int topPosition, int topLocation, boolean isSelected) {
        if (fragmentManager != null && classifyBottomEntity != null) {
            showMode = 1;
            hasPendingSelect = true;
            this.topPosition = topPosition;
            this.topLocation = topLocation;
            this.bottomEntity = classifyBottomEntity;
            this.isSelected = isSelected;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (!isAdded()) {
                ft.add(this, ClassifyBottomSheetDialog.class.getSimpleName());
            }
            ft.commitAllowingStateLoss();

            getContext();

        }
    }


    /**
     * Serves the two pages. Mode and top selection are kept in its fields only until
     * refreshFragment exists, after which each call goes straight to the fragment.
     */
    public class ClassifyPagerAdapter extends FragmentStatePagerAdapter {


        public String[] titles = new String[]{"审核中", "显示中"};
        public ClassifyRefreshFragment refreshFragment;
        public int showMode;
        public int topLocation = 1; // 置顶选择项的index,默认为1
        public int topPosition = 0; // 置顶选择项的位置
        public boolean isSelected = false;
        public ClassifyManagerFragment managerFragment;

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * With the fragment present, any mode except 3 also triggers refreshData. Mode 3 only sets
         * the mode, leaving setTopSelection to follow. Without the fragment, the mode waits for
         * getItem's bundle.
         */
        public void setShowMode(int showMode) {
            if (refreshFragment != null) {
                refreshFragment.setShowMode(showMode);
                if (showMode != 3)
                    refreshFragment.refreshData();
            } else {
                this.showMode = showMode;
            }
        }

        public void setTopSelection(int topLocation, int topPosition, boolean isSelected) {
            if (refreshFragment != null) {
                refreshFragment.setTopSelection(topLocation, topPosition, isSelected);
            } else {
                this.topLocation = topLocation;
                this.topPosition = topPosition;
                this.isSelected = isSelected;
            }
        }

        /**
         * After the normal detach, the fragment is also removed through its own manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentManager manager = fragment.getFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page fragment is created once and cached. Later entity changes reach it only
            // through refreshFragments. topLocation and topPosition go into the bundle as boxed
            // Serializable values.
            if (position == 1) {
                if (null == refreshFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("showMode", showMode);
                    bundle.putSerializable("bottomEntity", bottomEntity);
                    bundle.putSerializable("topLocation", topLocation);
                    bundle.putSerializable("topPosition", topPosition);
                    bundle.putBoolean("isSelected", isSelected);
                    refreshFragment = ClassifyRefreshFragment.newInstance(bundle, messageHandler);
                }
                return refreshFragment;
            }
            else {
                if (managerFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bottomEntity", bottomEntity);
                    managerFragment = ClassifyManagerFragment.newInstance(bundle, messageHandler);
                }
                return managerFragment;
            }


        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two titles.
            return 2;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        /**
         * Saved pager state is ignored, so pages come only from getItem and the cached fields.
         */
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        }

        /**
         * Only fragments that already exist are updated; a page not yet created reads bottomEntity
         * when getItem builds it.
         */
        public void refreshFragments() {
            if (managerFragment != null) {
                managerFragment.setBottomEntity(bottomEntity);
            }
            if (refreshFragment != null) {
                refreshFragment.setBottomEntity(bottomEntity);
            }
        }
    }

    /**
     * Receives requests from both page fragments, which are created with this handler. It runs on
     * the looper of the thread that constructs the dialog.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0: // 关闭弹窗
                    dismissAllowingStateLoss();
                    break;
                case 1: // 切换到"显示中"页
                    // Setting mode 1 while the refresh page exists also reloads its data before
                    // the pager scrolls to it.
                    pagerAdapter.setShowMode(1);
                    viewPager.setCurrentItem(1, true);



                    break;
                case 2: // 切换到"显示中"页
                    // Same as case 1, except that mode 2 is passed to the refresh page.
                    pagerAdapter.setShowMode(2);
                    viewPager.setCurrentItem(1, true);
                    break;
                case 3: // 关闭弹窗并发送事件
                    dismissAllowingStateLoss();
                    // The event carries type 1 with the entity's info id, position and index.
                    // bottomEntity must already have been set by a show method.
                    MyApplication.getBus().post(new ClassifyOperateEvent(1, bottomEntity.getInfo_id(), bottomEntity.getPosition(), bottomEntity.getIndex()));
                    break;
            }
            return false;
        }
    });
}
