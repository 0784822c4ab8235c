/*
 * Drives the tool and data screens end to end under Robolectric. Each screen is reached from
 * MainActivity's home menu, from its navigation drawer or from a direct intent, and the tests
 * check what it loads from the test server, what it shows and what it starts. The helpers find a
 * TextView by its exact text anywhere in a view tree, click it, and then run the main looper for
 * 100 ms so posted work can finish. page() and loaded() link a WebView's last URL back to the
 * server's response. The bus reset and spinner property set before each test, and cleared after
 * it, keep one test's state out of the next.
 */
package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.TextureView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bravidor.handinfo.Activity.CloudActivity;
import cn.bravidor.handinfo.Activity.CustomScanActivity;
import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.HuiLvGuShiActivity;
import cn.bravidor.handinfo.Activity.JiaGeZhiShuActivity;
import cn.bravidor.handinfo.Activity.LiZhongHuanSuanActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.Activity.PriceHuiZongActivity;
import cn.bravidor.handinfo.Activity.PriceHuiZongDetailActivity;
import cn.bravidor.handinfo.Activity.QiHuoShiChangActivity;
import cn.bravidor.handinfo.Activity.V21.SimpleHtmlActivity;
import cn.bravidor.handinfo.config.Lzhs_Config;
import cn.bravidor.handinfo.rxjava.RxBus;

/** The tools and data screens, from the home menu and the drawer. */
public class ToolsJobsTest extends AppTestBase {

    /**
     * The Robolectric application, used for intents built outside an activity and for the
     * permission, location and started-activity shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The bus replays its last event to new subscribers: none left over from another test. Spinners
     * report a selection as a device does (after layout), not at once from setSelection.
     */
    @Before
    public void quietBusRealSpinners() {
        RxBus.getDefault().post(new Object());
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        // Cleared so that other test classes get Robolectric's default spinner selection behaviour
        // again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // ------------------------------------------------------------------ helpers

    private static void frames() {
        // Advances the main looper by 100 ms of simulated time, so work posted with a delay up to
        // that length runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search that collects every TextView, including subclasses such as buttons, whose
     * text equals the given text exactly; an empty list means no match, and the order is tree
     * order.
     */
    private static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /**
     * The decor view covers the whole window, so searches reach the title bar as well as the
     * content.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Clicks the first match in tree order and fails with the text in the message when there is
     * none; the frame afterwards lets the click's effects land.
     */
    private static void tap(View root, String text) {
        List<TextView> found = texts(root, text);
        assertFalse("no view shows " + text, found.isEmpty());
        found.get(0).performClick();
        frames();
    }

    /** Taps an entry of the home menu and answers the screen it starts. */
    private static Intent homeMenu(MainActivity main, String title) {
        tap(root(main), title);
        Intent next = nextStarted(main);
        assertNotNull(title + " started nothing", next);
        return next;
    }

    private static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.navigation_view);
        // Runs the drawer item's action directly with flags 0, as a selection would, without
        // opening the drawer.
        nav.getMenu().performIdentifierAction(item, 0);
        frames();
    }

    /** What the WebView loads: the page from the server. */
    private static String page(String url) {
        // Only URLs on the test server can be resolved: the prefix is stripped, spaces become %20,
        // and the remaining path is handed to hook.
        assertTrue(url, url.startsWith(SERVER));
        return hook(url.substring(SERVER.length()).replace(" ", "%20"));
    }

