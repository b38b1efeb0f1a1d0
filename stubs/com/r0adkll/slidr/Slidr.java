// Stand-in for the Slidr library (swipe-to-close pages), which no registry here serves: the page is made
// swipe-to-close through its own swipe-back (BaseActivity); the config stays with the caller.
package com.r0adkll.slidr;

import android.app.Activity;

import com.qianfanyun.base.base.BaseActivity;
import com.r0adkll.slidr.model.SlidrConfig;

public class Slidr {

    public static void attach(Activity activity, SlidrConfig config) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setSlidrCanBack();
        }
    }
}
