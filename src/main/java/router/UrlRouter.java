/*
 * Maps a url to an Intent. Links with the app's own scheme are offered to the handlers in the
 * order they were registered, http, https and file urls get the web-view intent, and anything else
 * gives null. resumeAt is the shared state that lets a handler pass its url on. While a handler's
 * createIntent runs, resumeAt points just past that handler, so dispatchNext continues the search
 * from there. The earlier value is put back afterwards, so nested hand-offs unwind in order.
 */
package router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.AllForumRoute;
import app.deeplink.AnonymousPersonHomeRouter;
import app.deeplink.BlackListRoute;
import app.deeplink.CcbRoute;
import app.deeplink.CcbRouter;
import app.deeplink.CcbTabRoute;
import app.deeplink.ChannelRoute;
import app.deeplink.ChatLinkHandler;
import app.deeplink.ClearRecordsLinkHandler;
import app.deeplink.CloudGameLinkHandler;
import app.deeplink.CollectVideoLinkHandler;
import app.deeplink.ContentWorksLinkHandler;
import app.deeplink.CouponDetailLinkHandler;
import app.deeplink.DatingHomeLinkHandler;
import app.deeplink.DatingRadarRoute;
import app.deeplink.DefaultLinkHandler;
import app.deeplink.EncounterRouter;
import app.deeplink.FaceAuthLinkHandler;
import app.deeplink.ForumPublishRouter;
import app.deeplink.ForumSearchLinkRouter;
import app.deeplink.GoldRechargeRouter;
import app.deeplink.JoinForumLinkHandler;
import app.deeplink.LiveCreateRouter;
import app.deeplink.LiveLinkHandler;
import app.deeplink.MatchmakerLinkHandler;
import app.deeplink.MeetCharmRankLinkHandler;
import app.deeplink.MeetVisitorRoute;
import app.deeplink.MiniProgramRouter;
import app.deeplink.MiniVideoRoute;
import app.deeplink.MyCouponRouter;
import app.deeplink.MyEncounterRoute;
import app.deeplink.MyGroupLinkHandler;
import app.deeplink.MyMeetGiftRoute;
import app.deeplink.NewGroupLinkHandler;
import app.deeplink.NovelLinkHandler;
import app.deeplink.NovelReadRecordRouter;
import app.deeplink.PaiMyTopicLinkHandler;
import app.deeplink.PaiPublishLinkHandler;
import app.deeplink.PaiPublishVideoLinkHandler;
import app.deeplink.PlayedGamesRouter;
import app.deeplink.PowerfulSearchLinkRouter;
import app.deeplink.RegisterRouter;
import app.deeplink.SidePageRouter;
import app.deeplink.SmallVideoRouter;
import app.deeplink.TagFeedLinkHandler;
import app.deeplink.TakeoutLinkHandler;
import app.deeplink.ThreadLinkHandler;
import app.deeplink.VideoDetailRoute;
import app.deeplink.VideoListLinkHandler;
import app.deeplink.VideoListRoute;
import app.deeplink.WebViewRoute;
import app.deeplink.YunInfoRoute;
import app.deeplink.YunInfoTabsRouter;
import route.UrlRouteHandler;

/**
 * Turns a url into the intent of the screen it names. Web addresses open in the web view; app links
 * (<app_name_pinyin>://host?...) go to the first registered handler that takes the host.
 */
public class UrlRouter {
    /**
     * The single instance that RouterHub dispatches through.
     */
    public static final UrlRouter INSTANCE = new UrlRouter();

    /**
     * Order decides the result: for any host, the first handler whose canHandle accepts it is the
     * one called.
     */
    private final List<UrlRouteHandler> handlers = new ArrayList<>();
    /** Where dispatchNext starts: one past the handler that is taking a url now. */
    private int resumeAt;

