/*
 * Shows a video post's detail as a vertical RecyclerView of full-page items, snapped one at a time
 * and drawn by NewDetailVideoAdapter. With is_preview set and a serialized data argument, it shows
 * that data without a request. Otherwise loadVideos fetches the post through PaiApi.getPaiDetail
 * using the id, reply_id, cursor, position and scenario arguments. Either way the feed items are
 * converted to PaiNewDetailEntity and handed to the adapter, and fragmentLoadListener hears when
 * loading is done. A failed fetch shows the loading view's failed state, and a tap there fetches
 * again.
 */
package com.pelmevex.app89296.fragment.pai;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.pai.adapter.NewDetailVideoAdapter;
import com.pelmevex.app89296.wedgit.DragOutLayout;
import com.pelmevex.app89296.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

import java.util.ArrayList;
import java.util.List;

import api.PaiApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The video post detail page: the post's video (or the preview of one being published) in a list
 * of full-page videos with their comments, likes and full screen.
 */
public class NewDetailVideoFragment extends BaseFragment {
    /** The player's state that a tap acts on: 3 playing (a tap pauses), 4 paused (a tap resumes). */
    public static int playState = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.dragOutLayout)
    DragOutLayout dragOutLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;

    public NewDetailVideoAdapter adapter;

    /**
     * Puts every parameter into the arguments under fixed string keys; init and loadVideos read
     * the post's keys back from this bundle.
     */
    public static NewDetailVideoFragment newInstance(int type, int style, String id, int position, String cursor, int replyId,
                                                     boolean isRecommend, boolean isPreview, ModuleDataEntity.DataEntity data,
                                                     int targetX, int targetY, int targetWidth, int targetHeight, String scenario) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("style", style);
        bundle.putString("id", id);
        bundle.putInt("position", position);
        bundle.putString("cursor", cursor);
        bundle.putInt("reply_id", replyId);
        bundle.putBoolean("recommend", isRecommend);
        bundle.putBoolean("is_preview", isPreview);
        bundle.putSerializable("data", data);
        bundle.putInt("target_x", targetX);
        bundle.putInt("target_y", targetY);
        bundle.putInt("target_width", targetWidth);
        bundle.putInt("target_height", targetHeight);
        bundle.putString("scenario", scenario);
        NewDetailVideoFragment fragment = new NewDetailVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_detail_video;
    }

    @Override
    public void init() {
        // When an ad item fails, its position is removed from the adapter, so that slot drops out
        // of the paging list.
        adapter = new NewDetailVideoAdapter(getContext(), recyclerView, circle_task_progress, getActivity(),
                getChildFragmentManager(), new NewDetailVideoAdapter.AdFailCallback() {
                    @Override
                    public void onAdFail(int position) {
                        adapter.removeItem(position);
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // PagerSnapHelper settles each fling on a single item, which turns the vertical list into
        // one video per page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        flBack.setOnClickListener(v -> getActivity().onBackPressed());
        ModuleDataEntity.DataEntity preview = (ModuleDataEntity.DataEntity) getArguments().getSerializable("data");
        // A preview needs both the flag and the data; with the flag but no data it falls back to
        // the network load. The listener is told right away here because no request follows.
        if (getArguments().getBoolean("is_preview") && preview != null) {
            showVideos(preview);
            if (fragmentLoadListener != null) {
                fragmentLoadListener.onLoadFinished();
            }
        } else {
            loadVideos();
        }
    }

    /** Asks the server for the post and shows its video. */
    public void loadVideos() {
        progressBar.setVisibility(android.view.View.VISIBLE);
        Bundle args = getArguments();
        RetrofitManager.getInstance().create(PaiApi.class).getPaiDetail(args.getString("id"), args.getInt("reply_id"),
                args.getString("cursor"), args.getInt("position"), args.getString("scenario"))
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                        // A success without data leaves the list as it was and shows no error.
                        if (result.getData() != null) {
                            showVideos(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        showLoadError(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int ret) {
                        showLoadError(ret);
                    }

                    @Override
                    public void onAfter() {
                        // Each request ends here with the progress bar hidden and
                        // fragmentLoadListener told, so a retry from the failed view tells it
                        // again.
                        progressBar.setVisibility(android.view.View.GONE);
                        if (fragmentLoadListener != null) {
                            fragmentLoadListener.onLoadFinished();
                        }
                    }
                });
    }

    /** A failed load shows the failed view over the page; a tap on it asks again, its back leaves. */
    private void showLoadError(int code) {
        // With no loading view, a failed load shows nothing beyond the hidden progress bar.
        if (mLoadingView != null) {
            mLoadingView.showFailed(false, code);
            mLoadingView.setOnFailedClickListener(v -> {
                // The failed view is dismissed before the new request, which shows the progress
                // bar again.
                mLoadingView.dismissLoadingView();
                loadVideos();
            });
            mLoadingView.setOnBackClickListener(v -> getActivity().onBackPressed());
        }
    }

    /** Each item of the feed is a post of the list. */
    public void showVideos(ModuleDataEntity.DataEntity data) {
        List<PaiNewDetailEntity> videos = new ArrayList<>();
        if (data.getFeed() != null) {
            for (ModuleItemEntity item : data.getFeed()) {
                // Round-tripping each item's data through a JSON string maps whatever object the
                // feed holds onto PaiNewDetailEntity by field names. A null feed still passes an
                // empty list to replaceData.
                videos.add(JSON.parseObject(JSON.toJSONString(item.getData()), PaiNewDetailEntity.class));
            }
        }
        adapter.replaceData(videos);
    }
}
