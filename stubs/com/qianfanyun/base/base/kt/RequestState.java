// Stand-in for the maker's base library request state: where a view model's request stands, for its page's loading view.
package com.qianfanyun.base.base.kt;

public abstract class RequestState {
    public static class Start extends RequestState {
    }

    public static class Success extends RequestState {
    }

    /** The request failed; code is the ret or HTTP code. */
    public static class Failure extends RequestState {
        private final int code;

        public Failure(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static class Complete extends RequestState {
    }
}
