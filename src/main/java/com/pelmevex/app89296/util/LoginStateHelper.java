/*
 * Handles a server reply saying the sign-in has lapsed. It clears the stored user at once, then
 * shows a toast and opens the login page on the main thread.
 */
package com.pelmevex.app89296.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelmevex.app89296.activity.LoginActivity;
import com.wangjing.utilslibrary.ActivityUtils;

import account.UserManager;

/**
 * The server said the sign-in is no longer valid (rets 401, 2005, 2006, 2007): the user is signed
 * out and the login page opens.
 */
public class LoginStateHelper {

    public static void handleLoginError(int ret) {
        // The user is cleared even when no context is found, so the sign-out holds without any UI.
        UserManager.getInstance().clearUser();
        final Context context = ActivityUtils.getContext();
        if (context == null) {
            return;
        }
        // Posting to the main looper lets this be called from any thread, such as a network
        // callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK lets the start succeed when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