    private static String loaded(View webViewHolder) {
        // Looks the WebView up by id inside the given holder, so the same helper works on an
        // activity's decor view or on a fragment's view.
        WebView w = webViewHolder.findViewById(R.id.webView);
        return shadowOf(w).getLastLoadedUrl();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Screens may show either the AppCompat or the platform AlertDialog, so both are handled; any
     * other Dialog type ends in a ClassCastException.
     */
    private static void positive(Dialog d) {
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        frames();
    }

    // ------------------------------------------------------------------ 32. price index

    @Test
    public void priceIndexTenTabs() {
        MainActivity main = startMain();
        JiaGeZhiShuActivity a = launch(homeMenu(main, "价格指数"));
        TabLayout tabs = a.findViewById(R.id.tab_menu_layout);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Ten tabs, where tab t loads IndexCode t+1; for example, the first tab loads IndexCode=1
        // and the last loads IndexCode=10.
        assertEquals(10, tabs.getTabCount());
        for (int t = 0; t < 10; t++) {
            tabs.getTabAt(t).select();
            frames();
            assertEquals(t, pager.getCurrentItem());
            // The view of tab t's fragment holds the WebView whose last URL is checked.
            View shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(t).getView();
            String url = loaded(shown);
            assertTrue(url, url.contains("action=GetShpiHtml&IndexCode=" + (t + 1)));
            // The served page's heading is the tab's label followed by 指数.
            assertTrue(page(url).contains("<h3>" + tabs.getTabAt(t).getText() + "指数</h3>"));
        }
    }

    // ------------------------------------------------------------------ 33. market map, data centre

    @Test
    public void marketMapAndDataCentrePages() {
        MainActivity main = startMain();
        Intent mapIntent = homeMenu(main, "行情地图");
        // The home entry tells HtmlActivity which page to show through the htmlType extra; 0 is
        // the default read when it is absent.
        assertEquals(HtmlActivity.HTMLTYPE_HANGQINGMAP, mapIntent.getIntExtra("htmlType", 0));
        HtmlActivity map = launch(mapIntent);
        frames();
        assertEquals("行情地图", ((TextView) map.findViewById(R.id.titleName)).getText().toString());
        // The market map page shows the share button.
        assertEquals(View.VISIBLE, map.findViewById(R.id.ac_fenxiang).getVisibility());
        String mapPage = page(loaded(root(map)));
        assertTrue(mapPage, mapPage.contains("<h4>华东</h4>") && mapPage.contains("上海市场"));

        Intent dataIntent = homeMenu(main, "数据中心");
        assertEquals(HtmlActivity.HTMLTYPE_DATA_CENTER, dataIntent.getIntExtra("htmlType", 0));
        HtmlActivity data = launch(dataIntent);
        frames();
        assertEquals("数据中心", ((TextView) data.findViewById(R.id.titleName)).getText().toString());
        String dataPage = page(loaded(root(data)));
        assertTrue(dataPage, dataPage.contains("<h4>螺纹钢 2024-05-28</h4>") && dataPage.contains("3850"));
    }

    @Test
    public void backInAPageGoesBackOnePage() {
        MainActivity main = startMain();
        HtmlActivity map = launch(homeMenu(main, "行情地图"));
        frames();
        WebView web = map.findViewById(R.id.webView);
        // Tells the shadow that the page has history, so Back should go back inside the page
        // rather than close the screen.
        shadowOf(web).setCanGoBack(true);
        // one press of Back: the view's key listener gets its down and its up
        View.OnKeyListener keys = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack for the down and up pair, so only one of the two events acts.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void refreshReloadsTheSameAddress() {
        MainActivity main = startMain();
        login("zhangsan", "123456");
        HtmlActivity data = launch(homeMenu(main, "数据中心"));
        frames();
        WebView web = data.findViewById(R.id.webView);
        String first = shadowOf(web).getLastLoadedUrl();
        in.srain.cube.views.ptr.PtrFrameLayout pull = data.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // The pull-to-refresh handler is read by reflection from the frame and started as a pull
        // would start it; the WebView's last URL must still be the first one.
        in.srain.cube.views.ptr.PtrHandler refresh = org.robolectric.util.ReflectionHelpers.getField(pull, "mPtrHandler");
        refresh.onRefreshBegin(pull);
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ 34. price summary, subscribe

    @Test
    public void priceSummaryByCategoryAndSubscribe() {
        MainActivity main = startMain();
        Intent summaryIntent = homeMenu(main, "价格汇总");
        PriceHuiZongActivity summary = launch(summaryIntent);
        // Categories load asynchronously; the steel list is ready once 中厚板 appears under
        // pingmingparent.
        idleUntil(() -> !texts(summary.findViewById(R.id.pingmingparent), "中厚板").isEmpty());
        assertFalse(texts(summary.findViewById(R.id.pingmingparent), "螺纹钢").isEmpty());
        // Switching the category to 特钢 replaces the product list below it.
        tap(root(summary), "特钢");
        idleUntil(() -> !texts(summary.findViewById(R.id.pingmingparent), "合结钢").isEmpty());
        tap(summary.findViewById(R.id.pingmingparent), "合结钢");
        Intent detail = nextStarted(summary);
        assertEquals(PriceHuiZongDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped product's name reaches the detail screen as the pingming extra.
        assertEquals("合结钢", detail.getStringExtra("pingming"));

        // subscribing (PageType 2, as my subscriptions open it), as a user of the test's own who has one
        login(newUser("pw1234"), "pw1234");
        // Seeds the new user's subscriptions with one product through the server directly, so the
        // subscription page starts with 中厚板 already listed as subscribed.
        hook("v1.4/index.php?action=DingZhiJiaGeHuiZong&GUID=" + App.GUID + "&PinZhongs=%5B%7B%22pinZhongName%22%3A%22"
                + "%E4%B8%AD%E5%8E%9A%E6%9D%BF%22%7D%5D"); // [{"pinZhongName":"中厚板"}]
        // PageType 2 opens the same activity in its subscription mode, titled 汇总定制.
        PriceHuiZongActivity custom = launch(new Intent(app, PriceHuiZongActivity.class).putExtra("PageType", 2));
        assertEquals("汇总定制", ((TextView) custom.findViewById(R.id.titleName)).getText().toString());
        tap(custom.findViewById(R.id.menuviewpager), "钢材"); // the bus gave it the last pick (特钢)
        idleUntil(() -> !texts(custom.findViewById(R.id.haspingmingparent), "中厚板").isEmpty());
        subscribe(custom, "螺纹钢");
        idleUntil(() -> !texts(custom.findViewById(R.id.haspingmingparent), "螺纹钢").isEmpty());
        assertEquals("定制价格汇总成功！", toast());
        // Beyond the screen, the server's own list for this GUID must now include the new product.
        assertTrue(hook("v1.4/index.php?action=GetDingZhiJiaGeHuiZong&GUID=" + App.GUID).contains("螺纹钢"));
    }

    /**
     * Taps the product in the available list and confirms the dialog that follows; callers check
     * the toast and lists.
     */
    private static void subscribe(PriceHuiZongActivity custom, String name) {
        tap(custom.findViewById(R.id.pingmingparent), name);
        positive(ShadowDialog.getLatestDialog());
    }

    @Test
    public void priceSubscriptionsAtMostTenAndNoRepeats() throws Exception {
        startMain();
        login(newUser("pw1234"), "pw1234");
        // Nine earlier subscriptions, 螺纹钢 plus 品种1 to 品种8, which is one below the limit of ten.
        org.json.JSONArray earlier = new org.json.JSONArray().put(new org.json.JSONObject().put("pinZhongName", "螺纹钢"));
        for (int i = 1; i <= 8; i++) {
            earlier.put(new org.json.JSONObject().put("pinZhongName", "品种" + i));
        }
        hook("v1.4/index.php?action=DingZhiJiaGeHuiZong&GUID=" + App.GUID + "&PinZhongs="
                + java.net.URLEncoder.encode(earlier.toString(), "UTF-8"));
        PriceHuiZongActivity custom = launch(new Intent(app, PriceHuiZongActivity.class).putExtra("PageType", 2));
        tap(custom.findViewById(R.id.menuviewpager), "钢材");
        idleUntil(() -> !texts(custom.findViewById(R.id.pingmingparent), "热轧板卷").isEmpty()
                && !texts(custom.findViewById(R.id.haspingmingparent), "品种8").isEmpty());
        // a repeat: the server refuses it and the list stays
        subscribe(custom, "螺纹钢");
        idleUntil(() -> "已经定制过该品种".equals(toast()));
        // the tenth
        subscribe(custom, "热轧板卷");
        idleUntil(() -> !texts(custom.findViewById(R.id.haspingmingparent), "热轧板卷").isEmpty());
        assertEquals("定制价格汇总成功！", toast());
        // an eleventh is refused on the device
        subscribe(custom, "中厚板");
        assertEquals("最多只能定制10个品种", toast());
        // settle runs any pending work before the server list is read, so a late request would
        // show up in it.
        settle();
        String mine = hook("v1.4/index.php?action=GetDingZhiJiaGeHuiZong&GUID=" + App.GUID);
        // split yields one more piece than there are PingZhongName keys, so 11 pieces mean 10
        // entries.
        assertEquals(10, mine.split("PingZhongName").length - 1);
        assertFalse(mine.contains("中厚板"));
    }

    // ------------------------------------------------------------------ 35. price summary detail

    @Test
    public void priceSummaryDetailByDateAndTrend() {
        startMain();
        PriceHuiZongDetailActivity d = launch(new Intent(app, PriceHuiZongDetailActivity.class)
                .putExtra(PriceHuiZongDetailActivity.PINGMING, "螺纹钢"));
        TextView title = d.findViewById(R.id.huizongtitle);
        // The title fills in once the newest date's data arrives, and it begins with that date.
        idleUntil(() -> title.getText().toString().startsWith("2024-05-28"));
        assertEquals("2024-05-28 螺纹钢价格汇总", title.getText().toString());
        RecyclerView rows = d.findViewById(R.id.priceRecycler);
        // The newest date has three rows.
        assertEquals(3, rows.getAdapter().getItemCount());

        d.findViewById(R.id.pricedate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May; the date field then shows the month
        // unpadded, as 5.
        picker.updateDate(2024, 4, 27);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
        assertEquals("2024-5-27", ((TextView) d.findViewById(R.id.pricedate)).getText().toString());
        // The chosen date is queried only when submit is pressed; the title then moves to that
        // date.
        d.findViewById(R.id.submit).performClick();
        idleUntil(() -> title.getText().toString().startsWith("2024-05-27"));
        frames();
        assertFalse(texts(rows, "3820").isEmpty());

        // The first row's detail button opens the trend chart.
        rows.getChildAt(0).findViewById(R.id.pricedetail).performClick();
        idleUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent trend = nextStarted(d);
        // htmlType 6 opens the trend page in HtmlActivity.
        assertEquals(6, trend.getIntExtra("htmlType", 0));
        assertEquals("上海螺纹钢价格走势图", trend.getStringExtra("shareTitle"));
        HtmlActivity h = launch(trend);
        frames();
        assertEquals("价格走势图", ((TextView) h.findViewById(R.id.titleName)).getText().toString());
        String trendPage = page(loaded(root(h)));
        // The trend page follows the chosen date: it holds the earlier date and not the newest
        // one.
        assertTrue(trendPage, trendPage.contains("2024-05-27") && !trendPage.contains("2024-05-28"));
        // The share URL also points at a page on the test server.
        assertTrue(trend.getStringExtra("shareurl"), page(trend.getStringExtra("shareurl")).contains("价格走势"));
    }

    @Test
    public void priceSummaryDetailOfAnUnknownProduct() {
        startMain();
        PriceHuiZongDetailActivity d = launch(new Intent(app, PriceHuiZongDetailActivity.class)
                .putExtra(PriceHuiZongDetailActivity.PINGMING, "不锈热轧"));
        // For a product with no prices the screen only shows a toast; the title and the list stay
        // empty.
        idleUntil(() -> "暂无该品种的价格".equals(toast()));
        assertEquals("", ((TextView) d.findViewById(R.id.huizongtitle)).getText().toString());
        assertEquals(0, ((RecyclerView) d.findViewById(R.id.priceRecycler)).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ 36. steel-mill map

    @Test
    public void steelMillMapMarkerInfoWindowAndDial() {
        // Coarse location permission and an enabled network provider let the screen find a
        // position and load nearby mills.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity main = startMain();
        CloudActivity cloud = launch(homeMenu(main, "钢厂地图"));
        MapView map = cloud.findViewById(R.id.map);
        // Two mills are expected as markers; index 0 is 沙钢.
        idleUntil(() -> map.getMap().getMapScreenMarkers().size() == 2);
        Marker shagang = map.getMap().getMapScreenMarkers().get(0);
        assertEquals("沙钢", shagang.getTitle());
        // Clicking the marker opens its info window, which is inflated into the map view and is
        // searched there.
        shagang.performClick();
        idleUntil(() -> !texts(map, "钢厂名称：江苏沙钢集团有限公司").isEmpty());
        TextView tel = map.findViewById(R.id.phonenum);
        assertEquals("联系电话：0512-58568888", tel.getText().toString());
        ((Spanned) tel.getText()).getSpans(0, tel.length(), ClickableSpan.class)[0].onClick(tel);
        positive(ShadowDialog.getLatestDialog());
        Intent dial = nextStarted(cloud);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialler with the number filled in, without placing the call.
        assertEquals("tel:0512-58568888", dial.getDataString());
        // a tap on the map away from the markers closes the window
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 2, 2, 0));
        // Once the window closes, its views are gone from the map.
        assertNull(map.findViewById(R.id.phonenum));
    }

    @Test
    public void steelMillMapWithoutLocation() {
        LocationManager location = app.getSystemService(LocationManager.class);
        // With both providers off, the screen shows a toast and adds no markers.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        startMain();
        // Built directly rather than from the home menu.
        CloudActivity cloud = Robolectric.buildActivity(CloudActivity.class).setup().get();
        settle();
        assertEquals("请开启定位权限后再查看附近钢厂", toast());
        assertTrue(((MapView) cloud.findViewById(R.id.map)).getMap().getMapScreenMarkers().isEmpty());
    }

    // ------------------------------------------------------------------ 37. futures market

    @Test
    public void futuresQuotesColumnsDailyCommentsAndSearch() {
        MainActivity main = startMain();
        QiHuoShiChangActivity q = launch(homeMenu(main, "期货行情"));
        RecyclerView list = q.findViewById(R.id.recyclerView);
        // Quotes load asynchronously; the first tab shows 螺纹钢 at 3720.
        idleUntil(() -> !texts(list, "螺纹钢").isEmpty() && !texts(list, "3720").isEmpty());
        // The tab row lives inside the RecyclerView, so it is looked up there rather than on the
        // activity.
        TabLayout quotes = list.findViewById(R.id.tab_menu_layout);
        quotes.getTabAt(3).select();
        idleUntil(() -> !texts(list, "2150").isEmpty());
        assertFalse(texts(list, "\u21930.46").isEmpty());

        // The sections 专栏, 日报 and 评述 reuse the same list, and the tab row then narrows a section
        // to one product.
        tap(list, "专栏");
        idleUntil(() -> !texts(list, "专栏：螺纹钢期货下半年走势展望").isEmpty());
        quotes.getTabAt(1).select();
        idleUntil(() -> !texts(list, "专栏：铁矿石期货的基差交易").isEmpty());
        // Switching tab replaces the column list instead of adding to it.
        assertTrue(texts(list, "专栏：螺纹钢期货下半年走势展望").isEmpty());

        tap(list, "日报");
        idleUntil(() -> !texts(list, "钢材日报：期螺震荡，现货稳中偏强").isEmpty());
        tap(list, "评述");
        idleUntil(() -> !texts(list, "评述：焦炭期货冲高回落").isEmpty());
        // search the section by title
        EditText search = list.findViewById(R.id.search_title);
        search.setText("螺纹钢");
        list.findViewById(R.id.search_bar).performClick();
        // Searching 螺纹钢 drops the coke commentary; searching 焦炭 then brings it back.
        idleUntil(() -> texts(list, "评述：焦炭期货冲高回落").isEmpty());
        search.setText("焦炭");
        list.findViewById(R.id.search_bar).performClick();
        idleUntil(() -> !texts(list, "评述：焦炭期货冲高回落").isEmpty());
    }

    // ------------------------------------------------------------------ 38. exchange rates

    @Test
    public void exchangeRatesRefreshOnATimer() {
        MainActivity main = startMain();
        ActivityController<HuiLvGuShiActivity> screen =
                Robolectric.buildActivity(HuiLvGuShiActivity.class, homeMenu(main, "汇率股市")).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        idleUntil(() -> !texts(list, "美元/人民币").isEmpty());
        assertFalse(texts(list, "7.243").isEmpty());
        tap(list, "外汇汇率");
        idleUntil(() -> !texts(list, "欧元/美元").isEmpty());
        assertFalse(texts(list, "\u21930.11").isEmpty());
        // back on the screen, its timer (2 s, then every minute) reloads what the list shows
        screen.pause().resume();
        ((cn.bravidor.handinfo.adapter.QiHuoAdapter) list.getAdapter()).setDatas(new ArrayList<>());
        frames();
        assertTrue(texts(list, "欧元/美元").isEmpty());
        idleUntil(() -> !texts(list, "欧元/美元").isEmpty());
    }

    // ------------------------------------------------------------------ 39. weight calculator

    private LiZhongHuanSuanActivity calc;

    /** Picks an item of a spinner; the spinners after it follow (a frame for each). */
    private void select(int spinner, String item) {
        Spinner s = calc.findViewById(spinner);
        // Every position whose item equals the text is selected in turn, so the last match wins;
        // with no match the selection stays as it was.
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(item)) {
                s.setSelection(i);
            }
        }
        frames();
        frames();
    }

    private void kind(String name) {
        select(R.id.spinner, name);
    }

    private String selected(int spinner) {
        // The adapters hold Strings, hence the cast of the selected item.
        return (String) ((Spinner) calc.findViewById(spinner)).getSelectedItem();
    }

    /** Types the inputs (lzhs_et1..), presses calculate; answers the weight shown. */
    private String weigh(String... inputs) {
        // Only as many fields as there are inputs are filled; the rest keep whatever text they
        // had.
        int[] ids = {R.id.lzhs_et1, R.id.lzhs_et2, R.id.lzhs_et3, R.id.lzhs_et4};
        for (int i = 0; i < inputs.length; i++) {
            ((EditText) calc.findViewById(ids[i])).setText(inputs[i]);
        }
        calc.findViewById(R.id.jisuan).performClick();
        // The result is read right after the click, so the calculation has to be synchronous.
        return ((TextView) calc.findViewById(R.id.llzl_tv)).getText().toString();
    }

    private static String t3(double kg) {
        // Kilograms to tonnes, rounded half-up to three places: for example, 2218.41 kg gives
        // 2.218.
        return new java.math.BigDecimal(kg / 1000).setScale(3, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void weightCalculatorTwelveKinds() {
        MainActivity main = startMain();
        drawer(main, R.id.item_lizhonghuansuan);
        calc = launch(nextStarted(main));
        frames();
        Spinner kinds = calc.findViewById(R.id.spinner);
        // Twelve kinds are offered, and each one is weighed below.
        assertEquals(12, kinds.getCount());

        kind("圆钢"); // (d/2)² × 3.14 × 7.85 / 1000 kg/m
        // Diameter 20 mm, 9 m, 100 pieces: 10² × 3.14 × 7.85 / 1000 = 2.4649 kg/m, × 9 × 100 =
        // 2218.41 kg, shown as 2.218 t.
        assertEquals("2.218", weigh("20", "9", "100"));
        kind("螺纹钢");
        // The expected value comes from the same table the screen uses, for whatever size spinner1
        // shows after the kind change: kg/m × 9 m × 10 pieces.
        assertEquals(t3(Double.parseDouble(Lzhs_Config.LWGMap.get(selected(R.id.spinner1))) * 9 * 10), weigh("9", "10"));
        select(R.id.spinner1, "14");
        // Size 14 at 1.21 kg/m, 12 m, 50 pieces: 1.21 × 600 = 726 kg, shown as 0.726 t.
        assertEquals("0.726", weigh("12", "50")); // 1.21 kg/m
        kind("等边角钢");
        String side = selected(R.id.spinner1);
        // Equal angles look up kg/m by side and then by thickness, two levels deep.
        assertEquals(t3(Double.parseDouble((String) Lzhs_Config.DBJGMap.get(side).get(selected(R.id.spinner2))) * 6 * 20),
                weigh("6", "20"));
        kind("不等边角钢");
        select(R.id.spinner1, "100");
        select(R.id.spinner2, "63"); // under 100 x 63 the table has one level more
        // The path is side 100, then 63, then 63 again, and only then the thickness on spinner3.
        Map<String, String> byThickness = (Map<String, String>) ((Map<String, Map>) Lzhs_Config.BDBJGMap.get("100").get("63")).get("63");
        assertEquals(t3(Double.parseDouble(byThickness.get(selected(R.id.spinner3))) * 6 * 20), weigh("6", "20"));
        kind("槽钢");
        assertEquals(t3(Double.parseDouble(Lzhs_Config.CG_Map.get(selected(R.id.spinner1))) * 12 * 5), weigh("12", "5"));
        kind("工字钢");
        assertEquals(t3(Double.parseDouble(Lzhs_Config.GZG_Map.get(selected(R.id.spinner1))) * 12 * 5), weigh("12", "5"));
        kind("H型钢");
        // H-beams go four levels deep, with one spinner for each level.
        Map<String, Map> byWidth = (Map<String, Map>) Lzhs_Config.HXG_Map.get(selected(R.id.spinner1));
        Map<String, Map> byWeb = byWidth.get(selected(R.id.spinner2));
        Map<String, String> byFlange = byWeb.get(selected(R.id.spinner3));
        assertEquals(t3(Double.parseDouble(byFlange.get(selected(R.id.spinner4))) * 12 * 3), weigh("12", "3"));
        kind("钢轨");
        // A 12.5 m rail length checks that decimal inputs are accepted.
        assertEquals(t3(Double.parseDouble(Lzhs_Config.GangGui_Map.get(selected(R.id.spinner1))) * 12.5 * 4),
                weigh("12.5", "4"));
        kind("无缝钢管"); // (D - t) × t × 0.024649 kg/m
        // (100 − 5) × 5 × 0.024649 = 11.708 kg/m, × 6 m × 2 pieces = 140.5 kg, shown as 0.140 t.
        assertEquals("0.140", weigh("100", "5", "6", "2"));
        kind("焊管"); // (D - t) × t × 0.0246615 kg/m
        // (100 − 5) × 5 × 0.0246615 = 11.714 kg/m, × 12 = 140.57 kg, shown as 0.141 t.
        assertEquals("0.141", weigh("100", "5", "6", "2"));
        kind("钢板"); // t × 7.85 kg/m²
        // 10 mm × 7.85 = 78.5 kg/m², on a sheet of 2 m × 1 m, 1 piece = 157 kg, shown as 0.157 t.
        assertEquals("0.157", weigh("10", "2000", "1000", "1"));
        kind("花纹板");
        // The plate's kg/m² comes from the table for spinner1, times 2 m × 1 m, times 5 pieces.
        assertEquals(t3(Double.parseDouble(Lzhs_Config.HWB_Map.get(selected(R.id.spinner1))) * 2 * 5),
                weigh("2000", "1000", "5"));

        // the deviation of the weighed weight, in percent of the theoretical one
        kind("圆钢");
        ((EditText) calc.findViewById(R.id.gbzl_tv)).setText("2.3");
        weigh("20", "9", "100");
        // (2.3 − 2.21841) / 2.21841 × 100 ≈ 3.678, shown as 3.68; the shown 2.218 would give 3.70,
        // so the unrounded weight is used.
        assertEquals("3.68", ((TextView) calc.findViewById(R.id.jsfc_tv)).getText().toString()); // 2.3 / 2.21841
    }

    @Test
    public void weightCalculatorInputChecks() {
        startMain();
        // Built directly rather than through the drawer.
        calc = Robolectric.buildActivity(LiZhongHuanSuanActivity.class).setup().get();
        frames();
        kind("圆钢");
        // Each bad input leaves the result empty and explains itself in a toast; a lone "." counts
        // as not a number.
        assertEquals("", weigh("", "9", "100"));
        assertEquals("直径不能为空", toast());
        assertEquals("", weigh(".", "9", "100"));
        assertEquals("请输入正确的数字", toast());
        assertEquals("", weigh("0", "9", "100"));
        assertEquals("直径不能为0", toast());
        // A zero piece count is refused like a zero diameter.
        assertEquals("", weigh("20", "9", "0"));
        assertEquals("支数不能为0", toast());
        // the weighed weight: the theoretical one is shown all the same
        EditText weighed = calc.findViewById(R.id.gbzl_tv);
        TextView deviation = calc.findViewById(R.id.jsfc_tv);
        assertEquals("2.218", weigh("20", "9", "100"));
        assertEquals("请输入过磅重量", toast());
        weighed.setText(".");
        weigh("20", "9", "100");
        assertEquals("请输入正确的过磅重量", toast());
        weighed.setText("0");
        weigh("20", "9", "100");
        assertEquals("过磅重量不能为0", toast());
        // When the weighed weight is refused, no deviation is shown.
        assertEquals("", deviation.getText().toString());
        // a kind change clears the inputs and results
        kind("钢板");
        assertEquals("", ((TextView) calc.findViewById(R.id.llzl_tv)).getText().toString());
        // weigh() with no inputs just presses calculate; for steel plate the first check is the
        // empty thickness.
        weigh();
        assertEquals("厚度不能为空", toast());
    }

    // ------------------------------------------------------------------ 40. share the app, report an error

    @Test
    public void shareTheAppAndReportAnError() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(newUser("pw1234"), "pw1234");
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.navigation_view);
        assertTrue(nav.getMenu().findItem(R.id.item_share).isVisible());

        drawer(main, R.id.item_share);
        SimpleHtmlActivity share = launch(nextStarted(main));
        frames();
        assertEquals("分享", ((TextView) share.findViewById(R.id.titleName)).getText().toString());
        // The screen uses the Tencent X5 WebView, and getView gives the platform WebView inside
        // it, whose shadow records loads and bridges.
        android.webkit.WebView web = (android.webkit.WebView)
                ((com.tencent.smtt.sdk.WebView) share.findViewById(R.id.webView)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("view=GetShareAppToFriendURL") && url.contains("GUID=" + App.GUID));
        String sharePage = page(url);
        // The link is the argument of the page's friendObj.Share(' call: 17 is the length of that
        // prefix, and the link ends before the ')"> that follows it.
        String link = sharePage.substring(sharePage.indexOf("friendObj.Share('") + 17, sharePage.indexOf("')\">"));
        // the page's button calls the bridge the app added
        Object bridge = shadowOf(web).getJavascriptInterface("friendObj");
        java.lang.reflect.Method shareCall = bridge.getClass().getMethod("Share", String.class);
        assertNotNull(shareCall.getAnnotation(android.webkit.JavascriptInterface.class));
        shareCall.setAccessible(true); // as the page's script engine calls it
        shareCall.invoke(bridge, link);
        frames();
        // The send intent is wrapped in a chooser, and the ACTION_SEND itself sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is 分享, the link and an image URL, separated by spaces.
        assertEquals("分享 " + link + " https://www.portal.example/images/share_logo.jpg", send.getStringExtra(Intent.EXTRA_TEXT));

        drawer(main, R.id.item_error);
        SimpleHtmlActivity error = launch(nextStarted(main));
        frames();
        assertEquals("纠错", ((TextView) error.findViewById(R.id.titleName)).getText().toString());
        web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) error.findViewById(R.id.webView)).getView();
        String form = page(shadowOf(web).getLastLoadedUrl());
        // The form's action attribute: 8 is the length of action=", and the HTML &amp; is turned
        // back into &.
        String action = form.substring(form.indexOf("action=\"") + 8, form.indexOf("\"><textarea")).replace("&amp;", "&");
        assertTrue(action, action.contains("Version=1.0&OS=Android"));
        // The submit is done by requesting the action URL with a URL-encoded Content field
        // directly.
        assertTrue(page(action + "&Content=%E4%BB%B7%E6%A0%BC%E6%9C%89%E8%AF%AF").contains("提交成功"));
    }

    // ------------------------------------------------------------------ 41. update check

    private static byte[] fetch(String url) throws java.io.IOException {
        // Reads the whole response of a plain URL request; try-with-resources closes the stream on
        // every path.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void updateCheckOnceADayDownloadAndInstall() throws Exception {
        // Mounted storage and write permission let the download go to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        // The update offer appears after an asynchronous check.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前版本:1.0,最新版本:1.1是否下载新版本",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        positive(offer);
        // Waits specifically for an ACTION_VIEW start, since other starts may be queued ahead of
        // it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        Intent install = nextStarted(main);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI from the app's FileProvider, not as a file path.
        assertEquals("content://cn.bravidor.handinfo.fileProvider/external_root/updata.apk", install.getDataString());
        byte[] served = fetch(SERVER + "v1.4/update/handinfo.apk");
        // APK files are ZIP archives, which begin with the bytes PK.
        assertTrue(served.length > 0 && served[0] == 'P' && served[1] == 'K');
        assertTrue(java.util.Arrays.equals(served,
                java.nio.file.Files.readAllBytes(new java.io.File(Environment.getExternalStorageDirectory(), "updata.apk").toPath())));

        // once a day: a later start the same day does not ask again
        Dialog last = ShadowDialog.getLatestDialog();
        startMain();
        // Identity, not equality: no new dialog was shown at all.
        assertTrue(last == ShadowDialog.getLatestDialog());
    }

    // ------------------------------------------------------------------ 42. clear the cache

    @Test
    public void clearTheCache() throws Exception {
        MainActivity main = startMain();
        java.io.File cache = new java.io.File(app.getCacheDir(), "customCache");
        // Starts with no cache directory at all, so the first clear must still report success.
        deleteAll(cache);
        drawer(main, R.id.item_clear_cache); // nothing cached yet
        assertEquals("缓存已清除", toast());
        // The toast is reset so that the next check sees only the second clear's toast.
        ShadowToast.reset();
        java.io.File ads = new java.io.File(cache, "ads");
        assertTrue(ads.isDirectory() || ads.mkdirs());
        // One file in a subdirectory and one at the top, so clearing has to reach both depths.
        java.io.File picture = new java.io.File(ads, "a1.0"), journal = new java.io.File(cache, "journal");
        java.nio.file.Files.write(picture.toPath(), new byte[2048]);
        java.nio.file.Files.write(journal.toPath(), new byte[10]);
        drawer(main, R.id.item_clear_cache);
        assertFalse(picture.exists());
        assertFalse(journal.exists());
        assertEquals("缓存已清除", toast());
    }

    private static void deleteAll(java.io.File f) {
        // listFiles gives null for a plain or missing file, which is then just deleted; children
        // go first because File.delete fails on a non-empty directory.
        java.io.File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        f.delete();
    }

    // ------------------------------------------------------------------ 43. scan a QR code

    /** A camera preview frame (NV21) of the given size showing the QR code of text in its middle. */
    private static byte[] qrFrame(String text, int w, int h) throws Exception {
        // The code takes half of the shorter side, centred; for example, 240 on a 640 × 480
        // preview.
        int side = Math.min(w, h) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter size each,
        // w × h × 3 / 2 bytes in all.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // The luma plane starts all white.
        java.util.Arrays.fill(nv21, 0, w * h, (byte) 0xff);
        // 0x80 is neutral chroma, so the frame has no colour.
        java.util.Arrays.fill(nv21, w * h, nv21.length, (byte) 0x80);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Dark modules set luma to 0 at the offset that centres the code: row (h −
                    // side) / 2 + y, column (w − side) / 2 + x.
                    nv21[((h - side) / 2 + y) * w + (w - side) / 2 + x] = 0;
                }
            }
        }
        return nv21;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only the object's own class, so inherited fields are not found.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static TextureView texture(View v) {
        // Depth-first search that returns the first TextureView found, or null when the tree has
        // none.
        if (v instanceof TextureView) {
            return (TextureView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextureView t = texture(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void scanAQrCode() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A back-facing camera with orientation 0, so the preview needs no rotation.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 0;
        ShadowCamera.addCameraInfo(0, back);
        startMain();
        // a caller starts the screen through zxing's scan contract
        Intent scan = new ScanContract().createIntent(app, new ScanOptions()
                .setCaptureActivity(CustomScanActivity.class).setBeepEnabled(false));
        CustomScanActivity a = Robolectric.buildActivity(CustomScanActivity.class, scan).setup().get();
        assertEquals("扫一扫", ((TextView) a.findViewById(R.id.titleName)).getText().toString());
        BarcodeView view = ((DecoratedBarcodeView) a.findViewById(R.id.dbv_custom)).getBarcodeView();
        idleUntil(() -> view.getPreviewSize() != null);
        frames();
        // the preview's surface comes up, as the device's compositor gives it
        TextureView preview = texture(view);
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        idleUntil(view::isPreviewActive);
        // The Camera is reached through two private fields, so that its shadow can feed preview
        // frames.
        Camera camera = (Camera) field(field(view.getCameraInstance(), "cameraManager"), "camera");
        String text = "https://www.portal.example/app";
        byte[] frame = qrFrame(text, view.getPreviewSize().width, view.getPreviewSize().height);
        // A frame is fed on every poll, not only once, until the activity finishes with its
        // result.
        idleUntil(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return a.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result is parsed with the same contract a caller would use, so its contents must
        // equal the encoded text.
        assertEquals(text, new ScanContract().parseResult(shadowOf(a).getResultCode(), shadowOf(a).getResultIntent())
                .getContents());
    }
}
