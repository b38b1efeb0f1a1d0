/*
 * Shows a paged list in a pull-to-refresh RecyclerView, fetching one page at a time through
 * EntityLoader and adding each result to Pai24hActiveAdapter. init prepares the loader, cache key
 * and bus registration, wires the views, then requests the first page. A load can start from a
 * swipe, from the list reaching its end, from message 1204 posted by the adapter, from a retry
 * click or from refreshFromTop. page moves forward after every response with ret 0 and goes back
 * to 1 on a refresh. firstLoad decides whether loading and failure cover the whole statusLayout or
 * show only in the list footer.
 */
package com.pelmevex.app89296.fragment.pai;

import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityLoader;
import com.pelmevex.app89296.base.ActivityRegistry;
import com.pelmevex.app89296.base.BaseFragment3;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app89296.event.ItemUpdateEvent;
import com.pelmevex.app89296.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app89296.util.LogUtil;
import okhttp3.Request;

import java.util.List;

public class Pai24hActiveFragment extends BaseFragment3
{
    /**
     * Set by the generated binding class and set back to null by its unbind.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Used by the scroll listener to find the last visible row, and by refreshFromTop.
     */
    private LinearLayoutManager layoutManager;
    private Pai24hActiveAdapter adapter;


    /**
     * Given to the adapter, which posts the reload message to it; it also runs the delayed refresh
     * from refreshFromTop.
     */
    private Handler handler;
    private EntityLoader<Pai24hActiveEntity> loader;
    /**
     * Set to the class name in init; passed to every load and used to remove the ActivityRegistry
     * entry in onDestroy.
     */
    private String cacheKey;
    /**
     * Passed unchanged as the second argument of every load call.
     */
    private int pageSize = 1;
    /**
     * Stays true until the first response with ret 0, so a failed first load keeps using the
     * full-screen status views.
     */
    private boolean firstLoad = true;
    /**
     * Number of the next page to request; it starts at 1 and goes up only in handleResult.
     */
    private int page = 1;
    private List<Pai24hActiveEntity.DataEntity> dataList;
    /**
     * Cleared in onBefore and set again in onAfter; only the scroll listener checks it.
     */
    private boolean canLoadMore = true;

