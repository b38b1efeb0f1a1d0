package com.pelmevex.app89296.activity.My.myFriends;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

/**
 * The user's fans page of the friends screen: a pull-to-refresh list.
 */
public class MyFansFragment extends BaseFragment {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fans;
    }
}
