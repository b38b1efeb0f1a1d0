/*
 * Loads what is near the user for one of two page kinds, chosen by the type argument: nearby
 * people, filtered by sex, shape and industry, or nearby posts. Each load first asks
 * LocationHelper for a fix, then sends a first-page request whose result replaces the list of the
 * single adapter that init created. The fragment registers on the app bus in init and unregisters
 * in onDestroy. In between, filter events reload the people page and a location-cleared event
 * empties the list. Pull to refresh and the handler given to the adapters both rerun loadData.
 */
package com.pelmevex.app89296.fragment.pai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.LocationClient;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.adapter.ChatNearbyAdapter;
import com.pelmevex.app89296.activity.Pai.adapter.PaiListAdapter;
import com.pelmevex.app89296.api.EntityLoader;
import com.pelmevex.app89296.api.PageLoader;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.chat.NearbyEntity;
import com.pelmevex.app89296.entity.pai.PaiNearbyDiaogEntity;
import com.pelmevex.app89296.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app89296.util.LocationHelper;
import com.qianfanyun.base.BaseFragment;

import java.util.ArrayList;

import event.ClearLocationSuccessEvent;

/**
 * A page of PaiNearActivity: the people near the user (TYPE_PEOPLE), filtered by the activity's filter dialog, or
 * the posts made near them (TYPE_POSTS). Once the user's location is cleared the page is emptied.
 */
public class PaiNearListFragment extends BaseFragment {
    public static final int TYPE_PEOPLE = 0;
    public static final int TYPE_POSTS = 1;

    /**
     * Set from the arguments in init; any value other than TYPE_PEOPLE gives the posts page.
     */
    private int type;
    /**
     * These filter values go with every people request and stay 0 until the first filter event
     * arrives.
     */
    private int sex;
    private int shape;
    private int industry;
    private SwipeRefreshLayout swipeRefreshLayout;
    public ChatNearbyAdapter peopleAdapter;
    public PaiListAdapter postAdapter;
    /**
     * Runs loadData on the main thread for any message it receives, whatever its what. Both
     * adapters are given this handler so they can ask for a reload.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            loadData();
        }
    };

    public static PaiNearListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PaiNearListFragment fragment = new PaiNearListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    public void init() {
        type = getArguments().getInt("type");
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only one of the two adapters is created, so the other field stays null for the
        // fragment's life. The clear-location handler relies on this.
        if (type == TYPE_PEOPLE) {
            peopleAdapter = new ChatNearbyAdapter(getActivity(), retryHandler);
            recyclerView.setAdapter(peopleAdapter);
        } else {
            postAdapter = new PaiListAdapter(mContext, new ArrayList<>(), retryHandler);
            recyclerView.setAdapter(postAdapter);
        }
        // Paired with the unregister in onDestroy; the two bus handlers below receive events only
        // while registered.
        MyApplication.getBus().register(this);
        loadData();
    }

    /** Finds the user, then asks for what is near them. */
    public void loadData() {
        // Every load makes a new LocationHelper and LocationClient. The callback receives the fix
        // and picks one of the two requests.
        new LocationHelper().startLocation(new LocationClient(mContext), location -> {
            // A null longitude or Double.MIN_VALUE counts as no fix. The spinner stops, the
            // loading view shows a failure, and no request is sent.
            if (location.getLongitude() == null || location.getLongitude() == Double.MIN_VALUE) {
                swipeRefreshLayout.setRefreshing(false);
                loadingView.showFailed(false, "无法获取位置");
                return;
            }
            String longitude = location.getLongitude().toString();
            String latitude = location.getLatitude().toString();
            if (type == TYPE_PEOPLE) {
                // The request is always for page 1, and clear() runs before addData, so each load
                // replaces the list rather than appending to it.
                new PageLoader<>().getNearbyList(longitude, latitude, sex, shape, industry, 1, getClass().getName(), new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        NearbyEntity nearby = (NearbyEntity) result;
                        peopleAdapter.clear();
                        if (nearby.getData() != null) {
                            peopleAdapter.addData(nearby.getData());
                        }
                        // These footer codes are the ones passed to ChatNearbyAdapter. The posts
                        // branch passes PaiListAdapter the codes 2 and 3.
                        peopleAdapter.setFooterState(7);
                    }

                    @Override
                    public void onError(okhttp3.Request request, Exception e, int code) {
                        peopleAdapter.setFooterState(8);
                    }

                    // Runs after success or error, so the refresh spinner stops either way.
                    @Override
                    public void onAfter() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                new EntityLoader<Pai_WeekorMonthHotEntity>().requestNearbyPaiList(longitude, latitude, 1, new HttpCallback<Pai_WeekorMonthHotEntity>() {
                    @Override
                    public void onSuccess(Pai_WeekorMonthHotEntity result) {
                        postAdapter.clear();
                        if (result.getData() != null) {
                            postAdapter.addData(result.getData(), 0);
                        }
                        postAdapter.setFooterState(2);
                    }

                    @Override
                    public void onError(okhttp3.Request request, Exception e, int code) {
                        postAdapter.setFooterState(3);
                    }

                    @Override
                    public void onAfter() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    /** The filter dialog's choice (sex, shape, industry) for the people nearby. */
    public void onEventMainThread(PaiNearbyDiaogEntity filter) {
        // The posts page ignores the filter and does not reload.
        if (type == TYPE_PEOPLE) {
            sex = filter.getSex();
            shape = filter.getShape();
            industry = filter.getIndustry();
            loadData();
        }
    }

    /** Others no longer see the user, nor the user them. */
    public void onEventMainThread(ClearLocationSuccessEvent event) {
        // init made exactly one adapter, so a null peopleAdapter means this is the posts page.
        if (peopleAdapter != null) {
            peopleAdapter.clear();
        } else {
            postAdapter.clear();
        }
    }

    @Override
    public void onDestroy() {
        // Without this, the bus would keep delivering events to this destroyed fragment.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }
}
