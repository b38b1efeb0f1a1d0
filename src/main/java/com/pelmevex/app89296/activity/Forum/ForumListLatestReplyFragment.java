/*
 * Shows one forum's thread list in a swipe-refresh recycler view, loading pages from the server
 * through ApiRequest and mixing in the logged-in user's posts that are saved locally but not yet
 * published. init and each refresh or filter event reset the paging state, rebuild the shared
 * upload-failed list from the database with loadUploadFailedItems, and then call loadThreads. The
 * loadThreads callback fills the adapter and posts sort, theme-type and default-order events on
 * the application bus. Publish success and failure events update the matching placeholder row in
 * both the shared list and the adapter. The fragment stays on the bus from onAttach until
 * onDestroy.
 */
package com.pelmevex.app89296.activity.Forum;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.adapter.ThreadListAdapter;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.forum.ForumListActivityEntity;
import com.pelmevex.app89296.entity.forum.ForumListActivityEntity.DataEntity.ForumEntity;
import com.pelmevex.app89296.entity.forum.ForumListActivityEntity.DataEntity.ThreadEntity;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;
import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;
import com.pelmevex.app89296.event.event.DefaultOrderEvent;
import com.pelmevex.app89296.event.event.FilterChangeEvent;
import com.pelmevex.app89296.event.event.FilterEvent;
import com.pelmevex.app89296.event.event.ForumRefreshEvent;
import com.pelmevex.app89296.event.event.PublishButtonEvent;
import com.pelmevex.app89296.event.event.RefreshEvent;
import com.pelmevex.app89296.event.event.ThemeTypeEvent;
import com.pelmevex.app89296.event.uploadevent.PublishFailedEvent;
import com.pelmevex.app89296.event.uploadevent.PublishSuccessEvent;
import com.pelmevex.app89296.util.LogUtil;
import com.qianfanyun.base.BaseFragment;
import com.wangjing.utilslibrary.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account.UserManager;
import okhttp3.Request;

public class ForumListLatestReplyFragment extends BaseFragment{
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initListView, so every loadThreads call depends on init having run first.
     */
    private ApiRequest<ForumListActivityEntity> loader;

    /**
     * Comes from the fid argument; it is sent with every request and selects which saved posts
     * loadUploadFailedItems reads.
     */
    private String forumId = null;
    private String action;
    private int page = 1;//加载更多的记点标示
    /**
     * Sent with each request; the only value assigned to it here is 0, after each successful
     * response.
     */
    private int sortOrder = 0;
    int threadType = 0;
    /**
     * filterId and filterValue come from a confirmed FilterEvent. While filterId is 0, each
     * success reposts the server's sort list.
     */
    private int filterId;
    private String filterValue;
    private LinearLayoutManager layoutManager;
    /**
     * Starts at 1 and becomes 0 after any successful response; RefreshEvent and FilterChangeEvent
     * set it back to 1. It is sent with every thread-list request.
     */
    private int filterMode = 1;

    private List<ThreadEntity> threads = new ArrayList<>();
    private List<ForumEntity> forums = new ArrayList<>();
    private ThreadListAdapter adapter;
    /**
     * When true, loadUploadFailedItems gives the newest saved post state 1 instead of 2. The swipe
     * refresh, RefreshEvent and FilterChangeEvent clear it.
     */
    private boolean enterAfterPublish = false;
    private int topCount = 0;
    /**
     * -1 means no category is chosen; while it stays -1, each success posts a ThemeTypeEvent. Only
     * FilterChangeEvent replaces it.
     */
    private int categoryId = -1;

