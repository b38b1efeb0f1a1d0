/*
 * ViewPager calls instantiateItem and destroyItem while it lays out pages. Both queue work on one
 * shared FragmentTransaction, which finishUpdate commits in one step and then clears. Live
 * fragments sit in shown, keyed by item id. A destroyed fragment's saved instance state moves to
 * savedStates under the same id. instantiateItem first reuses a live fragment; otherwise it builds
 * one with getItem and seeds it with any saved state. setPrimaryItem moves the menu and
 * user-visible flags from the previous primary fragment to the new one.
 */
package com.pelmevex.app89296.wedgit;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A fragment pager adapter that keeps its pages by item id rather than by position: a page that
 * moves keeps its fragment, and a page scrolled away is removed with its state kept under its id,
 * given back when the page is shown again.
 */
public abstract class FragmentItemIdStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction;
    /**
     * Item id of each fragment currently added; each id maps to at most one fragment.
     */
    private final LongSparseArray<Fragment> shown = new LongSparseArray<>();
    /**
     * Entries stay after their page is destroyed, so a page whose id comes back gets its state
     * again.
     */
    private final LongSparseArray<Fragment.SavedState> savedStates = new LongSparseArray<>();
    private Fragment currentPrimaryItem;

    public FragmentItemIdStatePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The page's id; by default its position. */
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        long itemId = getItemId(position);
        // The id is already live, for example after pages moved: the existing fragment is returned
        // and nothing is queued.
        Fragment fragment = shown.get(itemId);
        if (fragment != null) {
            return fragment;
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        fragment = getItem(position);
        Fragment.SavedState state = savedStates.get(itemId);
        // Fragment.setInitialSavedState is only allowed on a fragment that is not yet added, hence
        // the isAdded check.
        if (state != null && !fragment.isAdded()) {
            fragment.setInitialSavedState(state);
        }
        // Every new page starts hidden; setPrimaryItem turns the flags on only for the page shown.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        shown.put(itemId, fragment);
        curTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Looked up by fragment rather than by position, because the position may no longer map to
        // the id the fragment was stored under.
        int index = shown.indexOfValue(fragment);
        if (index >= 0) {
            long itemId = shown.keyAt(index);
            shown.removeAt(index);
            if (fragment.isAdded()) {
                // State is saved only while the fragment is added, because FragmentManager can
                // save state only for fragments it holds.
                savedStates.put(itemId, fragmentManager.saveFragmentInstanceState(fragment));
            }
        }
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
        curTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (curTransaction != null) {
            // Runs the queued adds and removes at once, so the fragments' views exist before the
            // pager calls isViewFromObject; the state-loss variant avoids an exception after the
            // host has saved its state.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A fragment matches a page view only once its view exists, which the synchronous commit
        // ensures.
        return ((Fragment) object).getView() == view;
    }
}
