// Stand-in for the Slidr library (swipe-to-close pages), which no registry here serves: the edge a swipe starts from.
package com.r0adkll.slidr.model;

public enum SlidrPosition {
    LEFT, RIGHT, TOP, BOTTOM, VERTICAL, HORIZONTAL
}
