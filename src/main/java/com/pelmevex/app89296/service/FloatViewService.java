package com.pelmevex.app89296.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating live-video window; isFloating is true while it plays.
 */
public class FloatViewService extends Service {
    public static boolean isFloating;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
