/*
 * Shows the signed-in user's meet lists as tabbed pages and, when a settings switch is on, a
 * drop-down filter that applies to every page. Login is checked first: a signed-out user is sent
 * to the login screen and the activity closes before any view is bound. The pager adapter builds
 * three or four list fragments up front and keeps them, and each fragment reports its status back
 * through one shared listener. That listener creates the filter popup on demand and shows the
 * status bar, and the choice made in the popup is pushed to every fragment. The expanded flag and
 * the arrow icon track whether the popup is open, and both are reset on a second tap and on any
 * dismissal.
 */
package com.pelmevex.app89296.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.fragment.my.MyMeetFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.wangjing.utilslibrary.StringUtil;

import account.UserManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import settings.AppSettings;

import popup.MeetFilterPopup;

public class MyMeetActivity extends BaseActivity {
    private Toolbar toolbar;
    private QFSlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView titleText;
    private MyMeetPagerAdapter pagerAdapter;
    /**
     * True while the filter popup is showing; switchFilterPopup reads it to decide between opening
     * and closing.
     */
    private boolean expanded;//下拉
    private ImageView statusIcon;
    private TextView statusText;
    private MeetFilterPopup filterPopup;
    private LinearLayout statusLayout;
    private LinearLayout matchmakerLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_meet);
        setSlideBack();
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            // Returning here skips bindViews and setupPager, so no view field is set on this path.
            return;
        }
        bindViews();
        setupPager();
    }

    private void setupPager() {
        setBaseBackToolbar(toolbar, "我的邂逅");
        setUniversalTitle(titleText);

        pagerAdapter = new MyMeetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one attached while swiping.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);

        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            // A missing or empty extra becomes "2", which matches no case and opens page 0; any
            // other extra is parsed as an int, so it must be numeric text.
            int startPage = Integer.valueOf(StringUtil.isEmpty(type) ? "2" : type);
            // The extra holds a fragment type, not a page index: type 0 sits at page 2 and type 3
            // at page 3, because the adapter orders its pages as types 2, 1, 0, 3. Any other
            // value, for example 1 or 2, opens page 0.
            switch (startPage) {
                case 0:// 喜欢我的
                    viewPager.setCurrentItem(2);
                    break;
                case 3://特别提醒
                    viewPager.setCurrentItem(3);
                    break;
                default:
                    viewPager.setCurrentItem(0);
                    break;
            }
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vp_content);
        titleText = findViewById(R.id.tv_toolbar_title);
        statusLayout = findViewById(R.id.ll_status_my_meet);
        statusText = findViewById(R.id.tv_status_my_meet);
        statusIcon = findViewById(R.id.iv_status_my_meet);
        matchmakerLayout = findViewById(R.id.fl_matchmaker_meet);
        matchmakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFilterPopup();
            }
        });
        statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFilterPopup();
            }
        });
    }

    /**
     * 切换弹窗
     */
    private void switchFilterPopup() {
        // Expects initFilterPopup to have run already, since filterPopup is only created there.
        if (expanded) {
            expanded = false;
            filterPopup.dismiss();
            statusIcon.setImageResource(R.mipmap.ic_forum_drop_down);
        } else {
            expanded = true;
            statusIcon.setImageResource(R.mipmap.ic_forum_drop_up);
            filterPopup.showAsDropDown(statusLayout);
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds its page fragments itself: all of them are created in the constructor, and getItem
     * hands back those same instances instead of building new ones.
     */
    private class MyMeetPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Four titles are always present, but getCount follows the fragment list, so with the
         * switch off only the first three titles are used.
         */
        private String[] titles = new String[]{mContext.getString(R.string.like_each_other), mContext.getString(R.string.my_like),
                mContext.getString(R.string.like_me), mContext.getString(R.string.special_remind)};

        private ArrayList<Fragment> fragments = new ArrayList<>();

        MyMeetPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle bundle = new Bundle();// 互相喜欢
            bundle.putInt("type", 2);
            fragments.add(MyMeetFragment.newInstance(bundle, fragmentListener));

            bundle = new Bundle();// 我喜欢的
            bundle.putInt("type", 1);
            fragments.add(MyMeetFragment.newInstance(bundle, fragmentListener));

            bundle = new Bundle();// 喜欢我的
            bundle.putInt("type", 0);
            fragments.add(MyMeetFragment.newInstance(bundle, fragmentListener));

            // The fourth page is added only when the switch is on, so the page count is either 4
            // or 3.
            if (AppSettings.getInstance().getSpecialRemindSwitch() == 1) {//开启特别提醒
                bundle = new Bundle();// 特别提醒
                bundle.putInt("type", 3);
                fragments.add(MyMeetFragment.newInstance(bundle, fragmentListener));
            }
        }

        /**
         * After the base class detaches the fragment, it is also removed through its own fragment
         * manager; the instance stays in the list and getItem returns it again when that page
         * comes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            androidx.fragment.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions 1 to 3 map to the same list index; any other position, 0 included, returns
            // the first fragment.
            switch (pos) {
                case 1:
                    return (MyMeetFragment) fragments.get(1);
                case 2:
                    return (MyMeetFragment) fragments.get(2);
                case 3:
                    return (MyMeetFragment) fragments.get(3);
                default:
                    return (MyMeetFragment) fragments.get(0);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Shared by every page fragment. Each status report re-reads the switch and then shows or
     * hides the status bar; when it is shown, the reported status becomes the popup's selection
     * under filter type 3.
     */
    private MyMeetFragment.OnStatusChangeListener fragmentListener = new MyMeetFragment.OnStatusChangeListener() {
        @Override
        public void onStatusChanged(int status) {
            if (AppSettings.getInstance().getSpecialRemindSwitch() == 1) {// 开启特别提醒
                statusLayout.setVisibility(View.VISIBLE);
                initFilterPopup();
                statusText.setText(getString(R.string.like_time));
                filterPopup.setFilterType(3);
                filterPopup.setSelectedStatus(status);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
    };

    private void initFilterPopup() {
        if (filterPopup == null) {
            // Created once and then reused; later calls only reach the dismiss listener below.
            filterPopup = new MeetFilterPopup(mContext, new Function2<String, Integer, Unit>() {
                @Override
                public Unit invoke(String title, Integer type) {
                    statusText.setText(title);
                    // The chosen type goes to the current page first and then to each other page,
                    // so all pages end up with the same filter.
                    filterPopup.dismiss();
                    ((MyMeetFragment) pagerAdapter.fragments.get(viewPager.getCurrentItem())).setFilterType(type);
                    for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                        if (i != viewPager.getCurrentItem()) {
                            ((MyMeetFragment) pagerAdapter.fragments.get(i)).setFilterType(type);
                        }
                    }
                    return null;
                }
            });
        }

        // Set on every call, replacing the previous listener. Resetting the flag here keeps it
        // correct when the popup closes without going through switchFilterPopup, for example after
        // a choice is made.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                expanded = false;
                statusIcon.setImageResource(R.mipmap.ic_forum_drop_down);
            }
        });
    }
}
