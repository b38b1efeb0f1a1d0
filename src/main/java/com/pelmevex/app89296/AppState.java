package com.pelmevex.app89296;

import account.UserManager;

/**
 * The app's run-time state that screens and receivers check: whether a user is signed in and whether a video
 * call screen is open.
 */
public class AppState {
    private static final AppState instance = new AppState();

    /** Set while the video call screen is open. */
    public volatile boolean inVideoCall;

    public static AppState getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }
}