    /**
     * Every deep-link handler of app.deeplink. A host two handlers take goes to the first, which may pass it on
     * through RouterHub: EncounterRouter before MyEncounterRoute, and DefaultLinkHandler last.
     */
    private UrlRouter() {
        register(new AllForumRoute());
        register(new AnonymousPersonHomeRouter());
        register(new BlackListRoute());
        register(new CcbRoute());
        register(new CcbRouter());
        register(new CcbTabRoute());
        register(new ChannelRoute());
        register(new ChatLinkHandler());
        register(new ClearRecordsLinkHandler());
        register(new CloudGameLinkHandler());
        register(new CollectVideoLinkHandler());
        register(new ContentWorksLinkHandler());
        register(new CouponDetailLinkHandler());
        register(new DatingHomeLinkHandler());
        register(new DatingRadarRoute());
        register(new EncounterRouter());
        register(new FaceAuthLinkHandler());
        register(new ForumPublishRouter());
        register(new ForumSearchLinkRouter());
        register(new GoldRechargeRouter());
        register(new JoinForumLinkHandler());
        register(new LiveCreateRouter());
        register(new LiveLinkHandler());
        register(new MatchmakerLinkHandler());
        register(new MeetCharmRankLinkHandler());
        register(new MeetVisitorRoute());
        register(new MiniProgramRouter());
        register(new MiniVideoRoute());
        register(new MyCouponRouter());
        register(new MyEncounterRoute());
        register(new MyGroupLinkHandler());
        register(new MyMeetGiftRoute());
        register(new NewGroupLinkHandler());
        register(new NovelLinkHandler());
        register(new NovelReadRecordRouter());
        register(new PaiMyTopicLinkHandler());
        register(new PaiPublishLinkHandler());
        register(new PaiPublishVideoLinkHandler());
        register(new PlayedGamesRouter());
        register(new PowerfulSearchLinkRouter());
        register(new RegisterRouter());
        register(new SidePageRouter());
        register(new SmallVideoRouter());
        register(new TagFeedLinkHandler());
        register(new TakeoutLinkHandler());
        register(new ThreadLinkHandler());
        register(new VideoDetailRoute());
        register(new VideoListLinkHandler());
        register(new VideoListRoute());
        register(new WebViewRoute());
        register(new YunInfoRoute());
        register(new YunInfoTabsRouter());
        register(new DefaultLinkHandler());
    }

    /**
     * A handler added after construction sits behind DefaultLinkHandler, so it is reached only for
     * hosts no earlier handler accepts, or through dispatchNext.
     */
    public void register(UrlRouteHandler handler) {
        handlers.add(handler);
    }

    /** The intent to start, or null when nothing takes the url, it can't be read, or its handler opened it already. */
    public Intent buildIntent(Context context, String url, Bundle bundle) {
        // A fresh lookup starts at the first handler, index 0.
        return buildIntent(context, url, bundle, 0);
    }

    /** Hands the url on to the handlers after the one taking it now (RouterHub.dispatch). */
    public Intent dispatchNext(Context context, String url, Bundle bundle) {
        // While EncounterRouter (index 15) is handling a url, resumeAt is 16, so the search
        // resumes there and can reach MyEncounterRoute (index 29). Outside any handler call,
        // resumeAt is back at its restored value, initially 0.
        return buildIntent(context, url, bundle, resumeAt);
    }

    private Intent buildIntent(Context context, String url, Bundle bundle, int from) {
        // A null or empty url yields null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A url without a scheme, such as a bare path, yields null.
        if (scheme == null) {
            return null;
        }
        // The app scheme is matched case-sensitively against the app_name_pinyin string, unlike
        // the web schemes below.
        if (scheme.equals(context.getString(R.string.app_name_pinyin))) {
            String host = uri.getHost();
            if (host == null) {
                return null;
            }
            // Only the first accepting handler is tried; if its createIntent returns null, the
            // loop does not go on to later handlers unless that handler dispatches the url onward
            // itself.
            for (int i = from; i < handlers.size(); i++) {
                UrlRouteHandler handler = handlers.get(i);
                if (handler.canHandle(context, host)) {
                    // A handler that hands the url on re-enters this method, which moves resumeAt
                    // further; saving it here lets the finally block restore the outer value.
                    int saved = resumeAt;
                    resumeAt = i + 1;
                    // Only IllegalArgumentException is caught, which includes
                    // NumberFormatException; any other exception propagates after the finally
                    // block has restored resumeAt.
                    try {
                        return handler.createIntent(context, url, bundle);
                    } catch (IllegalArgumentException e) {
                        // a parameter the handler can't read (a number that isn't one): the link can't be opened
                        return null;
                    } finally {
                        resumeAt = saved;
                    }
                }
            }
            // No handler at or after from accepted the host.
            return null;
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)) {
            return IntentNavigator.createWebviewIntent(context, url, bundle);
        }
        // Other schemes, such as mailto, give null.
        return null;
    }
}
