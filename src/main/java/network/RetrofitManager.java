/*
 * Keeps one OkHttp client for the whole app, and a Retrofit instance on top of it that is checked
 * against HostManager.HOST each time a service is created. The client adds the signed-in user's
 * token to every request, read when the request is sent, so signing in or out takes effect without
 * a rebuild. A service made before a host change keeps the host it was made with; only later
 * create calls see the new one.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.pelmevex.app89296.base.retrofit.HostManager;

import java.util.concurrent.TimeUnit;

import account.UserManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the API services against the app's host (HostManager.HOST), with JSON bodies read by
 * fastjson. The Retrofit instance is rebuilt when the host changes.
 */
public class RetrofitManager {
    /**
     * Created on first getInstance; that method is synchronized so two threads cannot build two
     * clients.
     */
    private static RetrofitManager instance;

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS)
                // A signed-in user's requests carry the session token the server signed them in with.
                .addInterceptor(chain -> {
                    String token = UserManager.getInstance().getToken();
                    if (token == null || token.isEmpty()) {
                        return chain.proceed(chain.request());
                    }
                    return chain.proceed(chain.request().newBuilder().header("token", token).build());
                })
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public static RetrofitManager instance() {
        return getInstance();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private synchronized Retrofit retrofit() {
        String host = HostManager.HOST;
        // Retrofit rejects a base URL without a trailing slash, so a host "h" is used as "h/".
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        // The normalized host is compared, so a change only in the trailing slash does not rebuild
        // Retrofit.
        if (retrofit == null || !host.equals(baseUrl)) {
            baseUrl = host;
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(okHttpClient)
                    // Callbacks come on the main thread, where the screens they update live.
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * createApi and createService below are other names for this same call.
     */
    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public <T> T createApi(Class<T> service) {
        return create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }
}
