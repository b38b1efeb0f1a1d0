/*
 * Shows friend entries in a vertical RecyclerView backed by PaiFriendAdapter. All setup happens in
 * initViews, while init, reload and refreshFromTop do nothing. getScrollableView gives the base
 * list fragment the RecyclerView.
 */
package com.pelmevex.app89296.fragment.pai;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseListFragment;
import com.pelmevex.app89296.fragment.pai.adapter.PaiFriendAdapter;

public class PaiCustomFragment_Friend
        extends BaseListFragment
{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private void initRecycler()
    {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        this.recyclerView.setLayoutManager(manager);
        // Only the RecyclerView keeps a reference to this adapter, and nothing in this class loads
        // data into it.
        PaiFriendAdapter adapter = new PaiFriendAdapter(this.context);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_paicustom_friend;
    }

    @Override
    protected void initViews()
    {
        initRecycler();
    }

    @Override
    public void init() {}

    @Override
    public void reload() {}

    @Override
    public void refreshFromTop() {}

    @Override
    public View getScrollableView()
    {
        // Null before binding and after unbind.
        return this.recyclerView;
    }
}
