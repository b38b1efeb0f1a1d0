package com.pelmevex.app89296.util;

/**
 * Constants that pages pass to the fragments they create.
 */
public class StaticUtil {
    public static class Pai_WeekorMonthHotWithChooseFragment {
        public static class TYPE {
            public static final int HOME_TAB = 1;
            public static final int NEW_PAGE = 2;
        }
    }

    public static class ShortVideoFragment {
        public static class TYPE {
            public static final int HOME_TAB = 1;
        }
    }
}
