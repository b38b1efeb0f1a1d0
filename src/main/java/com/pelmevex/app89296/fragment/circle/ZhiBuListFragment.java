/*
 * Shows a paged, searchable list of zhibu entries fetched from ZhiBuApi, 30 items per page. It
 * colors the tab bar and root view from a configured module. initView wires the adapter, the
 * search bar toggle, the cancel button and a text watcher. Every keyword change, cancel or refresh
 * resets the list to its first page and calls loadZhiBuList. searchKeyword is shared state: it is
 * written by the search controls, sent with each request and checked again when the response
 * arrives. The fromMainActivity argument set in newInstance decides whether the back button
 * appears.
 */
package com.pelmevex.app89296.fragment.circle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.ZhiBuEntity;
import com.pelmevex.app89296.entity.ZhiBuResponseEntity;
import com.pelmevex.app89296.util.AppNavigator;
import com.qianfanyun.base.BaseView;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import service.ZhiBuApi;

import network.RetrofitManager;

import retrofit2.Call;

public class ZhiBuListFragment extends BaseHomeFragment {
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.recyclerView)
    PullRefreshRecycleView recyclerView;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.edit_contacts_name)
    EditText editContactsName;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.rl_real_search)
    RelativeLayout rlRealSearch;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Current search text sent with each request. The text watcher sets it, cancel empties it, and
     * onSuc compares it against the keyword captured at request time.
     */
    public String searchKeyword = "";

    @Override
    public void onFirstUserVisible() {
        LogUtils.d("dangzhibu=================onFirstUserVisible");
    }

    @Override
    public void onFirstInvisible() {

    }

    @Override
    public void bindModule(Module module) {
        // With no module given, the "tribe" module from the config is used. If that is also
        // absent, the tab bar and background are left untouched.
        if (module == null)
            module = ConfigProvider.getInstance(getActivity()).getModuleByType("tribe");
        if (module == null) {
            return;
        }
        mainTabBar.bindModule(module);
        String[] bar_color = module.getBar_color();
        List<String> barColors = new ArrayList<>();
        // Blank entries are dropped before parsing. For example, {"#FF0000", "", "#0000FF"} yields
        // two colors and therefore a gradient.
        for (int i = 0; i < bar_color.length; i++) {
            if (!TextUtils.isEmpty(bar_color[i])) {
                barColors.add(bar_color[i]);
            }
        }
        int[] colors = new int[barColors.size()];
        for (int i = 0; i < barColors.size(); i++) {
            colors[i] = Color.parseColor(barColors.get(i));
        }

        // Several colors give a left-to-right gradient, one a plain color, none the theme's main color
        Drawable drawable = null;
        if (colors.length > 1) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);
        } else if (colors.length == 1) {
            drawable = new ColorDrawable(colors[0]);
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);
        } else {
            drawable = new ColorDrawable(ConfigHelper.getColorMainInt(context));
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);
        }
    }

    /**
     * The flag is stored in the fragment arguments, where initView reads it back.
     */
    public static ZhiBuListFragment newInstance(boolean fromMainActivity) {
        ZhiBuListFragment fragment = new ZhiBuListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("fromMainActivity", fromMainActivity);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only delegates to loadZhiBuList. Callers reset the page first when they want page 1.
     */
    public static void reloadData(ZhiBuListFragment fragment) {
        fragment.loadZhiBuList();
    }

    public final void loadZhiBuList() {
        final String requestKeyword = searchKeyword;
        // The page number comes from the list itself, and the size 30 matches the page size set in
        // initView.
        RetrofitManager.getInstance().create(ZhiBuApi.class).getZhiBuList(searchKeyword, recyclerView.getmPage(), 30).enqueue(new ApiCallback<BaseEntity<ZhiBuResponseEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ZhiBuResponseEntity>> call, Throwable t, int httpCode) {
                loadingView.dismissLoadingView();
                // A failure on page 1 replaces the screen with the failed state. On a later page
                // only load-more reports failure, so items already shown stay.
                if (recyclerView.getmPage() == 1) {
                    loadingView.showFailed(0);
                } else {
                    recyclerView.loadMoreFailed();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ZhiBuResponseEntity> data, int ret) {
                loadingView.dismissLoadingView();
                // A non-success result code on a later page ends load-more as failed. On page 1
                // only the loading view is dismissed.
                if (recyclerView.getmPage() != 1) {
                    recyclerView.loadMoreFailed();
                }
            }

            @Override
            public void onSuc(BaseEntity<ZhiBuResponseEntity> data) {
                loadingView.dismissLoadingView();
                // A response for a keyword that is no longer current is ignored.
                if (!TextUtils.equals(requestKeyword, searchKeyword)) {
                    return;
                }
                // A null payload counts as an empty page.
                if (data.getData() != null) {
                    // The page items are handed to the list. A null payload is passed as an empty
                    // list instead.
                    recyclerView.setPageData(data.getData().list);
                } else {
                    recyclerView.setPageData(new ArrayList<ZhiBuEntity>());
                }
            }
        });
    }

    // Called by the list when another page is needed
    public final void onPageLoad(int pageIndex, int pageSize) {
        // loadZhiBuList reads the page from the list rather than from these arguments.
        loadZhiBuList();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu_list;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void scrollToTopAndRefresh() {
        // Scrolls first, then reloads page 1.
        scrollToTop();
        refresh();
    }

    @Override
    public void refresh() {
        // Resetting the page makes the reload fetch page 1 instead of continuing from the last
        // loaded page.
        recyclerView.resetPage();
        reloadData(this);
    }

    @Override
    public void scrollToTop() {
        recyclerView.getRecycleView().scrollToPosition(0);
    }

    public void onEventMainThread(LoginEvent event) {
    }


    @Override
    public void initView() {
        // This must match the 30 requested in loadZhiBuList.
        recyclerView.setmPageSize(30);
        // The loading view stays up until the first response or failure dismisses it.
        loadingView.showLoading(false);
        recyclerView.setAdapter(new BaseQuickAdapter<ZhiBuEntity, BaseView>(R.layout.item_zhibu) {

            @Override
            public void convert(@NonNull BaseView helper, ZhiBuEntity entity) {
                ImageLoader.instance.loadImage((ImageView) helper.getView(R.id.image), entity.cover);
                helper.setText(R.id.tv_name, entity.name);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap routes to the entry's direct URL, using this fragment's context.
                        AppNavigator.routeUrl(ZhiBuListFragment.this.context, entity.direct, false);
                    }
                });
            }
        }, this::onPageLoad);

        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the placeholder bar swaps it for the real input. Cancel swaps them back.
                rlSearchBar.setVisibility(View.GONE);
                rlRealSearch.setVisibility(View.VISIBLE);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is emptied before the reload, so the list returns to the unfiltered
                // first page.
                searchKeyword = "";
                rlSearchBar.setVisibility(View.VISIBLE);
                rlRealSearch.setVisibility(View.GONE);
                recyclerView.resetPage();
                reloadData(ZhiBuListFragment.this);
            }
        });


        editContactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit starts a new page-1 request. When typing fires several requests, only
                // the one whose keyword still matches searchKeyword is applied.
                searchKeyword = editable.toString();
                recyclerView.resetPage();
                reloadData(ZhiBuListFragment.this);
            }
        });

        loadZhiBuList();
        // Inside the main activity the back button is hidden. As a standalone screen it is shown.
        boolean fromMainActivity = (boolean) getArguments().get("fromMainActivity");
        if (fromMainActivity) {
            rl_back.setVisibility(View.GONE);
        } else {
            rl_back.setVisibility(View.VISIBLE);
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity is finished only when the fragment is standalone.
                if (!fromMainActivity) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Re-serializes a fastjson JSONObject and parses it into class c. It returns null when the
     * object is not a JSONObject.
     */
    public static <T> T convertJsonObject(Object jsonObj, Class<T> c) {
        try {
            JSONObject json = (JSONObject) jsonObj;
            return JSON.parseObject(json.toJSONString(), c);
        } catch (ClassCastException e) {
            return null;
        }
    }

}
