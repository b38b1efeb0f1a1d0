/*
 * Shows the list of authentication entries for one auth type, fetched from AccountApi when the
 * lazy fragment first loads. newInstance stores auth_type and an optional permission in the
 * arguments. lazyLoad copies them into fields, builds the AuthListAdapter and starts
 * requestAuthInfo. That request picks the permission endpoint or the plain one, and its callback
 * fills the adapter and switches between the RecyclerView and the empty layout. Failures put the
 * loading view into its failed state, with a retry that repeats the same request; onReload and the
 * static reload also repeat it.
 */
package com.pelmevex.app89296.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.adapter.AuthListAdapter;
import com.pelmevex.app89296.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.AuthInfoEntity;
import com.qianfanyun.base.entity.my.AuthListEntity;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;

import java.util.List;

import api.AccountApi;

import network.RetrofitManager;

import retrofit2.Call;

public class AuthApplyListFragment extends BaseLazyFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Null until lazyLoad runs, so getAdapter returns null for a fragment that has not loaded yet.
     */
    public AuthListAdapter adapter;
    public int authType;
    public String permission;


    /**
     * The keys auth_type and permission must match the ones lazyLoad reads back; a null permission
     * is stored as it is.
     */
    public static AuthApplyListFragment newInstance(int auth_type, String permission) {
        Bundle args = new Bundle();
        args.putInt("auth_type", auth_type);
        args.putString("permission", permission);

        AuthApplyListFragment fragment = new AuthApplyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_apply_list;
    }

    /**
     * Arguments are read here so authType and permission are set before the first requestAuthInfo. With
     * no arguments, authType stays 0 and permission stays null.
     */
    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            authType = getArguments().getInt("auth_type");
            permission = getArguments().getString("permission");
        }

        // The adapter is created before requestAuthInfo, so the response callbacks always have an adapter
        // to fill.
        adapter = new AuthListAdapter(mContext);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(adapter);
        // Declares that the RecyclerView's own size does not depend on its adapter contents, so
        // item changes don't trigger a re-measure of the list itself.
        rv_content.setHasFixedSize(true);
        // mLoadingView is null-checked at each use; the loading state set here stays until a
        // callback dismisses it or replaces it with the failed state.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        // The empty layout starts hidden so it cannot show alongside the loading state before any
        // response arrives.
        ll_empty.setVisibility(View.GONE);
        requestAuthInfo();
    }

    @Override
    public void init() {

    }

    @Override
    public void onReload() {
        // The base reload behaviour runs first, then the same request as lazyLoad is sent again
        // with the stored authType and permission.
        super.onReload();
        requestAuthInfo();
    }

    private void requestAuthInfo() {
        Call<BaseEntity<AuthInfoEntity>> call;
        // The endpoint follows permission: for example, with permission "x" it calls
        // getAuthInfoWithPermission(authType, "x"). When StringUtil.isEmpty reports it empty, it
        // calls getAuthInfo(authType) alone.
        if (!StringUtil.isEmpty(permission)) {
            call = RetrofitManager.getInstance()
                    .create(AccountApi.class)
                    .getAuthInfoWithPermission(authType, permission);
        } else {
            call = RetrofitManager.getInstance()
                    .create(AccountApi.class)
                    .getAuthInfo(authType);
        }
        call.enqueue(new ApiCallback<BaseEntity<AuthInfoEntity>>() {
            @Override
            public void onSuc(BaseEntity<AuthInfoEntity> entity) {
                // Dismisses only a loading view that is currently shown, so an already dismissed
                // view is left alone.
                if (mLoadingView != null && mLoadingView.isShown()) {
                    mLoadingView.dismissLoadingView();
                }
                // A success callback with a non-zero ret changes nothing here, and the loading
                // view has already been dismissed above.
                if (entity.getRet() == 0) {
                    if (entity.getData() != null) {
                        String instructions = entity.getData().getInstructions();
                        List<AuthListEntity> list = entity.getData().getList();
                        if (entity.getData().getList() == null) {
                            LogUtils.d("entity.getData().getAuth()==null");
                        } else {
                            LogUtils.d("entity.getData().getAuth()不为null");
                        }
                        // Instructions reach the adapter before the list is checked, so they are
                        // kept even when the list turns out empty.
                        adapter.setInstructions(instructions);
                        if (list != null && list.size() > 0) {
                            rv_content.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            adapter.setData(list);
                        } else {
                            // With no entries, the list stays visible only if there are
                            // instructions to show. For example, an empty list with non-empty
                            // instructions shows rv_content and hides ll_empty; empty instructions
                            // show ll_empty instead.
                            if (TextUtils.isEmpty(instructions)) {
                                ll_empty.setVisibility(View.VISIBLE);
                                rv_content.setVisibility(View.GONE);
                            } else {
                                ll_empty.setVisibility(View.GONE);
                                rv_content.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Null data reveals the empty layout but leaves rv_content's visibility as
                        // it was.
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<AuthInfoEntity>> call, Throwable t, int code) {
                // The retry listener calls requestAuthInfo again, so it reuses whatever authType
                // and permission the fields hold at click time.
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
                if (mLoadingView != null && mLoadingView.isShown()) {
                    mLoadingView.dismissLoadingView();
                }
                if (mLoadingView != null) {
                    // The failed state is shown with the entity's own ret value, not the currRet
                    // argument.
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
     * Static accessors give outside code access to the adapter and to the private requestAuthInfo.
     */
    public static AuthListAdapter getAdapter(AuthApplyListFragment authApplyListFragment) {
        return authApplyListFragment.adapter;
    }

    public static void reload(AuthApplyListFragment authApplyListFragment) {
        authApplyListFragment.requestAuthInfo();

    }
}
