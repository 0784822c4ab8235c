package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.MibeNiaPay;
import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.config.PayConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.Activity.MaketListLevel3Activity;
import cn.bravidor.handinfo.Activity.ReChargeActivity;
import cn.bravidor.handinfo.Activity.RechargeProtocolActivity;
import cn.bravidor.handinfo.Activity.V21.SmsOrderConfirmActivity;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.config.ProjectConfig;

/** Paid content, recharge and the pay SDK, against the replacement server. */
public class PaymentJobsTest extends AppTestBase {

    private static final String PASSWORD = "pw123456";

    // ------------------------------------------------------------------ paid content

    /**
     * A logged-in reader with enough balance opens a paid article from the home list: the
     * purchase check asks to confirm, the balance pays, and the article's page opens in full.
     */
    @Test
    public void paidArticleOpensAfterPayingFromTheBalance() throws IOException {
        String mobile = newUser(PASSWORD);
        credit(mobile, 5);
        MainActivity main = startMain();
        login(mobile, PASSWORD);
        HtmlActivity html = openArticle(main, "热轧板卷库存连续三周下降");
        AlertDialog confirm = dialog();
        assertEquals("本条资讯价格为2.0元，购买后可查看全文，是否购买？(当前余额5.0元)", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> pageUrl(html).contains("loginStatus=1"));
        assertTrue(get(pageUrl(html)).contains("全国主要市场热轧板卷社会库存降至210万吨"));
        assertEquals("3", balance());
    }

    /**
     * Balance short: the payment window offers WeChat (its H5 page of the order: not paid) and Alipay
     * (the stand-in cancels), both leave the article closed; its recharge button opens the recharge.
     */
    @Test
    public void paymentWindowWhenTheBalanceIsShort() throws IOException {
        String mobile = newUser(PASSWORD);
        MainActivity main = startMain();
        login(mobile, PASSWORD);
        HtmlActivity html = openArticle(main, "热轧板卷库存连续三周下降");
        PopupWindow window = idlePopup(null);
        View v = window.getContentView();
        assertEquals("本条资讯2.00元", text(v, R.id.payinfo));
        assertEquals("预存款支付单条（余额0.00元）", text(v, R.id.gzjpay));
        assertFalse(v.findViewById(R.id.gzjpay).isEnabled());
        v.findViewById(R.id.wxpay).performClick();
        WebView h5 = v.findViewById(R.id.webViewPay);
        idleUntil(() -> shadowOf(h5).getLastLoadedUrl() != null);
        assertTrue(get(shadowOf(h5).getLastLoadedUrl()).contains("当前无法连接支付渠道，支付已取消，订单未支付。"));

        window = tapBuyLink(html, window);
        window.getContentView().findViewById(R.id.alipay).performClick();
        settle();
        assertEquals(0, purchased("1002", "1"));
        assertTrue(get(pageUrl(html)).contains("付费阅读全文（￥2）"));

        tapBuyLink(html, window).getContentView().findViewById(R.id.rechargegzj).performClick();
        ShadowActivity.IntentForResult recharge = shadowOf(html).getNextStartedActivityForResult();
        assertEquals(ReChargeActivity.class.getName(), recharge.intent.getComponent().getClassName());
        assertEquals(4584, recharge.requestCode);
    }

