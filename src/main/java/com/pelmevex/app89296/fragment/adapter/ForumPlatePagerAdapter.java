/*
 * Builds one ForumPlateTabFragment per tab from the board id, type and sort, plus the tab's id and
 * position. It also keeps a map of the pages that currently exist, so refresh can reach them.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelmevex.app89296.fragment.forum.ForumPlateTabFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

/**
 * One thread list per tab of a board page, each loading the board's threads for its tab id.
 */
public class ForumPlatePagerAdapter extends FragmentStatePagerAdapter {
    private final String fid;
    private final int typeId;
    private final int sortId;
    private final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    /**
     * Pages keyed by position. instantiateItem fills it and destroyItem empties it, so it holds
     * only live pages.
     */
    private final SparseArray<ForumPlateTabFragment> pages = new SparseArray<>();

    public ForumPlatePagerAdapter(FragmentManager fm, String fid, int typeId, List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs, int sortId) {
        super(fm);
        this.fid = fid;
        this.typeId = typeId;
        this.tabs = tabs;
        this.sortId = sortId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the pager needs a new fragment for the position;
        // FragmentStatePagerAdapter applies any saved state to it afterwards.
        return ForumPlateTabFragment.newInstance(fid, typeId, tabs.get(position).getTab_id(), sortId, position);
    }

    @Override
    public int getCount() {
        // A null tab list gives an empty pager instead of an exception.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTab_name();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Records the fragment the base class returned, whether reused or new, so refresh reaches
        // the one actually shown.
        Object page = super.instantiateItem(container, position);
        pages.put(position, (ForumPlateTabFragment) page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** Scrolls the list at position back to the top and reloads its first page. */
    public void refresh(int position) {
        // A position whose page is not alive, such as one far from the current tab, is skipped
        // without effect.
        ForumPlateTabFragment page = pages.get(position);
        if (page != null) {
            page.refresh();
        }
    }
}
