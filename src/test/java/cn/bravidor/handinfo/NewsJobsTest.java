/*
 * Robolectric tests that drive the app's news screens end to end: channel news on the second
 * bottom tab, customised news, search, favourites and ratings. Each test reaches its screen by
 * clicking through MainActivity or by building the activity directly with an Intent. It then waits
 * with idleUntil or settle until rows, toasts or started intents appear, because lists and results
 * load asynchronously. Helpers at the end read tab labels and turn the date dialog's NumberPicker
 * wheels. Other helpers seed and read favourites by calling ShouCangApi through a Retrofit client
 * on ProjectConfig.BASEURL, so setup and checks bypass the UI.
 */
package cn.bravidor.handinfo;

import static cn.bravidor.handinfo.HomeJobsTest.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.Activity.PingJiaActivity;
import cn.bravidor.handinfo.Activity.QuDingZhiInfoAndMakertActivity;
import cn.bravidor.handinfo.Activity.SearchActivity;
import cn.bravidor.handinfo.Activity.ShouCangActivity;
import cn.bravidor.handinfo.Activity.V21.NewSearchResultActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.network.api.ShouCangApi;
import cn.bravidor.handinfo.rxjava.RxBus;

/**
 * Channel news (tab 1, NewInformationFragment), customised news, search,
 * favourites and ratings, against the replacement server.
 */
public class NewsJobsTest extends AppTestBase {

    /** The bus replays its last event (a picked date) to new subscribers: none left over. */
    @Before
    public void quietBus() {
        // Any object will do here; it only has to replace whatever event was posted last.
        RxBus.getDefault().post(new Object());
    }

    // ------------------------------------------------------------------ jobs

    /** Tab 1 lists a channel's news by column tab; the channel menu switches channel and tabs. */
    @Test
    public void channelNewsWithColumnTabs() {
        MainActivity main = startMain();
        // The second bottom item switches the content to the news fragment; settle runs before
        // content(main) so the fragment read is the one this click brought in.
        main.findViewById(R.id.buttom_menu_item2).performClick();
        settle();
        View info = content(main).getView();
        RecyclerView rv = info.findViewById(R.id.recyclerView);
        TabLayout tabs = info.findViewById(R.id.tab_menu_layout);
        View channels = info.findViewById(R.id.menuview);
        // Comparing the joined string checks both the labels and their order in one assertion,
        // since tabTexts returns the list's "[a, b]" form.
        assertEquals("[聚焦, 快讯, 分析, 调价, 检修, 库存, 钢市调查, 动态, 参考]", tabTexts(tabs));
        assertNotNull(row(rv, "5月下旬国内建筑钢材价格小幅上涨"));  // 聚焦: the channel's hot news
        tabs.getTabAt(1).select();
        // The tab's list loads asynchronously, so the test waits for its first row; the next
        // assertion then shows the list was replaced, not appended to.
        idleUntil(() -> row(rv, "【快讯】沙钢6月上旬建材出厂价持平") != null);
        assertNull(row(rv, "5月下旬国内建筑钢材价格小幅上涨"));
        // find locates the channel entry by its label; the new channel drops 检修, 钢市调查 and 参考,
        // leaving six tabs.
        find(channels, "不锈").performClick();
        idleUntil(() -> row(rv, "不锈钢304冷轧价格企稳") != null);
        assertEquals("[聚焦, 快讯, 分析, 调价, 库存, 动态]", tabTexts(tabs));
        row(rv, "不锈钢304冷轧价格企稳").performClick();
        // The row click may start HtmlActivity only after a later step, so this waits rather than
        // reading the next intent at once.
        Intent open = waitStarted(main);
        assertEquals(HtmlActivity.class.getName(), open.getComponent().getClassName());
        // The newsid of the tapped row shows that the row's own News object is passed as the
        // "news" extra.
        assertEquals("1006", ((News) open.getSerializableExtra("news")).getNewsid());
    }

