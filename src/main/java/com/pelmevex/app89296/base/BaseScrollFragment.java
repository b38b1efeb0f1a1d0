package com.pelmevex.app89296.base;

import com.pelmevex.app89296.myscrolllayout.ScrollLayoutEvents;

/**
 * Adds the ScrollLayoutEvents scroll callbacks to the home fragment base; it has no members of its
 * own.
 */
abstract public class BaseScrollFragment extends BaseHomeFragment implements ScrollLayoutEvents.ScrollListener {
}
