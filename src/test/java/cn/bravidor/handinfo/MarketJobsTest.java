/*
 * Exercises the market picker, the market lists and details, subscriptions and the business web
 * page, checking both the views and what the server's api calls report. Each test starts the
 * program with startMain. It then either clicks bottom tabs or builds a screen directly with the
 * extras its usual caller passes, waiting on requests with idleUntil and settle. Tests that
 * subscribe seed or check the server through api under the GUID that register returns. The helpers
 * at the end find views by walking the view tree recursively (by text, id or the item class of a
 * grid's adapter) and tap grid cells as a finger on the laid-out cell would.
 */
package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.Activity.MaketListActivity;
import cn.bravidor.handinfo.Activity.MaketListLevel3Activity;
import cn.bravidor.handinfo.Activity.QuDingZhiInfoAndMakertActivity;
import cn.bravidor.handinfo.Activity.ScreeningActivity;
import cn.bravidor.handinfo.Activity.V21.NewMarketActivity;
import cn.bravidor.handinfo.adapter.iterate.GridAdapter;
import cn.bravidor.handinfo.bean.PinZhongS;
import cn.bravidor.handinfo.bean.ShiChangS;
import cn.bravidor.handinfo.fragment.BusinessFragmemt;
import cn.bravidor.handinfo.fragment.NewCustomFragment;
import cn.bravidor.handinfo.fragment.NewHangQingFragment;

/**
 * Markets (tab 2), subscriptions (tab 3) and the business page (tab 4). Each test
 * starts the program (splash to MainActivity), then works from its tabs or from a screen's
 * launcher with the extras it gives, against the replacement server. Tests that change a user's
 * subscriptions register a user of their own (a free mobile). A tall screen lets the lists
 * lay out all their rows.
 */
@Config(qualifiers = "w320dp-h1600dp-normal")
public class MarketJobsTest extends AppTestBase {

    /**
     * Password given to every register call; tests that register a user log in with it.
     */
    private static final String PW = "pw1234";

    // ------------------------------------------------------------------ jobs

