package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravidor.handinfo.Activity.CloudActivity;
import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.HuiLvGuShiActivity;
import cn.bravidor.handinfo.Activity.JiaGeZhiShuActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.Activity.MessageTaoCanActivity;
import cn.bravidor.handinfo.Activity.PriceHuiZongActivity;
import cn.bravidor.handinfo.Activity.QiHuoShiChangActivity;
import cn.bravidor.handinfo.Activity.SearchActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.IsFreeResults;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.PingJiaBean;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.view.AdsView;

/**
 * The home tab (NewHomeFragemt) of MainActivity against the replacement
 * server: ad carousel, price index and search hints, the home menu, the hot / flash lists, an
 * article (HtmlActivity + HtmlFragment) and sharing.
 */
public class HomeJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ jobs

    /** The carousel shows the home ads; a tap opens the ad's page. */
    @Test
    public void adCarouselOpensTheAdPage() {
        MainActivity main = startMain();
        AdsView ads = content(main).getView().findViewById(R.id.convenientBanner);
        assertEquals(2, ads.getAdsCount());
        tapAd(ads, 0);
        Intent page = nextStarted(main);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        String url = SERVER + "v1.4/index.php?mod=news&action=GetNewsOrMrhqHtml&id=1001&type=1";
        assertEquals(url, page.getStringExtra("url"));
        HtmlActivity html = launch(page);
        settle();
        assertEquals("广告详情", text(html, R.id.titleName));
        assertEquals(url, shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Ad results without an ad list count as no ads. */
    @Test
    public void adResultsWithoutAListCountNoAds() {
        MainActivity main = startMain();
        AdsView ads = content(main).getView().findViewById(R.id.convenientBanner);
        ads.setData(new AdResults());
        assertEquals(0, ads.getAdsCount());
    }

    /** The price-index strip and the scrolling search hints; a tap on a hint opens the search. */
    @Test
    public void priceIndexAndSearchHints() {
        MainActivity main = startMain();
        View header = content(main).getView();
        String title = text(header.findViewById(R.id.zhishuTitle2));
        assertTrue(title, title.startsWith("2024-05-28") && title.contains("112.35") && title.contains("4021"));
        String row = texts(header.findViewById(R.id.zhishuView));
        assertTrue(row, row.startsWith("螺纹钢\n108.90") && row.contains("热轧板卷\n115.60") && row.contains("进口矿\n128.40"));
        assertTrue(row, row.contains("105.60\u00a0美元▲1.40"));
        ViewGroup hints = (ViewGroup) ((ViewGroup) header.findViewById(R.id.search_text2)).getChildAt(0);
        assertEquals(5, hints.getChildCount());
        String all = texts(hints);
        assertTrue(all, all.contains("资讯|宏观：5月制造业PMI回落至荣枯线下方") && all.contains("行情|上海市场螺纹钢价格行情"));
        hints.getChildAt(0).performClick();
        Intent search = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("宏观：5月制造业PMI回落至荣枯线下方", search.getStringExtra("title"));
    }

    /** The eight entries of the home menu open their screens. */
    @Test
    public void homeMenuOpensItsScreens() {
        MainActivity main = startMain();
        ViewGroup menu = content(main).getView().findViewById(R.id.menuview);
        Object[][] entries = {{"价格指数", JiaGeZhiShuActivity.class}, {"行情地图", HtmlActivity.class},
                {"价格汇总", PriceHuiZongActivity.class}, {"钢厂地图", CloudActivity.class},
                {"数据中心", HtmlActivity.class}, {"短信套餐", LoginActivity.class},
                {"期货行情", QiHuoShiChangActivity.class}, {"汇率股市", HuiLvGuShiActivity.class}};
        for (Object[] e : entries) {
            find(menu, (String) e[0]).performClick();
            Intent next = nextStarted(main);
            assertEquals((String) e[0], ((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            if (e[0].equals("行情地图")) {
                assertEquals(5, next.getIntExtra("htmlType", 0));
                assertTrue(next.getStringExtra("url").contains("mod=marketmap"));
            } else if (e[0].equals("数据中心")) {
                assertEquals(4, next.getIntExtra("htmlType", 0));
                assertTrue(next.getStringExtra("url").contains("mod=marketdata"));
            } else if (e[0].equals("价格汇总")) {
                assertEquals(1, next.getIntExtra("PageType", 0));
            }
        }
        // the SMS packages need a login: logged in, the entry opens them
        login("zhangsan", "123456");
        find(menu, "短信套餐").performClick();
        assertEquals(MessageTaoCanActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The flash list shows at the start, "热点聚焦" the hot list; scrolling to the end asks for the next page. */
    @Test
    public void hotAndFlashListsPage() {
        MainActivity main = startMain();
        RecyclerView rv = content(main).getView().findViewById(R.id.recyclerView);
        assertNotNull(row(rv, "【快讯】沙钢6月上旬建材出厂价持平，螺纹钢维持3950元/吨。"));
        assertNotNull(row(rv, "【快讯】唐山普方坯出厂价上涨20元/吨"));
        assertEquals(3, rv.getAdapter().getItemCount() - 4); // title row + 2 flashes (4: refresh header, 2 headers, footer)
        showHot(main);
        assertNotNull(row(rv, "5月下旬国内建筑钢材价格小幅上涨"));
        int rows = rv.getAdapter().getItemCount();
        assertEquals(1 + 11, rows - 4);
        // the end of the list asks for page 2: there is none, so the list stays and says so
        scrollToEnd(rv);
        idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rows, rv.getAdapter().getItemCount());
        // from then on the end asks nothing and shows "no more"
        ShadowToast.reset();
        scrollToEnd(rv);
        idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(rv).contains("没有更多了"));
        assertEquals(rows, rv.getAdapter().getItemCount());
    }

    /** A free article opens in HtmlActivity + HtmlFragment: favourite on / off, comment, text zoom. */
    @Test
    public void openArticleFavouriteCommentAndZoom() {
        MainActivity main = startMain();
        login(newUser(PASSWORD), PASSWORD);
        HtmlActivity html = openArticle(main, "5月下旬国内建筑钢材价格小幅上涨");
        assertEquals("资讯详情", text(html, R.id.titleName));
        assertEquals("5月下旬国内建筑钢材价格小幅上涨", text(html, R.id.tv_newstitle));
        String url = shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("action=GetNewsOrMrhqHtml&id=1001") && url.contains("&loginStatus=1&GUID=" + App.GUID));
        // favourite on, then off: the server's answer through the app
        CheckBox favourite = html.findViewById(R.id.iv_shoucang);
        assertEquals(View.VISIBLE, favourite.getVisibility());
        assertFalse(favourite.isChecked());
        favourite.performClick();
        idleUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", isFree("1001").getFavorited());
        frame();
        favourite.performClick();
        idleUntil(() -> "取消收藏！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", isFree("1001").getFavorited());
        // a comment
        String comment = "有参考价值 " + System.nanoTime();
        ((EditText) html.findViewById(R.id.pingjia)).setText(comment);
        html.findViewById(R.id.pinglun_fs).performClick();
        idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(comment, comments(html, "1001").get(0).getRemark());
        // text zoom: larger, then back; kept for the next article
        WebView web = html.findViewById(R.id.webView);
        frame();
        html.findViewById(R.id.btnFD).performClick();
        assertEquals(110, web.getSettings().getTextZoom());
        assertEquals(110, SharedPreferencesTools.newInstance(html, "phoneInfo").getInfo("fongSize"));
        frame();
        html.findViewById(R.id.btnSX).performClick();
        assertEquals(100, web.getSettings().getTextZoom());
        frame();
        html.findViewById(R.id.btnSX).performClick();
        assertEquals("字体已经最小了,不能再缩小了", ShadowToast.getTextOfLatestToast());
    }

    /** Share an article's link (share contents from the server), or a flash as an image card. */
    @Test
    public void shareArticleOrImageCard() {
        MainActivity main = startMain();
        HtmlActivity html = openArticle(main, "5月下旬国内建筑钢材价格小幅上涨");
        html.findViewById(R.id.ac_fenxiang).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.fx_url).performClick();
        Intent chooser = waitStarted(RuntimeEnvironment.getApplication());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // the app drops the blanks of the text
        assertTrue(text, text.startsWith("5月下旬国内建筑钢材价格小幅上涨（2024-05-2809:12:00）")
                && text.contains("action=GetNewsOrMrhqHtml&id=1001"));
        assertEquals("5月下旬国内建筑钢材价格小幅上涨", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // a flash of the home list as an image card
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView rv = content(main).getView().findViewById(R.id.recyclerView);
        find(row(rv, "市场快讯"), "市场快讯").performClick();
        idleUntil(() -> row(rv, "【快讯】唐山普方坯出厂价上涨20元/吨") != null);
        row(rv, "【快讯】唐山普方坯出厂价上涨20元/吨").findViewById(R.id.newsdate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fx_img).performClick();
        File card = new File(main.getExternalFilesDir(null), "share.png");
        assertTrue(card.length() > 0);
        Intent image = waitStarted(RuntimeEnvironment.getApplication());
        assertEquals(Intent.ACTION_CHOOSER, image.getAction());
        assertEquals("https://www.portal.example/images/share_logo.jpg",
                ((Intent) image.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Ads whose link carries SignCS need a login; logged in, the link gets the device and the user. */
    @Test
    public void adWithSignCsNeedsLogin() {
        MainActivity main = startMain();
        AdsView ads = content(main).getView().findViewById(R.id.convenientBanner);
        tapAd(ads, 1);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        login("zhangsan", "123456");
        tapAd(ads, 1);
        Intent page = nextStarted(main);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SERVER + "v1.4/index.php?mod=marketdata&action=GetDataHtml&SignCS=a1b2c3d4e5f60718&GUID=" + App.GUID,
                page.getStringExtra("url"));
        assertEquals("活动详情", page.getStringExtra("title"));
    }

    /**
     * IsFree: a paid article asks a logged-out reader to log in and opens after the login; a
     * limited-time free one asks first; logged in, a paid one opens with needPay "0", where the
     * purchase check takes over.
     */
    @Test
    public void paidOrLimitedArticleNeedsLogin() {
        MainActivity main = startMain();
        showHot(main);
        RecyclerView rv = content(main).getView().findViewById(R.id.recyclerView);
        row(rv, "钢材日报：期螺震荡，现货稳中偏强").performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("限时免费信息提示"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        row(rv, "热轧板卷库存连续三周下降").performClick();
        Intent toLogin = waitStarted(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // the login hands the article back; the home opens it
        LoginActivity login = launch(toLogin);
        ((EditText) login.findViewById(R.id.phone)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.psw)).setText("123456");
        login.findViewById(R.id.login).performClick();
        idleUntil(login::isFinishing);
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Intent article = nextStarted(main);
        assertEquals(HtmlActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1002", ((News) article.getSerializableExtra("news")).getNewsid());
        // logged in, the paid article opens at once, to be bought there
        row(rv, "热轧板卷库存连续三周下降").performClick();
        Intent paid = waitStarted(main);
        assertEquals(HtmlActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("0", paid.getStringExtra("needPay"));
    }

    /** A PDF link of an article downloads the file into the app's files and shows it in the PDF page. */
    @Test
    public void pdfLinkDownloadsAndOpens() throws IOException {
        MainActivity main = startMain();
        HtmlActivity html = openArticle(main, "5月下旬国内建筑钢材价格小幅上涨");
        WebView web = html.findViewById(R.id.webView);
        Matcher link = Pattern.compile("href=\"([^\"]+\\.pdf)\"").matcher(get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        File pdf = new File(html.getFilesDir(), "gzjnews.pdf");
        idleUntil(() -> ("file:///android_asset/pdf_html.html?" + pdf.getPath()).equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
    }

    /** Another link of an article opens in place with the reader's login status filled in. */
    @Test
    public void articleLinkCarriesLoginStatus() {
        MainActivity main = startMain();
        login("zhangsan", "123456");
        HtmlActivity html = openArticle(main, "5月下旬国内建筑钢材价格小幅上涨");
        WebView web = html.findViewById(R.id.webView);
        String link = SERVER + "v1.4/index.php?mod=news&action=GetNewsOrMrhqHtml&id=1005&type=1&loginStatus=";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link + "1", shadowOf(web).getLastLoadedUrl());
    }

    /** Without the storage permission the image card asks for it and shares nothing. */
    @Test
    public void imageCardNeedsStoragePermission() {
        MainActivity main = startMain();
        RecyclerView rv = content(main).getView().findViewById(R.id.recyclerView);
        row(rv, "【快讯】唐山普方坯出厂价上涨20元/吨").findViewById(R.id.newsdate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fx_img).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CHOOSER.equals(i.getAction()));
        }
    }

    // ------------------------------------------------------------------ helpers

    static final String PASSWORD = "pw1234";

    static IsFreeResults isFree(String newsId) {
        return NetWork.isFree(RuntimeEnvironment.getApplication()).isFree(ParamFactory.createFratory().creaIsFree(newsId, "1"))
                .toBlocking().first();
    }

    static List<PingJiaBean> comments(Context c, String newsId) {
        return NetWork.getPingJiaApi(c).GetPingJiaNewsHangQingList(ParamFactory.createFratory().createPingJia(
                "GetPingJiaNewsHangQingList", newsId, "1", 1, "", "1")).toBlocking().first().pingJiaBeanList;
    }

    /** Scrolls the list to its end as a finger would (the scroll comes to rest there), once the refresh header closed. */
    static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Turns the carousel to the ad and taps the page shown. */
    static void tapAd(AdsView ads, int index) {
        ViewPager pager = (ViewPager) ads.getChildAt(0);
        int n = ads.getAdsCount();
        pager.setCurrentItem(pager.getCurrentItem() / n * n + index, false);
        frame();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no page shown");
    }
}
