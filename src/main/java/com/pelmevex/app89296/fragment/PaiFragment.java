/*
 * Builds a screen with a collapsible header (ad carousel, shortcut tiles, recommended topics, a
 * hot strip) above a two-tab pager, and lets a logged-in user start publishing by recording video
 * or opening the composer. initData wires listeners and sizes views, then loadData requests the
 * recommendation data. A successful first page posts the response on the application bus, fills
 * each header section, and recomputes the header height from whichever sections ended up visible.
 * The swipe-refresh layout is shared by the refresh listener, the touch guards on horizontally
 * scrolling children, and the two refresh entry points. An upload badge is rebuilt from local
 * publish records on resume and on upload events.
 */
package com.pelmevex.app89296.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityLoader;
import com.pelmevex.app89296.activity.Chat.RadarActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Pai.PaiFriendActivity;
import com.pelmevex.app89296.activity.Pai.PaiFriendMeetActivity;
import com.pelmevex.app89296.activity.Pai.PaiNearActivity;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.pelmevex.app89296.activity.Pai.PaiSubscribeActivity;
import com.pelmevex.app89296.activity.Pai.PaiTopicActivity;
import com.pelmevex.app89296.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.pelmevex.app89296.activity.Pai.UploadVideoActivity;
import com.pelmevex.app89296.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app89296.activity.video.RecordVideoActivity;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.event.uploadevent.PublishStateEvent;
import com.pelmevex.app89296.event.uploadevent.UploadProgressEvent;
import com.pelmevex.app89296.event.PaiDataEvent;
import com.pelmevex.app89296.event.PaiRefreshEvent;
import com.pelmevex.app89296.event.AvatarChangedEvent;
import com.pelmevex.app89296.entity.pai.PaiRecommendEntity;
import com.pelmevex.app89296.entity.pai.Pai_PublishEntity;
import com.pelmevex.app89296.fragment.adapter.TopAdAdapter;
import com.pelmevex.app89296.fragment.adapter.HotAdapter;
import com.pelmevex.app89296.fragment.adapter.TopicAdapter;
import com.pelmevex.app89296.fragment.pai.adapter.PaiPagerAdapter;
import com.pelmevex.app89296.service.UpLoadService;
import com.pelmevex.app89296.util.PrefManager;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.CacheCleaner;
import com.pelmevex.app89296.util.ImageLoader2;
import com.pelmevex.app89296.util.ChatNavigator;
import com.pelmevex.app89296.util.LogUtil;
import com.pelmevex.app89296.wedgit.ActionSheetDialog;
import com.pelmevex.app89296.wedgit.CircleIndicator;
import com.pelmevex.app89296.wedgit.CyclePaiViewPager;
import com.pelmevex.app89296.wedgit.DoubleTapTextView;
import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app89296.wedgit.PaiViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.greendao.PublishVideoEntityDao;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.util.PublishCheckUtil;
import com.wangjing.utilslibrary.StringUtil;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import config.ConfigManager;
import db.DbManager;
import display.DisplayUtils;
import okhttp3.Request;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

/**
 * The host activity must be a MainTabActivity, because the avatar click casts getActivity() to it.
 * The bus subscription made during initData lasts until onDestroy, so the event handlers also run
 * while the fragment is paused or hidden.
 */
public class PaiFragment extends BaseFragment{

    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @BindView(R.id.tv_upload_size)
    TextView tvUploadSize;
    @BindView(R.id.sdv_icon_pai)
    SimpleDraweeView sdv_icon_pai;
    @BindView(R.id.imv_pai)
    SimpleDraweeView imv_pai;
    @BindView(R.id.tv_pai)
    DoubleTapTextView tvPai;
    @BindView(R.id.header_container)
    LinearLayout llHeaderContainer;