    /** Pick a channel (city mode), then a variety and an area whose cities open the dialog. */
    @Test
    public void pickChannelVarietyAndArea() {
        MainActivity main = startMain();
        Fragment f = tab(main, R.id.buttom_menu_item3);
        assertTrue(f instanceof NewHangQingFragment);
        // The area grid exists only after the picker's data arrives, so the wait polls for a grid
        // whose first item is a ShiChangS.
        idleUntil(() -> grid(f, ShiChangS.class) != null);
        assertEquals(List.of("螺纹钢", "热轧板卷", "中厚板"), names(grid(f, PinZhongS.class)));
        assertEquals(List.of("华东", "华北", "广州"), names(grid(f, ShiChangS.class)));

        // In the stainless channel the second grid holds plain String city names, which is why the
        // wait looks for a String grid.
        click(menu(f, "不锈"));
        idleUntil(() -> grid(f, String.class) != null);
        assertEquals(List.of("不锈冷轧"), names(grid(f, PinZhongS.class)));
        assertEquals(List.of("无锡"), names(grid(f, String.class)));

        // Back in the steel channel a variety is tapped and settled before the area; tapping 华东,
        // an area with several cities, opens the city dialog.
        click(menu(f, "钢材"));
        idleUntil(() -> grid(f, ShiChangS.class) != null);
        tap(grid(f, PinZhongS.class), "螺纹钢");
        settle();
        tap(grid(f, ShiChangS.class), "华东");
        GridView cities = cityDialog();
        assertEquals(List.of("上海", "杭州", "南京"), names(cities));
        tap(cities, "杭州");

        // Picking a city starts NewMarketActivity with the channel id, city name, chosen PinZhongS
        // and import flag as extras.
        Intent market = nextStarted(main);
        assertEquals(NewMarketActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("1", market.getStringExtra("ChannelId"));
        assertEquals("杭州", market.getStringExtra("cityname"));
        assertEquals("螺纹钢", ((PinZhongS) market.getSerializableExtra("PinZhong")).getName());
        assertEquals("0", market.getStringExtra("isimport"));   // the city's import flag from the dialog cell

        // a one-city area whose market is imported: its dialog carries the flag, the list shows the market
        click(menu(f, "特钢"));
        idleUntil(() -> grid(f, ShiChangS.class) != null);
        tap(grid(f, PinZhongS.class), "合结钢");
        settle();
        tap(grid(f, ShiChangS.class), "广州");
        tap(cityDialog(), "广州");
        // launch builds the started intent into a live activity so the imported market's list can
        // be read.
        NewMarketActivity list = launch(nextStarted(main));
        idleUntil(() -> texts(list.getWindow().getDecorView(), R.id.newstitle).size() == 1);
        assertEquals(List.of("广州市场合结钢价格行情"), texts(list.getWindow().getDecorView(), R.id.newstitle));
    }

    /** The market list as the tab hands it over; a row opens the market detail. */
    @Test
    public void marketPriceList() {
        startMain();
        // Built directly with the extras marketList assembles, skipping the picker.
        NewMarketActivity a = Robolectric.buildActivity(NewMarketActivity.class,
                marketList("1", "钢材频道", "101", "螺纹钢", "杭州")).setup().get();
        idleUntil(() -> texts(a.getWindow().getDecorView(), R.id.newstitle).size() == 1);
        // The subtitle joins channel name, variety name and city, then 行情.
        assertEquals("钢材频道 螺纹钢 杭州行情", ((TextView) a.findViewById(R.id.minTitle)).getText().toString());
        assertEquals(List.of("杭州市场螺纹钢价格行情"), texts(a.getWindow().getDecorView(), R.id.newstitle));

        // The click goes to the title's list_item ancestor; click asserts that performClick ran a
        // listener there.
        click(parentWithId(text(a.getWindow().getDecorView(), "杭州市场螺纹钢价格行情"), R.id.list_item));
        // The detail is not started at the moment of the click, so the test polls until an
        // activity has been started.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = nextStarted(a);
        assertEquals(MaketListLevel3Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("杭州", detail.getStringExtra("cityname"));
        assertEquals("101", detail.getStringExtra("pz_ids"));
        assertEquals("2002", detail.getStringExtra("newsid"));
        assertEquals("1", detail.getStringExtra("isFree"));
    }

    /** Detail rows; subscribe / unsubscribe the market; SMS-subscribe a row; share; call. */
    @Test
    public void marketDetail() {
        // A new user has no subscriptions, so the server checks below see only what this test
        // adds.
        String mobile = freeMobile(), guid = register(mobile);
        startMain();
        login(mobile, PW);
        ActivityController<MaketListLevel3Activity> c = detail("上海", "102", "上海市场热轧板卷价格行情", "2004");
        MaketListLevel3Activity a = c.get();
        ListView rows = a.findViewById(R.id.maket_lv);
        assertEquals(2, rows.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row from the adapter, independent of
        // what the ListView laid out.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("热轧板卷 Q235B 5.75*1500*C 宝钢 3980", rowText(row));
        assertEquals("↓10", text(row, R.id.maketlist_item_tv6));
        assertEquals("-", text(rows.getAdapter().getView(1, null, rows), R.id.maketlist_item_tv6)); // "平": no number
        assertEquals("021-61234568", ((TextView) a.findViewById(R.id.tv_tel)).getText().toString());
        // The ad view turns visible only after its own request returns.
        idleUntil(() -> a.findViewById(R.id.marketAd).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.marketAd)); // the ad of the type the detail asks for (2)
        assertEquals(SERVER + "v1.4/index.php?mod=news&action=GetNewsOrMrhqHtml&id=1007&type=1", nextStarted(a).getStringExtra("url"));

        TextView dinzhi = a.findViewById(R.id.dinzhi);
        assertEquals("定制", dinzhi.getText().toString());
        // confirmNifty clicks 定制 and confirms the dialog; the label flips to 退订 only after the
        // request finishes, hence the wait.
        confirmNifty(dinzhi);
        idleUntil(() -> "退订".contentEquals(dinzhi.getText()));
        assertEquals("定制成功", ShadowToast.getTextOfLatestToast());
        // The server's list is searched as raw JSON text, so only the city field has to appear.
        assertTrue(api("mod", "dingzhi", "action", "GetDingZhiMaket", "GUID", guid).contains("\"CityName\":\"上海\""));
        confirmNifty(dinzhi);
        idleUntil(() -> "定制".contentEquals(dinzhi.getText()));
        assertFalse(api("mod", "dingzhi", "action", "GetDingZhiMaket", "GUID", guid).contains("\"CityName\":\"上海\""));

        TextView sms = row.findViewById(R.id.maketlist_item_tv8);
        assertEquals("订阅", sms.getText().toString());
        // The row inflated above is clicked directly; it keeps its SMS listener though it was
        // never attached to the list.
        click(sms);
        idleUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly inflated row shows the adapter's state after the SMS subscription; the server
        // list confirms it by the mill 宝钢.
        assertEquals("取消订阅", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.maketlist_item_tv8)).getText().toString());
        assertTrue(api("mod", "dingzhi", "action", "GetSmsList", "GUID", guid).contains("\"Factory\":\"宝钢\""));

        click(a.findViewById(R.id.ac_fenxiang));
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; the text starts with the title and
        // the date extra that detail passes.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("上海市场热轧板卷价格行情（2024-05-28）"));

        // CALL_PHONE is granted so the phone click runs with the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a.findViewById(R.id.tv_tel));
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-61234568", dial.getDataString());
        // This detail is torn down fully before the second one is built.
        c.pause().stop().destroy();

        // a market with a spec title: its one column shows the spec
        ActivityController<MaketListLevel3Activity> plate = detail("天津", "103", "天津市场中厚板价格行情", "2006");
        // Market 103 has a spec column title, and its tv2 shows the spec (20*2200*L), where market
        // 102 showed the material there.
        ListView plateRows = plate.get().findViewById(R.id.maket_lv);
        assertEquals("规格(mm)", ((TextView) plate.get().findViewById(R.id.guigetitle1)).getText().toString());
        assertEquals("20*2200*L", ((TextView) plateRows.getAdapter().getView(0, null, plateRows)
                .findViewById(R.id.maketlist_item_tv2)).getText().toString());
        plate.pause().stop().destroy();
    }