    /**
     * The adapter receives this handler, and a message whose what is 1 reloads the current page
     * with the current filters. The success path also uses it to hide the loading view after a
     * delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadThreads(page, categoryId, forumId, sortOrder, threadType, filterId, filterValue);
            }
        }
    };

    /**
     * Holds the tid from the last PublishSuccessEvent that reached a fragment already showing
     * failed rows. Refreshes reset it to -1 only while needReset is set.
     */
    private int publishedTid = -1;
    /**
     * Tracks whether the adapter already holds the failed-post rows, so they are not added twice.
     * Every reload clears it, and so does onBefore of every request; it is set when the rows are
     * added on page 1 or by a publish success.
     */
    private boolean adapterHasFailed = false;
    private boolean needReset = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyApplication.getBus().register(this);
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        // getArguments must not be null here. fid is later parsed with Integer.valueOf whenever
        // saved posts exist, so it must be numeric then.
        forumId = bundle.getString("fid");
        enterAfterPublish = bundle.getBoolean("enter_after_publish_forum", false);
        LogUtil.d("init", "enterAfterPublishForum: " + enterAfterPublish);
        ButterKnife.bind(getActivity());

        initListView();

        // The loading view stays until a successful response hides it 200 ms later. A page-1 error
        // replaces it with a failed view whose click retries the load.
        stateView.showLoading(false);
        // The shared failed list is rebuilt before the request so that the page-1 response can put
        // it into the adapter.
        loadUploadFailedItems();
        loadThreads(page, categoryId, forumId, sortOrder, threadType, filterId, filterValue);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forumlist_latest_publish;
    }

    private void initListView() {
        loader = new ApiRequest<>();
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull-to-refresh restarts from page 1 and clears enterAfterPublish and
                        // adapterHasFailed. The saved posts are therefore rebuilt, all with state
                        // 2, and the page-1 response adds them again.
                        page = 1;

                        if (needReset) {
                            publishedTid = -1;
                            needReset = false;
                        }
                        enterAfterPublish = false;
                        adapterHasFailed = false;

                        loadUploadFailedItems();
                        loadThreads(page, categoryId, forumId, sortOrder, threadType, filterId, filterValue);
                    }
                });

        recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical, and the layout is not reversed.
        layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll so that onScrollStateChanged can tell, once scrolling
                // stops, whether the last adapter item is visible.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
                PublishButtonEvent publishButtonEvent = new PublishButtonEvent();
                // A vertical move posts state 0. When dy is 0, the event is posted with whatever
                // state it starts with.
                if (dy != 0) {
                    publishButtonEvent.setState(0);
                }
                MyApplication.getBus().post(publishButtonEvent);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Stopping with the last item visible loads the next page. For example, with 21
                // items and last visible position 20, page goes from 1 to 2 and the footer is set
                // to state 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    adapter.setFooterState(1);
                    page++;
                    loadThreads(page, categoryId, forumId, sortOrder, threadType, filterId, filterValue);
                    LogUtil.d("onScrollStateChanged==》", "到底啦");
                }

                // Every stop posts state 1, after any state 0 events posted while scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    PublishButtonEvent publishButtonEvent = new PublishButtonEvent();
                    publishButtonEvent.setState(1);
                    MyApplication.getBus().post(publishButtonEvent);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        adapter = new ThreadListAdapter(getActivity(), threads, handler, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnUploadFailedRemoveListener(new ThreadListAdapter.UploadFailedRemoveListener() {
            @Override
            public void onRemove(int position) {
                try {
                    // Removes the entry from the shared failed list at the position the adapter
                    // reports. An out-of-range position throws, and the exception is only printed.
                    if (MyApplication.getUploadFailedList() != null && MyApplication.getUploadFailedList().size() != 0) {
                        MyApplication.getUploadFailedList().remove(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inside the callback, page, categoryId and filterId are the values captured when this call
     * was made, so a filter change made mid-request does not change how this response is handled.
     */
    private void loadThreads(final int page, final int categoryId, final String forumId,
                             final int sortOrder, final int threadType, final int filterId, final String filterValue) {
        loader.requestThreadList(this.page, categoryId, forumId, filterMode, sortOrder, threadType, filterId, filterValue, new HttpCallback<ForumListActivityEntity>() {
            @Override
            public void onSuccess(ForumListActivityEntity response) {
                handleResponse(response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Cleared before every request, including next-page requests.
                adapterHasFailed = false;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Stops the refresh spinner whether the request succeeded or failed.
                    if (swiperefreshlayout != null) {
                        if (swiperefreshlayout.isRefreshing())
                            swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errCode) {
                try {
                    // Only a first-page failure replaces the list with the failed view. Its retry
                    // reloads using the fragment's current page and category. A later page only
                    // sets footer state 3.
                    if (page == 1) {
                        stateView.showFailed(false, errCode);
                        stateView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                stateView.showLoading(false);
                                loadThreads(ForumListLatestReplyFragment.this.page, ForumListLatestReplyFragment.this.categoryId, forumId, sortOrder, threadType, filterId, filterValue);
                            }
                        });

                    } else {
                        adapter.setFooterState(3);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            public void handleResponse(ForumListActivityEntity response) {
                super.onSuccess(response);
                try {
                    // A response counts as failed only when ret is nonzero and data is null; a
                    // nonzero ret that comes with data is handled as a success. On failure,
                    // listeners first receive a null sort list.
                    if (response.getRet() != 0 && response.getData() == null) {
                        FilterEvent event = new FilterEvent();
                        event.setType("fliter_image");
                        event.setSortList(null);
                        MyApplication.getBus().post(event);
                        adapter.setFooterState(3);
                        if (page == 1) {
                            stateView.showFailed(response.getRet());
                            stateView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    stateView.showLoading(false);
                                    loadThreads(ForumListLatestReplyFragment.this.page, ForumListLatestReplyFragment.this.categoryId, forumId, sortOrder, threadType, filterId, filterValue);
                                }
                            });
                        }
                    } else {
                        // After any successful page, later requests use filter mode 0 until a
                        // RefreshEvent or FilterChangeEvent sets it back to 1.
                        filterMode = 0;
                        if (filterId == 0) {
                            FilterEvent event = new FilterEvent();
                            event.setType("fliter_image");
                            event.setSortList(response.getData().getSort());
                            MyApplication.getBus().post(event);
                        }
                        if (categoryId == -1) {
                            ThemeTypeEvent event = new ThemeTypeEvent();
                            // Posts a copy of the theme types, while the is_sort event below
                            // carries the original object.
                            ThemeTypeEntity themeTypeEntity = copyThemeType(response.getData().getType());
                            event.setThemeTypeEntity(themeTypeEntity);
                            MyApplication.getBus().post(event);
                        }
                        FilterEvent filterEvent = new FilterEvent();
                        filterEvent.setType("is_sort");
                        filterEvent.setThemeTypeEntity(response.getData().getType());
                        filterEvent.setIsSort(response.getData().getIs_sort());
                        MyApplication.getBus().post(filterEvent);

                        List<ThreadEntity> newThreads = response.getData().getThread();
                        ((ForumListActivity) getActivity()).setHeadInfo(response.getData().getForum().get(0));
                        if (page == 1) {
                            // Once failed posts are in the adapter, it is not cleared. topCount
                            // records how many topped rows setTopData placed first.
                            if (!adapterHasFailed) {
                                adapter.clearData();
                            }
                            topCount = adapter.setTopData(response.getData().getTopped(), response.getData().getTop_limit());
                            // Failed rows go after the topped rows and before the new threads, and
                            // only when they are not already present.
                            if (!adapterHasFailed &&
                                    MyApplication.getUploadFailedList() != null && MyApplication.getUploadFailedList().size() != 0) {
                                LogUtil.d("onResponse_success", "add failItem success");
                                adapter.addUploadFailedItems(MyApplication.getUploadFailedList());
                                adapterHasFailed = true;
                            } else {
                                LogUtil.d("onResponse_success", "add failItem fail; isAddUploadItemToAdapter: " + adapterHasFailed);
                            }
                        }
                        if (newThreads == null) {
                            newThreads = new ArrayList<>();
                        }
                        int itemCount = 0;
                        try {
                            itemCount = newThreads.size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.addData(newThreads);
                        // Fewer than 20 new threads sets footer state 2, as with a page of 7; 20
                        // or more sets state 1.
                        if (itemCount >= 0 && itemCount < 20) {
                            adapter.setFooterState(2);
                        } else {
                            adapter.setFooterState(1);
                        }
                        ForumListLatestReplyFragment.this.sortOrder = 0;
                        // A FilterChangeEvent with action THEME_CHANGE suppresses the
                        // default-order event. The action stays in force until the next
                        // FilterChangeEvent.
                        if (!"THEME_CHANGE".equals(action)) {
                            DefaultOrderEvent defaultOrderEvent = new DefaultOrderEvent();
                            defaultOrderEvent.setDefaultOrder(response.getData().getDefault_order());
                            MyApplication.getBus().post(defaultOrderEvent);
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stateView.dismissLoadingView();
                            }
                        }, 200);
                    }

                } catch (Exception e) {
                    // Any exception while handling a success posts a null sort list and leaves the
                    // list as far as it got. This includes exceptions from copyThemeType and the
                    // header lookup.
                    FilterEvent event = new FilterEvent();
                    event.setType("fliter_image");
                    event.setSortList(null);
                    MyApplication.getBus().post(event);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Builds a new ThemeTypeEntity with a fresh TypesBean for each entry, copying the fields one
     * by one, so changing a select flag on the copy does not touch the original. Null types throw,
     * and handleResponse catches that.
     */
    private ThemeTypeEntity copyThemeType(ThemeTypeEntity themeType){
        ThemeTypeEntity themeTypeEntity = new ThemeTypeEntity();
        themeTypeEntity.setRequired(themeType.getRequired());
        List<ThemeTypeEntity.TypesBean> typesBeanList = new ArrayList<>();
        for(int i=0;i<themeType.getTypes().size();i++){
            ThemeTypeEntity.TypesBean typesBean = new ThemeTypeEntity.TypesBean();
            ThemeTypeEntity.TypesBean originTypeBean = (ThemeTypeEntity.TypesBean) themeType.getTypes().get(i);
            typesBean.setFid(originTypeBean.getFid());
            typesBean.setPid(originTypeBean.getPid());
            typesBean.setRequired(originTypeBean.getRequired());
            typesBean.setSelect(originTypeBean.isSelect());
            typesBean.setTypeid(originTypeBean.getTypeid());
            typesBean.setTypename(originTypeBean.getTypename());
            typesBean.setUid(originTypeBean.getUid());
            typesBeanList.add(typesBean);
        }
        themeTypeEntity.setTypes(typesBeanList);
        return themeTypeEntity;
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {

            // When more than 20 rows down, it first jumps to row 20 so the smooth scroll animates
            // at most about 20 rows. For example, from row 150 it jumps to 20 and then glides to
            // 0.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    public void onEvent(PublishSuccessEvent event) {
        LogUtil.d("UploadPublishForumSuccessEvent", "publish forum success");
        // A RefreshEvent of type 1, handed to this fragment's own RefreshEvent handler once this
        // one is done, reloads it from page 1 (each tab gets this event, so none posts it to all).
        handler.post(() -> onEvent(new RefreshEvent(1)));
        int position = event.getPosition();
        try {
            if (adapterHasFailed) {
                // The event position is the post's place among the failed posts (topped rows not
                // counted). A tid that is not numeric throws, and the exception is only printed.
                ThreadEntity item = MyApplication.getUploadFailedList().get(position);
                publishedTid = Integer.valueOf(event.getTid());
                item.setState(0);
                item.setTid(publishedTid);
                adapter.getItem(position).setState(0);
                adapter.getItem(position).setTid(publishedTid);
                adapter.notifyDataSetChanged();
            } else {
                // When the adapter has no failed rows yet, the shared entry is updated and the
                // whole list is added, so the published row enters with state 0.
                MyApplication.getUploadFailedList().get(position).setState(0);
                MyApplication.getUploadFailedList().get(position).setTid(Integer.valueOf(event.getTid()));
                adapter.addUploadFailedItems(MyApplication.getUploadFailedList());
                adapterHasFailed = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(PublishFailedEvent event) {
        try {
            LogUtil.d("UploadForumFailedlEvent", "publish forum failure");
            int position = event.getPosition();
            LogUtil.d("UploadForumFailedlEvent", "position: " + position + "; enterAfterPublishForum: " + enterAfterPublish +
                    "; isAddUploadItemToAdapter: " + adapterHasFailed);
            // The shared list is rebuilt from the database before the failed state is set. As in
            // the success handler, the position is the post's place among the failed posts.
            // Exceptions are swallowed without logging.
            loadUploadFailedItems();
            MyApplication.getUploadFailedList().get(position).setState(2);
            // When failed rows are present, only that row's state changes. Otherwise the whole
            // rebuilt list is added to the adapter.
            if (adapterHasFailed) {
                adapter.getItem(position).setState(2);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addUploadFailedItems(MyApplication.getUploadFailedList());
            }
        } catch (Exception e) {
        }
    }

    public void onEvent(ForumRefreshEvent event) {
        // Type 0 reloads page 1 and the failed rows but, unlike RefreshEvent, keeps filterMode and
        // enterAfterPublish. Other types are ignored.
        if (event.getType() == 0) {
            page = 1;
            if (needReset) {
                publishedTid = -1;
                needReset = false;
            }
            adapterHasFailed = false;

            loadUploadFailedItems();
            loadThreads(page, categoryId, forumId, sortOrder, threadType, filterId, filterValue);
        }
    }

    public void onEvent(RefreshEvent event) {
        // Any nonzero type does a full reload with filter mode 1. Type 0 only redraws the
        // adapter's current rows.
        if (event.getType() != 0) {
            page = 1;
            filterMode = 1;
            if (needReset) {
                publishedTid = -1;
                needReset = false;
            }
            enterAfterPublish = false;
            adapterHasFailed = false;
            loadUploadFailedItems();
            loadThreads(page, categoryId, forumId, sortOrder, threadType, filterId, filterValue);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void onEvent(FilterChangeEvent event) {
        page = 1;
        filterMode = 1;
        // The action is kept for handleResponse, where THEME_CHANGE suppresses the default-order
        // event. A category other than -1 stops the ThemeTypeEvent reposts.
        action = event.getAction();
        categoryId = event.getCategoryId();
        if (needReset) {
            publishedTid = -1;
            needReset = false;
        }
        enterAfterPublish = false;
        adapterHasFailed = false;

        loadUploadFailedItems();
        loadThreads(page, categoryId, forumId, sortOrder, threadType, filterId, filterValue);

    }

    public void onEvent(FilterEvent event) {
        // Only a confirm for position 0 applies to this list. The fliter_image and is_sort events
        // this fragment posts itself also arrive here and are ignored. Unlike FilterChangeEvent,
        // this keeps filterMode and enterAfterPublish.
        if ("fliter_confirm".equals(event.getType()) && event.getPosition() == 0) {
            filterId = event.getFilterId();
            filterValue = event.getFilterValue();
            page = 1;
            if (needReset) {
                publishedTid = -1;
                needReset = false;
            }
            adapterHasFailed = false;


            loadUploadFailedItems();
            loadThreads(page, categoryId, forumId, sortOrder, threadType, filterId, filterValue);
        }
    }

    /**
     * Rebuilds the shared upload-failed list from the locally saved posts for this forum and the
     * logged-in user, newest id first, turning each into a placeholder ThreadEntity. When no user
     * is logged in, the list is left untouched.
     */
    private void loadUploadFailedItems() {
        if (!UserManager.getInstance().isLogin())
            return;
        // Cleared even when the query finds nothing, so no rows from an earlier rebuild remain.
        MyApplication.getUploadFailedList().clear();
        String userid = "" + UserManager.getInstance().getUid();
        Select select = new Select();
        List<Forum_PublishEntity> uploadFailedItemList = select.from(Forum_PublishEntity.class)
                .where(" fid =  ? and uid = ? ", forumId, userid)
                .orderBy(" id desc ")
                .execute();
        if (uploadFailedItemList != null && uploadFailedItemList.size() != 0) {

            LogUtil.d("getUploadFailItemList", "uploadFailItemList not null; uploadFailItemList size: " + uploadFailedItemList.size());
            MyApplication.getUploadFailedList().clear();
            for (int i = 0; i < uploadFailedItemList.size(); i++) {
                Forum_PublishEntity itemEntity = uploadFailedItemList.get(i);
                List<Forum_PublishEntity.ForumImagePathEntity> imagePathEntities = itemEntity.imagePaths();
                ThreadEntity newThreadEntity = new ThreadEntity();
                newThreadEntity.setUploadItemDBId(itemEntity.getId());
                // Only the newest post can get state 1, and only when the fragment was opened
                // right after publishing. The rest get state 2, the same state a
                // PublishFailedEvent sets.
                if (enterAfterPublish && i == 0) {
                    newThreadEntity.setState(1);
                } else {
                    newThreadEntity.setState(2);
                }
                // The tid stays 0 until a PublishSuccessEvent sets the real one.
                newThreadEntity.setTid(0);
                newThreadEntity.setFid(Integer.valueOf(forumId));
                String title = "" + itemEntity.getForumTitle();
                if (StringUtil.isEmpty(title.trim())) {
                    title = "" + itemEntity.getForumContent();
                }

                //去掉多余的表情字符
                Pattern faceReg = Pattern.compile("\\[s:[0-9]+\\]");
                Matcher m = faceReg.matcher(title);
                while (m.find()) {
                    title = title.replace(m.group(), "");
                }

                title = title.trim();
                // An empty title, or one shorter than 6 characters, is replaced with the per-user
                // fallback text; a title over 25 characters is cut to its first 25. For example,
                // "Hi" gets the fallback, and a 30-character title keeps 25.
                if (StringUtil.isEmpty(title)) {
                    title = "来自" + UserManager.getInstance().getUserName() + "的帖子";
                } else {
                    if (title.length() > 25) {
                        title = title.substring(0, 25);
                    } else if (title.length() < 6) {
                        title = "来自" + UserManager.getInstance().getUserName() + "的帖子";
                    }
                }
                newThreadEntity.setSubject(title);
                newThreadEntity.setAuthorid(UserManager.getInstance().getUid());
                newThreadEntity.setAuthor("" + UserManager.getInstance().getUserName());
                newThreadEntity.setPostdate("刚刚");
                newThreadEntity.setHits(0);
                newThreadEntity.setReplies("0阅读");
                newThreadEntity.setIcon("");
                newThreadEntity.setFname("");
                newThreadEntity.setThreadtype(0);
                newThreadEntity.setLastdate("");
                newThreadEntity.setAttnum("0");

                List<ThreadEntity.ImgsEntity> imgsEntities = new ArrayList<>();
                // attnum counts every saved image, but at most three local paths become
                // thumbnails: 5 images give attnum "5" and 3 imgs.
                if (imagePathEntities != null && imagePathEntities.size() > 0) {
                    int imagePathSize = imagePathEntities.size();
                    newThreadEntity.setAttnum("" + imagePathSize);
                    LogUtil.d("getUploadFailItemList", "imagePathSize: " + imagePathSize);
                    for (int j = 0; j < (imagePathSize > 3 ? 3 : imagePathSize); j++) {
                        ThreadEntity.ImgsEntity item = new ThreadEntity.ImgsEntity();
                        item.setAttachurl(imagePathEntities.get(j).getLocalImagePath());
                        imgsEntities.add(item);
                    }

                }
                newThreadEntity.setImgs(imgsEntities);

                MyApplication.getUploadFailedList().add(newThreadEntity);
            }
        } else {
            LogUtil.d("getUploadFailItemList", " uploadFailItemList is null");
        }

    }

}
