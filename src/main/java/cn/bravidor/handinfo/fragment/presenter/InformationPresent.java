/*
 * Drives a tabbed news screen for twelve channels. A menu pick chooses a channel, the TabLayout is
 * rebuilt with that channel's labels, and each tab selection becomes a load request sent to a
 * ColumnChangerListenser. The constructor fills two index-aligned lists, channel codes and label
 * arrays, and the 1-based menu position minus one indexes both. In normal mode, tab 0 asks for hot
 * news by channel code, and any other tab builds a JSONArray of Channelid/Columnid pairs for
 * loadNews; in custom mode (Type 2), a tap opens a dialog offering to customise that column. The
 * fields channel, column, position and is_kx carry state between calls, so
 * setColumnChangerListenser and setColumValue(TabLayout, int) must run before any tab event,
 * refresh or paging call.
 */
package cn.bravidor.handinfo.fragment.presenter;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MenuPagerAdapter;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that holds the selected channel and tab and turns them into listener calls; it uses
 * mContext and the ad members inherited from BasePresenter.
 */
public class InformationPresent extends BasePresenter {

    /**
     * Label arrays, one per channel, in the same order as channels; index i of both lists
     * describes one channel.
     */
    private List<String[]> columns = null;

    /**
     * Channel codes sent as Channelid; the entry at index 3 ("04") is also matched in
     * setNewsParamData to widen hot news to two codes.
     */
    private List<String> channels = null;

    /**
     * Every load, reset and customise request goes here without a null check, so it must be set
     * before tabs are built in normal mode, because adding the selected first tab already fires
     * onTabSelected.
     */
    private ColumnChangerListenser listenser;

    /**
     * Tab strip handed over in setColumValue(TabLayout, int); later rebuilds and indicator colour
     * changes all go to it.
     */
    private TabLayout tab;

    /**
     * Code of the channel shown now; null until the first setColumValue(int), and the hot-news,
     * news and customise paths all read it.
     */
    private String channel = null;

    /**
     * Label array of the current channel; setCustomParam indexes it with the tapped tab position
     * for the dialog title and the value passed on.
     */
    private String[] column = null;

    /**
     * Holds the array from the most recent initChannelColumnVarietyIds call; each call replaces it
     * with a new instance instead of clearing it.
     */
    private JSONArray ChannelColumnVarietyIds;

    /**
     * Any value other than 2 means normal mode: tab 0 starts selected and taps load news.
     */
    private int Type; //2代表定制

    /**
     * Tab index from the last onTabSelected, -1 before that; setColumValue(int) does not change
     * it, but in normal mode the preselected tab 0 sets it to 0. With -1, setNewsParamData takes
     * the non-hot path, and no builder case matches, so every slot carries Channelid only.
     */
    private int position = -1;

    /**
     * Each builder case that puts Columnid "053" also sets this to 1; setNewsParamData clears it
     * first, so it reflects only the latest request.
     */
    private int is_kx = 0;  //快讯栏目标记

    /**
     * Every array starts with the same first label, which setNewsParamData treats as hot news;
     * label order must match the position cases for that channel in initChannelColumnVarietyIds,
     * e.g. COLUMN_GC index 2 "分析" is case 2 of the "02" branch.
     */
    private static final String[] COLUMN_GC = new String[]{"聚焦", "快讯", "分析", "调价", "检修", "库存", "钢市调查", "动态", "参考"};
    private static final String[] COLUMN_TG = new String[]{"聚焦", "快讯", "分析", "调价", "检修", "动态", "资源"};
    private static final String[] COLUMN_BX = new String[]{"聚焦", "快讯", "分析", "调价", "库存", "动态"};
    private static final String[] COLUMN_LL = new String[]{"聚焦", "快讯", "分析", "调价", "库存", "外盘", "装港", "动态"};
    private static final String[] COLUMN_MJ = new String[]{"聚焦", "快讯", "分析", "调价", "库存", "外盘", "动态"};
    private static final String[] COLUMN_THJ = new String[]{"聚焦", "分析", "调价", "库存", "外盘", "动态"};
    private static final String[] COLUMN_HW = new String[]{"聚焦", "国际行情", "海外钢厂", "国际贸易", "国际统计"};
    private static final String[] COLUMN_YS = new String[]{"聚焦", "分析", "调价", "库存", "外盘", "动态"};
    private static final String[] COLUMN_HG = new String[]{"聚焦", "分析", "调价", "拍卖", "外盘", "动态"};
    private static final String[] COLUMN_SN = new String[]{"聚焦", "分析", "动态"};
    private static final String[] COLUMN_CJ = new String[]{"聚焦", "要闻", "宏观", "产经", "访谈", "钢之家动态"};
    private static final String[] COLUMN_XNY = new String[]{"聚焦", "快讯", "数据", "新型电力系统"};

