/*
 * Lists pai posts in a two-column staggered grid. The list type comes from the "type" argument and
 * falls back to TYPE_MINE. loadData requests the current page through EntityLoader and remembers
 * which page it asked for, so a page-1 response clears the adapter before appending. The scroll
 * listener advances page only when the previous load did not fail, so a failed page is simply
 * requested again. Pull-to-refresh resets page to 1, and the adapter's TRYAGAIN message reloads
 * the current page. isLoading keeps the scroll trigger from overlapping a request and is cleared
 * in onAfter.
 */
package com.pelmevex.app89296.activity.My.mypai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.adapter.PaiListAdapter;
import com.pelmevex.app89296.api.EntityLoader;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.pai.Pai_WeekorMonthHotEntity;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * A tab of MyPaiActivity: the user's own posts (type 0) or the posts they replied to (type 1), a page at a time
 * from page 1; scrolling to the end loads the next page and a tap on a post opens it.
 */
public class MyPaiListFragment extends Fragment {
    public static final int TYPE_MINE = 0;
    public static final int TYPE_REPLIED = 1;

    public RecyclerView recyclerView;
    public PaiListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private final EntityLoader<Pai_WeekorMonthHotEntity> loader = new EntityLoader<>();
    private int type;
    private int page = 1;
    private boolean isLoading;
    /**
     * Set by a non-zero ret or a network error and cleared by a good response. While it is set,
     * the next end-of-list scroll repeats the same page instead of moving on.
     */
    private boolean lastLoadFailed;
    /**
     * Only the adapter's TRYAGAIN message reloads. Other messages are consumed and ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == PaiListAdapter.TRYAGAIN) {
            loadData();
        }
        return true;
    });

    public static MyPaiListFragment newInstance(int type) {
        MyPaiListFragment fragment = new MyPaiListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_reply_forum_list, container, false);
        // Read before the first loadData below, because the request depends on type.
        type = getArguments() == null ? TYPE_MINE : getArguments().getInt("type");
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Two columns, laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PaiListAdapter(getContext(), new ArrayList<>(), handler);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Example: after page 2 loads, reaching the end sets page to 3 and requests it. If
                // page 3 fails, the next end-of-list scroll asks for page 3 again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1) && !isLoading) {
                    if (!lastLoadFailed) {
                        page++;
                    }
                    loadData();
                }
            }
        });
        loadData();
        return view;
    }

    private void loadData() {
        isLoading = true;
        // The callback tests this captured value, not the field, which a refresh could reset to 1
        // while this request is in flight.
        final int requested = page;
        loader.requestMyPaiList(requested, type, new HttpCallback<Pai_WeekorMonthHotEntity>() {
            @Override
            public void onSuccess(Pai_WeekorMonthHotEntity result) {
                // A non-zero ret is handled like a network error: footer 3, and the next scroll
                // retries the same page.
                if (result.getRet() != 0) {
                    lastLoadFailed = true;
                    adapter.setFooterState(3);
                    return;
                }
                lastLoadFailed = false;
                if (requested == 1) {
                    adapter.clearData();
                }
                // The new posts go in at the position the adapter currently reports as its item
                // count.
                adapter.addData(result.getData(), adapter.getItemCount());
                // The footer becomes 2 when fewer than ten posts came back, otherwise 1.
                adapter.setFooterState(result.getData().size() < 10 ? 2 : 1);
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                lastLoadFailed = true;
                adapter.setFooterState(3);
            }

            @Override
            public void onAfter() {
                // Clearing isLoading here lets the next end-of-list scroll start a request.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
