/*
 * Shows a user's photos in a three-column grid of center-cropped images. The photos come from the
 * make-friends info request for the uid argument. onCreateView builds the RecyclerView and its
 * inline adapter, then starts the request. On success the photo list is replaced and the grid
 * redrawn. The ScrollableContainer methods expose the grid so an enclosing scroll layout can tell
 * whether it can still scroll.
 */
package com.pelmevex.app89296.fragment.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableContainer;

import java.util.ArrayList;
import java.util.List;

import api.AccountApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Album tab of a user's home page: the photos of the user's make-friends profile, three a row. It
 * keeps the user and the privacy values it was opened with.
 */
public class AlbumFragment extends Fragment implements ScrollableContainer {
    public RecyclerView recyclerView;
    /**
     * Shared by the inline adapter and the request callback, and replaced as a whole on each
     * successful load.
     */
    private final List<PhotoInfoEntity> photos = new ArrayList<>();

    /**
     * Of the five values stored, loadPhotos reads only uid.
     */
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
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The height is a third of the parent's width, matching one column. A 1080 px wide
                // parent gives 360 px cells, so each cell is square and CENTER_CROP fills it.
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView, photos.get(position).getUrl());
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        // Runs on every view creation. Because onSuc clears the list before adding, a repeated
        // load doesn't double the photos.
        loadPhotos();
        return recyclerView;
    }

    private void loadPhotos() {
        RetrofitManager.getInstance().create(AccountApi.class).getMakeFriendsInfo(getArguments().getInt("uid"))
                .enqueue(new ApiCallback<BaseEntity<MakeFriendsData>>() {
                    @Override
                    public void onSuc(BaseEntity<MakeFriendsData> entity) {
                        photos.clear();
                        // A null photo list leaves the grid empty instead of failing.
                        if (entity.getData().getPhotos() != null) {
                            photos.addAll(entity.getData().getPhotos());
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    // Failures and non-success ret values are ignored, so whatever photos were
                    // shown before stay on screen.
                    @Override
                    public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MakeFriendsData> entity, int ret) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // The grid is null before onCreateView has run, in which case the container is told it
        // can't scroll.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }
}
