package com.pelmevex.app89296.util;

/**
 * How many times the screen in front has been resumed in a row; reset when another one is.
 */
public class ResumeState {
    public static int resumeCount = 0;
}
