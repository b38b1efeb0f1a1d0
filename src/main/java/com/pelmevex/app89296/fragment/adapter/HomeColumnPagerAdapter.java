/*
 * Backs a fragment pager whose pages are columns: getItem looks up a page's fragment in the
 * fragments SparseArray by the column's col_id, and builds and caches one through
 * ColumnFragmentFactory when none is there. columns supplies the page count, order, titles and
 * item ids, while fragments is keyed by col_id, so setData replaces either or both and then calls
 * notifyDataSetChanged. getItemPosition gives a fragment the index of the column it still matches,
 * or drops it from the cache and returns POSITION_NONE. Page selection, deselection, resume and
 * refresh are passed on only to cached fragments that are BaseHomeFragment instances.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevex.app89296.util.ColumnFragmentFactory;
import com.pelmevex.app89296.wedgit.FragmentItemIdStatePagerAdapter;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeColumnPagerAdapter extends FragmentItemIdStatePagerAdapter {
    /**
     * Cache of page fragments keyed by col_id rather than by position, so lookups follow a column
     * even if its index in columns changes.
     */
    public SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    /**
     * Ordered page list; the index in this list is the pager position.
     */
    public List<ColumnEditEntity> columns = new ArrayList<ColumnEditEntity>();

    public HomeColumnPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions past the end of the current column list are ignored: with 3 columns, position
        // 3 returns here without reaching the base class.
        if (position > columns.size() - 1) {
            return;
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * 刷新Fragments
     */
    public void refreshFragments() {
        try {
            if (fragments != null) {
                // Walks the columns, not the cache, so only fragments of currently listed columns
                // are refreshed.
                for (int i = 0; columns != null && i < columns.size(); i++) {
                    if (columns != null && columns.get(i) != null) {
                        int col_id = columns.get(i)
                                .getCol_id();
                        if (fragments.get(col_id) != null && fragments.get(col_id) instanceof BaseHomeFragment) {
                            ((BaseHomeFragment) fragments.get(col_id)).refresh();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // The loop is inside the try, so an exception is printed and the columns after the
            // failing one are not refreshed.
            ex.printStackTrace();
        }
    }


    public void onPageSelected(int position) {
        if (columns != null && columns.size() > 0) {
            // The emptiness check does not bound position, so callers must pass an index within
            // columns.
            int col_id = columns.get(position).getCol_id();
            if (fragments != null && fragments.get(col_id) != null && fragments.get(col_id) instanceof BaseHomeFragment) {
                ((BaseHomeFragment) fragments.get(col_id)).onColumnSelected();
            }
        }
    }

    public void onPageResumed(int position) {
        // Unlike the select and deselect handlers, this one has no null or empty check, so columns
        // must be non-null and hold position.
        int col_id = columns.get(position).getCol_id();
        if (fragments != null && fragments.get(col_id) instanceof BaseHomeFragment) {
            ((BaseHomeFragment) fragments.get(col_id)).onColumnResumed();
        }
    }

    public void onPageDeselected(int oldPosition) {
        if (columns != null && columns.size() > 0) {
            int col_id = columns.get(oldPosition).getCol_id();

            if (fragments != null && fragments.get(col_id) != null && fragments.get(col_id) instanceof BaseHomeFragment) {
                ((BaseHomeFragment) fragments.get(col_id)).onColumnDeselected();
            }
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            // Exceptions from the base finishUpdate are printed and swallowed instead of
            // propagating to the pager.
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<ColumnEditEntity> getColumns() {
        if (columns == null) {
            // Replaces a null list with an empty one, so callers always get a non-null list that
            // the adapter itself reads.
            columns = new ArrayList<ColumnEditEntity>();
        }
        return columns;
    }

    @Override
    public int getCount() {
        if (columns == null) {
            return 0;
        } else {
            return columns.size();
        }
    }

    @Override
    public Fragment getItem(int position) {
        int col_id, col_type;
        String col_extra, col_name;
        // A position at or past the list end yields null instead of a fragment.
        if (columns.size() <= position) {
            return null;
        }

        col_id = columns.get(position).getCol_id();

        Fragment fragment;

        // A cached fragment for this col_id is reused, so a column keeps one instance across
        // calls.
        if (fragments != null && fragments.size() > 0 && fragments.get(col_id) != null) {
            fragment = fragments.get(col_id);
        } else {
            ColumnEditEntity columnEntity = columns.get(position);

            col_type = columnEntity.getCol_type();
            col_id = columnEntity.getCol_id();
            col_name = columnEntity.getCol_name();
            col_extra = columnEntity.getCol_extra();

            // The factory gets the column's type, id, name and extra, with the remaining arguments
            // fixed at 0, false, null and null.
            BaseColumnFragment columnFragment = ColumnFragmentFactory.createColumnFragment(col_type, col_id, col_name, col_extra, 0, false, null, null);
            // Stored under col_id so later getItem calls and the page callbacks find this same
            // instance.
            fragments.put(col_id, columnFragment);
            fragment = columnFragment;
        }
        return fragment;
    }


    @Override
    public long getItemId(int position) {
        // The item id is the column's col_id, the same key the fragments cache uses.
        return columns.get(position).getCol_id();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // Calling getItem here can build and cache fragments for columns that had none yet; a
        // match returns that column's current index.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).equals(fragment)) {
                return i;
            }
        }

        // A fragment matching no current column is removed from the cache: if column 7 is gone
        // from columns but its fragment is still cached under 7, that entry is deleted before
        // POSITION_NONE is returned.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.valueAt(i).equals(fragment)) {
                fragments.removeAt(i);
                break;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getCol_name();
    }

    public void setData(SparseArray<Fragment> fragmentMap, List<ColumnEditEntity> columns) {
        // A null argument keeps the current map or list, so either can be replaced alone;
        // notifyDataSetChanged runs in every case.
        if (fragmentMap != null) {
            this.fragments = fragmentMap;
        }
        if (columns != null) {
            this.columns = columns;
        }
        notifyDataSetChanged();
    }
}
