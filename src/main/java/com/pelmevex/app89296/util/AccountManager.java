/*
 * Keeps the open screens of the sign-in and registration flow in one shared instance. Screens add
 * themselves as they open and remove themselves as they close; finishAll then finishes every
 * listed screen and forgets them all.
 */
package com.pelmevex.app89296.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the sign-in and registration flow, so that they can be closed together.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // An activity added twice is listed once, so a single removeActivity drops it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void register(Activity activity) {
        addActivity(activity);
    }

    public void unregister(Activity activity) {
        removeActivity(activity);
    }

    public void finishAll() {
        // Walks a copy, so the list can change while screens finish without breaking the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Screens skipped because they were already finishing are forgotten too.
        activities.clear();
    }
}
