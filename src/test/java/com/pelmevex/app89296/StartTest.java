/*
 * Robolectric tests of the first start, where StartActivity shows a PrivacyDialog and the answer
 * decides where the app goes. Agreeing saves the consent in ConfigManager and AppSettings and
 * starts MainTabActivity, whose first tab then loads its board from a backend. Refusing sets
 * base-function mode in RuntimeFlags and MMKV, starts BaseFunctionActivity and finishes the start
 * page.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app89296.activity.StartActivity;
import com.pelmevex.app89296.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app89296.fragment.forum.ForumPlateFragment;
import com.pelmevex.app89296.wedgit.dialog.PrivacyDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appinfo.RuntimeFlags;
import backend.BackendServer;
import config.ConfigManager;
import settings.AppSettings;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void resetProcessFlags() {
        // Static flags outlive one test's application; each test starts as a fresh install.
        AppSettings.agreedPrivacy = false;
        RuntimeFlags.useBaseFunctionMode = false;
    }

    /**
     * The dialog is shown during the activity's setup, so it is already the latest dialog when
     * this is called.
     */
    private PrivacyDialog startAndGetDialog(StartActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        return (PrivacyDialog) dialog;
    }

    @Test
    public void agreeingOpensTheMainTabs() throws Exception {
        // Started as the launcher does: the manifest's launcher activity, in the app MyApplication.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The launch intent is resolved from the manifest, so the test starts whichever activity
        // the launcher would start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        PrivacyDialog dialog = startAndGetDialog(start);

        dialog.getPositiveButton().performClick();

        // Consent is stored under the key checkIsAgreePrivacyPolicy as well as in the static
        // AppSettings flag.
        assertTrue(ConfigManager.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));
        assertTrue(AppSettings.agreedPrivacy);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        // The backend is started only for the main tabs and is stopped in finally, so a failed
        // assertion does not leave it running.
        BackendServer backend = BackendServer.start();
        try {
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
            // The tab bar has four tabs, and the first one is selected and hosts a
            // ForumPlateFragment that is already added.
            assertEquals(4, main.tabBar.getChildCount());
            assertEquals("社区", ((TextView) main.tabBar.getChildAt(0)).getText().toString());
            assertEquals(0, main.getCurrentTab());
            assertTrue(main.fragments.get(0) instanceof ForumPlateFragment);
            assertTrue(main.fragments.get(0).isAdded());
            // The first tab's board loads from the backend.
            NetworkTest.waitFor(() -> backend.requests.contains("GET /forum/forum-data"));
            // Prints the screen and tab the app ended on, for reading in the test output.
            System.out.println("Showing " + main.getClass().getSimpleName() + ", tab "
                    + ((TextView) main.tabBar.getChildAt(main.getCurrentTab())).getText() + " ("
                    + main.fragments.get(main.getCurrentTab()).getClass().getSimpleName() + ")");
        } finally {
            backend.stop();
        }

        // Once agreed, the next start goes straight on without the dialog.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This second start relies on the consent stored in the first half, so the dialog is
        // skipped and MainTabActivity opens directly.
        assertEquals(MainTabActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingKeepsOnlyTheBaseFunctions() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        PrivacyDialog dialog = startAndGetDialog(start);

        dialog.getNegativeButton().performClick();

        assertFalse(ConfigManager.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));
        assertFalse(AppSettings.agreedPrivacy);
        assertTrue(RuntimeFlags.useBaseFunctionMode);
        // Base-function mode is kept both in the static flag and in MMKV under the same key.
        assertTrue(MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BaseFunctionActivity.class.getName(), next.getComponent().getClassName());
        // The start page finishes, so going back does not return to it.
        assertTrue(start.isFinishing());
    }
}