    /** Filter the detail rows: AND across name / material / mill, OR within material. */
    @Test
    public void filterDetailRows() {
        startMain();
        // An existing account on the server; this test changes no stored subscriptions apart from
        // an SMS row it subscribes and cancels again.
        login("zhangsan", "123456");
        ActivityController<MaketListLevel3Activity> c = detail("上海", "102", "上海市场热轧板卷价格行情", "2004");
        MaketListLevel3Activity a = c.get();
        ListView rows = a.findViewById(R.id.maket_lv);
        assertEquals(2, rows.getAdapter().getCount());
        // The filter button starts ScreeningActivity; the detail is paused and stopped as if that
        // screen covered it.
        click(a.findViewById(R.id.shaixuan));
        Intent screening = nextStarted(a);
        assertEquals(ScreeningActivity.class.getName(), screening.getComponent().getClassName());
        c.pause().stop();

        ActivityController<ScreeningActivity> s = Robolectric.buildActivity(ScreeningActivity.class, screening).setup();
        // Choices: name 热轧板卷, material Q235B or SPHC, mill 宝钢; with AND across groups and OR
        // within material, 2 rows drop to the one 宝钢 Q235B row.
        tap(s.get().findViewById(R.id.screening_pm_gv), "热轧板卷");
        tap(s.get().findViewById(R.id.screening_cz_gv), "Q235B");
        tap(s.get().findViewById(R.id.screening_cz_gv), "SPHC");
        tap(s.get().findViewById(R.id.screening_cj_gv), "宝钢");
        click(s.get().findViewById(R.id.qr_sx_btn));
        // Confirming finishes the screen; no result is delivered to the detail, which picks up the
        // filter when restarted and resumed.
        assertTrue(s.get().isFinishing());
        s.pause().stop().destroy();

        c.restart().resume();
        // The ListView is looked up again after resume before reading its new adapter count.
        ListView filtered = a.findViewById(R.id.maket_lv);
        assertEquals(1, filtered.getAdapter().getCount());
        View row = filtered.getAdapter().getView(0, null, filtered);
        assertEquals("热轧板卷 Q235B 5.75*1500*C 宝钢 3980", rowText(row));

        // a filtered row calls its supplier, and its SMS subscription outlives the next filtering
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The supplier phone of a filtered row dials too, checked only by the intent action.
        click(row.findViewById(R.id.ghs_contactphone));
        assertEquals(Intent.ACTION_DIAL, nextStarted(a).getAction());
        click(row.findViewById(R.id.maketlist_item_tv8));
        idleUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // A full pause-to-resume cycle filters again; the row still reads 取消订阅, so the SMS state
        // outlives the refiltering, and the unsubscribe leaves the account as before.
        c.pause().stop().restart().resume();
        View again = ((ListView) a.findViewById(R.id.maket_lv)).getAdapter().getView(0, null, filtered);
        assertEquals("取消订阅", text(again, R.id.maketlist_item_tv8));
        click(again.findViewById(R.id.maketlist_item_tv8));
        idleUntil(() -> "退订成功".equals(ShadowToast.getTextOfLatestToast()));
        c.pause().stop().destroy();
    }

