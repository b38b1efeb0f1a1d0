// Stand-in for the maker's content SDK bridge: the page methods the app forwards to a video page by its tag.
package com.qianfanyun.base.pangolin.videoandarticle;

public enum VideoMethodType {
    MethodType_Refresh,
    MethodType_UserVisibleHint,
    MethodType_HiddenChanged,
    MethodType_Pause,
    MethodType_Resume,
    MethodType_Destroy
}
