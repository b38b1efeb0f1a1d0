package com.pelmevex.app89296.fragment.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableContainer;

/**
 * Album tab of a user's home page. It keeps the user and the privacy values it was opened with.
 */
public class AlbumFragment extends Fragment implements ScrollableContainer {
    public RecyclerView recyclerView;

    public static AlbumFragment newInstance(int uid, int privacyWho, int privacyHowLong, int followState, int isBeFollowed) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putInt("privacy_who", privacyWho);
        bundle.putInt("privacy_how_long", privacyHowLong);
        bundle.putInt("follow_state", followState);
        bundle.putInt("is_be_followed", isBeFollowed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }
}