    /** Subscribe markets from the overview's market title (type 1): a whole area and a city of the dialog. */
    @Test
    public void subscribeMarkets() {
        String mobile = freeMobile(), guid = register(mobile);
        MainActivity main = startMain();
        login(mobile, PW);
        Fragment custom = tab(main, R.id.buttom_menu_item4);
        // The overview lists each kind of subscription under a header with its count; a new user's
        // market header reads (0条).
        click(menu(custom, "去定制"));
        idleUntil(() -> text(custom.getView(), "我的行情定制(0条)") != null);
        // btnCustom is a sibling of the header text, so it is found through the header's parent;
        // it starts the custom-market screen with TYPE 1.
        click(((View) text(custom.getView(), "我的行情定制(0条)").getParent()).findViewById(R.id.btnCustom));
        Intent type1 = nextStarted(main);
        assertEquals("1", type1.getStringExtra(QuDingZhiInfoAndMakertActivity.TYPE));

        QuDingZhiInfoAndMakertActivity q = launch(type1);
        Fragment f = q.getSupportFragmentManager().findFragmentById(R.id.qudinzhi_info_market);
        assertEquals("行情定制", ((TextView) q.findViewById(R.id.titleName)).getText().toString());
        // Waits for both the picker grid and the 已定制行情 section, so the taps go to a loaded screen.
        idleUntil(() -> grid(f, ShiChangS.class) != null && text(f.getView(), "已定制行情") != null);
        tap(grid(f, PinZhongS.class), "螺纹钢");
        settle();
        // Here tapping 广州 subscribes the area at once, with no city dialog, as the toast and the
        // new 广州 螺纹钢 entry show.
        tap(grid(f, ShiChangS.class), "广州");
        idleUntil(() -> text(f.getView(), "广州 螺纹钢") != null);
        assertEquals("定制成功", ShadowToast.getTextOfLatestToast());

        tap(grid(f, ShiChangS.class), "华东");
        // 华东 has several cities, so a dialog opens and only the tapped city 杭州 is subscribed.
        tap(cityDialog(), "杭州");
        idleUntil(() -> text(f.getView(), "杭州 螺纹钢") != null);
        String mine = api("mod", "dingzhi", "action", "GetDingZhiMaket", "GUID", guid);
        // The exact JSON fragment also pins the stored import flag of the dialog city to 0.
        assertTrue(mine, mine.contains("{\"CityName\":\"杭州\",\"PinZhongName\":\"螺纹钢\",\"isImport\":\"0\""));
        assertTrue(mine, mine.contains("\"CityName\":\"广州\""));
    }

