package com.pelmevex.app89296.wedgit.vpbs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet dialog fragment whose content holds a ViewPager.
 */
public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