    /**
     * Bought on another phone (Purchased 1, SendSms 1): the market detail asks for the SMS code;
     * a wrong code is refused, the code sent to the phone opens the rows.
     */
    @Test
    public void smsCodeGateForAMarketBoughtOnAnotherPhone() {
        String mobile = newUser(PASSWORD);
        credit(mobile, 5);
        startMain();
        login(mobile, PASSWORD);
        api("mod", "pay", "action", "IsNewsHasPurchased", "GUID", App.GUID, "NewsId", "2001", "Type", "2",
                "PayType", "1", "SignCS", "f0e1d2c3b4a59687");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaketListLevel3Activity.class)
                .putExtra("cityname", "上海").putExtra("pz_ids", "101").putExtra("title", "上海螺纹钢")
                .putExtra("date", "2024-05-28").putExtra("newsid", "2001").putExtra("isFree", "0");
        MaketListLevel3Activity market = Robolectric.buildActivity(MaketListLevel3Activity.class, intent).setup().get();
        AlertDialog gate = dialog();
        assertEquals("本条行情已购买，请输入发送到手机" + mobile + "的验证码", message(gate));
        EditText code = gate.findViewById(R.id.et_msgpopwindow_checkcode);
        code.setText("000000");
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) code.getParent()).getChildAt(1).performClick();       // 获取验证码
        idleUntil(() -> hook("test/code?Mobile=" + mobile).contains("CheckCode"));
        settle();
        code.setText(JsonParser.parseString(hook("test/code?Mobile=" + mobile)).getAsJsonObject().get("CheckCode").getAsString());
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(gate.isShowing());
        ListView rows = market.findViewById(R.id.maket_lv);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals("021-61234567", text(market.getWindow().getDecorView(), R.id.tv_tel));
    }

    /** Purchased 2 (readable) opens the page; 3 (an article withdrawn) tells so and closes the screen. */
    @Test
    public void readableOpensAndWithdrawnCloses() {
        startMain();
        login("zhangsan", "123456");
        HtmlActivity free = Robolectric.buildActivity(HtmlActivity.class, article("1001", "0")).setup().get();
        idleUntil(() -> pageUrl(free).contains("loginStatus=1"));
        HtmlActivity gone = Robolectric.buildActivity(HtmlActivity.class, article("1999", "0")).setup().get();
        idleUntil(gone::isFinishing);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ recharge

    /**
     * Drawer -> the agreement page; agree -> the recharge screen with its presets; a preset
     * makes the pre-order and opens the payment window; Alipay's stand-in cancels, the balance stays.
     */
    @Test
    public void rechargeThroughTheAgreementAndAPreset() {
        String mobile = newUser(PASSWORD);
        MainActivity main = startMain();
        login(mobile, PASSWORD);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.item_recharge, 0);
        RechargeProtocolActivity protocol = launch(nextStarted(main));
        WebView agreement = protocol.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(agreement).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(agreement).getLastLoadDataWithBaseURL().data.contains("余额不可提现，不可转让。"));
        protocol.findViewById(R.id.tv_agree).performClick();
        assertTrue(protocol.isFinishing());
        ReChargeActivity recharge = launch(nextStarted(protocol));
        assertEquals("充值账户:" + mobile, text(recharge.getWindow().getDecorView(), R.id.companyName));
        GridView presets = recharge.findViewById(R.id.gv_prepay);
        idleUntil(() -> presets.getAdapter() != null && presets.getAdapter().getCount() == 3);
        presets.performItemClick(null, 1, 1);
        PopupWindow window = idlePopup(null);
        assertEquals("充值金额：100.00元", text(window.getContentView(), R.id.payinfo));
        assertEquals(View.GONE, window.getContentView().findViewById(R.id.gzjpay).getVisibility());
        window.getContentView().findViewById(R.id.alipay).performClick();
        settle();
        assertFalse(recharge.isFinishing());
        assertEquals("0", balance());
    }

    /**
     * Typed amounts: empty and below 0.01 are refused; 0.01 makes a pre-order whose WeChat H5 page
     * is not paid. Cancelling the agreement closes it.
     */
    @Test
    public void typedRechargeAmountsAndCancel() throws IOException {
        String mobile = newUser(PASSWORD);
        startMain();
        login(mobile, PASSWORD);
        RechargeProtocolActivity protocol = Robolectric.buildActivity(RechargeProtocolActivity.class).setup().get();
        protocol.findViewById(R.id.tv_cancel).performClick();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(protocol.isFinishing());
        assertEquals(null, nextStarted(protocol));

        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        EditText money = recharge.findViewById(R.id.rechargemoney);
        for (String refused : new String[]{" ", "0.001"}) {
            money.setText(refused);
            recharge.findViewById(R.id.btn_rechargemonye).performClick();
            assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        money.setText("0.01");
        recharge.findViewById(R.id.btn_rechargemonye).performClick();
        PopupWindow window = idlePopup(null);
        assertEquals("充值金额：0.01元", text(window.getContentView(), R.id.payinfo));
        window.getContentView().findViewById(R.id.wxpay).performClick();
        WebView h5 = window.getContentView().findViewById(R.id.webViewPay);
        idleUntil(() -> shadowOf(h5).getLastLoadedUrl() != null);
        String page = get(shadowOf(h5).getLastLoadedUrl());
        assertTrue(page, page.contains("金额：￥0.01") && page.contains("订单未支付"));
        assertEquals("0", balance());
    }

    // ------------------------------------------------------------------ the pay SDK

    /**
     * The cart's order confirmation: its payment window starts the SDK with Alipay (model 1); MibeNiaActivity / TransparentProxy request the order, check the signature,
     * open the channel, and the stand-in's cancel comes back as (4017, 1987, "pay_result").
     */
    @Test
    public void orderConfirmPaysThroughTheSdk() {
        String mobile = newUser(PASSWORD);
        startMain();
        login(mobile, PASSWORD);
        SmsOrderConfirmActivity confirm = cartConfirm("s1");
        confirm.findViewById(R.id.submit).performClick();
        PopupWindow window = idlePopup(null);
        window.getContentView().findViewById(R.id.alipay).performClick();
        MibeNiaResult result = finish(confirm, host(confirm, MibeNia.MODEL_PRE_CHANNEL));
        assertEquals("6001", result.payCode);
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
        String unpaid = api("mod", "sms", "action", "GetSmsOrderList", "GUID", App.GUID, "Status", "0");
        assertTrue(unpaid.contains(confirm.getIntent().getStringExtra(SmsOrderConfirmActivity.FUQIANLAID)));
    }

    /** Models 0 and 2: the channel picker lists the enabled channels; a merchant-signed order names its own. */
    @Test
    public void sdkChannelPickerAndSignedOrder() throws Exception {
        startMain();
        login("zhangsan", "123456");
        SmsOrderConfirmActivity caller = cartConfirm(null);
        MibeNiaPay pay = builder(caller, "MN2024052800046").model(0).alipay(true).wxpay(true).unionpay(true, 1).build();

        pay.startPay();
        MibeNiaActivity host = host(caller, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = findList(picker);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);                      // UnionPay: its plug-in answers "cancel"
        MibeNiaResult result = finish(caller, host);
        assertEquals("6001", result.payCode);
        assertEquals(MibeNia.UP, result.payChannel);

        JSONObject order = new JSONObject(pay.getUnSignedOrder(MibeNia.ALI));
        order.put("sign", "merchant-signature");                 // the merchant's server signs it
        pay.startPayBySigned(order.toString());
        assertEquals("6001", finish(caller, host(caller, 2)).payCode);
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
    }

    /** Result codes: a server refusal is passed on, no answer is 6002, a changed answer 6003, no WeChat 5001. */
    @Test
    public void sdkResultCodes() throws Exception {
        String mobile = newUser(PASSWORD);
        startMain();
        login(mobile, PASSWORD);
        SmsOrderConfirmActivity caller = cartConfirm(null);

        String paid = JsonParser.parseString(api("mod", "pay", "action", "GetPreOrderNo", "GUID", App.GUID, "Money", "5"))
                .getAsJsonObject().get("OrderNo").getAsString();
        markPaid(paid);
        builder(caller, paid).build().startPay(MibeNia.ALI);
        MibeNiaResult refused = finish(caller, host(caller, 1));
        assertEquals("1", refused.payCode);
        assertEquals("order already paid", refused.payMessage);
        assertEquals("支付错误[1]请联系相关人员", ShadowToast.getTextOfLatestToast());

        assertEquals("5001", payVia(caller, MibeNia.WX, PayConfig.orderUrl()).payCode);
        assertEquals("6002", payVia(caller, MibeNia.ALI, "http://127.0.0.1:9/mibenia/order").payCode);
        HttpServer relay = tamperingRelay();
        try {
            assertEquals("6003", payVia(caller, MibeNia.ALI, "http://127.0.0.1:" + relay.getAddress().getPort()
                    + "/mibenia/order").payCode);
        } finally {
            relay.stop(0);
        }

        for (Runnable bad : new Runnable[]{
                () -> builder(caller, "MN1").build(),                                   // order id of 8-20 chars
                () -> builder(caller, "MN2024052800047").amount(0.001),               // at least 0.01
                () -> builder(caller, "MN2024052800047").model(0).build(),            // model 0 without channels
                () -> builder(caller, "MN2024052800047").build().startPay("paypal")}) {
            try {
                bad.run();
                fail("accepted");
            } catch (IllegalArgumentException | IllegalStateException expected) {
                // refused before anything starts
            }
        }
        for (ShadowActivity.IntentForResult started; (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            assertTrue(started.requestCode != MibeNia.REQUESTCODE);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The balance the server holds for the logged-in user. */
    private static String balance() {
        return JsonParser.parseString(api("mod", "pay", "action", "GetPrePayShenYu", "GUID", App.GUID)).getAsJsonObject()
                .getAsJsonObject("PrePayInfo").get("PrePayShenYu").getAsString();
    }

    /** The server's purchase state of the item for the logged-in user (a plain query). */
    private static int purchased(String newsId, String type) {
        return JsonParser.parseString(api("mod", "pay", "action", "IsNewsHasPurchased", "GUID", App.GUID, "NewsId", newsId,
                "Type", type, "PayType", "0", "SignCS", App.SIGNCS)).getAsJsonObject().get("Purchased").getAsInt();
    }

    /** Taps the page's "pay to read" link (the window had closed); answers the window it shows again. */
    private static PopupWindow tapBuyLink(HtmlActivity html, PopupWindow closed) throws IOException {
        Matcher link = Pattern.compile("href=\"([^\"]*payclick)\"").matcher(get(pageUrl(html)));
        assertTrue(link.find());
        WebView web = html.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        return idlePopup(closed);
    }

    /** HtmlActivity's extras as the news reader (BasePresenter) gives them, with the IsFree answer. */
    private static Intent article(String newsId, String needPay) {
        News news = new News();
        news.setNewsid(newsId);
        news.setType("1");
        news.setNtitle("资讯" + newsId);
        news.setNdate("2024-05-28");
        return new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtra("news", news)
                .putExtra("url", SERVER + "v1.4/index.php?mod=news&action=GetNewsOrMrhqHtml&id=" + newsId + "&type=1")
                .putExtra("htmlType", 1).putExtra("shoucang", "0").putExtra("needPay", needPay);
    }

    /** The URL the article's page (HtmlFragment's WebView) loaded last; "" before any. */
    private static String pageUrl(HtmlActivity html) {
        WebView web = html.findViewById(R.id.webView);
        return web == null ? "" : String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    /** The dialog shown last, once shown. */
    private static AlertDialog dialog() {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * SmsOrderConfirmActivity as the cart (SmsShopCarFragment) starts it once its order is made: the
     * cart's list, its total and the order's pay id. With a package, that is put in the cart and the
     * order made first, as the cart's submit does.
     */
    private static SmsOrderConfirmActivity cartConfirm(String packageId) {
        Bundle extras = new Bundle();
        if (packageId != null) {
            api("mod", "sms", "action", "OperateCartPackageSms", "GUID", App.GUID, "OperateType", "1", "PackageId", packageId);
            extras.putSerializable(SmsOrderConfirmActivity.DATA, new ArrayList<>(new Gson().fromJson(
                    api("mod", "sms", "action", "GetDingYueCartSmsList", "GUID", App.GUID), SMSPackageResults.class).getSmsLists()));
            JsonObject order = JsonParser.parseString(api("mod", "sms", "action", "CreateSmsOrder", "GUID", App.GUID))
                    .getAsJsonObject();
            extras.putString(SmsOrderConfirmActivity.TOTALPRICE, order.get("howmuch").getAsString());
            extras.putString(SmsOrderConfirmActivity.FUQIANLAID, order.get("MibeNiaOrderid").getAsString());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsOrderConfirmActivity.class).putExtras(extras);
        return Robolectric.buildActivity(SmsOrderConfirmActivity.class, intent).setup().get();
    }

    private static MibeNiaPay.Builder builder(Activity caller, String orderId) {
        return new MibeNiaPay.Builder(caller).model(1).orderID(orderId).amount(0.01).subject("短信套餐费用").body("支付短信套餐费用")
                .notifyUrl(ProjectConfig.MERCHANT_NOTIFY_URL);
    }

    /** Waits for a popup window other than the given one to show (after its request, if any). */
    private static PopupWindow idlePopup(PopupWindow other) {
        idleUntil(() -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w != other && w.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The SDK's screen the caller started for its result (request code 4017), with the given model. */
    private static MibeNiaActivity host(Activity caller, int model) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("nothing started", started);
        assertEquals(MibeNia.REQUESTCODE, started.requestCode);
        assertEquals(MibeNiaActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(model, started.intent.getIntExtra("model_type", -1));
        return Robolectric.buildActivity(MibeNiaActivity.class, started.intent).setup().get();
    }

    /** Runs the SDK's screen to its end and hands its result back to the caller, as the platform does. */
    private static MibeNiaResult finish(Activity caller, MibeNiaActivity host) {
        idleUntil(host::isFinishing);
        ShadowActivity shadow = shadowOf(host);
        assertEquals(MibeNia.RESULTCODE, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        shadowOf(caller).receiveResult(host.getIntent(), shadow.getResultCode(), data);
        return data.getParcelableExtra(MibeNia.PAYRESULT_KEY);
    }

    /** A model-1 payment with the pay server's URL set to the given one for this payment only. */
    private static MibeNiaResult payVia(Activity caller, String channel, String orderUrl) {
        String saved = PayConfig.orderUrl();
        System.setProperty(PayConfig.PAY_URL_PROPERTY, orderUrl);
        try {
            builder(caller, "MN2024052800048").build().startPay(channel);
            return finish(caller, host(caller, 1));
        } finally {
            System.setProperty(PayConfig.PAY_URL_PROPERTY, saved);
        }
    }

    /** Passes the SDK's requests on to the pay server and changes one character of the signed text. */
    private static HttpServer tamperingRelay() throws IOException {
        String target = PayConfig.orderUrl();
        String dir = target.substring(0, target.lastIndexOf('/') + 1);
        HttpServer relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        relay.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            HttpURLConnection c = (HttpURLConnection) new URL(dir + path.substring(path.lastIndexOf('/') + 1)).openConnection();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            String text;
            try (InputStream in = c.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (path.endsWith("order")) {
                JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
                answer.addProperty("payInfo", answer.get("payInfo").getAsString().replace("下单成功", "下单成功!"));
                text = answer.toString();
            }
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        });
        relay.start();
        return relay;
    }

    private static ListView findList(Dialog dialog) {
        ArrayList<android.view.View> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return (ListView) found.get(0);
    }

    private static void collect(android.view.View v, ArrayList<android.view.View> out) {
        if (v instanceof ListView) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