    /**
     * Fills columns and channels in lockstep, so adding or moving a channel needs the same index
     * in both lists, the matching 1-based menu position in setMenuValue and a branch in
     * initChannelColumnVarietyIds; e.g. menu position 4 gives index 3, code "04" with COLUMN_LL.
     */
    public InformationPresent(RxFragment activity) {
        super(activity);
        columns = new ArrayList<>();
        channels = new ArrayList<>();
        columns.add(COLUMN_GC);
        columns.add(COLUMN_TG);
        columns.add(COLUMN_BX);
        columns.add(COLUMN_LL);
        columns.add(COLUMN_MJ);
        columns.add(COLUMN_THJ);
        columns.add(COLUMN_HW);
        columns.add(COLUMN_YS);
        columns.add(COLUMN_HG);
        columns.add(COLUMN_SN);
        columns.add(COLUMN_CJ);
        columns.add(COLUMN_XNY);
        // Codes in the same order as the label arrays above; each one has its own branch in
        // initChannelColumnVarietyIds.
        channels.add("02");
        channels.add("12");
        channels.add("10");
        channels.add("04");
        channels.add("11");
        channels.add("15");
        channels.add("16");
        channels.add("08");
        channels.add("17");
        channels.add("19");
        channels.add("01");
        channels.add("25");
    }


    /**
     * Binds the tab strip and mode, then shows the channel at index 0 (code "02").
     */
    public void setColumValue(TabLayout tab, int Type) {
        this.tab = tab;
        this.Type = Type;
        tab.setTabMode(0); //可滚动模式
        // Order matters: in custom mode the tabs are built before the listener exists, so the
        // build loads nothing and opens no dialog; in normal mode the listener comes first, so
        // adding tab 0 as selected fires onTabSelected and loads hot news for the first channel.
        if (this.Type == 2) {
            setColumValue(0);
            // _initTab adds another listener on every call, so this method runs once per
            // TabLayout; later channel switches go through setColumValue(int).
            _initTab();
        } else {
            _initTab();
            setColumValue(0);
        }
    }

