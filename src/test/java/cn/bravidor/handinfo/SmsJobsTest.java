/*
 * Drives the app's SMS screens under Robolectric by clicking through the real activities, while
 * server state such as subscriptions, cart entries, balance and orders is set up beforehand with
 * direct api calls. After a click, the started intent is taken with nextStarted and launched by
 * hand, and results coming back from LoginActivity or the pay SDK are fed in with receiveResult.
 * The view helpers walk the decor view tree depth-first, so text lists follow layout order and
 * lookups return the first shown match. App.GUID and App.applicationName are static state: some
 * tests clear GUID to act logged out, and one restores applicationName in a finally block.
 */
package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.bean.OrderBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravidor.handinfo.Activity.EntryActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.Activity.MessageActivity;
import cn.bravidor.handinfo.Activity.MessageTaoCanActivity;
import cn.bravidor.handinfo.Activity.V21.SmsAdvancedSearchActivity;
import cn.bravidor.handinfo.Activity.V21.SmsOrderConfirmActivity;
import cn.bravidor.handinfo.Activity.V21.SmsSearchActivity;

/**
 * The SMS screens, from the program's start through the home menu's entry 6
 * (MessageTaoCanActivity; received SMS, then the package icon to the packages, single messages,
 * cart and orders tabs), each test with a user of its own.
 */
public class SmsJobsTest extends AppTestBase {

    /**
     * Shared by newUser, login and loginFor, so every user made here can be logged in with the
     * same password.
     */
    private static final String PASSWORD = "pw123456";

    // ------------------------------------------------------------------ jobs

    @Test
    public void receivedSmsGroupedByDay() {
        // subscribe sends App.GUID, so the login must come before the subscriptions.
        String mobile = newUser(PASSWORD);
        MainActivity main = startMain();
        login(mobile, PASSWORD);
        // The received list is expected to group these three rows under exactly two day headers,
        // as checked below.
        subscribe("22", "中厚板", "20*2200*L", "Q345B", "天钢");
        subscribe("21", "螺纹钢", "HRB400E", "Φ12", "沙钢");
        subscribe("25", "中厚板", "20*2200*L", "Q345B", "南钢");
        click(main, "短信套餐");
        Activity sms = launch(nextStarted(main));
        // The older day's header only appears once the list has loaded, so waiting on it keeps the
        // asserts below from reading an empty screen.
        idleUntil(() -> texts(sms).contains("2024年05月27日 星期一"));
        List<String> shown = texts(sms);
        // Keeping only the header texts (those containing 星期) and comparing them as a list checks
        // their order as well: texts walks views in layout order, so the later day must sit above
        // the earlier one.
        assertEquals(Arrays.asList("2024年05月28日 星期二", "2024年05月27日 星期一"),
                shown.stream().filter(t -> t.contains("星期")).collect(java.util.stream.Collectors.toList()));
        // startsWith is used because a row's text carries more than the subscribed fields;
        // shown.toString() serves as the failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("上海 螺纹钢 HRB400E Φ12 沙钢")));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("天津 中厚板 20*2200*L Q345B 天钢")));
    }

    @Test
    public void browsePackagesAndSingleMessages() {
        MessageTaoCanActivity shop = openShop(newUser(PASSWORD));
        List<String> shown = texts(shop);
        // Tab 0 opens on the category whose title is checked here, listing the s1 package with its
        // tag and its subscribe button.
        assertTrue(shown.toString(), shown.contains("短信推荐短信套餐"));
        assertTrue(shown.contains("上海螺纹钢日报价") && shown.contains("[短信推荐]") && shown.contains("订阅"));
        // Switching category replaces the list: the new category's package appears and the first
        // category's package is gone.
        click(shop, "精选行情");
        idleUntil(() -> texts(shop).contains("杭州螺纹钢日报价"));
        assertTrue(texts(shop).contains("精选行情短信套餐") && !texts(shop).contains("上海螺纹钢日报价"));
        tab(shop, 1);
        idleUntil(() -> texts(shop).contains("短信推荐短信"));
        assertTrue(texts(shop).contains("上海螺纹钢日报价"));
    }