    /** The subscriptions tab: my markets, price summaries, news, and the overview with cancel. */
    @Test
    public void subscriptionsTab() {
        String mobile = freeMobile(), guid = register(mobile);
        // One subscription of each kind is seeded on the server before the program starts: a
        // market, a price summary, a news column and an SMS row.
        api("mod", "dingzhi", "action", "DingZhiHangQing", "GUID", guid, "Mode", "1", "CityName", "上海", "PinZhongId", "102",
                "ChannelId", "1", "IsImport", "0");
        api("mod", "dingzhi", "action", "DingZhiJiaGeHuiZong", "GUID", guid, "PinZhongs", "[{\"pinZhongName\":\"螺纹钢\"}]");
        api("mod", "dingzhi", "action", "DingZhiZiXun", "GUID", guid, "PinDao", "02", "NColumn", "日报");
        api("mod", "dingzhi", "action", "DuanXinDingYue", "GUID", guid, "PinMing", "热轧板卷", "CaiZhi", "Q235B",
                "GuiGe", "5.75*1500*C", "Factory", "宝钢", "CityId", "21", "DinYue", "1");
        MainActivity main = startMain();
        login(mobile, PW);
        Fragment f = tab(main, R.id.buttom_menu_item4);
        assertTrue(f instanceof NewCustomFragment);
        idleUntil(() -> text(f.getView(), "上海市场热轧板卷价格行情") != null);
        // A market row of the tab opens its detail with the variety id as pz_ids.
        click(parentWithId(text(f.getView(), "上海市场热轧板卷价格行情"), R.id.list_item));
        Intent detail = nextStarted(main);
        assertEquals(MaketListLevel3Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("pz_ids"));

        // The 汇总 and 资讯 menus each load their list; the waits check one known entry of each.
        click(menu(f, "汇总"));
        idleUntil(() -> text(f.getView(), "螺纹钢") != null);
        click(menu(f, "资讯"));
        idleUntil(() -> text(f.getView(), "2024-05-28 17:30:00") != null);

        click(menu(f, "去定制"));
        idleUntil(() -> text(f.getView(), "我的短信订阅(1条)") != null);
        // Each header shows count 1 and its seeded item; the SMS row joins city, spec, material,
        // mill and name with no separators.
        for (String row : new String[]{"我的行情定制(1条)", "我的定制汇总(1条)", "螺纹钢价格汇总", "我的资讯定制(1条)",
                "钢材频道日报资讯", "上海市场5.75*1500*CQ235B宝钢热轧板卷"}) {
            assertNotNull(row, text(f.getView(), row));
        }
        // The market's btnCustom asks in an AlertDialog; confirming cancels it, and the header
        // drops to (0条).
        click(((View) text(f.getView(), "上海市场热轧板卷价格行情").getParent()).findViewById(R.id.btnCustom));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> text(f.getView(), "我的行情定制(0条)") != null);
        assertNull(text(f.getView(), "上海市场热轧板卷价格行情"));
    }

    /** The business page in its WebView; a tel link asks and dials, other links load in place. */
    @Test
    public void businessPage() {
        MainActivity main = startMain();
        Fragment f = tab(main, R.id.buttom_menu_item6);
        assertTrue(f instanceof BusinessFragmemt);
        WebView web = f.getView().findViewById(R.id.business_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL carries the SignCS value; hook takes the path after SERVER and answers the
        // page text checked below.
        assertTrue(url, url.contains("mod=business&action=GetBusinessHtml&SignCS=a1b2c3d4e5f60718"));
        String page = hook(url.substring(SERVER.length()));
        assertTrue(page, page.contains("钢材集采") && page.contains("href=\"tel:021-60000100\""));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Calling the client's shouldOverrideUrlLoading gives the decision a tapped link would;
        // true means the tel link is not loaded.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:021-60000100"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog title is the bare number, without the tel: scheme.
        assertEquals("021-60000100", ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = nextStarted(main);
        // Confirming places the call with ACTION_CALL, not ACTION_DIAL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-60000100", call.getDataString());

        // A link that is not tel: is loaded in the same WebView with &fromapp=1 appended.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        assertEquals(url + "&fromapp=1", shadowOf(web).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ rules and error paths

    /** The subscriptions tab needs a login: logged out it opens LoginActivity, after the login the tab shows. */
    @Test
    public void subscriptionsTabNeedsLogin() {
        MainActivity main = startMain();
        // Logged out, the tab click starts LoginActivity for a result instead of switching the
        // content.
        click(main.findViewById(R.id.buttom_menu_item4));
        var login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(4097, login.requestCode);
        assertFalse(content(main) instanceof NewCustomFragment);

        LoginActivity l = launch(login.intent);
        ((TextView) l.findViewById(R.id.phone)).setText("zhangsan");
        ((TextView) l.findViewById(R.id.psw)).setText("123456");
        click(l.findViewById(R.id.login));
        idleUntil(l::isFinishing);
        // Robolectric does not route results between activities by itself, so the login result is
        // delivered to MainActivity here.
        shadowOf(main).receiveResult(login.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        settle();
        assertTrue(content(main) instanceof NewCustomFragment);
    }

    /**
     * Logged out, the detail offers the login button and keeps subscribe, the filter screen and SMS off;
     * MaketListActivity (as MarketFragment starts it) opens a paid market's detail after the login
     * it asks for, and its end of list asks for the next page.
     */
    @Test
    public void marketListAndDetailLoggedOut() {
        startMain();
        ActivityController<MaketListLevel3Activity> c = detail("杭州", "101", "杭州市场螺纹钢价格行情", "2002");
        MaketListLevel3Activity d = c.get();
        // Logged out, the login button shows and the subscribe button is disabled.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ck_login).getVisibility());
        assertFalse(d.findViewById(R.id.dinzhi).isEnabled());
        click(d.findViewById(R.id.shaixuan));
        // The filter click starts nothing, so nextStarted answers null.
        assertNull(nextStarted(d));
        ListView rows = d.findViewById(R.id.maket_lv);
        // The SMS button is INVISIBLE rather than GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.maketlist_item_tv8).getVisibility());
        c.pause().stop().destroy();

        // Keys follow MaketListActivity's own names (Cityname, PinZhongId, pinZhongName), not the
        // ones NewMarketActivity reads.
        Intent fromMarketFragment = new Intent(RuntimeEnvironment.getApplication(), MaketListActivity.class)
                .putExtra("ChannelId", "1").putExtra("Cityname", "上海").putExtra("PinZhongId", "101")
                .putExtra("pinZhongName", "螺纹钢").putExtra("pinDaoName", "钢材频道");
        MaketListActivity list = launch(fromMarketFragment);
        RecyclerView rv = list.findViewById(R.id.maket_rv);
        idleUntil(() -> texts(rv, R.id.newstitle).size() == 1);
        assertEquals("钢材频道 螺纹钢 上海行情", ((TextView) list.findViewById(R.id.minTitle)).getText().toString());

        // A small scroll reaches the end of the one-row list and asks for the next page; the
        // server has none, so the toast shows and the count stays 1.
        rv.smoothScrollBy(0, 50);
        idleUntil(() -> "亲，没有更多了。。。。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, texts(rv, R.id.newstitle).size());

        click(parentWithId(text(rv, "上海市场螺纹钢价格行情"), R.id.list_item));
        idleUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        // The paid market asks for login first; after logging in the test returns result code 1
        // and the list starts the detail for news 2001.
        var login = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        login("zhangsan", "123456");
        shadowOf(list).receiveResult(login.intent, 1, null);
        Intent detail = nextStarted(list);
        assertEquals(MaketListLevel3Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("newsid"));
    }

    /** At most 10 market subscriptions: the custom-market screen stops at 10, and the server refuses an 11th. */
    @Test
    public void atMostTenMarkets() {
        String mobile = freeMobile(), guid = register(mobile);
        // Ten distinct city and variety pairs fill the quota on the server before any screen
        // loads.
        String[][] ten = {{"上海", "101"}, {"杭州", "101"}, {"南京", "101"}, {"北京", "101"}, {"广州", "101"},
                {"天津", "101"}, {"天津", "103"}, {"杭州", "102"}, {"北京", "102"}, {"南京", "103"}};
        for (String[] m : ten) {
            api("mod", "dingzhi", "action", "DingZhiHangQing", "GUID", guid, "Mode", "1", "CityName", m[0], "PinZhongId", m[1],
                    "ChannelId", "1", "IsImport", "0");
        }
        startMain();
        login(mobile, PW);
        QuDingZhiInfoAndMakertActivity q = Robolectric.buildActivity(QuDingZhiInfoAndMakertActivity.class,
                new Intent().putExtra(QuDingZhiInfoAndMakertActivity.TYPE, "1")).setup().get();
        Fragment f = q.getSupportFragmentManager().findFragmentById(R.id.qudinzhi_info_market);
        // 南京 中厚板 (variety 103) is the tenth seeded entry, so seeing it means the whole list has
        // loaded.
        idleUntil(() -> text(f.getView(), "南京 中厚板") != null);
        tap(grid(f, PinZhongS.class), "热轧板卷");
        settle();
        tap(grid(f, ShiChangS.class), "广州");
        // The custom-market screen refuses the 11th locally with its own message.
        assertEquals("定制行情已达上限（10条）", ShadowToast.getTextOfLatestToast());

        ActivityController<MaketListLevel3Activity> c = detail("上海", "102", "上海市场热轧板卷价格行情", "2004");
        TextView dinzhi = c.get().findViewById(R.id.dinzhi);
        // The detail's subscribe reaches the server, whose refusal has a different message and
        // leaves the label at 定制.
        confirmNifty(dinzhi);
        idleUntil(() -> "最多只能定制10条行情".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("定制", dinzhi.getText().toString());
        c.pause().stop().destroy();
    }

    /** An expired account's overview shows only `账号已过期！`; a market without quotes shows `暂无行情`. */
    @Test
    public void expiredAccountAndEmptyLists() {
        MainActivity main = startMain();
        // An existing account whose subscription has expired.
        login("lisi", "abc123");
        Fragment f = tab(main, R.id.buttom_menu_item4);
        // Its market list is empty, so 暂无行情 shows first; the overview then shows only the expiry
        // notice, without the count headers.
        idleUntil(() -> text(f.getView(), "暂无行情") != null);
        click(menu(f, "去定制"));
        idleUntil(() -> text(f.getView(), "账号已过期！") != null);
        assertNull(text(f.getView(), "我的行情定制(0条)"));

        NewMarketActivity a = Robolectric.buildActivity(NewMarketActivity.class,
                marketList("1", "钢材频道", "103", "中厚板", "广州")).setup().get();
        idleUntil(() -> text(a.getWindow().getDecorView(), "暂无行情") != null);
        assertTrue(texts(a.getWindow().getDecorView(), R.id.newstitle).isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a user of the test's own at the server; answers its GUID there. */
    private static String register(String mobile) {
        // The whole answer object is the assertion message, so a refused registration shows why.
        JsonObject o = JsonParser.parseString(api("mod", "user", "action", "Register", "Mobile", mobile, "Password", PW)).getAsJsonObject();
        assertEquals(o.toString(), 1, o.get("Success").getAsInt());
        return o.get("GUID").getAsString();
    }

    /** The extras HangQingPresenter gives NewMarketActivity. */
    private static Intent marketList(String channel, String pinDao, String pzId, String pzName, String city) {
        Bundle b = new Bundle();
        b.putString("ChannelId", channel);
        b.putString("cityname", city);
        b.putString("pinDaoName", pinDao);
        // PinZhongS is filled by Gson from JSON with id and name.
        b.putSerializable("PinZhong", new Gson().fromJson("{\"id\":\"" + pzId + "\",\"name\":\"" + pzName + "\"}", PinZhongS.class));
        // isimport is stored as a Serializable String; getStringExtra still reads it, since the
        // stored value is a String.
        b.putSerializable("isimport", "0");
        return new Intent(RuntimeEnvironment.getApplication(), NewMarketActivity.class).putExtras(b);
    }

    /** MaketListLevel3Activity with the extras BasePresenter gives it, once its rows are shown. */
    private static ActivityController<MaketListLevel3Activity> detail(String city, String pzId, String title, String newsId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MaketListLevel3Activity.class)
                .putExtra("cityname", city).putExtra("pz_ids", pzId).putExtra("title", title)
                .putExtra("date", "2024-05-28").putExtra("newsid", newsId).putExtra("isFree", "1");
        // setup runs create, start and resume; the wait lasts until the adapter is set, so callers
        // can read rows at once.
        ActivityController<MaketListLevel3Activity> c = Robolectric.buildActivity(MaketListLevel3Activity.class, i).setup();
        ListView rows = c.get().findViewById(R.id.maket_lv);
        idleUntil(() -> rows.getAdapter() != null);
        assertEquals(title, ((TextView) c.get().findViewById(R.id.maket_detail_title)).getText().toString());
        return c;
    }

    /** Clicks a bottom tab of MainActivity; answers the fragment it shows. */
    private static Fragment tab(MainActivity main, int id) {
        click(main.findViewById(id));
        settle();
        // content answers the fragment MainActivity shows after the switch.
        return content(main);
    }

    /** Clicks the view, then lets the requests it starts finish. */
    private static void click(View v) {
        // A missing view fails here with a clear message; performClick must report that a listener
        // ran.
        assertNotNull(v);
        assertTrue(v.performClick());
        settle();
    }

    /** Opens the nifty confirm dialog of the view and confirms it. */
    private static void confirmNifty(View v) {
        assertTrue(v.performClick());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // button2 is the dialog's confirming button; settle then lets the request it starts
        // finish.
        d.findViewById(R.id.button2).performClick();
        settle();
    }

    /** The first TextView under root showing exactly the text, or null. */
    private static TextView text(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            // Only shown views count, so text in a hidden section is not found; the match is
            // exact, not a substring.
            if (t.isShown() && text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** A menu entry of the fragment's header. */
    private static TextView menu(Fragment f, String name) {
        return text(f.getView().findViewById(R.id.menuview), name);
    }

    /** Waits for the nifty dialog of the city picker; answers its grid. */
    private static GridView cityDialog() {
        // The dialog can open after a request, so the wait requires it to be showing and to hold
        // its grid.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.grid_view_5) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.grid_view_5);
    }

    /** The texts of the shown TextViews with the id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : all(root, TextView.class)) {
            // Hidden views with the id are skipped, so counts reflect what the screen shows.
            if (t.getId() == id && t.isShown()) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static View parentWithId(View v, int id) {
        // Walks up the parent chain, starting with v itself, to the nearest view with the id; a
        // null v answers null.
        while (v != null && v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Pre-order collection, root first, hidden views included; callers filter by isShown.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The shown grid of the market picker whose items are of the given kind (variety, area, city). */
    private static GridView grid(Fragment f, Class<?> kind) {
        // A grid is picked by the class of its first item: PinZhongS for varieties, ShiChangS for
        // areas, String for plain city lists; hidden or empty grids are skipped.
        for (GridView g : all(f.getView(), GridView.class)) {
            if (g.isShown() && g.getAdapter() instanceof GridAdapter && g.getAdapter().getCount() > 0
                    && kind.isInstance(g.getAdapter().getItem(0))) {
                return g;
            }
        }
        return null;
    }

    private static String name(Object item) {
        // Other items use String.valueOf, so a String cell names itself.
        return item instanceof PinZhongS ? ((PinZhongS) item).getName()
                : item instanceof ShiChangS ? ((ShiChangS) item).getName() : String.valueOf(item);
    }

    private static List<String> names(GridView g) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            out.add(name(g.getAdapter().getItem(i)));
        }
        return out;
    }

    /** Taps the grid cell of the named item, as a finger on the laid-out cell would. */
    private static void tap(GridView g, String item) {
        int pos = names(g).indexOf(item);
        assertTrue(item + " in " + names(g), pos >= 0);
        // getChildAt counts only laid-out children, from the first visible position; for pos 5
        // with first visible 3 it is child 2. A cell out of view is inflated detached instead.
        View cell = g.getChildAt(pos - g.getFirstVisiblePosition());
        if (cell == null) {
            cell = g.getAdapter().getView(pos, null, g);
        }
        g.performItemClick(cell, pos, g.getAdapter().getItemId(pos));
        settle();
    }

    /** A detail row's name, material, spec, mill and price. */
    private static String rowText(View row) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.maketlist_item_tv1, R.id.maketlist_item_tv2, R.id.maketlist_item_tv3,
                R.id.maketlist_item_tv4, R.id.maketlist_item_tv5}) {
            // Joins the five columns with single spaces and no leading space.
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return sb.toString();
    }
}
