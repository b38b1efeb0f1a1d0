// Stands in for the cloud upload SDK's token service (cloud upload can't be had): hands out a
// token naming the space, the part of the app and the file kinds, on the main thread.
package com.qianfan.qfim.qiniu.uploadtoken;

import android.os.Handler;
import android.os.Looper;

public class QiNiuTokenProvider {
    public interface OnTokenListener {
        void onToken(MultiTokenEntity entity);
    }

    public static void requestToken(SpaceType spaceType, Position position, TokenMineType[] types,
                                    OnTokenListener listener, Runnable onFail) {
        if (spaceType == null || position == null || types == null || types.length == 0) {
            new Handler(Looper.getMainLooper()).post(onFail);
            return;
        }
        StringBuilder token = new StringBuilder(spaceType.name()).append(':').append(position.name());
        for (TokenMineType type : types) {
            token.append(':').append(type.name());
        }
        final MultiTokenEntity entity = new MultiTokenEntity(token.toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onToken(entity);
            }
        });
    }
}
