/*
 * ViewPager that still receives multi-pointer gestures after a child has asked it not to intercept
 * touches. It records the latest disallow request. While that flag is set, any event with two or
 * more pointers is dispatched with the request temporarily lifted, and the request is then
 * restored.
 */
package com.pelmevex.app89296.activity.photo.photodraweeview;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 说明：viewpager可以放大缩小
 */

public class MultiTouchViewPager extends ViewPager {

  //是否拦截事件
  private boolean disallowIntercept = false;

  public MultiTouchViewPager(Context context) {
    super(context);
  }

  public MultiTouchViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    // Stored so that dispatchTouchEvent can tell whether a child is currently blocking
    // interception.
    this.disallowIntercept = disallowIntercept;
    super.requestDisallowInterceptTouchEvent(disallowIntercept);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getPointerCount() > 1 && disallowIntercept) {
      requestDisallowInterceptTouchEvent(false);
      boolean handled = super.dispatchTouchEvent(event);
      requestDisallowInterceptTouchEvent(true);
      return handled;
    } else {
      return super.dispatchTouchEvent(event);
    }
  }
}
