package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bravidor.handinfo.Activity.EntryActivity;
import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import stubserver.Payments;
import stubserver.StubServer;

/**
 * Base of the tests that run the app (Robolectric as its host) against the replacement server:
 * one server per JVM on loopback, as a user runs it; the app's URLs point at it before any of the
 * app's classes load. Crediting a balance and marking an order paid are the tests' own doing
 * (stubserver.Payments, on that server's state).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The server's root, e.g. http://127.0.0.1:port/ */
    protected static final String SERVER = startServer();

    /** The server started here (none when handinfo.baseurl names one already). */
    private static StubServer server;

    private static synchronized String startServer() {
        String base = System.getProperty("handinfo.baseurl");
        if (base == null) {
            try {
                server = new StubServer(0);
                base = server.baseUrl();
                System.setProperty("handinfo.baseurl", base);
                System.setProperty("handinfo.merchanturl", server.merchantUrl());
                System.setProperty("handinfo.advpicurl", server.advPicUrl());
                System.setProperty("handinfo.payurl", base + "mibenia/order");
                System.setProperty("handinfo.paykey", server.publicKey());
                System.setProperty("handinfo.qqunionidurl", server.qqUnionIdUrl());
                // Nothing leaves this machine: an outside host goes to a proxy on loopback where
                // nothing listens; loopback itself goes direct.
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
     * A running app has read its device sign (BaseActivity sends a screen opened without it to the
     * splash); another test may have left none (a first start) or another device's.
     */
    @Before
    public void deviceSignRead() {
        App.SIGNCS = "a1b2c3d4e5f60718";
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

    /**
     * The animation clock never goes back: it keeps the last time it reported (on this thread, for
     * the whole JVM), while each test's clock starts anew. Left over, it would hold every frame-timed
     * animation (a list's smooth scroll) still until this test's clock passes an earlier test's.
     */
    @Before
    public void freshAnimationClock() throws ReflectiveOperationException {
        java.lang.reflect.Field state = AnimationUtils.class.getDeclaredField("sAnimationState");
        state.setAccessible(true);
        ((ThreadLocal<?>) state.get(null)).remove();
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

    /** A GET of the server (e.g. "test/code?Mobile=.."); answers its text. */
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

    /** Credits the balance of the server's user with that mobile. */
    protected static void credit(String mobile, double money) {
        Payments.credit(server, mobile, money);
    }

    /** Marks the server's order paid. */
    protected static void markPaid(String orderNo) {
        Payments.markPaid(server, orderNo);
    }

    // ------------------------------------------------------------------ shared by the job tests

    /** A call of the server's API (index.php) with the given names and values; answers its text. */
    protected static String api(String... kv) {
        StringBuilder q = new StringBuilder("v1.4/index.php?");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            q.append(i == 0 ? "" : "&").append(kv[i]).append('=')
                    .append(kv[i + 1] == null ? "" : URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        return hook(q.toString());
    }

    private static final AtomicInteger SERIAL = new AtomicInteger();

    /** A mobile number that no user at the server has. */
    protected static String freeMobile() {
        while (true) {
            String mobile = String.format("1398%07d", (System.nanoTime() / 1000 + SERIAL.incrementAndGet()) % 10000000);
            if (JsonParser.parseString(api("mod", "user", "action", "ExistMobile", "Value", mobile, "Pid", "1"))
                    .getAsJsonObject().get("Status").getAsString().equals("0")) {
                return mobile;
            }
        }
    }

    /** A user of the test's own, registered at the server (more: further fields, e.g. "SignCS", device); answers its mobile. */
    protected static String newUser(String password, String... more) {
        String mobile = freeMobile();
        String[] fields = {"mod", "user", "action", "Register", "Mobile", mobile, "Password", password, "TrueName", "测试"};
        String[] all = Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        assertEquals(1, JsonParser.parseString(api(all)).getAsJsonObject().get("Success").getAsInt());
        return mobile;
    }

    /** A page as a WebView would load it. */
    protected static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The next activity started from the context (an activity or the application), once started. */
    protected static Intent waitStarted(Context from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = from instanceof Activity ? nextStarted((Activity) from)
                : shadowOf((Application) from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper for about a frame. */
    protected static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The fragment the activity shows in its main content (MainActivity: the current tab). */
    protected static Fragment content(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The texts of all TextViews in the view, one a line. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The TextView showing exactly the text, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The list row showing the text, scrolled into view (null if none): a row shown whole, or the
     * one just scrolled to. Every shown row counts, as a frame may lay the list out anew (a header
     * turning its banner).
     */
    protected static View row(RecyclerView rv, String text) {
        for (int p = -1; p < rv.getAdapter().getItemCount(); p++) {
            if (p >= 0) {
                rv.scrollToPosition(p);
            }
            frame();
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i);
                boolean shown = v.getTop() >= 0 && v.getBottom() <= rv.getHeight() || rv.getChildAdapterPosition(v) == p;
                if (shown && texts(v).contains(text)) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The message of an alert dialog. */
    protected static String message(Dialog dialog) {
        return text(dialog.findViewById(android.R.id.message));
    }

    /**
     * Switches the home list (MainActivity's first tab) to the hot list, once the start's list is
     * in: an answer to the start's request arriving after the switch would replace the hot list.
     */
    protected static void showHot(MainActivity main) {
        RecyclerView rv = content(main).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> rv.getAdapter().getItemCount() > 4 + 1); // refresh header, 2 headers, title row, footer
        find(row(rv, "热点聚焦"), "热点聚焦").performClick();
        idleUntil(() -> rv.getAdapter().getItemCount() > 4 + 3);
    }

    /** Opens the article of the home's hot list as the home tab does: IsFree, then HtmlActivity. */
    protected static HtmlActivity openArticle(MainActivity main, String title) {
        showHot(main);
        row(content(main).getView().findViewById(R.id.recyclerView), title).performClick();
        Intent open = waitStarted(main);
        assertEquals(HtmlActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("htmlType", 0));
        HtmlActivity html = launch(open);
        settle();
        return html;
    }
}
