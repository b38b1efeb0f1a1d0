/*
 * Shows the user's authentication entries of one type and lets a tap toggle whether an entry is
 * shown, using AccountApi for both. lazyLoad reads auth_type, builds the AuthenticatedAdapter,
 * sets the empty-state text and calls requestAuthInfo. The success callback of that request fills
 * the adapter, switches between the list and the empty layout, and installs the item click
 * listener. A tap passes the entry and its position to updateShowStatus, which sends
 * switchAuthShow with the entry's group id and writes the returned flag back at that position.
 * Load failures show a retry that repeats requestAuthInfo, while toggle failures leave the list
 * untouched.
 */
package com.pelmevex.app89296.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.adapter.AuthenticatedAdapter;
import com.pelmevex.app89296.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.AuthInfoEntity;
import com.qianfanyun.base.entity.my.AuthListEntity;

import callback.ApiCallback;

import java.util.List;

import api.AccountApi;

import network.RetrofitManager;

import retrofit2.Call;

public class AuthenticatedFragment extends BaseLazyFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.text_loadingview_empty)
    TextView text_loadingview_empty;
    /**
     * Null until lazyLoad runs; getAdapter and the click listener both depend on it having been
     * created.
     */
    public AuthenticatedAdapter adapter;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    public int authType;

    public static AuthenticatedFragment newInstance(int auth_type) {
        Bundle args = new Bundle();
        args.putInt("auth_type", auth_type);

        AuthenticatedFragment fragment = new AuthenticatedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with AuthApplyListFragment; this fragment's binding also requires
        // text_loadingview_empty in it.
        return R.layout.fragment_auth_apply_list;
    }

    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            authType = getArguments().getInt("auth_type");
        }

        adapter = new AuthenticatedAdapter(mContext);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(adapter);
        rv_content.setHasFixedSize(true);
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        ll_empty.setVisibility(View.GONE);
        // The empty label is set on every lazyLoad, before any response can reveal ll_empty.
        text_loadingview_empty.setText("空空如也");
        requestAuthInfo();
    }

    @Override
    public void init() {

    }

    @Override
    public void onReload() {
        super.onReload();
        requestAuthInfo();
    }

    private void requestAuthInfo() {
        Call<BaseEntity<AuthInfoEntity>> call;
        // Unlike AuthApplyListFragment, there is no permission variant: only getAuthInfo(authType)
        // is called.
        call = RetrofitManager.getInstance()
                .create(AccountApi.class)
                .getAuthInfo(authType);
        call.enqueue(new ApiCallback<BaseEntity<AuthInfoEntity>>() {
            @Override
            public void onSuc(BaseEntity<AuthInfoEntity> entity) {
                if (mLoadingView != null && mLoadingView.isShown()) {
                    mLoadingView.dismissLoadingView();
                }
                if (entity.getRet() == 0) {
                    if (entity.getData() != null) {
                        List<AuthListEntity> list = entity.getData().getList();
                        String instructions = entity.getData().getInstructions();
                        // Instructions are applied before the list check, so they stay on the
                        // adapter even when there are no entries.
                        adapter.setInstructions(instructions);
                        if (list != null && list.size() > 0) {
                            rv_content.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            adapter.setData(list);
                        } else {
                            // An empty list with non-empty instructions keeps rv_content visible;
                            // only when both are empty does the empty layout replace it.
                            if (TextUtils.isEmpty(instructions)) {
                                ll_empty.setVisibility(View.VISIBLE);
                                rv_content.setVisibility(View.GONE);
                            } else {
                                ll_empty.setVisibility(View.GONE);
                                rv_content.setVisibility(View.VISIBLE);
                            }
                        }
                        // The listener is replaced on every successful load. Positions index the
                        // adapter's current data, which is what the user sees and taps.
                        adapter.setOnItemClickListener(new AuthenticatedAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                AuthListEntity authListEntity = adapter.getDataList().get(pos);
                                updateShowStatus(authListEntity, pos);
                            }
                        });
                    } else {
                        // Null data shows the empty layout and installs no click listener, so taps
                        // have nothing to act on.
                        ll_empty.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<AuthInfoEntity>> call, Throwable t, int code) {
                // The loading state is dismissed before showFailed, and the retry repeats the same
                // getAuthInfo request.
                if (mLoadingView != null && mLoadingView.isShown()) {
                    mLoadingView.dismissLoadingView();
                }
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestAuthInfo();
                        }
                    });
                }

            }

            @Override
            public void onOtherRet(BaseEntity<AuthInfoEntity> entity, int currRet) {
                if (mLoadingView != null) {
                    // The failed state uses the entity's ret value; currRet is not read.
                    mLoadingView.showFailed(false, entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestAuthInfo();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * pos is read again when the toggle response arrives, so it refers to whatever entry the
     * adapter holds at that index then. authListEntity supplies only the group id.
     */
    public final void updateShowStatus(AuthListEntity authListEntity, int pos) {
        RetrofitManager.getInstance()
                .create(AccountApi.class)
                .switchAuthShow(authListEntity.getGroup_id())
                .enqueue(new ApiCallback<BaseEntity<Integer>>() {
                    @Override
                    public void onSuc(BaseEntity<Integer> entity) {
                        if (entity.getRet() == 0) {
                            if (adapter != null) {
                                // The Integer payload is unboxed and stored without change; for
                                // example, data 0 sets is_show to 0 on the entry at pos.
                                int isShow = entity.getData();
                                // This writes to the adapter's current data list, the same list
                                // the click listener reads.
                                adapter.getDataList().get(pos).setIs_show(isShow);
                                // Refreshes every row, not just the one at pos.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Toggle failures and other return codes are ignored: no message is shown and
                    // the entry keeps its old is_show.
                    @Override
                    public void onFail(Call<BaseEntity<Integer>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<Integer> entity, int currRet) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Returns the fragment's adapter field directly, which is null before lazyLoad.
     */
    public static AuthenticatedAdapter getAdapter(AuthenticatedFragment authenticatedFragment) {
        return authenticatedFragment.adapter;
    }

    /**
     * Static wrappers give outside code access to the adapter, the toggle request and the private
     * requestAuthInfo.
     */
    public static void requestShowStatusUpdate(AuthenticatedFragment authenticatedFragment, AuthListEntity authListEntity, int pos) {
        authenticatedFragment.updateShowStatus(authListEntity, pos);
    }

    public static void reload(AuthenticatedFragment authenticatedFragment) {
        authenticatedFragment.requestAuthInfo();

    }
}
