/*
 * Drives the entry screen under Robolectric through three starts: a first start with no stored
 * consent, a restart with a stored user, and a restart with a stored session the server rejects.
 * Each test builds EntryActivity itself and polls the main looper with idleUntil until the screen
 * finishes or shared state changes. It then checks App's static fields, the shared preferences and
 * the next activity started. App.SIGNCS and App.GUID are static and outlive a single start, so the
 * first two tests null one of them before building the activity; a value left by an earlier step
 * then cannot pass the checks.
 */
package cn.bravidor.handinfo;

import static cn.bravidor.handinfo.AccountJobsTest.current;
import static cn.bravidor.handinfo.AccountJobsTest.prefs;
import static cn.bravidor.handinfo.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravidor.handinfo.Activity.EntryActivity;
import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.bean.UserResult;

/** The splash (consent, device info, auto-login, const token, fade to MainActivity). */
public class StartJobTest extends AppTestBase {

    /** First start: the consent dialog (its link opens the policy page); agreeing starts the app. */
    @Test
    public void firstStartAsksConsentThenReachesMain() {
        // With the signature cleared first, the null check after the policy link shows that
        // opening the policy does not start the app; only agreeing fills it.
        App.SIGNCS = null;
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the policy text starts HtmlActivity, and the same dialog object is tapped again
        // below for its positive button.
        tap(dialog.findViewById(R.id.yinsi_tv));
        Intent policy = nextStarted(entry);
        assertEquals(HtmlActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").contains("privacy_policy"));
        assertNull(App.SIGNCS);

        // Agreeing must store the is_yinsi flag in the share preferences and set App.SIGNCS and
        // the device IMEI to the same value.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE)
                .getBoolean("is_yinsi", false));
        assertEquals("a1b2c3d4e5f60718", App.SIGNCS);
        assertEquals("a1b2c3d4e5f60718", App.device.getImei());
        // Waited for rather than read at once, since MainActivity is started only after the fade;
        // by then the entry screen is finishing.
        Intent main = waitStarted(entry);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // The const token is stored later under constToken in the device preferences, so the test
        // polls until it is there before comparing it.
        idleUntil(() -> prefs("device").getInfo("constToken") != null);
        assertEquals("c0a9f3e51d7b", prefs("device").getInfo("constToken"));
        // Launching the started intent checks that MainActivity can be built from it.
        launch(main);
    }

    /** A stored user is logged in again at the next start (new GUID), App.GUID read from the stored user at once. */
    @Test
    public void storedUserIsLoggedInAgainAtStart() {
        startMain();
        login("zhangsan", "123456");
        String before = App.GUID;
        // With App.GUID nulled, the next assertion shows that create() alone reloads it from the
        // stored user, before start or resume run.
        App.GUID = null;
        ActivityController<EntryActivity> restart = Robolectric.buildActivity(EntryActivity.class).create();
        assertNotNull(App.GUID);
        EntryActivity entry = restart.start().resume().visible().get();
        // The auto-login yields a new GUID, so the wait ends only once the screen is finishing and
        // App.GUID differs from the one saved before the restart.
        idleUntil(() -> entry.isFinishing() && !before.equals(App.GUID));
        // The stored current user must hold the same new GUID and still carry its user info.
        assertEquals(App.GUID, current().GUID);
        assertEquals("13800000001", current().userInfo.getMobileNumber());
    }

    /** A stored session the server no longer knows: the auto-login fails, the stored user is cleared. */
    @Test
    public void staleStoredUserIsLoggedOut() {
        startMain();
        login("zhangsan", "123456");
        UserResult stale = current();
        // A GUID the server does not know makes the automatic login at the next start fail.
        stale.GUID = "STALE";
        prefs("shareCurrent").saveInfo(stale, "currentUser");
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        idleUntil(() -> current() == null);
        // Only the fixed start of the failure toast is checked; the reason after the bracket is
        // not.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("自动登录失败,请自助登录("));
        assertNull(App.GUID);
        idleUntil(entry::isFinishing);
        // Even after a failed login the entry screen still starts a next screen.
        assertFalse(nextStarted(entry) == null);
        assertNotEquals("STALE", App.GUID);
    }
}