    /** Customised news: from My subscriptions, subscribe a channel's column; the list shows it. */
    @Test
    public void customisedNewsSubscribeAndList() {
        MainActivity main = startMain();
        // A fresh user is used so the subscription count starts at zero, which the "(0条)" row
        // below depends on.
        login(newUser(PASSWORD), PASSWORD);
        main.findViewById(R.id.buttom_menu_item4).performClick();
        settle();
        Fragment custom = content(main);
        find(custom.getView().findViewById(R.id.menuview), "去定制").performClick();
        RecyclerView overview = custom.getView().findViewById(R.id.recyclerView);
        idleUntil(() -> row(overview, "我的资讯定制(0条)") != null);
        row(overview, "我的资讯定制(0条)").findViewById(R.id.btnCustom).performClick();
        Intent open = nextStarted(main);
        // TYPE "2" selects the customised news mode; customisedNewsRefreshWithoutAds launches the
        // same screen with this value directly.
        assertEquals("2", open.getStringExtra(QuDingZhiInfoAndMakertActivity.TYPE));
        QuDingZhiInfoAndMakertActivity screen = launch(open);
        settle();
        assertEquals("资讯定制", text(screen, R.id.titleName));
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.qudinzhi_info_market).getView();
        TabLayout tabs = page.findViewById(R.id.tab_menu_layout);
        tabs.getTabAt(1).select();
        // Selecting a tab does not subscribe at once; it shows a confirm dialog naming the
        // channel, and only the positive button goes on.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否定制当前频道 快讯"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        idleUntil(() -> row(list, "钢材频道快讯资讯") != null);
        // The toast is checked after the list appears, so the subscription call has returned by
        // then.
        assertEquals("定制成功", ShadowToast.getTextOfLatestToast());
    }

    /** Search by title, type and date (the date dialog) lists the matches; one opens. */
    @Test
    public void searchByTitleTypeAndDate() {
        MainActivity main = startMain();
        // The first child of search_text2 holds the hint views; tapping the first hint opens
        // SearchActivity.
        ViewGroup hints = (ViewGroup) ((ViewGroup) content(main).getView().findViewById(R.id.search_text2)).getChildAt(0);
        hints.getChildAt(0).performClick();
        SearchActivity search = launch(nextStarted(main));
        ((EditText) search.findViewById(R.id.title)).setText("螺纹钢");
        ((RadioButton) search.findViewById(R.id.type_hangqing)).setChecked(true);
        search.findViewById(R.id.yeardate).performClick();
        // The month is passed straight to the wheel and shows as "5", so the month wheel holds
        // values from 1 to 12.
        pickDate(2024, 5, 28);
        assertEquals("2024", text(search, R.id.yeardate));
        assertEquals("5", text(search, R.id.monthdate));
        assertEquals("28", text(search, R.id.day));
        frame();
        search.findViewById(R.id.search_button).performClick();
        Intent found = nextStarted(search);
        assertEquals(NewSearchResultActivity.class.getName(), found.getComponent().getClassName());
        NewSearchResultActivity results = launch(found);
        RecyclerView rv = results.findViewById(R.id.recyclerView);
        // Waiting for more than two items makes sure the result list has loaded before rows are
        // looked up by title.
        idleUntil(() -> rv.getAdapter().getItemCount() > 2);
        View hangzhou = row(rv, "杭州市场螺纹钢价格行情");
        assertTrue(texts(hangzhou).contains("2024-05-28"));
        assertNotNull(row(rv, "上海市场螺纹钢价格行情"));
        // This item is dated one day earlier, so its absence shows the search matches the picked
        // day exactly.
        assertNull(row(rv, "天津市场螺纹钢价格行情")); // 2024-05-27
        row(rv, "杭州市场螺纹钢价格行情").performClick();
        Intent open = waitStarted(results);
        assertEquals(HtmlActivity.class.getName(), open.getComponent().getClassName());
        // The type "2" of the opened item matches the 行情 radio button checked above.
        assertEquals("2", ((News) open.getSerializableExtra("news")).getType());
    }

    /** The favourites (drawer) list; a tap opens one, a long press removes one. */
    @Test
    public void favouritesListOpenAndRemove() {
        MainActivity main = startMain();
        login(newUser(PASSWORD), PASSWORD);
        // Both favourites are added through the API, so the list screen has items to load without
        // tapping through articles.
        favourite("1005");
        favourite("1008");
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.item_shoucang, 0);
        ShouCangActivity list = launch(nextStarted(main));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        idleUntil(() -> row(rv, "焦炭第三轮提涨落地") != null);
        assertNotNull(row(rv, "特钢：合结钢出口订单增加"));
        row(rv, "特钢：合结钢出口订单增加").performClick();
        Intent open = waitStarted(list);
        assertEquals(HtmlActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1008", ((News) open.getSerializableExtra("news")).getNewsid());
        // "shoucang" "1" tells the article screen that the item is already a favourite.
        assertEquals("1", open.getStringExtra("shoucang"));
        row(rv, "焦炭第三轮提涨落地").performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定删除这条收藏吗？"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal is asynchronous; the toast marks its end before the row and the server count are
        // checked.
        idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(row(rv, "焦炭第三轮提涨落地"));
        // Two favourites were seeded and one removed, so the server must hold exactly one.
        assertEquals(1, favourites().size());
    }

    /** A favourites load that fails (here: no network) says so, not that the account expired. */
    @Test
    public void favouritesLoadFailureIsNoExpiredAccount() {
        login(newUser(PASSWORD), PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the favourites screen loads.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ShouCangActivity.class).setup();
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    /** Ratings and comments of an item: the list, and a comment posted with a rating. */
    @Test
    public void ratingsAndComments() {
        login(newUser(PASSWORD), PASSWORD);
        News item = new News();
        item.setNewsid("1006");
        item.setType("1");
        PingJiaActivity ratings = Robolectric.buildActivity(PingJiaActivity.class,
                new Intent().putExtra("newsInfo", item)).setup().get();
        settle();
        // The login prompt is hidden because the user logged in above.
        assertEquals(View.GONE, ratings.findViewById(R.id.click_login).getVisibility());
        // nanoTime makes the text unique, so row(rv, comment) finds this run's comment and not one
        // left on the server by an earlier run.
        String comment = "价格走势判断准确 " + System.nanoTime();
        ((EditText) ratings.findViewById(R.id.pingjiainfo)).setText(comment);
        ((MaterialRatingBar) ratings.findViewById(R.id.ratingbar)).setRating(4);
        // Four stars set the rating label to "推荐" before anything is posted.
        assertEquals("推荐", text(ratings, R.id.pingjia));
        ratings.findViewById(R.id.fabiao).performClick();
        idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rv = ratings.findViewById(R.id.recyclerView);
        View mine = row(rv, comment);
        assertEquals(4f, ((MaterialRatingBar) mine.findViewById(R.id.pingjia_ratingbar)).getRating(), 0);
        assertTrue(texts(mine).contains("测试"));
        // A successful post clears the input field.
        assertEquals("", text(ratings, R.id.pingjiainfo));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** A rating needs a login (the login opens after the notice), a text and some stars. */
    @Test
    public void ratingNeedsLoginTextAndStars() {
        News item = new News();
        item.setNewsid("1006");
        item.setType("1");
        PingJiaActivity ratings = Robolectric.buildActivity(PingJiaActivity.class,
                new Intent().putExtra("newsInfo", item)).setup().get();
        // No user is logged in yet, so the login prompt shows.
        assertEquals(View.VISIBLE, ratings.findViewById(R.id.click_login).getVisibility());
        ratings.findViewById(R.id.fabiao).performClick();
        assertEquals("请先登录后再评价", ShadowToast.getTextOfLatestToast());
        // Right after the tap only the notice shows; LoginActivity starts after settle lets the
        // delayed step run.
        assertNull(nextStarted(ratings));
        settle();
        assertEquals(LoginActivity.class.getName(), nextStarted(ratings).getComponent().getClassName());
        login("zhangsan", "123456");
        ratings.findViewById(R.id.fabiao).performClick();
        // The text is checked before the stars, so with both missing the text message wins.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // frame() separates the two toasts so the next check reads the new one.
        frame();
        ((EditText) ratings.findViewById(R.id.pingjiainfo)).setText("好");
        ratings.findViewById(R.id.fabiao).performClick();
        assertEquals("请先打分", ShadowToast.getTextOfLatestToast());
        frame();
    }

    /** An empty title searches the hint it came with; no date picked means within a year (any date). */
    @Test
    public void emptyTitleSearchesTheHint() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("title", "焦炭")).setup().get();
        // With no date picked, the date field shows "一年内" and the search is not limited to a day.
        assertEquals("一年内", text(search, R.id.yeardate));
        search.findViewById(R.id.search_button).performClick();
        Intent found = nextStarted(search);
        // The title field was left empty, so the hint passed as "title" becomes the search title,
        // and the type defaults to 1.
        assertEquals("焦炭", found.getStringExtra("title"));
        assertEquals(1, found.getIntExtra("type", 0));
        NewSearchResultActivity results = launch(found);
        RecyclerView rv = results.findViewById(R.id.recyclerView);
        idleUntil(() -> row(rv, "焦炭第三轮提涨落地") != null);
        assertNotNull(row(rv, "评述：焦炭期货冲高回落"));
        frame();
    }

    /** Customised news shows no ads: pulling to refresh reloads the list and asks for none (no "picture failed"). */
    @Test
    public void customisedNewsRefreshWithoutAds() {
        login(newUser(PASSWORD), PASSWORD);
        QuDingZhiInfoAndMakertActivity screen = Robolectric.buildActivity(QuDingZhiInfoAndMakertActivity.class,
                new Intent().putExtra(QuDingZhiInfoAndMakertActivity.TYPE, "2")).setup().get();
        settle();
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.qudinzhi_info_market).getView();
        // The ad banner is hidden on the customised screen.
        assertEquals(View.GONE, page.findViewById(R.id.convenientBanner).getVisibility());
        // Clearing recorded toasts means showedToast below sees only toasts raised by the refresh.
        ShadowToast.reset();
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) page.findViewById(R.id.recyclerView)).refresh();
        settle();
        assertFalse(ShadowToast.showedToast("图片加载失败"));
    }

    // ------------------------------------------------------------------ helpers

    static String tabTexts(TabLayout tabs) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null" instead of throwing.
            l.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return l.toString();
    }

    /** Turns the wheels of the date dialog to the date and confirms. */
    static void pickDate(int year, int month, int day) {
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // collect gathers the pickers depth-first in child order, so indexes 0, 1 and 2 are the
        // year, month and day wheels in layout order.
        collect(dialog, wheels);
        // The year wheel is set by position, not by value: its highest index is the current year
        // and each step down is one year back. If the current year is 2025, picking 2024 sets the
        // maximum minus 1.
        wheels.get(0).setValue(wheels.get(0).getMaxValue() - (Calendar.getInstance().get(Calendar.YEAR) - year));
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        find(dialog, "确定").performClick();
    }

    /**
     * A NumberPicker is added without descending into it, so its own inner views are never
     * collected.
     */
    static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Adds a favourite of the logged-in user through the app's API. */
    static void favourite(String newsId) {
        News n = new News();
        n.setNewsid(newsId);
        n.setType("1");
        // toBlocking().first() waits for the response, so the favourite exists on the server
        // before any screen loads.
        retrofit().setShouCang(ParamFactory.createFratory().createShouCang(n)).toBlocking().first();
    }

    static List<News> favourites() {
        return retrofit().getShouCang(ParamFactory.createFratory().createGetFavoriteNewsOrHQList(1)).toBlocking().first().newsList;
    }

    /**
     * A new client is built for every call; the Gson converter parses replies and the RxJava
     * adapter returns Observables that the helpers block on.
     */
    static ShouCangApi retrofit() {
        return new retrofit2.Retrofit.Builder().baseUrl(cn.bravidor.handinfo.config.ProjectConfig.BASEURL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .build().create(ShouCangApi.class);
    }
}