    public Pai24hActiveFragment()
    {
        this.handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    // the adapter asks for a reload through this message
                    case 1204:
                        // page is unchanged after a failure, so this asks again for the page that
                        // failed.
                        Pai24hActiveFragment.this.loadData();
                        Pai24hActiveFragment.this.adapter.setFooterState(Pai24hActiveAdapter.FOOTER_LOADING);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    @Override
    protected void initViews()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    public void init()
    {
        // loadData runs last because its callbacks use the adapter, which initView creates.
        loader = new EntityLoader<>();
        cacheKey = getClass().getName();
        // Registers onEventMainThread for item updates; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        initView();
        loadData();
    }

    private void initView()
    {
        this.swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.layoutManager.setSmoothScrollbarEnabled(true);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the handler so it can post the reload message back to this fragment.
        this.adapter = new Pai24hActiveAdapter(getContext(), this.handler);
        this.recyclerView.setAdapter(this.adapter);
        initListeners();
    }

    private void initListeners()
    {
        this.swiperefreshlayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // With page set to 1, handleResult clears the adapter and replaces the list with
                // the first page.
                Pai24hActiveFragment.this.adapter.setFooterState(Pai24hActiveAdapter.FOOTER_LOADING);
                Pai24hActiveFragment.this.page = 1;
                Pai24hActiveFragment.this.loadData();
            }
        } );
        this.recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the last item is fully shown and scrolling has stopped
                if ((Pai24hActiveFragment.this.layoutManager.findLastCompletelyVisibleItemPosition() +
                        1 == Pai24hActiveFragment.this.adapter.getItemCount()) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (Pai24hActiveFragment.this.canLoadMore))
                {
                    // Example: with 11 items, a last fully visible position of 10 gives 10 + 1 ==
                    // 11, so a load starts. Because canLoadMore is false while a request is
                    // running, later idle events do not start a second one.
                    Pai24hActiveFragment.this.adapter.setFooterState(Pai24hActiveAdapter.FOOTER_LOADING);
                    Pai24hActiveFragment.this.loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        } );
    }

    private void loadData()
    {
        this.loader.load(this.page, this.pageSize, this.cacheKey, new HttpCallback<Pai24hActiveEntity>()
        {
            @Override
            public void onSuccess(Pai24hActiveEntity entity)
            {
                super.onSuccess(entity);
                Pai24hActiveFragment.this.handleResult(entity);
            }

            @Override
            public void onBefore(Request request)
            {
                super.onBefore(request);
                // Blocks loads from the scroll listener until onAfter runs, whatever the result.
                Pai24hActiveFragment.this.canLoadMore = false;
                if (Pai24hActiveFragment.this.firstLoad)
                {
                    // Later loads show progress only through the footer state that their caller
                    // set.
                    Pai24hActiveFragment.this.statusLayout.showLoading(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode)
            {

                try
                {
                    if (Pai24hActiveFragment.this.firstLoad)
                    {
                        // No page has been shown yet, so the error covers the layout; its retry
                        // click asks for the same page.
                        Pai24hActiveFragment.this.statusLayout.showFailed(errorCode);
                        Pai24hActiveFragment.this.statusLayout.setOnFailedClickListener( new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Pai24hActiveFragment.this.loadData();
                            }
                        } );
                    }
                    else
                    {
                        // Rows already loaded stay visible and only the footer shows the failure.
                        Pai24hActiveFragment.this.adapter.setFooterState(Pai24hActiveAdapter.FOOTER_FAILED);
                    }
                }
                catch (Exception e1)
                {
                    // Errors thrown by the status or footer calls are printed and not passed on.
                    e1.printStackTrace();
                }
            }

            @Override
            public void onAfter()
            {
                super.onAfter();
                try
                {
                    Pai24hActiveFragment.this.canLoadMore = true;
                    // The view can already be null here because the binding's unbind clears it.
                    if ((Pai24hActiveFragment.this.swiperefreshlayout != null) && (Pai24hActiveFragment.this.swiperefreshlayout.isRefreshing()))
                    {
                        Pai24hActiveFragment.this.swiperefreshlayout.setRefreshing(false);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleResult(Pai24hActiveEntity entity)
    {
        // A nonzero ret is handled like a network error, but the ret value is used as the failure
        // code.
        if (entity.getRet() != 0)
        {
            if (this.firstLoad)
            {
                this.statusLayout.showFailed(entity.getRet());
                this.statusLayout.setOnFailedClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Pai24hActiveFragment.this.loadData();
                    }
                } );
            }
            else
            {
                this.adapter.setFooterState(Pai24hActiveAdapter.FOOTER_FAILED);
            }
        }
        else
        {
            if (this.firstLoad)
            {
                this.statusLayout.dismissLoadingView();
                this.firstLoad = false;
            }

            // Only a non-empty page changes the rows.
            if (entity.getData().size() != 0)
            {
                if (this.adapter == null) {
                    this.adapter = new Pai24hActiveAdapter(this.context, this.handler);
                }
                if (this.page == 1)
                {
                    // Example: after a swipe on page 4, page is 1, so the old rows are cleared,
                    // the first page is added and page becomes 2.
                    this.adapter.clear();
                    this.adapter.addData(entity.getData());
                    this.page += 1;
                }
                else
                {
                    this.adapter.addData(entity.getData());
                    this.page += 1;
                }
                this.adapter.setFooterState(Pai24hActiveAdapter.FOOTER_MORE);
            }
            else
            {
                // An empty page still increases page, so a later scroll load asks for the next
                // page number. For example, an empty page 3 sets page to 4.
                this.adapter.setFooterState(Pai24hActiveAdapter.FOOTER_NO_MORE);
                this.page += 1;
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ActivityRegistry.remove(this.cacheKey);
        // Pending reload messages and the delayed refresh are dropped before the handler is
        // nulled, so neither can reach the cleared fields.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        this.loader = null;
        this.adapter = null;
        this.dataList = null;
        this.layoutManager = null;
        // Takes the adapter off the list.
        this.recyclerView.setAdapter(null);
        MyApplication.getBus().unregister(this);
    }

    public void onEventMainThread(ItemUpdateEvent itemUpdateEvent)
    {
        // Only events marked as changed reach the adapter, which updates one item by key and
        // value.
        LogUtil.d("onEventMainThread", "24 active: " + itemUpdateEvent.isChanged());
        if (itemUpdateEvent.isChanged())
        {
            this.adapter.updateItem(itemUpdateEvent.getKey(), itemUpdateEvent.getValue());
        }
    }

    @Override
    public void refreshFromTop()
    {
        // Without the view, no scroll and no reload take place.
        if (this.recyclerView != null)
        {
            // jump close to the top first so the smooth scroll stays short
            if (this.layoutManager.findFirstVisibleItemPosition() > 20) {
                // Example: if the first visible row is 57, the list jumps to row 20 and then
                // scrolls smoothly over 20 rows.
                this.recyclerView.scrollToPosition(20);
            }
            this.recyclerView.smoothScrollToPosition(0);
            // While a refresh is already running, no second reload is scheduled.
            if (!this.swiperefreshlayout.isRefreshing())
            {
                this.swiperefreshlayout.setRefreshing(true);
                // The reload is posted here directly and runs after one second: footer set to
                // loading, page set to 1, then a load.
                this.handler.postDelayed( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Pai24hActiveFragment.this.adapter.setFooterState(Pai24hActiveAdapter.FOOTER_LOADING);
                        Pai24hActiveFragment.this.page = 1;
                        Pai24hActiveFragment.this.loadData();
                    }
                }, 1000L );
            }
        }
    }
}
