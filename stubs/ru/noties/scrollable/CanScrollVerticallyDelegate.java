// Stand-in for the Scrollable library (ru.noties:scrollable, not served): asks the page below the header whether it can still scroll.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {

    /** Whether the page's list can scroll further: a negative direction means towards its top. */
    boolean canScrollVertically(int direction);
}
