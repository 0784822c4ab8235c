/*
 * Drives the app's fingerprint-login and push-binding flows under Robolectric, with sensor()
 * configuring the fingerprint and keyguard shadows in place of real hardware. The tests share
 * state through the "share" preferences (the open_finger flag), the static App.GUID session id and
 * the "phoneInfo" preferences holding push tags. Login, logout and dialog steps come from
 * AccountJobsTest helpers. Push results are checked by scanning ERROR-level log lines tagged
 * BaseActivity.
 */
package cn.bravidor.handinfo;

import static cn.bravidor.handinfo.AccountJobsTest.DEVICE;
import static cn.bravidor.handinfo.AccountJobsTest.awaitDialog;
import static cn.bravidor.handinfo.AccountJobsTest.confirmLogout;
import static cn.bravidor.handinfo.AccountJobsTest.drawer;
import static cn.bravidor.handinfo.AccountJobsTest.finishLogin;
import static cn.bravidor.handinfo.AccountJobsTest.openLogin;
import static cn.bravidor.handinfo.AccountJobsTest.prefs;
import static cn.bravidor.handinfo.AccountJobsTest.tap;
import static cn.bravidor.handinfo.AccountJobsTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.bravidor.handinfo.Activity.FingerActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MainActivity;

/** Fingerprint login and push; Robolectric's fingerprint and biometric shadows stand in for the sensor. */
public class FingerPushJobsTest extends AppTestBase {

    /** Enable fingerprint login (FingerActivity), log in by fingerprint after logging out, then disable it. */
    @Test
    public void fingerprintEnableLoginDisable() {
        // sensor(true) must run before startMain so the fingerprint checks find hardware, an
        // enrolled finger and a secure keyguard.
        sensor(true);
        MainActivity main = startMain();
        String mobile = newUser("pw12", "SignCS", DEVICE);
        finishLogin(main, submit(openLogin(main), mobile, "pw12"));
        // The drawer's fingerprint entry starts an activity; nextStarted returns its intent and
        // launch turns it into a running FingerActivity.
        drawer(main).getMenu().performIdentifierAction(R.id.item_finger, 0);
        FingerActivity finger = launch(nextStarted(main));
        ((CheckBox) finger.findViewById(R.id.btn_ok)).setChecked(true);
        tap(finger, R.id.open_btn);
        // This completes the prompt opened by the tap. The activity then finishes, so idleUntil
        // waits for isFinishing before the toast and the flag are read.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idleUntil(finger::isFinishing);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share().getBoolean("open_finger", false));

        // The old GUID is kept to prove that fingerprint login creates a new session.
        String before = App.GUID;
        drawer(main).getMenu().performIdentifierAction(R.id.item_logout, 0);
        confirmLogout(main);
        assertNull(App.GUID);
        // No tap precedes the prompt's success here, so with the flag set a fresh LoginActivity
        // shows zw_view, fills in the last mobile and starts the prompt on setup.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.zw_view).getVisibility());
        assertEquals(mobile, text(login, R.id.user_name));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idleUntil(login::isFinishing);
        assertNotNull(App.GUID);
        assertNotEquals(before, App.GUID);

        // Reopened with fingerprint on, FingerActivity shows close_btn. Closing clears
        // open_finger, and login then falls back to zh_view.
        FingerActivity off = Robolectric.buildActivity(FingerActivity.class).setup().get();
        assertEquals(View.VISIBLE, off.findViewById(R.id.close_btn).getVisibility());
        tap(off, R.id.close_btn);
        assertFalse(share().getBoolean("open_finger", true));
        assertEquals(View.VISIBLE, Robolectric.buildActivity(LoginActivity.class).setup().get()
                .findViewById(R.id.zh_view).getVisibility());
    }

    /** Login registers push and binds the user's tags on the server; logout (title button) unbinds. */
    @Test
    public void pushBoundOnLoginUnboundOnLogout() {
        MainActivity main = startMain();
        LoginActivity login = openLogin(main);
        // The push box starts checked, so this login also registers push.
        assertTrue(((CheckBox) login.findViewById(R.id.ispush)).isChecked());
        finishLogin(main, submit(login, "zhangsan", "123456"));
        // Binding finishes asynchronously, so the test waits for BaseActivity's success log.
        idleUntil(() -> logged("推送绑定成功"));
        // The tags are stored as a list under "tag" in phoneInfo.
        List<String> tags = (List<String>) prefs("phoneInfo").getInfo("tag");
        assertTrue(tags.contains("uid_10001"));

        // This logout goes through the title button rather than the drawer; the unbind log is
        // awaited before GUID is checked.
        tap(main.findViewById(R.id.title_login_logout));
        confirmLogout(main);
        idleUntil(() -> logged("推送解绑成功"));
        assertNull(App.GUID);
    }

    // ------------------------------------------------------------------ rules

    /** Turning it on needs the privacy consent box; no sensor: the drawer says so; not enabled: login explains. */
    @Test
    public void fingerprintNeedsConsentSensorAndEnabling() {
        sensor(true);
        MainActivity main = startMain();
        finishLogin(main, submit(openLogin(main), "zhangsan", "123456"));
        FingerActivity finger = Robolectric.buildActivity(FingerActivity.class).setup().get();
        // The consent box is left unchecked, so open_btn only shows the privacy dialog and
        // open_finger stays false.
        tap(finger, R.id.open_btn);
        awaitDialog("请阅读并同意隐私政策");
        assertFalse(share().getBoolean("open_finger", false));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With fingerprint login never enabled, zw_login explains in a dialog instead of
        // prompting.
        tap(login, R.id.zw_login);
        awaitDialog("您未开启指纹登录");

        // Once the sensor is removed, the drawer entry only toasts no_finger and starts nothing,
        // so nextStarted returns null.
        sensor(false);
        drawer(main).getMenu().performIdentifierAction(R.id.item_finger, 0);
        assertEquals(main.getString(R.string.no_finger), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
    }

    // ------------------------------------------------------------------ helpers

    /** The device's fingerprint sensor with an enrolled finger and a secure lock screen (or none of them). */
    private static void sensor(boolean present) {
        Context app = RuntimeEnvironment.getApplication();
        // Shadow.extract reaches the shadow of the system FingerprintManager; hardware and
        // enrollment both follow present.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(present);
        fingerprints.setHasEnrolledFingerprints(present);
        // The keyguard also follows present, so false clears all three conditions together.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(present);
    }

    private static android.content.SharedPreferences share() {
        // These are the preferences the app writes open_finger into, read through the application
        // context.
        return RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE);
    }

    /** The app logged the server's decoded answer (BaseActivity logs push bind / unbind results). */
    private static boolean logged(String message) {
        // Only an exact message at Log.ERROR counts; other levels or longer text do not match.
        return ShadowLog.getLogsForTag("BaseActivity").stream().anyMatch(l -> l.msg.equals(message) && l.type == Log.ERROR);
    }
}
