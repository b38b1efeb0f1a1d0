package com.pelmevex.app89296.wedgit;

import android.view.GestureDetector;

/**
 * A gesture listener whose callbacks do nothing unless overridden.
 */
public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
}
