package cn.bravidor.handinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bravidor.handinfo.Activity.EntryActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import stubserver.StubServer;

/**
 * Base of the tests that run the app (Robolectric as its host) against the replacement server:
 * one server per JVM on loopback, with the test-only hooks; the app's URLs point at it before
 * any of the app's classes load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The server's root, e.g. http://127.0.0.1:port/ */
    protected static final String SERVER = startServer();

    private static synchronized String startServer() {
        String base = System.getProperty("handinfo.baseurl");
        if (base == null) {
            try {
                StubServer server = new StubServer(0, true);
                base = server.baseUrl();
                System.setProperty("handinfo.baseurl", base);
                System.setProperty("handinfo.merchanturl", server.merchantUrl());
                System.setProperty("handinfo.advpicurl", server.advPicUrl());
                System.setProperty("handinfo.payurl", base + "mibenia/order");
                // Nothing leaves this machine: an outside host (QQ's unionid look-up) goes to a
                // proxy on loopback where nothing listens; loopback itself goes direct.
                for (String scheme : new String[]{"http", "https"}) {
                    System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                    System.setProperty(scheme + ".proxyPort", "9");
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return base.substring(0, base.indexOf('/', "http://".length()) + 1);
    }

    /**
     * The host's part: a device has an ANDROID_ID (the app's device sign), and an installed app
     * carries a signing certificate (the splash logs its SHA-1).
     */
    @Before
    public void hostDevice() {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        App.GUID = null;
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a864886f70d01010105000382010f00")};
    }

    /**
     * ButterKnife's click listeners drop clicks until a post to the main looper re-enables them; a
     * test that ends before that post runs would leave every bound button dead for the next test.
     */
    @Before
    public void boundClicksEnabled() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper (and its clock) until done holds; the server answers on io threads. */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending requests finish: runs the looper for a while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The privacy consent as the splash screen stores it. */
    protected static void consent() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE)
                .edit().putBoolean("is_yinsi", true).commit();
    }

    /** The program's start with the consent given: the splash, then MainActivity (returned). */
    protected static MainActivity startMain() {
        consent();
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        idleUntil(entry::isFinishing);
        MainActivity main = launch(nextStarted(entry));
        settle();
        return main;
    }

    /** Logs in through LoginActivity with an account and password (seed user e.g. zhangsan / 123456). */
    protected static void login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(account);
        ((EditText) login.findViewById(R.id.psw)).setText(password);
        login.findViewById(R.id.login).performClick();
        idleUntil(() -> App.GUID != null);
    }

    /** The next activity that the given one started (null if none). */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the platform would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test-only hook of the server (e.g. "test/credit?Mobile=..&Money=.."); answers its text. */
    protected static String hook(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