    private void _initTab() {
        // Serves both modes; reselecting the current tab does nothing, so a second tap on it
        // neither reloads nor reopens the dialog.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tabItem) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tabItem) {
                // Stored before branching so getMoreData and refreshData reuse this tab.
                position = tabItem.getPosition();
                // In custom mode a tap only opens the confirmation dialog and loads nothing.
                if (InformationPresent.this.Type == 2) {
                    setCustomParam(position);
                    // Shows the underline under the tapped tab, after setColumValue(int) painted
                    // it white in custom mode.
                    tab.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorAccent));
                } else {

                    try {
                        // Clears the listener's paging before the new column loads; a
                        // JSONException from building the request is printed and that load is
                        // skipped.
                        listenser.resetPage();
                        setNewsParamData(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabItem) {

            }
        });
    }

    /**
     * Switches to the channel at a list index (menu position minus one) and rebuilds its tabs; an
     * index outside 0 to 11 throws IndexOutOfBoundsException from the list lookup before any tab
     * is removed.
     */
    private void setColumValue(int position) {
        channel = channels.get(position);
        column = columns.get(position);
        // Drops the previous channel's tabs; position keeps its old value until a tab is selected
        // again.
        tab.removeAllTabs();
        tab.refreshDrawableState();
        if (this.Type == 2)
            tab.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorWhite));//去除选择定制频道的下划线
        // Tab i gets label i, so the tab index later passed to initChannelColumnVarietyIds and
        // setCustomParam is also the label index.
        for (int i = 0; i < columns.get(position).length; i++) {
            if (i == 0) {
                // Adding tab 0 as selected fires onTabSelected(0) in normal mode, which resets
                // paging and loads hot news for the new channel; in custom mode no tab starts
                // selected.
                if (this.Type != 2) {
                    tab.addTab(tab.newTab().setText(columns.get(position)[i]), i, true);//首位聚焦分类进行加载
                } else
                    tab.addTab(tab.newTab().setText(columns.get(position)[i]), i, false);
            } else {
                TabLayout.Tab tabItem = tab.newTab();
                tabItem.setText(columns.get(position)[i]);
                tab.addTab(tabItem, i, false);
            }
        }
    }

    /**
     * Builds a fresh JSONArray for a channel code and tab position, stores it in
     * ChannelColumnVarietyIds and may set is_kx to 1. Each channel has a fixed slot count, and
     * slots the case leaves unfilled still go in with Channelid only, so length depends only on
     * the channel. Example: "12" with position 2 gives
     * [{Channelid:12,Columnid:057},{Channelid:12,Columnid:058}]. An unknown code returns an empty
     * array.
     */
    private JSONArray initChannelColumnVarietyIds(String Channelid, int position) throws JSONException {
        JSONObject jsonObject, jsonObject2, jsonObject3;
        ChannelColumnVarietyIds = new JSONArray();
        // Three slots; cases 2 and 7 fill all three, the others only the first.
        if ((Channelid.equals("02"))) {//钢材频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject3 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            jsonObject3.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "053");
                    is_kx = 1;
                    break;
                case 2:
                    jsonObject.put("Columnid", "076");
                    jsonObject2.put("Columnid", "057");
                    jsonObject3.put("Columnid", "058");
                    break;
                case 3:
                    jsonObject.put("Columnid", "109");
                    break;
                case 4:
                    jsonObject.put("Columnid", "115");
                    break;
                case 5:
                    jsonObject.put("Columnid", "063");
                    break;
                case 6:
                    jsonObject.put("Columnid", "263");
                    break;
                case 7:
                    jsonObject.put("Columnid", "106");
                    jsonObject2.put("Columnid", "266");
                    jsonObject3.put("Columnid", "107");
                    break;
                // This tab is served from channel "01", so only the first slot's Channelid is
                // overwritten; the other two keep "02" without a Columnid.
                case 8:
                    jsonObject.put("Channelid", "01");
                    jsonObject.put("Columnid", "220");
                    break;
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
            ChannelColumnVarietyIds.put(jsonObject3);
        } else if ((Channelid.equals("12"))) {//特钢频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "053");
                    is_kx = 1;
                    break;
                case 2:
                    jsonObject.put("Columnid", "057");
                    jsonObject2.put("Columnid", "058");
                    break;
                case 3:
                    jsonObject.put("Columnid", "109");
                    break;
                case 4:
                    jsonObject.put("Columnid", "115");
                    break;
                case 5:
                    jsonObject.put("Columnid", "107");
                    jsonObject2.put("Columnid", "106");
                    break;
                case 6:
                    jsonObject.put("Columnid", "239");
                    break;

            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
        } else if ((Channelid.equals("10"))) {//不锈频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject.put("Channelid", "10");
            jsonObject2.put("Channelid", "10");
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "053");
                    is_kx = 1;
                    break;
                case 2:
                    jsonObject.put("Columnid", "057");
                    jsonObject2.put("Columnid", "058");
                    break;
                case 3:
                    jsonObject.put("Columnid", "109");
                    break;
                case 4:
                    jsonObject.put("Columnid", "063");
                    break;
                case 5:
                    jsonObject.put("Columnid", "107");
                    jsonObject2.put("Columnid", "106");
                    break;
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
        } else if ((Channelid.equals("04"))) {//炉料频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject3 = new JSONObject();
            JSONObject jsonObject4 = new JSONObject();
            JSONObject jsonObject5 = new JSONObject();
            JSONObject jsonObject6 = new JSONObject();
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Channelid", "04");
                    jsonObject.put("Columnid", "053");
                    jsonObject2.put("Channelid", "03");
                    jsonObject2.put("Columnid", "053");
                    is_kx = 1;
                    break;
                case 2:
                    jsonObject.put("Channelid", "03");
                    jsonObject.put("Columnid", "057");
                    jsonObject2.put("Channelid", "03");
                    jsonObject2.put("Columnid", "058");
                    jsonObject3.put("Channelid", "03");
                    jsonObject3.put("Columnid", "056");
                    jsonObject4.put("Channelid", "04");
                    jsonObject4.put("Columnid", "057");
                    jsonObject5.put("Channelid", "04");
                    jsonObject5.put("Columnid", "058");
                    jsonObject6.put("Channelid", "04");
                    jsonObject6.put("Columnid", "056");
                    break;
                case 3:
                    jsonObject.put("Channelid", "03");
                    jsonObject.put("Columnid", "110");
                    jsonObject2.put("Channelid", "04");
                    jsonObject2.put("Columnid", "110");
                    break;
                case 4:
                    jsonObject.put("Channelid", "03");
                    jsonObject.put("Columnid", "063");
                    jsonObject2.put("Channelid", "04");
                    jsonObject2.put("Columnid", "063");
                    break;
                case 5:
                    jsonObject.put("Channelid", "03");
                    jsonObject.put("Columnid", "061");
                    jsonObject2.put("Channelid", "04");
                    jsonObject2.put("Columnid", "061");
                    break;
                case 6:
                    jsonObject.put("Channelid", "03");
                    jsonObject.put("Columnid", "068");
                    jsonObject2.put("Channelid", "04");
                    jsonObject2.put("Columnid", "068");
                    break;
                case 7:
                    jsonObject.put("Channelid", "03");
                    jsonObject.put("Columnid", "106");
                    jsonObject2.put("Channelid", "03");
                    jsonObject2.put("Columnid", "114");
                    jsonObject3.put("Channelid", "03");
                    jsonObject3.put("Columnid", "170");
                    jsonObject4.put("Channelid", "04");
                    jsonObject4.put("Columnid", "106");
                    jsonObject5.put("Channelid", "04");
                    jsonObject5.put("Columnid", "114");
                    jsonObject6.put("Channelid", "04");
                    jsonObject6.put("Columnid", "170");
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
            ChannelColumnVarietyIds.put(jsonObject3);
            ChannelColumnVarietyIds.put(jsonObject4);
            ChannelColumnVarietyIds.put(jsonObject5);
            ChannelColumnVarietyIds.put(jsonObject6);
        } else if ((Channelid.equals("11"))) {//煤焦频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject3 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            jsonObject3.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "053");
                    is_kx = 1;
                    break;
                case 2:
                    jsonObject.put("Columnid", "057");
                    jsonObject2.put("Columnid", "058");
                    jsonObject3.put("Columnid", "076");
                    break;
                case 3:
                    jsonObject.put("Columnid", "110");
                    jsonObject2.put("Columnid", "108");
                    break;
                case 4:
                    jsonObject.put("Columnid", "063");
                    break;
                case 5:
                    jsonObject.put("Columnid", "061");
                    break;
                case 6:
                    jsonObject.put("Columnid", "106");
                    break;
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
            ChannelColumnVarietyIds.put(jsonObject3);
        } else if (Channelid.equals("15")) {//铁合金频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject3 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            jsonObject3.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "057");
                    jsonObject2.put("Columnid", "058");
                    jsonObject3.put("Columnid", "076");
                    break;
                case 2:
                    jsonObject.put("Columnid", "110");
                    break;
                case 3:
                    jsonObject.put("Columnid", "063");
                    break;
                case 4:
                    jsonObject.put("Columnid", "061");
                    break;
                case 5:
                    jsonObject.put("Columnid", "106");
                    jsonObject2.put("Columnid", "114");
                    break;

            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
            ChannelColumnVarietyIds.put(jsonObject3);
        } else if (Channelid.equals("08")) {//有色频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject3 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            jsonObject3.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "057");
                    jsonObject2.put("Columnid", "058");
                    break;
                case 2:
                    jsonObject.put("Columnid", "108");
                    break;
                case 3:
                    jsonObject.put("Columnid", "063");
                    break;
                case 4:
                    jsonObject.put("Columnid", "061");
                    break;
                case 5:
                    jsonObject.put("Columnid", "106");
                    jsonObject2.put("Columnid", "114");
                    jsonObject3.put("Columnid", "266");
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
            ChannelColumnVarietyIds.put(jsonObject3);
        } else if (Channelid.equals("17")) {//化工频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject3 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            jsonObject3.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "057");
                    jsonObject2.put("Columnid", "058");
                    break;
                case 2:
                    jsonObject.put("Columnid", "108");
                    break;
                case 3:
                    jsonObject.put("Columnid", "162");
                    break;
                case 4:
                    jsonObject.put("Columnid", "061");
                    break;
                case 5:
                    jsonObject.put("Columnid", "106");
                    jsonObject2.put("Columnid", "114");
                    jsonObject3.put("Columnid", "266");
                    break;
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
            ChannelColumnVarietyIds.put(jsonObject3);
        } else if (Channelid.equals("19")) {//水泥频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "057");
                    jsonObject2.put("Columnid", "059");
                    break;
                case 2:
                    jsonObject.put("Columnid", "106");
                    break;
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
        } else if (Channelid.equals("01")) {//财经频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject3 = new JSONObject();
            JSONObject jsonObject4 = new JSONObject();
            JSONObject jsonObject5 = new JSONObject();
            JSONObject jsonObject6 = new JSONObject();
            JSONObject jsonObject7 = new JSONObject();
            JSONObject jsonObject8 = new JSONObject();
            JSONObject jsonObject9 = new JSONObject();
            JSONObject jsonObject10 = new JSONObject();
            JSONObject jsonObject11 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            jsonObject3.put("Channelid", Channelid);
            jsonObject3.put("Channelid", Channelid);
            jsonObject4.put("Channelid", Channelid);
            jsonObject5.put("Channelid", Channelid);
            jsonObject6.put("Channelid", Channelid);
            jsonObject7.put("Channelid", Channelid);
            jsonObject8.put("Channelid", Channelid);
            jsonObject9.put("Channelid", Channelid);
            jsonObject10.put("Channelid", Channelid);
            jsonObject11.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "044");
                    jsonObject2.put("Columnid", "184");
                    break;
                case 2:
                    jsonObject.put("Columnid", "011");
                    jsonObject2.put("Columnid", "013");
                    jsonObject3.put("Columnid", "012");
                    jsonObject4.put("Columnid", "041");
                    jsonObject5.put("Columnid", "014");
                    break;
                case 3:
                    jsonObject.put("Columnid", "016");
                    jsonObject2.put("Columnid", "017");
                    jsonObject3.put("Columnid", "018");
                    jsonObject4.put("Columnid", "031");
                    jsonObject5.put("Columnid", "019");
                    jsonObject6.put("Columnid", "020");
                    jsonObject7.put("Columnid", "021");
                    jsonObject8.put("Columnid", "022");
                    jsonObject9.put("Columnid", "023");
                    jsonObject10.put("Columnid", "024");
                    jsonObject11.put("Columnid", "026");
                    break;
                case 4:
                    jsonObject.put("Columnid", "028");
                    jsonObject2.put("Columnid", "029");
                    jsonObject3.put("Columnid", "033");
                    jsonObject4.put("Columnid", "034");
                    break;
                case 5:
                    jsonObject.put("Columnid", "030");
                    break;
                case 6:
                    jsonObject.put("Columnid", "053");
                    is_kx = 1;
                    break;
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
            ChannelColumnVarietyIds.put(jsonObject3);
            ChannelColumnVarietyIds.put(jsonObject4);
            ChannelColumnVarietyIds.put(jsonObject5);
            ChannelColumnVarietyIds.put(jsonObject6);
            ChannelColumnVarietyIds.put(jsonObject7);
            ChannelColumnVarietyIds.put(jsonObject8);
            ChannelColumnVarietyIds.put(jsonObject9);
            ChannelColumnVarietyIds.put(jsonObject10);
            ChannelColumnVarietyIds.put(jsonObject11);
        } else if (Channelid.equals("16")) { //海外频道
            jsonObject = new JSONObject();
            jsonObject.put("Channelid", "02,04,10,12");//海外数据跨多个频道
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "061");
                    break;
                case 2:
                    jsonObject.put("Columnid", "170");
                    break;
                case 3:
                    jsonObject.put("Columnid", "060");
                    break;
                case 4:
                    jsonObject.put("Columnid", "112");
                    break;

            }
            ChannelColumnVarietyIds.put(jsonObject);
        } else if ((Channelid.equals("25"))) {//新能源频道
            jsonObject = new JSONObject();
            jsonObject2 = new JSONObject();
            jsonObject3 = new JSONObject();
            JSONObject jsonObject4 = new JSONObject();
            JSONObject jsonObject5 = new JSONObject();
            JSONObject jsonObject6 = new JSONObject();
            JSONObject jsonObject7 = new JSONObject();
            jsonObject.put("Channelid", Channelid);
            jsonObject2.put("Channelid", Channelid);
            jsonObject3.put("Channelid", Channelid);
            jsonObject4.put("Channelid", Channelid);
            jsonObject5.put("Channelid", Channelid);
            jsonObject6.put("Channelid", Channelid);
            jsonObject7.put("Channelid", Channelid);
            switch (position) {
                case 0:
                    break;
                case 1:
                    jsonObject.put("Columnid", "053");
                    is_kx = 1;
                    break;
                case 2:
                    jsonObject.put("Columnid", "287");
                    jsonObject2.put("Columnid", "111");
                    jsonObject3.put("Columnid", "112");
                    jsonObject4.put("Columnid", "113");
                    jsonObject5.put("Columnid", "171");
                    jsonObject6.put("Columnid", "172");
                    break;
                case 3:
                    jsonObject.put("Columnid", "050");
                    jsonObject2.put("Columnid", "051");
                    jsonObject3.put("Columnid", "052");
                    break;
            }
            ChannelColumnVarietyIds.put(jsonObject);
            ChannelColumnVarietyIds.put(jsonObject2);
            ChannelColumnVarietyIds.put(jsonObject3);
            ChannelColumnVarietyIds.put(jsonObject4);
            ChannelColumnVarietyIds.put(jsonObject5);
            ChannelColumnVarietyIds.put(jsonObject6);
            ChannelColumnVarietyIds.put(jsonObject7);
        }
        // The caller gets the same instance now held in the field; a later call replaces the
        // field, not arrays already passed to loadNews.
        return ChannelColumnVarietyIds;
    }

    /**
     * 定制频道设置动作
     */
    private void setCustomParam(final int position) {
        // position indexes column, so it must be a tab of the current channel; nothing changes
        // unless the positive button is pressed.
        final AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        build.setTitle("是否定制当前频道 " + column[position]);
        build.setPositiveButton(mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {//定制频道
                // Passes the channel code together with the tab's label text as the listener's
                // columnid argument.
                listenser.setCustomeColunm(channel, column[position]);
            }
        });
        // Cancel has no handler, so dismissing changes no state, though the tab stays selected
        // with the accent underline.
        build.setNegativeButton(mContext.getString(R.string.cancel), null);
        build.show();
    }

    //设置分类动作
    private void setNewsParamData(int position) throws JSONException {
        // Cleared first because only initChannelColumnVarietyIds sets it to 1; otherwise a 1 from
        // an earlier request would carry into this one.
        is_kx = 0;
        // Tab 0 skips the column builder and asks for hot news by channel code alone.
        if (position == 0) {//热点
            String channelIds[];
            // The "04" channel also requests code "03", matching how the "04" branch of
            // initChannelColumnVarietyIds pairs the two codes.
            if (channel.equals(channels.get(3))) {
                channelIds = new String[]{"03", "04"};
            } else
                channelIds = new String[]{channel};
            listenser.loadHotNews(channelIds);
        } else {
            // Java evaluates arguments left to right, so the builder runs and may set is_kx to 1
            // before is_kx is read; swapping the argument order would always pass 0.
            listenser.loadNews(initChannelColumnVarietyIds(channel, position), is_kx);
        }
        // Builds the array a second time just for logging, so ChannelColumnVarietyIds ends up
        // holding this copy rather than the one given to loadNews.
        Log.e("当前数据:", initChannelColumnVarietyIds(channel, position).toString());
    }

    @Override
    public void onMenuClick(MenuBean menuBean) {
        // Menu positions are 1-based, hence the minus one; in normal mode the rebuild selects tab
        // 0, which calls resetPage again, and in custom mode nothing loads.
        listenser.resetPage();
        setColumValue(menuBean.getPoistion() - 1);
    }

    @Override
    public void setMenuValue(MenuViewPager pager_Menu) {
        // Twelve entries whose third argument, 1 to 12, is what onMenuClick turns into the list
        // index; their order must match channels and columns.
        List<View> views = new ArrayList<>();
        List<MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.gangcai), R.drawable.ic_menu_gangcai, 1));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.tegang), R.drawable.ic_menu_tegang, 2));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.buxiu), R.drawable.ic_menu_buxiu, 3));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.luliao), R.drawable.ic_menu_luliao, 4));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.meijiao), R.drawable.ic_menu_meijiao, 5));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.tiehejin), R.drawable.ic_menu_tiehejin, 6));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.haiwai), R.drawable.ic_menu_haiwai, 7));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.youse), R.drawable.ic_menu_youse, 8));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.huagong), R.drawable.ic_menu_huagong, 9));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.shuini), R.drawable.ic_menu_shuini, 10));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.caijing), R.drawable.ic_menu_caijing, 11));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.xinnengyuan), R.drawable.ic_menu_xinnengyuan, 12));
        MenuView menuView = new MenuView(mContext);
        menuView.isNeedChangeBg(true);  //切换背景色
        // Menu taps come back to onMenuClick on this presenter.
        menuView.setOnMenuItemClickListenser(this);
        // Pads and phones pass different numeric arguments to getViews with the same bean list.
        if (App.isPad()) {
            views = menuView.getViews(menuBeans, 12, 1, pager_Menu);
        } else {
            views = menuView.getViews(menuBeans, 6, 2, pager_Menu);
        }
        pager_Menu.setAdapter(new MenuPagerAdapter(mContext, views));
    }

    /**
     * Repeats the request for the last selected tab without calling resetPage, so the listener's
     * paging carries on from where it was.
     */
    public void getMoreData() throws JSONException {
        setNewsParamData(position);
    }

    /**
     * Custom mode hands the whole reload to loadCuntom; otherwise the last selected tab is
     * requested again.
     */
    public void refreshData() throws JSONException {
        if (adView != null) // custom mode shows no ads
            getAdsData();
        if (Type == 2) {
            listenser.loadCuntom();
        } else {
            setNewsParamData(position);
        }
    }

    /**
     * Call before setColumValue(TabLayout, int), because in normal mode building the tabs already
     * calls the listener.
     */
    public void setColumnChangerListenser(ColumnChangerListenser listenser) {
        this.listenser = listenser;
    }

    /**
     * Implemented by the host: the presenter only decides which request to make, and the
     * implementation does the loading.
     */
    public interface ColumnChangerListenser {
        /**
         * Receives one code, or "03" and "04" for the "04" channel.
         */
        void loadHotNews(String[] channelIds);

        /**
         * jsonArray is the builder's Channelid/Columnid list; is_Keximg is is_kx, 0 or 1.
         */
        void loadNews(JSONArray jsonArray, int is_Keximg);

        void loadCuntom();

        /**
         * Called before each tab's news load and on every menu click.
         */
        void resetPage();

        /**
         * Called only from the custom-mode dialog, with the current channel code and the tapped
         * tab's label.
         */
        void setCustomeColunm(String channelId, String columnid);
    }

}
