/*
 * Lets the user narrow a saved list by variety, material, specification and maker. init reads the
 * list as JSON from shared preferences and fills one grid per field with that field's distinct
 * non-empty values. It restores earlier choices from public static flag arrays and lists, which
 * outlive the activity. Each tap toggles a working copy of the flags and rebuilds a working list
 * of values. Confirm copies the working state into the statics and closes the screen, while clear
 * empties both the working and the confirmed state.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.ScreeningGridViewAdapter;
import cn.bravidor.handinfo.bean.MaketListDetails;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ScreeningActivity extends BaseActivity {

    /**
     * Confirmed flags hold one entry per distinct value in the matching grid, in grid order.
     * Because they are static, they survive closing the screen and are read again on the next
     * visit.
     */
    public static boolean[] myBoo1;    //对品种进行的筛选
    public static boolean[] myBoo2;    //对材质进行的筛选
    public static boolean[] myBoo3;     //对规格进行的筛选
    public static boolean[] myBoo4;     //对厂家进行的筛选
    /**
     * Working flags are toggled by taps. They start as copies of the confirmed flags and reach the
     * statics only when confirm is pressed.
     */
    private boolean[] aBoolean1;    //对品种进行的筛选，临时变量
    private boolean[] aBoolean2;    //对材质进行的筛选，临时变量
    private boolean[] aBoolean3;    //对规格进行的筛选，临时变量
    private boolean[] aBoolean4;    //对厂家进行的筛选，临时变量

    /**
     * Confirmed selected values. After a confirm, each of these refers to the same list object as
     * its working list.
     */
    public static List<String> pm;     //已确认选择的品种集合
    public static List<String> cz;     //已确认选择的材质集合
    public static List<String> gg;     //已确认选择的规格集合
    public static List<String> cj;     //已确认选择的厂家集合
    /**
     * Working selected values, rebuilt from the working flags after every tap.
     */
    private List<String> pm_1;
    private List<String> cz_1;
    private List<String> gg_1;
    private List<String> cj_1;

    private ScreeningGridViewAdapter myAdapter1;
    private ScreeningGridViewAdapter myAdapter2;
    private ScreeningGridViewAdapter myAdapter3;
    private ScreeningGridViewAdapter myAdapter4;

    ArrayList<boolean[]> mybools2;

    @BindView(R.id.ll_screening_gg)
    LinearLayout ll_screening_gg;

    @BindView(R.id.screening_pm_gv)
    GridView screening_pm_gv;

    @BindView(R.id.screening_cz_gv)
    GridView screening_cz_gv;

    @BindView(R.id.screening_gg_gv)
    GridView screening_gg_gv;

    @BindView(R.id.screening_cj_gv)
    GridView screening_cj_gv;


    @BindView(R.id.qr_sx_btn)
    Button qr_sx_btn;
    @BindView(R.id.qk_tj_btn)
    Button qk_tj_btn;

    @BindView(R.id.screening_cz)
    TextView screening_cz;

    public MaketListDetails maketListResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screening_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // The confirmed lists are created once and then reused across visits, so the size checks
        // below can always read them.
        if (pm == null) {
            pm = new ArrayList<>();
        }
        if (cz == null) {
            cz = new ArrayList<>();
        }
        if (gg == null) {
            gg = new ArrayList<>();
        }
        if (cj == null) {
            cj = new ArrayList<>();
        }

        // Reads the list saved under this key and maps its JSON onto the details bean with Gson.
        String strData = (String) SharedPreferencesTools.newInstance(this, "maketListResults").getInfo("maketListResults");

        maketListResults = new Gson().fromJson(strData, MaketListDetails.class);

        List<String> pzlist = new ArrayList<>();
        List<String> czlist = new ArrayList<>();
        List<String> gglist = new ArrayList<>();
        List<String> cjlist = new ArrayList<>();
        // An empty spec title shows both the material grid and the spec grid. Otherwise the spec
        // section is hidden and the material heading shows the title instead; gglist then stays
        // empty and myAdapter3 is never created.
        if (maketListResults.getGuiGeTitle().equals("")) {
            // Each entry adds one value to every field list, so repeats are expected until
            // removeDuplicate runs.
            for (int i = 0; i < maketListResults.getHangQingInfos().size(); i++) {
                pzlist.add(maketListResults.getHangQingInfos().get(i).getPinMing());
                czlist.add(maketListResults.getHangQingInfos().get(i).getCaiZhi());
                gglist.add(maketListResults.getHangQingInfos().get(i).getGuiGe());
                cjlist.add(maketListResults.getHangQingInfos().get(i).getFactory());
            }
            //材质筛选的适配器
            myAdapter2 = new ScreeningGridViewAdapter(this, 4);
            myAdapter2.setType(2);
            screening_cz_gv.setAdapter(myAdapter2);
            // removeDuplicate rewrites czlist in place and returns it, so czlist now holds exactly
            // the grid's items in grid order. The tap handlers rely on this when they map a
            // position to a value.
            myAdapter2.setData(removeDuplicate(czlist));
            myAdapter2.clearMaxHeight();
            // Saved flags are restored only when a confirmed selection exists and its flags match
            // the list. Otherwise the adapter keeps its own initial state.
            if (cz.size() != 0 && myBoo2.length == czlist.size()) {               //判断Activity活动页面是否有之前的选择效果，有则展示
                myAdapter2.setBoolens(myBoo2);   //将记录的选择状态传给Adapter
            }


            //规格筛选的适配器
            myAdapter3 = new ScreeningGridViewAdapter(this, 4);
            myAdapter3.setType(2);
            myAdapter3.setData(removeDuplicate(gglist));                //将去重后的数据传给Adapter
            screening_gg_gv.setAdapter(myAdapter3);
            myAdapter3.clearMaxHeight();
            if (gg.size() != 0 && myBoo3.length == gglist.size()) {               //判断Activity活动页面是否有之前的选择效果，有则展示
                myAdapter3.setBoolens(myBoo3);    //将记录的选择状态传给Adapter
            }
        } else {
            // With the spec section gone, myAdapter3 stays null; the clear handler checks for
            // that.
            ll_screening_gg.setVisibility(View.GONE);
            screening_cz.setText(maketListResults.getGuiGeTitle());

            for (int i = 0; i < maketListResults.getHangQingInfos().size(); i++) {
                pzlist.add(maketListResults.getHangQingInfos().get(i).getPinMing());
                czlist.add(maketListResults.getHangQingInfos().get(i).getCaiZhi());
                cjlist.add(maketListResults.getHangQingInfos().get(i).getFactory());
            }

            myAdapter2 = new ScreeningGridViewAdapter(this, 4);
            myAdapter2.setType(2);
            myAdapter2.setData(removeDuplicate(czlist));                //将去重后的数据传给Adapter
            screening_cz_gv.setAdapter(myAdapter2);
            myAdapter2.clearMaxHeight();
            myAdapter2 = new ScreeningGridViewAdapter(this, 4);
            myAdapter2.setType(2);
            screening_cz_gv.setAdapter(myAdapter2);
            myAdapter2.setData(removeDuplicate(czlist));
            myAdapter2.clearMaxHeight();
            if (cz.size() != 0 && myBoo2.length == czlist.size()) {               //判断Activity活动页面是否有之前的选择效果，有则展示
                myAdapter2.setBoolens(myBoo2);   //将记录的选择状态传给Adapter
            }
        }
        //品种筛选的适配器
        myAdapter1 = new ScreeningGridViewAdapter(this, 4);
        myAdapter1.setType(2);
        screening_pm_gv.setAdapter(myAdapter1);
        myAdapter1.setData(removeDuplicate(pzlist));                //将去重后的数据传给Adapter
        myAdapter1.clearMaxHeight();
        // Because of the short circuit, the saved flag array is read only when the confirmed list
        // is non-empty. The length test keeps flags from a list of a different size from being
        // applied: three saved flags against a list that now holds four values are ignored.
        if (pm.size() != 0 && myBoo1.length == pzlist.size()) {         //判断Activity活动页面是否有之前的选择效果，有则展示
            myAdapter1.setBoolens(myBoo1);   //将记录的选择状态传给Adapter
        }


        //厂家筛选的适配器
        myAdapter4 = new ScreeningGridViewAdapter(this, 4);
        myAdapter4.setType(2);
        screening_cj_gv.setAdapter(myAdapter4);
        myAdapter4.setData(removeDuplicate(cjlist));
        myAdapter4.clearMaxHeight();
        if (cj.size() != 0 && myBoo4.length == cjlist.size()) {             //判断Activity活动页面是否有之前的选择效果，有则展示
            myAdapter4.setBoolens(myBoo4);    //将记录的选择状态传给Adapter
        }


        // Order matters here: both calls receive the lists after deduplication, so flag index i
        // always names list element i.
        gridViewItemOnClick(pzlist, czlist, gglist, cjlist);
        myClick(pzlist, czlist, gglist, cjlist);

    }

    private void myClick(List<String> pzlist, List<String> czlist, List<String> gglist, List<String> cjlist) {
        qr_sx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cloning keeps the confirmed flags separate from the working array that the tap
                // handlers keep toggling.
                myBoo1 = aBoolean1.clone();
                if (pm_1.size() >= 0) {
                    pm.clear();
                    //将点选过的对应的值给静态变量
                    pm = pm_1;
                }
                myBoo2 = aBoolean2.clone();
                if (cz_1.size() >= 0) {
                    cz.clear();
                    //将点选过的对应的值给静态变量
                    cz = cz_1;
                }

                myBoo3 = aBoolean3.clone();
                if (gg_1.size() >= 0) {
                    gg.clear();
                    //将点选过的对应的值给静态变量
                    gg = gg_1;
                }

                myBoo4 = aBoolean4.clone();
                if (cj_1.size() >= 0) {
                    cj.clear();
                    //将点选过的对应的值给静态变量
                    cj = cj_1;
                }


                // Closes the screen with the new selection held in the statics.
                finish();

            }
        });
        // Clear resets the working and the confirmed state at once, without needing confirm, and
        // the screen stays open.
        qk_tj_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pm_1.size() > 0) {
                    pm_1.clear();
                }
                if (cz_1.size() > 0) {
                    cz_1.clear();
                }
                if (gg_1.size() > 0) {
                    gg_1.clear();
                }
                if (cj_1.size() > 0) {
                    cj_1.clear();
                }

                if (pm.size() > 0) {
                    pm.clear();
                }
                if (cz.size() > 0) {
                    cz.clear();
                }
                if (gg.size() > 0) {
                    gg.clear();
                }
                if (cj.size() > 0) {
                    cj.clear();
                }
                //对品种进行的筛选，临时变量
                aBoolean1 = new boolean[pzlist.size()];
                //对材质进行的筛选，临时变量
                aBoolean2 = new boolean[czlist.size()];
                //对规格进行的筛选，临时变量
                aBoolean3 = new boolean[gglist.size()];
                //对厂家进行的筛选，临时变量
                aBoolean4 = new boolean[cjlist.size()];
                //对品种进行的筛选
                myBoo1 = new boolean[pzlist.size()];
                //清空上次操作的选择，新的数组里所有值都为false，对应adapter显示所有为未选择状态
                myAdapter1.setBoolens(myBoo1);
                //对材质进行的筛选
                myBoo2 = new boolean[czlist.size()];
                //同上为清空adapter操作
                myAdapter2.setBoolens(myBoo2);
                // myAdapter3 exists only when the spec grid is shown. In the other layout gglist
                // is empty and myBoo3 is left as it is.
                if (myAdapter3 != null) {
                    //对规格进行的筛选
                    myBoo3 = new boolean[gglist.size()];

                    myAdapter3.setBoolens(myBoo3);
                }
                //对厂家进行的筛选
                myBoo4 = new boolean[cjlist.size()];
                myAdapter4.setBoolens(myBoo4);


            }
        });
    }

    /**
     * Removes duplicates and empty strings in place and returns the same list. Afterwards the
     * order follows HashSet iteration, not the input order. The set leaves at most one empty
     * string, so one removal is enough. Stepping i back after a removal makes the loop re-examine
     * the element that shifted into that slot. Example: [b, "", b, a] becomes some ordering of {b,
     * "", a}, and then {b, a} once the empty string is dropped.
     */
    private List<String> removeDuplicate(List list) {     //去除集合中的重复项及空字符串
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        System.out.println(list);
        for (int i = 0; i < list.size(); i++) {
            System.out.println(list.size());
            if (list.get(i).equals("")) {
                list.remove(i);
                if (i == 0) {
                    i = 0;
                } else {
                    i = i - 1;
                }
            }
        }

        return list;
    }



    /**
     * Prepares the working state for this visit and attaches a tap handler to each grid. The
     * confirmed flag arrays are first made to match the current list lengths and then cloned into
     * the working arrays. The confirmed value lists are copied into the working lists, so taps
     * change nothing confirmed until confirm is pressed.
     */
    private void gridViewItemOnClick(final List<String> pzlist, final List<String> czlist, final List<String> gglist, final List<String> cjlist) {           //筛选数据页面

        final ArrayList<boolean[]> arrayList1 = new ArrayList<>();
        mybools2 = new ArrayList<>();
        // Confirmed flags are created on first use, sized to the current lists. Arrays kept
        // from an earlier visit are recreated when their length no longer matches.
        if (myBoo1 == null || myBoo1.length != pzlist.size()) {
            //品种筛选状态为空时，按品种列表长度创建
            myBoo1 = new boolean[pzlist.size()];
        }
        if (myBoo2 == null || myBoo2.length != czlist.size()) {
            //材质筛选状态为空时，按材质列表长度创建
            myBoo2 = new boolean[czlist.size()];
        }
        if (myBoo3 == null || myBoo3.length != gglist.size()) {
            //规格筛选状态为空时，按规格列表长度创建
            myBoo3 = new boolean[gglist.size()];
        }
        if(myBoo4 == null || myBoo4.length != cjlist.size()){
            //厂家筛选状态为空时，按厂家列表长度创建
            myBoo4 = new boolean[cjlist.size()];
        }
        aBoolean1 = new boolean[pzlist.size()];
        aBoolean2 = new boolean[czlist.size()];
        aBoolean3 = new boolean[gglist.size()];
        aBoolean4 = new boolean[cjlist.size()];
        pm_1 = new ArrayList<>();
        cz_1 = new ArrayList<>();
        gg_1 = new ArrayList<>();
        cj_1 = new ArrayList<>();
        arrayList1.add(myBoo1);
        arrayList1.add(myBoo2);
        arrayList1.add(myBoo3);
        arrayList1.add(myBoo4);
        mybools2.add(aBoolean1);
        mybools2.add(aBoolean2);
        mybools2.add(aBoolean3);
        mybools2.add(aBoolean4);
        // The working flags start as copies of the confirmed ones, so earlier confirmed choices
        // begin selected and can be toggled off.
        aBoolean1 = myBoo1.clone();
        aBoolean2 = myBoo2.clone();
        aBoolean3 = myBoo3.clone();
        aBoolean4 = myBoo4.clone();

        for (int i = 0; i < pm.size(); i++) {           //将上个页面记录的筛选信息带过来
            pm_1.add(pm.get(i));
        }
        for (int i = 0; i < cz.size(); i++) {           //将上个页面记录的筛选信息带过来
            cz_1.add(cz.get(i));
        }
        for (int i = 0; i < gg.size(); i++) {           //将上个页面记录的筛选信息带过来
            gg_1.add(gg.get(i));
        }
        for (int i = 0; i < cj.size(); i++) {           //将上个页面记录的筛选信息带过来
            cj_1.add(cj.get(i));
        }


        //品名
        screening_pm_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped item, then rebuilds the working list from all flags in grid
                // order. Example: with values [A, B, C], tapping C and then A gives flags [true,
                // false, true] and pm_1 = [A, C].
                aBoolean1[position] = !aBoolean1[position];

                if (pm_1 != null) {
                    pm_1.clear();
                }
                for (int i = 0; i < pzlist.size(); i++) {
                    if (aBoolean1[i]) {
                        pm_1.add(pzlist.get(i));
                    }
                    Log.e("boo", aBoolean1[i] + "");

                }

                // Passes the updated working flags to the adapter so the grid reflects the new
                // selection.
                myAdapter1.setBoolens(aBoolean1);

            }
        });
        screening_cz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                aBoolean2[position] = !aBoolean2[position];

                if (cz_1 != null) {
                    cz_1.clear();
                }


                for (int i = 0; i < czlist.size(); i++) {
                    if (aBoolean2[i]) {
                        cz_1.add(czlist.get(i));
                    }
                }
                myAdapter2.setBoolens(aBoolean2);
             }


        });
        screening_gg_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This grid has items only when the spec section is shown, which is also the only
                // case in which myAdapter3 exists.
                aBoolean3[position] = !aBoolean3[position];

                if (gg_1 != null) {
                    gg_1.clear();
                }


                for (int i = 0; i < gglist.size(); i++) {
                    if (aBoolean3[i]) {
                        gg_1.add(gglist.get(i));
                    }
                }
                myAdapter3.setBoolens(aBoolean3);
            }

        });
        screening_cj_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                aBoolean4[position] = !aBoolean4[position];
                if (cj_1 != null) {
                    cj_1.clear();
                }
                for (int i = 0; i < cjlist.size(); i++) {
                    if (aBoolean4[i]) {
                        cj_1.add(cjlist.get(i));
                    }
                }
                myAdapter4.setBoolens(aBoolean4);
            }


        });
    }
}
