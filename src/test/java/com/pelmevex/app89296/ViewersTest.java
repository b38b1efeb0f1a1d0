/*
 * Covers four viewer screens opened under Robolectric against a BackendServer started fresh for
 * each test: the video player reached from a chat, the photo viewer, dating album and review tip
 * reached from a profile's data tab, and a live room entered from the web live list. Robolectric
 * records activity starts rather than running them, so each screen a tap opens is built by the
 * test from the intent LoginTest.nextStarted returns. Teardown first runs any main-thread work
 * still pending, then clears the cached conversations, leaves any live room, signs the user out
 * and stops the server.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.Pai.VideoPlayActivity;
import com.pelmevex.app89296.activity.live.LiveLookFinishActivity;
import com.pelmevex.app89296.activity.live.LookLiveActivity;
import com.pelmevex.app89296.activity.photo.MakeFriendPhotoActivity;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app89296.fragment.person.DataListFragment;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import account.UserManager;
import backend.BackendServer;
import backend.LiveRoutes;
import ja.UrlConfig;
import livekit.StreamingManager;

/**
 * The viewers: a chat's video player, a profile's photos, the dating album and a viewer's live room.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    /**
     * A JSON fragment with no outer braces: dataTab splices it into the profile object after the
     * profile text, giving two photos, id 5 then id 6.
     */
    private static final String PHOTOS = "\"photos\":[{\"id\":5,\"url\":\"http://127.0.0.1/p5.jpg\"},"
            + "{\"id\":6,\"url\":\"http://127.0.0.1/p6.jpg\"}]";
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        MyPageTest.enableClicks();
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Pending main-thread tasks run now, before the state they may touch is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        ConversationManager.INSTANCE.clear();
        StreamingManager.leaveRoom();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    @Test
    public void aChatVideoPlaysLoopingOnceItsCoverGoes() {
        QfMessage video = new QfMessage("m1", 1, "2001", "1", 4, 2, 2, 1_700_000_000_000L,
                "{\"url\":\"https://video.example/v.mp4\",\"cover\":\"https://video.example/v.jpg\",\"length\":8}", null, 0);
        // The message is put straight into the cached conversation for user 2001, so the chat list
        // shows it on open without any server reply.
        ConversationManager.INSTANCE.getConversation("2001", 1).getMessageList().add(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", "2001").putExtra("nickname", "小王").putExtra("headimagename", "");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        // A tall layout so row 0 gets a view holder that can be found and clicked.
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_cover).performClick();

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                LoginTest.nextStarted(chat, VideoPlayActivity.class)).setup().get();
        ShadowVideoView videoView = shadowOf(player.videoView);
        assertEquals("https://video.example/v.mp4", videoView.getVideoPath());
        // Playback is requested before preparation, while the cover is still showing.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.coverView.getVisibility());
        MediaPlayer media = new MediaPlayer();
        // Firing the prepared callback by hand with a fresh MediaPlayer; the page's listener must
        // hide the cover and set looping on that player.
        videoView.getOnPreparedListener().onPrepared(media);
        assertEquals(View.GONE, player.coverView.getVisibility());
        assertTrue(media.isLooping());
    }

    /** The person page of a user with two photos, on its data tab once the photos show, to a viewer of this profile. */
    private DataListFragment dataTab(String myProfile, String profile) throws Exception {
        // The viewer is signed in and their own profile comes from myProfile, which is what
        // decides the review tip. profile goes in front of PHOTOS, so a non-empty one must end
        // with a comma, as in "\"privacy_status\":2,".
        int me = WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        backend.state.mypage.friendInfo.put(me, JSON.parseObject(myProfile));
        backend.state.mypage.friendInfo.put(anna, JSON.parseObject("{" + profile + PHOTOS + "}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class)
                .putExtra("uid", String.valueOf(anna));
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        // A one-slot array because the lambda can capture only effectively final locals, yet must
        // hand the found fragment out.
        DataListFragment[] tab = new DataListFragment[1];
        NetworkTest.waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // The data tab counts as ready only once its photo adapter holds both photos.
                if (f instanceof DataListFragment && ((DataListFragment) f).photoAdapter.getItemCount() == 2) {
                    tab[0] = (DataListFragment) f;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    private static void tapSecondPhoto(DataListFragment tab) {
        RecyclerView photos = tab.getView().findViewById(R.id.rv_jiaoyou_photo);
        // Measuring with zero specs, which are UNSPECIFIED, then laying out 1000 x 300 creates
        // both photo children, so child 1 is the second photo.
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 300);
        photos.getChildAt(1).performClick();
    }

    @Test
    public void aProfilesSecondPhotoOpensTheViewerOnIt() throws Exception {
        DataListFragment tab = dataTab("{}", "");
        tapSecondPhoto(tab);

        PhotoSeeAndSaveActivity viewer = Robolectric.buildActivity(PhotoSeeAndSaveActivity.class,
                LoginTest.nextStarted(tab.getActivity(), PhotoSeeAndSaveActivity.class)).setup().get();
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        // The viewer holds both photos and starts at index 1, the one tapped.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("http://127.0.0.1/p6.jpg", viewer.photoList.get(1).src);
    }

    @Test
    public void aProfilesDataTabCountsItsPhotos() throws Exception {
        DataListFragment tab = dataTab("{}", "");
        // The count line reflects the two photos in the profile.
        assertEquals("共2张", ((TextView) tab.getView().findViewById(R.id.tv_photo_num)).getText().toString());
    }

    @Test
    public void aViewerWhoseDeclarationWaitsForReviewIsToldSoAtTheSecondPhoto() throws Exception {
        DataListFragment tab = dataTab("{\"declaration_status\":0}", "");
        tapSecondPhoto(tab);
        // declaration_status 0 in the viewer's own profile shows the tip dialog instead of opening
        // the viewer, so no activity starts.
        assertTrue(tab.tipDialog.isShowing());
        assertEquals("资料审核中，请耐心等待", tab.tipDialog.getFirstText().getText().toString());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void aPrivateDatingAlbumShowsOnlyItsFirstPhoto() throws Exception {
        // With privacy_status 2 on the profile, the album receives only the first photo, id 5.
        DataListFragment tab = dataTab("{}", "\"privacy_status\":2,");
        tab.getView().findViewById(R.id.rl_photo).performClick();

        MakeFriendPhotoActivity album = Robolectric.buildActivity(MakeFriendPhotoActivity.class,
                LoginTest.nextStarted(tab.getActivity(), MakeFriendPhotoActivity.class)).setup().get();
        assertEquals(1, album.viewPager.getAdapter().getCount());
        assertEquals("http://127.0.0.1/p5.jpg", album.photoList.get(0).src);
    }

    @Test
    public void aLiveOfTheLiveListShowsItsHostAndEndsOnTheViewersEndPage() throws Exception {
        WalletTest.signIn(backend, "me");
        // Live 77, owned by a new user whose nickname the room should show.
        LiveRoutes.Live live = new LiveRoutes.Live();
        live.id = 77;
        live.uid = backend.state.addUser("anchor");
        backend.state.live.lives.put(live.id, live);
        // The live list URL is built from the configured base URL, so the web page and the link
        // handling use the same server.
        String liveList = UrlConfig.getBaseUrl() + "store-view/live/list";
        SystemWebviewActivity web = Robolectric.buildActivity(SystemWebviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemWebviewActivity.class).putExtra("url", liveList)).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        // Waits until the web view has loaded the list before the link is handed to its client.
        NetworkTest.waitFor(() -> liveList.equals(page.getLastLoadedUrl()));
        // The list is put into the shadow's history before the link is handed to the client.
        page.pushEntryToHistory(liveList);
        // The client handles this app-scheme link by starting LookLiveActivity for live 77.
        page.getWebViewClient().shouldOverrideUrlLoading(web.webView, "pelmevex://live?id=77&live_id=77");

        LookLiveActivity room = Robolectric.buildActivity(LookLiveActivity.class,
                LoginTest.nextStarted(web, LookLiveActivity.class)).setup().get();
        // The room counts as joined once StreamingManager reports room id 77.
        NetworkTest.waitFor(() -> "77".equals(StreamingManager.getRoomId()));
        assertEquals("anchor", ((TextView) room.findViewById(R.id.tv_name)).getText().toString());

        // The live is marked finished on the server before the end is reported, so the room
        // finishes and opens the end page.
        live.finished = true;
        StreamingManager.reportLiveEnd();
        NetworkTest.waitFor(room::isFinishing);
        Intent end = LoginTest.nextStarted(room, LiveLookFinishActivity.class);
        // The end page gets the host's nickname, 1 as looknum, the host's uid and a flag marking
        // entry from the live list.
        assertEquals("anchor", end.getStringExtra("username"));
        assertEquals("1", end.getStringExtra("looknum"));
        assertEquals(live.uid, end.getIntExtra("uid", 0));
        assertTrue(end.getBooleanExtra("isFromLiveList", false));
    }
}
