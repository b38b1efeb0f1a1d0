/*
 * Loads a board's threads for one tab into a VirtualLayoutManager list, asking
 * ForumApi.getForumData for pages by board id, type, tab and sort order. initData reads those
 * values from the arguments, registers on the app event bus and requests page 1. Later pages come
 * from scrolling near the end or from tapping a failed footer. Scrolling also posts
 * PublishButtonEvent states. Bus events for a type change, a type selection or a sort selection
 * reload page 1. The loading, page, cursor and hasMore fields are shared by all these paths and
 * are changed only inside loadPage and its callback.
 */
package com.pelmevex.app89296.fragment.forum;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.event.event.PublishButtonEvent;
import com.pelmevex.app89296.event.event.StopRefreshEvent;
import com.pelmevex.app89296.event.event.TypeChangeEvent;
import com.pelmevex.app89296.event.event.TypeSelectEvent;
import com.pelmevex.app89296.wedgit.ForumPlateFilterPopup;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.ModuleDivider;

import java.util.List;

import api.ForumApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * One tab of a board page: the board's threads for the tab, in the chosen type and sort order,
 * one page after another as the list reaches its end.
 */
public class ForumPlateTabFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in initData; both sides use these
     * constants, so they stay in step.
     */
    private static final String KEY_FID = "fid";
    private static final String KEY_TYPE_ID = "type_id";
    private static final String KEY_TAB_ID = "tab_id";
    private static final String KEY_SORT_ID = "sort_id";
    private static final String KEY_POSITION = "position";

    private final ForumApi forumApi = RetrofitManager.getInstance().create(ForumApi.class);
    private RecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    private ForumPlateHeadDelegateAdapter adapter;
    private String fid;
    private int typeId;
    private int tabId;
    private int sortId;
    private int position;
    /**
     * Number of the last page loaded; loadPage sets it to 0 while a first page is pending and to
     * the requested number once that page succeeds.
     */
    private int page = 1;
    /**
     * Cursor from the latest response, sent with the next page request and left out for page 1.
     */
    private String cursor;
    /**
     * True from the start of a request until onAfter, so the scroll listener does not request
     * another page while one is pending.
     */
    private boolean loading;
    /**
     * False until a page returns a non-empty feed, so scrolling does not page before the first
     * result or after an empty page.
     */
    private boolean hasMore;

    public static ForumPlateTabFragment newInstance(String fid, int typeId, int tabId, int sortId, int position) {
        Bundle args = new Bundle();
        args.putString(KEY_FID, fid);
        args.putInt(KEY_TYPE_ID, typeId);
        args.putInt(KEY_TAB_ID, tabId);
        args.putInt(KEY_SORT_ID, sortId);
        args.putInt(KEY_POSITION, position);
        ForumPlateTabFragment fragment = new ForumPlateTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate_tab;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: fid is null and the ids are 0.
        if (args != null) {
            fid = args.getString(KEY_FID);
            typeId = args.getInt(KEY_TYPE_ID);
            tabId = args.getInt(KEY_TAB_ID);
            sortId = args.getInt(KEY_SORT_ID);
            position = args.getInt(KEY_POSITION);
        }
        // The isRegistered check avoids a second registration if initData runs again on this
        // instance; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ForumPlateHeadDelegateAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager);
        // The divider takes the adapter's child adapters, so it can only be added once the adapter
        // exists.
        recyclerView.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));
        recyclerView.setAdapter(adapter);
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                // A failed page is asked for again from the footer.
                if (footerState == 1106) {
                    // Asks for page + 1. After a failed first load page is 0, so this retries page
                    // 1; after a failed page n + 1, page is still n, so page n + 1 is asked for
                    // again.
                    loadPage(page + 1);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Any vertical movement posts state 0, and reaching the idle state posts state 1,
                // so listeners get an event on each scroll step and one more when scrolling stops.
                if (dy != 0) {
                    PublishButtonEvent event = new PublishButtonEvent();
                    event.setState(0);
                    MyApplication.getBus().post(event);
                }
                // Only downward scrolls load more, and only when the last visible row is among the
                // final two. For example, with 20 rows the threshold is 18, so a last visible
                // index of 18 or 19 triggers page + 1.
                if (dy > 0 && hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadPage(page + 1);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PublishButtonEvent event = new PublishButtonEvent();
                    event.setState(1);
                    MyApplication.getBus().post(event);
                }
            }
        });
        loadPage(1);
    }

    /**
     * Page 1 replaces the list; later pages append and send back the cursor of the page before.
     * A finished first page stops the board page's pull-to-refresh spinner.
     */
    private void loadPage(final int requested) {
        // Set before the request goes out, so scrolls in the meantime skip loading.
        loading = true;
        if (requested == 1) {
            // Setting page to 0 means a failed first load, retried from the footer as page + 1,
            // asks for page 1 again.
            page = 0;
        }
        adapter.setFooterState(1103);
        // Page 1 sends a null cursor; each later page sends the cursor saved from the previous
        // response.
        forumApi.getForumData(requested, typeId, fid, tabId, sortId, requested == 1 ? null : cursor)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        if (adapter == null) {
                            return;
                        }
                        page = requested;
                        if (requested == 1) {
                            // The old rows are cleared only after new data has arrived, so a
                            // failed reload leaves the list as it was.
                            adapter.cleanData();
                        }
                        ModuleDataEntity.DataEntity data = entity.getData();
                        List<ModuleItemEntity> feed = data == null ? null : data.getFeed();
                        cursor = data == null ? null : data.getCursors();
                        // A missing or empty feed ends paging. The footer then takes 1108 on page
                        // 1 and 1105 on later pages.
                        hasMore = feed != null && !feed.isEmpty();
                        adapter.setData(feed);
                        if (hasMore) {
                            adapter.setFooterState(1104);
                        } else {
                            adapter.setFooterState(requested == 1 ? 1108 : 1105);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        if (adapter != null) {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        if (adapter != null) {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Cleared here so the next scroll can request a page again.
                        loading = false;
                        if (requested == 1) {
                            MyApplication.getBus().post(new StopRefreshEvent());
                        }
                    }
                });
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void refresh() {
        // Does nothing until initData has built the adapter. Otherwise it returns to the top
        // before reloading page 1.
        if (adapter != null) {
            scrollToTop();
            loadPage(1);
        }
    }

    /** The board page was pulled to refresh while this tab was shown. */
    public void onEvent(TypeChangeEvent event) {
        // The event's type id is compared with this tab's tabId. Unlike refresh, this reloads
        // without scrolling to the top.
        if (event.getTypeId() == tabId && adapter != null) {
            loadPage(1);
        }
    }

    public void onEvent(TypeSelectEvent event) {
        // Reloads only when the selected type differs from the current one, so choosing the same
        // type again sends no request.
        if (event.getTypeId() != typeId && adapter != null) {
            typeId = event.getTypeId();
            refresh();
        }
    }

    public void onEvent(ForumPlateFilterPopup.SortSelectEvent event) {
        // Sort events carry a tab position; only the tab at that position reloads, and only when
        // the sort id has changed.
        if (event.getTabPosition() == position && event.getSortId() != sortId && adapter != null) {
            sortId = event.getSortId();
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so the bus stops holding and posting to a destroyed
        // fragment.
        MyApplication.getBus().unregister(this);
    }
}
