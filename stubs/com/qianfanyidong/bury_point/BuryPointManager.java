// Stand-in for the maker's analytics (bury point) library: keeps the site set at init and the click events recorded since.
package com.qianfanyidong.bury_point;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BuryPointManager {
    private static final BuryPointManager INSTANCE = new BuryPointManager();

    private Context context;
    private String siteHost;
    private String userId;
    private String baseUrl;
    private String versionName;
    private String secretKey;
    private final List<String[]> clicks = new ArrayList<>();

    public static BuryPointManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String siteHost, String userId, String baseUrl, String versionName, String secretKey) {
        this.context = context;
        this.siteHost = siteHost;
        this.userId = userId;
        this.baseUrl = baseUrl;
        this.versionName = versionName;
        this.secretKey = secretKey;
    }

    public boolean isInited() {
        return context != null;
    }

    public String getUserId() {
        return userId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Records a click on a headline push: the message id and its service message id. */
    public void toutiaoClick(int id, String serviceMessageId) {
        synchronized (clicks) {
            clicks.add(new String[]{String.valueOf(id), serviceMessageId});
        }
    }

    public List<String[]> getClicks() {
        synchronized (clicks) {
            return new ArrayList<>(clicks);
        }
    }
}
