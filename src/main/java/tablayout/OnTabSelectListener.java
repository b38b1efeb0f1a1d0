package tablayout;

/**
 * Taps and selection changes of a sliding tab strip.
 */
public interface OnTabSelectListener {

    void onTabClick(int position);

    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabUnselect(int position);
}
