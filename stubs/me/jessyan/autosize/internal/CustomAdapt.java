// Stand-in for AndroidAutoSize's per-screen adaptation interface (the SDK is not served); nothing rescales, the screen just declares its design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** Whether the design size is a width (true) or a height (false). */
    boolean isBaseOnWidth();

    /** The design size in dp; 0 takes the app's default. */
    float getSizeInDp();
}