    @Test
    public void addPackageToCart() {
        MessageTaoCanActivity shop = openShop(newUser(PASSWORD));
        // The button is looked up before the click so that its changed state can be read
        // afterwards.
        TextView button = subscribeButton(shop, "上海螺纹钢日报价");
        button.performClick();
        // The toast only shows after the server answers, so the test waits for it instead of
        // checking at once.
        idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // A package already in the cart can't be added twice: the same button now reads 已订阅 and is
        // disabled.
        assertEquals("已订阅", button.getText().toString());
        assertTrue(!button.isEnabled());
    }

    @Test
    public void buySingleMessageFromBalance() {
        String mobile = newUser(PASSWORD);
        // A balance of 10 covers the single message priced at 1 in the confirm dialog's title, so
        // payment takes the balance route and leaves 10 - 1 = 9, as the final toast says.
        credit(mobile, 10);
        MessageTaoCanActivity shop = openShop(mobile);
        tab(shop, 1);
        idleUntil(() -> texts(shop).contains("短信推荐短信"));
        subscribeButton(shop, "上海螺纹钢日报价").performClick();
        AlertDialog confirm = latestAlert();
        assertEquals("1元/次/条", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Paying opens a second dialog; waiting until latestAlert is no longer the confirm dialog
        // avoids reading the old one.
        idleUntil(() -> latestAlert() != confirm);
        // Once bought, the message's full content shows both in the new dialog and on the screen.
        assertEquals(CONTENT_S1, message(latestAlert()));
        assertTrue(texts(shop).contains(CONTENT_S1));
        assertTrue(ShadowToast.showedToast("余额支付成功，剩余9元"));
    }

    @Test
    public void searchAndAdvancedSearch() {
        MessageTaoCanActivity shop = openShop(newUser(PASSWORD));
        shop.findViewById(R.id.tv_message_search).performClick();
        SmsSearchActivity search = launch(nextStarted(shop));
        EditText key = search.findViewById(R.id.et_message_search);
        key.setText("杭州");
        // Only an ACTION_UP Enter key event is dispatched, and the search starts from it without
        // any button.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> texts(search).contains("杭州螺纹钢日报价"));
        assertTrue(!texts(search).contains("上海螺纹钢日报价"));

        // Advanced search is opened from the shop, not from the search screen used just before.
        shop.findViewById(R.id.tv_advanced_search).performClick();
        SmsAdvancedSearchActivity advanced = launch(nextStarted(shop));
        // The category options load asynchronously, so the wait must come before the clicks.
        idleUntil(() -> texts(advanced).contains("热轧板卷"));
        click(advanced, "热轧板卷");
        click(advanced, "上海");
        assertEquals("已选： 品种：热轧板卷 城市：上海", ((TextView) advanced.findViewById(R.id.info)).getText().toString());
        advanced.findViewById(R.id.btn_OK).performClick();
        Intent filtered = nextStarted(advanced);
        // The filtered search is handed on as search type 7; the default 0 makes a missing extra
        // fail the assert.
        assertEquals(7, filtered.getIntExtra(SmsSearchActivity.BUNDLE_SEARCH_TYPE, 0));
        SmsSearchActivity result = launch(filtered);
        idleUntil(() -> texts(result).contains("华东热卷库存周报"));
        assertTrue(!texts(result).contains("上海螺纹钢日报价"));
    }

    @Test
    public void cartRemoveTotalSubmit() {
        MessageTaoCanActivity shop = openShop(newUser(PASSWORD));
        // s1 and s3 are added through the server, so the cart tab has to load them when it is
        // opened.
        putInCart("s1");
        putInCart("s3");
        tab(shop, 2);
        idleUntil(() -> texts(shop).contains("华东热卷库存周报"));
        // The row prices 120 and 80 with unit 年/条, and the total 120 + 80 = 200.
        assertTrue(texts(shop).containsAll(Arrays.asList("上海螺纹钢日报价", "￥120元", "￥80元", "年/条", "200元")));

        // A long click on a cart row asks before deleting.
        row(shop, "华东热卷库存周报").performLongClick();
        assertEquals("确定从购物车中删除该短信吗？", message(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !texts(shop).contains("华东热卷库存周报"));
        // After the 80 row is deleted, the total is recomputed to 200 - 80 = 120.
        assertEquals("120元", ((TextView) shop.findViewById(R.id.tv_total)).getText().toString());

        // Submitting first confirms count and sum; the confirm screen is started only after the
        // positive button, so the test waits for a started activity.
        shop.findViewById(R.id.submit).performClick();
        assertEquals("共1条，合计120元", message(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent confirm = nextStarted(shop);
        assertEquals(SmsOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The total travels as the string of a double, so 120 arrives as 120.0; the FUQIANLAID
        // extra is expected to start with MN.
        assertEquals("120.0", confirm.getStringExtra(SmsOrderConfirmActivity.TOTALPRICE));
        assertTrue(confirm.getStringExtra(SmsOrderConfirmActivity.FUQIANLAID).startsWith("MN"));
    }

    @Test
    public void ordersExpandCancelItemPay() {
        String mobile = newUser(PASSWORD);
        MessageTaoCanActivity shop = openShop(mobile);
        putInCart("s1");
        putInCart("s3");
        // The order is created on the server from the cart, and field pulls out its orderid so
        // that the row [orderNo] can be found on the orders tab.
        String orderNo = field(api("action", "CreateSmsOrder", "GUID", App.GUID), "orderid");
        tab(shop, 3);
        idleUntil(() -> texts(shop).contains("[" + orderNo + "]"));
        // Two items at 120 + 80 give 200 and a count of 2.
        assertTrue(texts(shop).containsAll(Arrays.asList("￥200", "2条", "订单创建时间")));

        // Clicking the order row expands its items.
        row(shop, "[" + orderNo + "]").performClick();
        idleUntil(() -> texts(shop).contains("华东热卷库存周报"));
        // Climbing from the item's text up to its detail container makes sure the cancel button of
        // this item is the one clicked; the climb assumes the text lies inside an
        // rl_detail_parent.
        View item = findShown(shop.getWindow().getDecorView(), "华东热卷库存周报");
        while (item.getId() != R.id.rl_detail_parent) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.tv_cancel_subscribe).performClick();
        // Cancelling s3 leaves one item, so the order shows 200 - 80 = 120.
        idleUntil(() -> texts(shop).contains("1条"));
        assertTrue(texts(shop).contains("￥120") && !texts(shop).contains("华东热卷库存周报"));

        // The 500 balance covers the 120 still due.
        credit(mobile, 500);
        click(shop, "付款");
        assertEquals("点击确定支付！", message(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("支付成功！"));
        ((RadioGroup) shop.findViewById(R.id.rg_order_status)).check(R.id.rb_yizhifu);
        idleUntil(() -> texts(shop).contains("订单结束时间"));
        assertTrue(texts(shop).contains("[" + orderNo + "]"));
    }

    @Test
    public void confirmOrderAndPayThroughSdk() {
        MessageTaoCanActivity shop = openShop(newUser(PASSWORD));
        putInCart("s1");
        tab(shop, 2);
        idleUntil(() -> texts(shop).contains("上海螺纹钢日报价"));
        shop.findViewById(R.id.submit).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);
        SmsOrderConfirmActivity confirm = launch(nextStarted(shop));
        assertTrue(texts(confirm).containsAll(Arrays.asList("上海螺纹钢日报价", "共1条，合计120.0元")));

        confirm.findViewById(R.id.submit).performClick();
        // Submit opens a popup of pay channels instead of starting a screen.
        PopupWindow window = latestWindow();
        assertTrue(window.isShowing());
        // Choosing the wx channel starts the pay SDK's activity, and the intent carries the order.
        window.getContentView().findViewById(R.id.wxpay).performClick();
        Intent sdk = nextStarted(confirm);
        assertEquals(MibeNiaActivity.class.getName(), sdk.getComponent().getClassName());
        assertEquals(MibeNia.WX, sdk.getStringExtra("channel_flag"));
        assertEquals("12000", ((OrderBean) sdk.getParcelableExtra("order")).amount); // cents of the order's 120 yuan
        // The SDK's answer is handed back under its result code; a result built with code 6001 and
        // the text cancelled must end in the cancel toast.
        shadowOf(confirm).receiveResult(sdk, MibeNia.RESULTCODE,
                new Intent().putExtra(MibeNia.PAYRESULT_KEY, new MibeNiaResult("6001", "cancelled", MibeNia.WX)));
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void loginGates() {
        String mobile = newUser(PASSWORD);
        MainActivity main = startMain();
        click(main, "短信套餐");
        Intent toLogin = nextStarted(main);
        // While logged out, the home entry starts LoginActivity first; after loginFor returns the
        // result, the host goes on to MessageTaoCanActivity.
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        loginFor(main, toLogin, mobile);
        Intent toSms = nextStarted(main);
        assertEquals(MessageTaoCanActivity.class.getName(), toSms.getComponent().getClassName());

        // package mode opened by its icon's extras, logged out: the cart tab asks for login first
        App.GUID = null;
        // Launched directly with is_taocan 0, the package mode that the shop icon uses.
        MessageTaoCanActivity shop = launch(new Intent(RuntimeEnvironment.getApplication(), MessageTaoCanActivity.class)
                .putExtra("is_taocan", 0));
        settle();
        tab(shop, 2);
        // The cart tab needs a login, so it starts LoginActivity instead of showing the cart.
        Intent cartLogin = nextStarted(shop);
        assertEquals(LoginActivity.class.getName(), cartLogin.getComponent().getClassName());
        loginFor(shop, cartLogin, mobile);
        // tv_total is found only once the cart view is there, which shows that the cart opened
        // after the login result.
        idleUntil(() -> shop.findViewById(R.id.tv_total) != null);

        // a package subscribed while logged out is put in the cart after the login
        App.GUID = null;
        tab(shop, 0);
        settle();
        subscribeButton(shop, "上海螺纹钢日报价").performClick();
        Intent subscribeLogin = nextStarted(shop);
        // The login intent carries the package id s1, so the pending subscription can be completed
        // after the login.
        assertEquals("s1", subscribeLogin.getStringExtra("smsId"));
        loginFor(shop, subscribeLogin, mobile);
        idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cartEmptyAndTotalOfParsedPrices() {
        MessageTaoCanActivity shop = openShop(newUser(PASSWORD));
        tab(shop, 2);
        settle();
        // With an empty cart the list container rl_parent is hidden and the total reads 0元.
        assertTrue(!shop.findViewById(R.id.rl_parent).isShown());
        assertEquals("0元", ((TextView) shop.findViewById(R.id.tv_total)).getText().toString());
        putInCart("s4");
        // Switching to tab 2 again makes the cart load the s4 entry added through the server.
        tab(shop, 2);
        idleUntil(() -> texts(shop).contains("沙钢出厂价调整"));
        assertTrue(shop.findViewById(R.id.rl_parent).isShown());
        // s4's only price of 150 also makes the total 150.
        assertTrue(texts(shop).containsAll(Arrays.asList("￥150元", "年/条", "150元")));
    }

    @Test
    public void cartFirstEmptyShowsPackageOnReturn() {
        startMain();
        login(newUser(PASSWORD), PASSWORD);
        // Built through an ActivityController so that its lifecycle can be driven below.
        ActivityController<MessageTaoCanActivity> c = Robolectric.buildActivity(MessageTaoCanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageTaoCanActivity.class).putExtra("is_taocan", 0)).setup();
        MessageTaoCanActivity shop = c.get();
        tab(shop, 2);
        settle();
        // s4 is added while the cart tab still shows an empty cart.
        putInCart("s4");
        // Leaving and returning to the activity must reload the cart, which shows rl_parent with
        // the s4 row.
        c.pause().stop().restart().start().resume();
        idleUntil(() -> texts(shop).contains("沙钢出厂价调整"));
        assertTrue(shop.findViewById(R.id.rl_parent).isShown());
    }

    @Test
    public void singleMessageWithoutBalanceGoesToPaymentWindowAndStaysUnpaid() {
        MessageTaoCanActivity shop = openShop(newUser(PASSWORD));
        tab(shop, 1);
        idleUntil(() -> texts(shop).contains("短信推荐短信"));
        subscribeButton(shop, "上海螺纹钢日报价").performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no balance, confirming opens the payment popup instead of paying, and the popup
        // appears asynchronously.
        idleUntil(() -> latestWindow() != null);
        PopupWindow window = latestWindow();
        assertTrue(window.isShowing());
        assertEquals("￥1", ((TextView) window.getContentView().findViewById(R.id.tv_paymoney)).getText().toString());
        // Picking the alipay channel closes the popup, and the order must stay unpaid.
        window.getContentView().findViewById(R.id.alipay).performClick();
        idleUntil(() -> !window.isShowing());
        // Status 0 asks for unpaid single orders; the s1 order must be among them, and its content
        // must not be on screen.
        String unpaid = api("action", "GetSmsSingleOrderList", "GUID", App.GUID, "Status", "0");
        assertTrue(unpaid, unpaid.contains("\"Smsid\":\"s1\""));
        assertTrue(!texts(shop).contains(CONTENT_S1));
    }

    @Test
    public void ordersCancel() {
        MessageTaoCanActivity shop = openShop(newUser(PASSWORD));
        putInCart("s2");
        String orderNo = field(api("action", "CreateSmsOrder", "GUID", App.GUID), "orderid");
        tab(shop, 3);
        idleUntil(() -> texts(shop).contains("[" + orderNo + "]"));
        // The toast and the removal of the row can come at different times, so the test waits for
        // each of them.
        click(shop, "取消订单");
        idleUntil(() -> ShadowToast.showedToast("订单已取消"));
        idleUntil(() -> !texts(shop).contains("[" + orderNo + "]"));
    }

    @Test
    public void receivedSmsEmptyShowsServerMessage() {
        MainActivity main = startMain();
        login(newUser(PASSWORD), PASSWORD);
        // The new user has no subscriptions, so the server's empty-list message is shown.
        click(main, "短信套餐");
        Activity sms = launch(nextStarted(main));
        idleUntil(() -> texts(sms).contains("暂无短信"));
    }

    @Test
    public void receivedSmsHeaderFollowsScrollToTheLastDay() {
        String mobile = newUser(PASSWORD);
        MainActivity main = startMain();
        login(mobile, PASSWORD);
        // Eight subscriptions make the list long enough to scroll.
        subscribe("21", "螺纹钢", "HRB400E", "Φ12", "沙钢");
        subscribe("22", "中厚板", "20*2200*L", "Q345B", "天钢");
        subscribe("22", "螺纹钢", "HRB400E", "Φ18-25", "天钢");
        subscribe("20", "合结钢", "40Cr", "Φ50", "兴澄");
        subscribe("20", "螺纹钢", "HRB400E", "Φ18-25", "韶钢");
        subscribe("571", "热轧板卷", "Q235B", "5.75*1500*C", "马钢");
        subscribe("10", "热轧板卷", "Q235B", "5.75*1500*C", "首钢");
        subscribe("25", "中厚板", "20*2200*L", "Q345B", "南钢");
        click(main, "短信套餐");
        Activity sms = launch(nextStarted(main));
        idleUntil(() -> texts(sms).contains("2024年05月27日 星期一"));
        RecyclerView list = sms.findViewById(R.id.recyclerView);
        // Scrolling by far more than the list's height reaches the end, where the pinned header
        // smstxt must show the last day.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024年05月27日 星期一", ((TextView) sms.findViewById(R.id.smstxt)).getText().toString());
        // Back at the top, the pinned header is empty.
        list.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) sms.findViewById(R.id.smstxt)).getText().toString());
    }

    @Test
    public void smsBuildOpensMessageActivityWithReceivedSms() {
        String mobile = newUser(PASSWORD);
        startMain();
        login(mobile, PASSWORD);
        subscribe("571", "螺纹钢", "HRB400E", "Φ18-25", "中天");
        // applicationName is static and shared by all tests, so the old value is saved and
        // restored in finally.
        String name = App.applicationName;
        App.applicationName = "cn.bravidor.sms";
        try {
            // Under this application name, EntryActivity finishes and starts MessageActivity,
            // which must list the received row.
            EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
            idleUntil(entry::isFinishing);
            Intent next = nextStarted(entry);
            assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
            MessageActivity messages = launch(next);
            idleUntil(() -> texts(messages).stream().anyMatch(t -> t.startsWith("杭州 螺纹钢 HRB400E Φ18-25 中天")));
        } finally {
            App.applicationName = name;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static final String CONTENT_S1 = "【上海螺纹钢】HRB400E Φ18-25 沙钢3850(+30) 永钢3830(+20)，成交回暖。";

    /** From the start, logged in: home entry 6, then the package icon: MessageTaoCanActivity on tab 0. */
    private static MessageTaoCanActivity openShop(String mobile) {
        MainActivity main = startMain();
        login(mobile, PASSWORD);
        click(main, "短信套餐");
        Activity sms = launch(nextStarted(main));
        // sms_taocao is the package icon on the received SMS screen.
        sms.findViewById(R.id.sms_taocao).performClick();
        Intent packages = nextStarted(sms);
        // The default of 1 makes a missing extra fail, so the shop must open in package mode 0.
        assertEquals(0, packages.getIntExtra("is_taocan", 1));
        MessageTaoCanActivity shop = launch(packages);
        // The 订阅 text shows that the package rows have loaded.
        idleUntil(() -> texts(shop).contains("订阅"));
        return shop;
    }

    /** Clicks a tab of the bottom menu (0 packages, 1 single messages, 2 cart, 3 orders). */
    private static void tab(MessageTaoCanActivity shop, int index) {
        ((ViewGroup) shop.findViewById(R.id.buttom_menu)).getChildAt(index).performClick();
        // Idling the main looper runs the work the tab click posted before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the LoginActivity that host started for a result, and hands the result back. */
    private static void loginFor(Activity host, Intent toLogin, String mobile) {
        // LoginActivity runs on its own here, so its result never reaches host by itself;
        // receiveResult below hands its result code and intent to host.
        LoginActivity login = launch(toLogin);
        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.psw)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        // The login finishes its activity once the server accepts it, and only then are the result
        // code and intent ready.
        idleUntil(login::isFinishing);
        shadowOf(host).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The subscribe / order button of the package row with this name. */
    private static TextView subscribeButton(Activity a, String name) {
        // findShown matches the row's exact text, and the loop climbs until an ancestor contains
        // tv_subscribe, which is the row holding the button.
        View v = findShown(a.getWindow().getDecorView(), name);
        assertTrue("no row " + name + " in " + texts(a), v != null);
        while (v.findViewById(R.id.tv_subscribe) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.tv_subscribe);
    }

    /** The row (its R.id.parent) that shows this text. */
    private static View row(Activity a, String text) {
        View v = findShown(a.getWindow().getDecorView(), text);
        assertTrue("no row " + text + " in " + texts(a), v != null);
        // Climbs to the ancestor whose id is parent, so the text must lie inside such a row.
        while (v.getId() != R.id.parent) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The logged-in user puts a package in the cart (setup through the server). */
    private static void putInCart(String smsId) {
        // OperateType 1 puts the package in the cart; the answer must contain Success 1, and it
        // serves as the failure message.
        String answer = api("action", "OperateCartPackageSms", "GUID", App.GUID, "OperateType", "1", "PackageId", smsId);
        assertTrue(answer, answer.contains("\"Success\":1"));
    }

    /** A text field of a JSON answer. */
    private static String field(String json, String name) {
        // Matches only quoted string values: for {"orderid":"A1"} and the name orderid it returns
        // A1. The first match wins, and a missing field fails with the JSON as the message.
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    private static PopupWindow latestWindow() {
        // Null until a popup has been shown, which is why one test waits for it to become
        // non-null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static AlertDialog latestAlert() {
        // The cast needs the latest dialog to be an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // ------------------------------------------------------------------ helpers

    /** The logged-in user subscribes a market row by SMS (setup through the server). */
    private static void subscribe(String cityId, String pinMing, String caiZhi, String guiGe, String factory) {
        // DinYue 1 makes a subscription, and the answer must report Success 1.
        String answer = api("action", "DuanXinDingYue", "GUID", App.GUID, "CityId", cityId, "PinMing", pinMing,
                "CaiZhi", caiZhi, "GuiGe", guiGe, "Factory", factory, "DinYue", "1");
        assertTrue(answer, answer.contains("\"Success\":1"));
    }

    /** Every text shown under the activity's window. */
    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        // Walks depth-first from the decor view, so the list follows layout order, which the
        // day-header order check relies on.
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when this view or any ancestor isn't visible, so hidden texts are left
        // out; every TextView subclass counts, buttons and edit fields included.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView showing exactly the text, or null. */
    private static View findShown(View v, String text) {
        // Uses exact equality, not contains, and returns the first match in depth-first order.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with this text. */
    private static void click(Activity a, String text) {
        View v = findShown(a.getWindow().getDecorView(), text);
        // The failure message lists every text shown in the activity.
        assertTrue("no view shows " + text + " in " + texts(a), v != null);
        v.performClick();
        // Runs the work the click posted, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
