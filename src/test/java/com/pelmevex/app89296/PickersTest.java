/*
 * Runs the pickers against a local BackendServer that is started before each test. A test taps a
 * row, builds the started picker from the recorded intent and chooses an item. The result is then
 * checked on the calling screen, or, after a save, on a freshly opened editor that reloads from
 * the server. The profile editor loads its make-friends data twice, once on create and once on
 * resume, so the helpers wait for two such requests before using it. MyPageTest.enableClicks is
 * called again before taps, and tearDown drains the main looper, clears the user and stops the
 * server.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.My.DatingalbumActivity;
import com.pelmevex.app89296.activity.My.EditPersonInfoActivity;
import com.pelmevex.app89296.activity.My.PersonDetailActivity;
import com.pelmevex.app89296.activity.My.SelectContactsActivity;
import com.pelmevex.app89296.activity.My.wallet.AddressProvinceActivity;
import com.pelmevex.app89296.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app89296.activity.login.SelectCountryActivity;
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import backend.AccountRoutes;
import backend.BackendServer;
import settings.AppSettings;

/**
 * The pickers and editors other screens wait on: the country of the phone pages, the place, photos and basic
 * info of the profile editor, the contacts a post mentions.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Two photos with status 1, the kind the album offers. One test appends a status-0 photo to
     * check that it is left out.
     */
    private static final String APPROVED_PHOTOS = "{\"id\":5,\"key\":\"k5\",\"status\":1,\"url\":\"http://127.0.0.1/p5.jpg\"},"
            + "{\"id\":6,\"key\":\"k6\",\"status\":1,\"url\":\"http://127.0.0.1/p6.jpg\"}";
    /**
     * A new server is made per test. Its state holds accounts and profile data, and its request
     * log is what the waits below poll.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        MyPageTest.enableClicks();
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Runs any work still queued on the main looper while this test's user and server still
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view on the parent and opens the screen it started. */
    private static <T extends Activity> T open(Activity parent, int id, Class<T> screen) {
        parent.findViewById(id).performClick();
        Intent intent = shadowOf(parent).getNextStartedActivity();
        // The tapped view must have started the expected screen. A wrong route fails here, before
        // a screen is built from that intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void pick(Activity picker, int listId, int row) {
        ListView list = picker.findViewById(listId);
        // Passes a real row view and uses the row index as both position and id, as a tap on that
        // row would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1080x1920 pass makes the list create its visible rows so that they can be
        // counted and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The signed-in user's profile editor, once its make-friends profile (these fields) loaded on open and on resume. */
    private EditPersonInfoActivity openEditor(String friendInfo) throws Exception {
        // Signs "me" in, registers that account on the server and stores the given JSON as its
        // make-friends profile, all before the editor opens.
        AccountRoutes.Account account = new AccountRoutes.Account();
        account.uid = WalletTest.signIn(backend, "me");
        account.username = "me";
        backend.state.accounts.accounts.put("me", account);
        backend.state.mypage.friendInfo.put(account.uid, JSON.parseObject(friendInfo));
        EditPersonInfoActivity editor = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        // Done once two loads have arrived and the declaration "hi" is on screen. Every profile
        // passed in sets declaration to hi so that this wait can end.
        NetworkTest.waitFor(() -> backend.requests.stream().filter("GET /user/make-friends-info"::equals).count() == 2
                && "hi".equals(text(editor, R.id.tv_description_content)));
        // A short pause and a looper drain let whatever the second load posted finish before the
        // test taps anything.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        MyPageTest.enableClicks();
        return editor;
    }

    /** The editor opened again, once it loaded on open and on resume. */
    private EditPersonInfoActivity openAgain() throws Exception {
        // Counts the loads so far, so the wait below looks for exactly two new ones from this
        // editor.
        long loads = backend.requests.stream().filter("GET /user/make-friends-info"::equals).count();
        EditPersonInfoActivity again = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        NetworkTest.waitFor(() -> backend.requests.stream().filter("GET /user/make-friends-info"::equals).count() == loads + 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        MyPageTest.enableClicks();
        return again;
    }

    /** Saves the editor's profile and waits for the answer. */
    private void save(EditPersonInfoActivity editor) throws Exception {
        MyPageTest.enableClicks();
        editor.findViewById(R.id.ll_save).performClick();
        // Done when the save request has reached the server and the progress dialog has closed.
        NetworkTest.waitFor(() -> backend.requests.contains("POST /meet/save-info") && !editor.progressDialog.isShowing());
    }

    /** Taps the editor's row and the picker dialog's item at row. */
    private static void choose(EditPersonInfoActivity editor, int rowId, int row) throws Exception {
        MyPageTest.enableClicks();
        editor.findViewById(rowId).performClick();
        // The row opens a dialog whose list has the id lv_content, and the item at row is tapped
        // in that dialog.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void aCountryPickedOnTheRegisterPageGivesItsCallingCode() throws Exception {
        // phoneMode is a global setting. It is set to 1 only for this test and reset to 0 in
        // finally, even if an assertion fails.
        AppSettings.getInstance().phoneMode = 1;
        try {
            RegistIdentifyPhoneActivity page = Robolectric.buildActivity(RegistIdentifyPhoneActivity.class).setup().get();
            SelectCountryActivity picker = open(page, R.id.rl_select_country, SelectCountryActivity.class);
            // Picking row 4 closes the picker, and the register page shows that country's name and
            // calling code.
            pick(picker, R.id.lv_select, 4);
            assertTrue(picker.isFinishing());
            assertEquals("美国", text(page, R.id.tv_country));
            assertEquals("+1", text(page, R.id.tv_country_code));
        } finally {
            AppSettings.getInstance().phoneMode = 0;
        }
    }

    @Test
    public void aProvinceAndCityPickedNameWhereTheUserLives() throws Exception {
        EditPersonInfoActivity editor = openEditor("{\"declaration\":\"hi\"}");
        AddressProvinceActivity picker = open(editor, R.id.rl_settlements, AddressProvinceActivity.class);
        // Row 19 swaps the same picker to that province's cities, as its title shows. Row 2 of the
        // cities closes the picker, and the editor shows province and city joined.
        pick(picker, R.id.lv_select, 19);
        assertEquals("广东", text(picker, R.id.tv_select_title));
        pick(picker, R.id.lv_select, 2);
        assertTrue(picker.isFinishing());
        assertEquals("广东深圳", text(editor, R.id.tv_settlements));
    }

    @Test
    public void theAlbumPicksAnApprovedPhotoAsTheDatingAvatar() throws Exception {
        EditPersonInfoActivity editor = openEditor("{\"declaration\":\"hi\",\"open_meet_app\":1,\"photos\":[" + APPROVED_PHOTOS + ","
                + "{\"id\":7,\"key\":\"k7\",\"status\":0,\"url\":\"http://127.0.0.1/p7.jpg\"}]}");
        DatingalbumActivity album = open(editor, R.id.img_head, DatingalbumActivity.class);
        RecyclerView photos = laidOut(album.findViewById(R.id.recyclerView));
        // The photo still under review is not offered.
        assertEquals(2, photos.getChildCount());
        // Tapping the second offered photo closes the album and sets the avatar to that photo's
        // key, k6.
        photos.getChildAt(1).performClick();
        assertTrue(album.isFinishing());
        assertEquals("k6", editor.editInfo.getMeet_avatar());
    }

    @Test
    public void aSavedPlaceAndDatingAvatarShowWhenTheEditorOpensAgain() throws Exception {
        EditPersonInfoActivity editor = openEditor("{\"declaration\":\"hi\",\"open_meet_app\":1,"
                + "\"list\":{\"gender\":\"男\",\"birthday\":\"1990-01-01\",\"height\":\"175CM\"},\"photos\":[" + APPROVED_PHOTOS + "]}");
        AddressProvinceActivity place = open(editor, R.id.rl_settlements, AddressProvinceActivity.class);
        pick(place, R.id.lv_select, 19);
        pick(place, R.id.lv_select, 2);
        MyPageTest.enableClicks();
        DatingalbumActivity album = open(editor, R.id.img_head, DatingalbumActivity.class);
        RecyclerView photos = laidOut(album.findViewById(R.id.recyclerView));
        photos.getChildAt(1).performClick();
        // The editor is then opened again, so what it shows has come back from the server: the
        // place, and the avatar given as the photo's URL rather than its key.
        save(editor);

        EditPersonInfoActivity again = openAgain();
        assertEquals("广东深圳", text(again, R.id.tv_settlements));
        assertEquals("http://127.0.0.1/p6.jpg", again.friendsData.getMeet_avatar());
    }

    @Test
    public void aPickedBirthdayHeightAndEducationShowWhenTheEditorOpensAgain() throws Exception {
        EditPersonInfoActivity editor = openEditor("{\"declaration\":\"hi\",\"list\":{\"gender\":\"男\",\"birthday\":\"1990-01-01\","
                + "\"height\":\"175CM\"},\"photos\":[" + APPROVED_PHOTOS + "]}");
        MyPageTest.enableClicks();
        editor.findViewById(R.id.rl_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 3 is April and the date shows as 1994-04-04.
        picker.updateDate(1994, 3, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 5 of the height list and row 1 of the education list. Their texts are checked only
        // after reopening, so they must have gone through the save.
        choose(editor, R.id.rl_stature, 5);
        choose(editor, R.id.rl_education, 1);
        save(editor);

        EditPersonInfoActivity again = openAgain();
        assertEquals("1994-04-04", text(again, R.id.tv_birthday));
        assertEquals("170CM", text(again, R.id.tv_stature));
        assertEquals("硕士", text(again, R.id.tv_education));
    }

    @Test
    public void eachChoiceRowOffersItsChoicesAndAPickShowsWhenTheEditorOpensAgain() throws Exception {
        EditPersonInfoActivity editor = openEditor("{\"declaration\":\"hi\",\"list\":{\"gender\":\"男\",\"birthday\":\"1990-01-01\","
                + "\"height\":\"175CM\"},\"photos\":[" + APPROVED_PHOTOS + "]}");
        // rows, shown and names line up by index: choosing item 1 on rows[i] must put names[i]
        // into shown[i] after the save and reopen.
        int[] rows = {R.id.rl_profession, R.id.rl_income, R.id.rl_addr, R.id.rl_car, R.id.rl_feeling,
                R.id.rl_hope, R.id.rl_friends_age, R.id.rl_friends_height, R.id.rl_income_friends};
        for (int row : rows) {
            choose(editor, row, 1);
        }
        save(editor);

        EditPersonInfoActivity again = openAgain();
        int[] shown = {R.id.tv_profession, R.id.tv_income, R.id.tv_addr, R.id.tv_car, R.id.tv_feeling,
                R.id.tv_hope, R.id.tv_fage, R.id.tv_fheight, R.id.tv_fincome};
        String[] names = {"职员", "5千-1万", "租房", "未购车", "离异", "女", "26-35岁", "160-175CM", "5千-1万"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(names[i], text(again, shown[i]));
        }
    }

    @Test
    public void theEditorShowsTheWeightEducationAndConstellationRows() throws Exception {
        // The profile holds only a birthday and a weight. The weight, education and constellation
        // rows must still be visible and filled.
        EditPersonInfoActivity editor = openEditor("{\"declaration\":\"hi\",\"list\":{\"birthday\":\"1990-01-01\",\"weight\":\"60KG\"}}");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_weight).getVisibility());
        assertEquals("60KG", text(editor, R.id.tv_weight));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_education).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_constellation).getVisibility());
        assertEquals("摩羯座", text(editor, R.id.tv_constellation));
    }

    @Test
    public void photosThatPassedReviewAreStillOfferedAsTheDatingAvatarAfterASave() throws Exception {
        // Saving must keep the approved photos: both are still offered when the album is opened
        // from a reopened editor.
        save(openEditor("{\"declaration\":\"hi\",\"open_meet_app\":1,\"list\":{\"gender\":\"男\",\"birthday\":\"1990-01-01\","
                + "\"height\":\"175CM\"},\"photos\":[" + APPROVED_PHOTOS + "]}"));
        DatingalbumActivity album = open(openAgain(), R.id.img_head, DatingalbumActivity.class);
        assertEquals(2, laidOut(album.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void theBasicInfoPageSavesTheGenderAndTellsTheEditor() throws Exception {
        EditPersonInfoActivity editor = openEditor("{\"declaration\":\"hi\"}");
        PersonDetailActivity detail = open(editor, R.id.img_head, PersonDetailActivity.class);
        assertEquals("me", text(detail, R.id.tv_username));
        detail.findViewById(R.id.gender_view).performClick();
        // Item 1 of the gender dialog is saved through the server, so the test waits for the page
        // to update. It then checks that the account's gender is 2 and that the editor shows the
        // same text without reopening.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        NetworkTest.waitFor(() -> "女".equals(text(detail, R.id.tv_gender)));
        assertEquals(2, backend.state.accounts.accountOf(UserManager.getInstance().getUid()).gender);
        assertEquals("女", text(editor, R.id.tv_gender));
    }

    @Test
    public void aBirthdayGivenWithTheGenderKeptSecretStandsWhenTheEditorOpensAgain() throws Exception {
        EditPersonInfoActivity editor = openEditor("{\"declaration\":\"hi\",\"photos\":[" + APPROVED_PHOTOS + "]}");
        PersonDetailActivity detail = open(editor, R.id.img_head, PersonDetailActivity.class);
        detail.findViewById(R.id.birthday_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 is June, so the page shows 1995-06-15 once the server has answered.
        picker.updateDate(1995, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NetworkTest.waitFor(() -> "1995-06-15".equals(text(detail, R.id.tv_birthday)));
        // Still 保密, the dating profile is not saved.
        assertEquals("保密", text(editor, R.id.tv_gender));
        MyPageTest.enableClicks();
        // With the gender kept secret the editor refuses to save and shows a toast. The birthday
        // already saved from the basic info page is still what the reopened editor shows.
        editor.findViewById(R.id.ll_save).performClick();
        assertEquals("性别不能保密哦！", ShadowToast.getTextOfLatestToast());

        assertEquals("1995-06-15", text(openAgain(), R.id.tv_birthday));
    }

    @Test
    public void contactsPickedOnTheNewEditorAreMentionedInItsText() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        // Forum 5 must exist because the publish entry screen is opened with fid 5.
        backend.state.addForum("5", "摄影");
        for (String name : new String[]{"ann", "bob", "cid"}) {
            int uid = backend.state.addUser(name);
            // me follows ann and bob but not cid, so the contacts picker lists exactly two people.
            if (!"cid".equals(name)) {
                backend.state.mypage.follows.add(me + ":" + uid);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewForumPublish2Activity.class);
        intent.putExtra("fid", 5);
        Activity entry = Robolectric.buildActivity(NewForumPublish2Activity.class, intent).setup().get();
        // The entry screen starts the editor, which is built from that recorded intent. The wait
        // ends when its loading view is gone.
        NewForumPublishActivity editor = Robolectric.buildActivity(NewForumPublishActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        NetworkTest.waitFor(() -> !editor.mLoadingView.isShowing());

        SelectContactsActivity picker = open(editor, R.id.iv_at, SelectContactsActivity.class);
        ListView contacts = picker.findViewById(R.id.lv_contacts);
        NetworkTest.waitFor(() -> contacts.getAdapter().getCount() == 2);
        // Row 1 picks the contact who is then mentioned. Confirming closes the picker and puts
        // "@bob " with a trailing space into the editor's second list item.
        pick(picker, R.id.lv_contacts, 1);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(picker.isFinishing());

        RecyclerView items = editor.findViewById(R.id.recyclerView);
        items.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1000, 2000);
        assertEquals("@bob ", ((EditText) ((ViewGroup) items.getChildAt(1)).getChildAt(0)).getText().toString());
    }
}