    @BindView(R.id.header)
    LinearLayout llHeader;
    @BindView(R.id.cycle_view_pager)
    CyclePaiViewPager cycleViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.rl_pai_ad)
    RelativeLayout rlAd;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_pager)
    PaiViewPager viewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;

    @BindView(R.id.block)
    LinearLayout llBlock;
    @BindView(R.id.rl_block_friend)
    RelativeLayout rlBlockFriend;
    @BindView(R.id.rl_block_meet)
    RelativeLayout rl_block_meet;
    @BindView(R.id.rl_block_topic)
    RelativeLayout rlBlockTopic;
    @BindView(R.id.rl_block_nearby)
    RelativeLayout rlBlockNearby;
    @BindView(R.id.rl_block_talent)
    RelativeLayout rlBlockTalent;
    @BindView(R.id.ll_recommend_topic)
    LinearLayout llRecommendTopic;
    @BindView(R.id.ll_recommend_hot)
    LinearLayout llRecommendHot;

    @BindView(R.id.tab_hold)
    View tabHold;
    @BindView(R.id.imv_red_point)
    ImageView imvRedPoint;

    @BindView(R.id.toolbar)
    Toolbar paifragment_tool_bar;

    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rl_day_hot_top)
    RelativeLayout rlDayHotTop;
    @BindView(R.id.rl_recommend_topic_top)
    RelativeLayout rlRecommendTopicTop;

    @BindView(R.id.divider_block)
    View dividerBlock;
    @BindView(R.id.divider_recommend)
    View dividerRecommend;
    @BindView(R.id.divider_tab)
    View dividerTab;

    /**
     * Page and offset passed to loadData. The refresh listener resets them to 1 and 0, and the
     * failure retry buttons reuse whatever these fields hold rather than the arguments of the call
     * that failed.
     */
    private int page = 1;
    private int pageOffset;
    /**
     * Both permissions must be granted before startRecord opens the recorder.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private EntityLoader<PaiRecommendEntity> recommendPresenter;
    private TopicAdapter topicAdapter;
    private HotAdapter hotAdapter;
    TopAdAdapter topAdAdapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Reused scratch list that startRecord clears and refills on each call, so it holds only the
     * permissions still missing at that moment.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    private PaiPagerAdapter pagerAdapter;
    /**
     * Handed to PaiPagerAdapter. Entries 0 and 1 match the pager positions that refreshByParent
     * and refreshByTap forward to.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Setup runs before loadData fires, so the views and adapters the response fills are already
     * configured. initPager runs after initScrollable, which works only because the scroll
     * delegate reads pagerAdapter lazily, when the layout first asks.
     */
    @Override
    public void initData() {
        ButterKnife.bind(getActivity());
        initListeners();
        updateIcon();

        recommendPresenter = new EntityLoader<PaiRecommendEntity>();
        // statusView comes from the base fragment and may be absent. Once shown, the loading state
        // stays until a page-1 success dismisses it or a failure replaces it.
        if(statusView != null){
            statusView.setPaddingTop(FileUtil.dp2px(context, 50.0F));
            statusView.showLoading(false);
        }
        initScrollable();
        initRefresh();
        initAd();
        initBlocks();
        initTopicSection();
        initHotSection();
        initTabTitles();
        initPager();

        // The first request uses the field defaults, page 1 and offset 0.
        loadData(page,pageOffset);

    }

    /**
     * Registers on the application bus. onDestroy holds the only matching unregister, so calling
     * this a second time would register the fragment twice.
     */
    private void initListeners() {
        MyApplication.getBus().register(this);
        paifragment_tool_bar.setContentInsetsAbsolute(0,0);

        imv_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to login. Logged-in users must also pass the publish check, and if it
                // fails the click does nothing more.
                if (UserManager.getInstance().isLogin()) {
                    if (!PublishCheckUtil.canPublish(context, 2)) return;
                    final ActionSheetDialog sheet = new ActionSheetDialog(context);
                    // The first listener records video through startRecord, and the second opens
                    // PaiPublishActivity with no extras. Both dismiss the sheet after launching.
                    sheet.setOnItemClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startRecord();
                            sheet.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PaiPublishActivity.class);
                            startActivity(intent);
                            sheet.dismiss();
                        }
                    });
                    sheet.show();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvPai.setText(R.string.pai_name);
        // Double-tapping the title does the same as a refresh requested from outside, taking the
        // path described at refreshByTap.
        tvPai.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                refreshByTap();
            }
        });

        imv_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the same gating as the click, except that a failed publish check returns
                // false and leaves the long press unconsumed. On success it opens
                // PaiPublishActivity with long_click_publish_text set to true and
                // need_start_photo_select_activity set to false.
                if (UserManager.getInstance().isLogin()) {
                    if(!PublishCheckUtil.canPublish(context, 2))return false;
                    Intent intent = new Intent(context, PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text",true);
                    intent.putExtra("need_start_photo_select_activity", false);
                    LogUtil.d("onLongClick_Pai","longClick pai publish text...");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                // Returning true consumes the long press, so the click is not also delivered on
                // release.
                return true;
            }
        });

        // A short press calls into the host activity through a cast. A long press opens account
        // management only for logged-in users, but it consumes the press either way.
        sdv_icon_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainTabActivity) getActivity()).showshawdon();
            }
        });
        sdv_icon_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(context, ManagerAccountActivity.class);
                    context.startActivity(intent);
                }
                return true;
            }
        });
        rlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UploadVideoActivity.class));
            }
        });

    }

    /**
     * Called from initData and from each onResume, so the icon follows a login or logout that
     * happened while another screen was in front.
     */
    private void updateIcon() {
        if (UserManager.getInstance().isLogin()) {
            if (sdv_icon_pai == null) {
                LogUtil.d("PaiFragment_setIcon","setIcon is null");
            } else {
                LogUtil.d("PaiFragment_setIcon","setIcon not null");
                try {
                    // The string concatenation turns a null avatar into the text "null" instead of
                    // throwing. Any exception from loading is caught and printed, which leaves the
                    // previous image in place.
                    ImageLoader2.loadImage(sdv_icon_pai, Uri.parse("" + UserManager.getInstance().getAvatar()));
                    // Clears the tint that the logged-out branch applies, because both branches
                    // reuse the same view.
                    sdv_icon_pai.setColorFilter(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if(sdv_icon_pai != null){
                ImageLoader2.loadImage(sdv_icon_pai, Uri.parse("res:///" + R.drawable.main_shouyeicon_shezhi));
                sdv_icon_pai.setColorFilter(ContextCompat.getColor(context, R.color.color_top_icon_tint));
            }
        }
    }

    private void initScrollable() {
        updateHeaderHeight();
        // The scrollable layout asks this delegate whether the inner content can still scroll
        // before it decides who takes a vertical drag.
        slRoot.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // The direction argument is not passed on. The answer comes from the current tab
                // alone, through pagerAdapter, which must already be set by initPager.
                return pagerAdapter.canScrollVertically(viewPager.getCurrentItem());
            }
        });
    }

    private void initRefresh() {
        if (swipeRefreshLayout == null && (statusView != null)) {
            statusView.showLoading(false);
        }
        // The spinner cycles through these four framework colors.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // This single listener is also called by the avatar and refresh events and by the delayed
        // runnables in refreshByParent and refreshByTap, so every refresh path resets paging the
        // same way.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                pageOffset = 0;
                loadData(page, pageOffset);

                // After reloading the header, it posts a type 2 PaiDataEvent with no data. The
                // type 1 event posted after a page-1 success carries the response.
                PaiDataEvent dataEvent = new PaiDataEvent();
                dataEvent.setType(2);
                MyApplication.getBus().post(dataEvent);
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    private void initAd() {
        // The carousel and its container both get the screen width divided by 3.3023, truncated.
        // For example, a width of 1080 gives 327.05, so 327 px. calcHeaderHeight later reads this
        // height back.
        rlAd.getLayoutParams().height = (int) (DisplayUtils.screenWidth / 3.3023);
        cycleViewPager.getLayoutParams().height = (int) (DisplayUtils.screenWidth / 3.3023);
        // Stops pull-to-refresh from stealing horizontal swipes on the carousel.
        bindTouchIntercept(cycleViewPager);
    }

    private void initBlocks() {
        // A config value of 1 hides the whole tile row, and any other value shows it.
        if(ConfigManager.getInstance().getHidePaiBlock() == 1) {
            llBlock.setVisibility(View.GONE);
        }else{
            llBlock.setVisibility(View.VISIBLE);
        }

        // Captured once, when the blocks are set up. Clicks keep seeing this value, so after the
        // first click each later click rewrites the preference and hides the dot again.
        final boolean redPointRead = PrefManager.getInstance().isFriendRedPointRead();
        if(!redPointRead) {
            imvRedPoint.setVisibility(View.VISIBLE);
        }else{
            imvRedPoint.setVisibility(View.GONE);
        }

        // Type 0 shows both the friend and meet tiles, which open their own screens. Any other
        // type depends on whether a service uid is configured.
        if (ConfigManager.getInstance().getFriendBlockType() == 0) {
            rlBlockFriend.setVisibility(View.VISIBLE);
            rlBlockFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!redPointRead) {
                        PrefManager.getInstance().setFriendRedPointRead(true);
                        imvRedPoint.setVisibility(View.GONE);
                    }
                    Intent intent = new Intent(context, PaiFriendActivity.class);
                    intent.putExtra("IsFromPaiFragment",true);
                    startActivity(intent);
                }
            });

            rl_block_meet.setVisibility(View.VISIBLE);
            rl_block_meet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaiFriendMeetActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // With no service uid both tiles are hidden. Otherwise only the friend tile can show,
            // and it opens a chat with that uid.
            if (StringUtil.isEmpty(ConfigManager.getInstance().getFriendServiceUid())) {
                rlBlockFriend.setVisibility(View.GONE);
                rl_block_meet.setVisibility(View.GONE);
            } else {
                rl_block_meet.setVisibility(View.GONE);
                rlBlockFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!redPointRead) {
                            PrefManager.getInstance().setFriendRedPointRead(true);
                            imvRedPoint.setVisibility(View.GONE);
                        }
                        ChatNavigator.startChat(context, ConfigManager.getInstance().getFriendServiceUid(), null);
                    }
                });
                rl_block_meet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiFriendMeetActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }

        rlBlockTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiTopicActivity.class);
                startActivity(intent);
            }
        });

        rlBlockNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to login. For logged-in users, the radar flag chooses between the
                // radar screen and the nearby list.
                if (UserManager.getInstance().isLogin()) {
                    if (ConfigManager.getInstance().isRadarEnabled()) {
                        Intent intent = new Intent(context, RadarActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PaiNearActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        rlBlockTalent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiSubscribeActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initTopicSection() {
        rlRecommendTopicTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiTopicActivity.class);
                startActivity(intent);
            }
        });

        // Keeps horizontal drags on the topic list from triggering pull-to-refresh.
        bindTouchIntercept(rvTopic);
    }

    private void initHotSection() {
        rlDayHotTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Pai_WeekorMonthHotWithChooseActivity.class);
                startActivity(intent);
            }
        });

        bindTouchIntercept(rvHot);
    }

    private void initTabTitles(){
        // Appended in pager order, so this list must match positions 0 and 1 of the pager.
        tabTitles.add("最新动态");
        tabTitles.add("好友动态");
    }

    private void initPager() {
        // The child fragment manager nests the tab fragments inside this fragment's lifecycle.
        pagerAdapter = new PaiPagerAdapter(getChildFragmentManager(),tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private void updateHeaderHeight() {
        // Replaces the container's layout params completely, so any margin or gravity set in the
        // XML is dropped. This is called once during setup and again after each page-1 success.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                calcHeaderHeight()
        );
        llHeaderContainer.setLayoutParams(params);
    }

    /**
     * Only pageNo 1 updates the header. For any other page, success just stops the spinner.
     * Failures show the status view's failed state with a retry that reloads using the current
     * fields.
     */
    private void loadData(final int pageNo, int offset) {
        recommendPresenter.loadRecommend(pageNo, offset, new HttpCallback() {
            @Override
            public void onSuccess(Object orignalData) {
                // Assumes the loader hands back a PaiRecommendEntity; any other type would fail
                // this cast.
                onRecommendLoaded((PaiRecommendEntity) orignalData);
            }

            @Override
            public void onError(Request request, Exception e, int showType) {
                // Stops the spinner first so a failed pull-to-refresh does not keep spinning.
                swipeRefreshLayout.setRefreshing(false);
                statusView.showFailed(showType);
                statusView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(page, pageOffset);
                    }
                });
            }

            public void onRecommendLoaded(final PaiRecommendEntity orignalData) {
                // Inside this anonymous class, super means HttpCallback's own onSuccess, not the
                // override above, so there is no recursion.
                super.onSuccess(orignalData);
                swipeRefreshLayout.setRefreshing(false);
                // A ret of 0 means success. Any other ret is passed to showFailed as the failure
                // type.
                if (orignalData.getRet() == 0) {
                    if (pageNo==1) {
                        PaiDataEvent dataEvent = new PaiDataEvent();
                        dataEvent.setType(1);
                        dataEvent.setData(orignalData);
                        // Posts the full first-page response on the bus for other subscribers.
                        MyApplication.getBus().post(dataEvent);
                        //top ads
                        List<PaiRecommendEntity.DataEntity.TopAdEntity> top_ad = orignalData.getData().getTop_ad();
                        // A null list leaves that section as it was, while an empty list hides it.
                        if (top_ad != null) {
                            showTopAd(top_ad);
                        }
                        //topic recommend
                        List<PaiRecommendEntity.DataEntity.TopicsEntity> topics = orignalData.getData().getTopics();
                        if(topics != null) {
                            showTopics(topics, orignalData.getData().isClose_topics_cover());
                        }
                        //day hot top
                        List<PaiRecommendEntity.DataEntity.BarEntity> bar = orignalData.getData().getBar();
                        if (bar != null) {
                            showHot(bar);
                        }
                        // Must follow the three show calls, because the height is summed from
                        // section visibility. For example, hiding topics removes their height from
                        // the header.
                        updateHeaderHeight();
                        statusView.dismissLoadingView();
                    }
                } else {
                    statusView.showFailed(orignalData.getRet());
                    statusView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(page, pageOffset);
                        }
                    });
                }
            }
        });
    }


    /**
     * An empty list hides the carousel and returns before touching the adapter. Otherwise the
     * carousel is shown and refilled.
     */
    private void showTopAd(List<PaiRecommendEntity.DataEntity.TopAdEntity> adEntitys) {
        if (adEntitys.size() == 0) {
            rlAd.setVisibility(View.GONE);
            return;
        } else {
            rlAd.setVisibility(View.VISIBLE);
        }

        // The adapter is created once and reused, and each call only replaces its data.
        if (topAdAdapter == null) {
            topAdAdapter = new TopAdAdapter(context);
        }
        topAdAdapter.setData(adEntitys);
        cycleViewPager.setAdapter(topAdAdapter);
        // The pager is told the real number of items separately from the adapter.
        cycleViewPager.setItemCount(adEntitys.size());
        indicator.setViewPager(cycleViewPager);
        if (adEntitys.size() > 1) {//当只有一个Ad的时候，不显示指示器
            // Two or more ads use pager type 1 with a visible indicator. A single ad uses type 0.
            cycleViewPager.setPagerType(1);
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager1(cycleViewPager);

        } else {
            cycleViewPager.setPagerType(0);
            indicator.setVisibility(View.GONE);
        }
        cycleViewPager.startAutoScroll();
    }

    /**
     * An empty list hides the topic section and its divider. ifHidePicture comes from the
     * response's close_topics_cover flag.
     */
    private void showTopics(List<PaiRecommendEntity.DataEntity.TopicsEntity> topicsEntitys, boolean ifHidePicture) {
        if (topicsEntitys.size() == 0) {
            llRecommendTopic.setVisibility(View.GONE);
            dividerRecommend.setVisibility(View.GONE);
            return;
        } else {
            llRecommendTopic.setVisibility(View.VISIBLE);
            dividerRecommend.setVisibility(View.VISIBLE);
        }

        // The first call sets a horizontal layout manager and attaches the adapter. Later calls
        // only swap the data.
        if (topicAdapter == null) {
            topicAdapter = new TopicAdapter(context);
            rvTopic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvTopic.setAdapter(topicAdapter);
        }
        topicAdapter.setData(topicsEntitys);
        topicAdapter.setHideCover(ifHidePicture);
    }


    /**
     * Unlike the other two sections, an empty list does not return early. The section and tabHold
     * are hidden together, and the empty list is still handed to the adapter.
     */
    private void showHot(List<PaiRecommendEntity.DataEntity.BarEntity> hotEntitys) {
        if (hotEntitys.size() == 0) {
            llRecommendHot.setVisibility(View.GONE);
            tabHold.setVisibility(View.GONE);
        } else {
            llRecommendHot.setVisibility(View.VISIBLE);
            tabHold.setVisibility(View.VISIBLE);
        }

        if (hotAdapter == null) {
            hotAdapter = new HotAdapter(context);
            rvHot.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvHot.setAdapter(hotAdapter);
        }
        hotAdapter.setData(hotEntitys);
    }

    /**
     * While a child is being dragged, pull-to-refresh is switched off and then switched back on
     * when the gesture ends.
     */
    private void bindTouchIntercept(ViewGroup viewGroup) {
        viewGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move disables refresh, and up or cancel re-enables it. Down is not handled, so
                // refresh stays on until the first move arrives.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (swipeRefreshLayout.isEnabled()) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the view still scrolls normally.
                return false;
            }
        });
    }

    /**
     * Sums the layout-param heights of the VISIBLE sections only; GONE and INVISIBLE both add
     * nothing. For example, an ad of 327 plus a block of 200 with everything else hidden gives
     * 527. Each counted view needs a fixed pixel height, since WRAP_CONTENT (-2) or MATCH_PARENT
     * (-1) would be added as negative numbers.
     */
    private int calcHeaderHeight() {
        int headerHeight = 0;
        if (rlAd.getVisibility() == View.VISIBLE) headerHeight += rlAd.getLayoutParams().height;
        if (llBlock.getVisibility() == View.VISIBLE)
            headerHeight += llBlock.getLayoutParams().height;
        if (dividerBlock.getVisibility() == View.VISIBLE)
            headerHeight += dividerBlock.getLayoutParams().height;
        if (llRecommendTopic.getVisibility() == View.VISIBLE)
            headerHeight += llRecommendTopic.getLayoutParams().height;
        if (dividerRecommend.getVisibility() == View.VISIBLE)
            headerHeight += dividerRecommend.getLayoutParams().height;
        if (llRecommendHot.getVisibility() == View.VISIBLE)
            headerHeight += llRecommendHot.getLayoutParams().height;
        if (tabLayout.getVisibility() == View.VISIBLE)
            headerHeight += tabLayout.getLayoutParams().height;
        if (tabHold.getVisibility() == View.VISIBLE)
            headerHeight += tabHold.getLayoutParams().height;
        if (dividerTab.getVisibility() == View.VISIBLE)
            headerHeight += dividerTab.getLayoutParams().height;
        return headerHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai;
    }

    public void initOnce() {

    }

    @Override
    public void onResume() {
        // Rechecks the upload badge, restarts the carousel, and reloads the icon, because all
        // three can change while the fragment is not in front.
        super.onResume();
        refreshUploadState();
        startCycle();
        updateIcon();
    }

    /**
     * Both upload events just rebuild the badge from the database.
     */
    public void onEvent(UploadProgressEvent event) {
        refreshUploadState();
    }

    public void onEvent(PublishStateEvent event) {
        refreshUploadState();
    }

    /**
     * The badge counts this user's publish records only while UpLoadService is running. Otherwise
     * it is hidden and the records are rewritten.
     */
    private void refreshUploadState() {
        int count = 0;
        if (FileUtil.isServiceRunning(context, UpLoadService.class.getName())) {
            List<Pai_PublishEntity> uploadInEntities = new Select().from(Pai_PublishEntity.class)
                    .where(" uid = ? ", UserManager.getInstance().getUid()).orderBy(" id desc")
                    .execute();
            for (Pai_PublishEntity entity : uploadInEntities) {
                if (entity.getVideo() != null) {
                    // A record counts only if it has a video id, its state is 1 or 2, and the file
                    // path stored in the matching greenDAO video row exists.
                    if (entity.getState() == 1 || entity.getState() == 2) {
                        if (CacheCleaner.isFileExists(DbManager.getPublishVideoDao().queryBuilder()
                                .where(PublishVideoEntityDao.Properties.Id.eq(entity.getVideo())).unique().getUrl())) {
                            count++;
                        }
                    }
                }
            }
            // A count of zero hides the badge. Every view access is null-checked because events
            // can arrive when the views are not bound.
            if (count <= 0) {
                if (rlUpload != null) {
                    rlUpload.setVisibility(View.GONE);
                }
            } else {
                if (rlUpload != null) {
                    rlUpload.setVisibility(View.VISIBLE);
                }
                if (tvUploadSize != null) {
                    tvUploadSize.setText(count + "");
                }
            }
        } else {
            if (rlUpload != null) {
                rlUpload.setVisibility(View.GONE);
            }
            // With no service running, every record of this user still at state 1 or 2 is set to 4
            // and saved.
            List<Pai_PublishEntity> allDBList = new Select().from(Pai_PublishEntity.class)
                    .where(" uid = ? ", UserManager.getInstance().getUid()).orderBy(" id desc")
                    .execute();
            for (Pai_PublishEntity entity : allDBList) {
                if (entity.getState() == 1 || entity.getState() == 2) {
                    entity.setState(4);
                    entity.save();
                }
            }
        }
    }

    public void onEventMainThread(AvatarChangedEvent event) {
        String url = "res://" + getActivity().getPackageName() + "/" + R.drawable.main_shouyeicon_shezhi;
        ImageLoader2.loadImage(sdv_icon_pai, Uri.parse(url));
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Refreshes only if initRefresh has already created the listener.
     */
    public void onEventMainThread(PaiRefreshEvent event) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initListeners. After this point no bus events reach the
        // fragment.
        MyApplication.getBus().unregister(this);
    }

    private void startRecord() {
        deniedPermissions.clear();
        // Below API 23, permissions are granted at install time, so the recorder opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.size() == 0) {
                startActivity(new Intent(context, RecordVideoActivity.class));
                // Must run after startActivity. The recorder slides in from the bottom, and 0
                // means the exit has no animation.
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                // Requests only the missing permissions, with request code 0, which
                // onRequestPermissionsResult matches.
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 0);
            }
        } else {
            startActivity(new Intent(context, RecordVideoActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Access starts as true only when results exist, so an empty array, such as from a
            // cancelled request, counts as denied. Any single denial also denies.
            boolean access = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    access = false;
                    break;
                }
            }
            if (access) {
                startActivity(new Intent(context, RecordVideoActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(context, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns quietly if the views are not bound. If the header is only partly collapsed it snaps
     * back to the top and refreshes everything. If it is fully collapsed it refreshes only the
     * current tab.
     */
    public void refreshByParent() {
        if (slRoot == null || swipeRefreshLayout == null)  return;

        // For example, with a max of 600 and a scrollY of 250, scrolling stops and jumps to 0, so
        // the check below refreshes the whole fragment. At a scrollY of 600 nothing moves.
        if(slRoot.getScrollY() < slRoot.getMaxScrollY()) {
            slRoot.stopScroll();
            slRoot.setScrollY(0);
        }
        LogUtil.log("sl root scrollY===>" + slRoot.getScrollY());
        if(slRoot.getScrollY() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            // The spinner is turned on right away, and the shared refresh listener runs 300 ms
            // later on the main thread.
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            }, 300);
        } else {//scrollable layout值已经折叠
            // Reached only when scrollY equals the max. Current item 0 goes to tab 0, and any
            // other index goes to tab 1.
            if(viewPager == null) return;
            if (viewPager.getCurrentItem() == 0) {
                pagerAdapter.refreshByParent(0);
            }else {
                pagerAdapter.refreshByParent(1);
            }
        }
    }

    /**
     * Same logic as refreshByParent but forwards to the adapter's refreshByTap. It has no null
     * guard, so it assumes the views are bound.
     */
    public void refreshByTap() {
        if(slRoot.getScrollY() < slRoot.getMaxScrollY()) {
            slRoot.stopScroll();
            slRoot.setScrollY(0);
        }
        LogUtil.log("sl root scrollY===>"+slRoot.getScrollY());
        if(slRoot.getScrollY() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            }, 300);
        } else {//scrollable layout值已经折叠
            if(viewPager == null) return;
            if (viewPager.getCurrentItem() == 0) {
                pagerAdapter.refreshByTap(0);
            }else {
                pagerAdapter.refreshByTap(1);
            }
        }
    }

    /**
     * Both cycle helpers act only when the carousel view is VISIBLE.
     */
    private void startCycle() {
        if (cycleViewPager != null && cycleViewPager.getVisibility() == View.VISIBLE) {
            cycleViewPager.startAutoScroll();
        }
    }

    private void stopCycle() {
        if (cycleViewPager != null && cycleViewPager.getVisibility() == View.VISIBLE) {
            cycleViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while the fragment is not in front. onResume starts it again.
        stopCycle();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onPause or onResume, so this starts and stops the
        // carousel in their place.
        if (hidden) {
            stopCycle();
        } else {
            startCycle();
        }
    }

    public void onFirstShow() {

    }
}
