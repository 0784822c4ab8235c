/*
 * Computes the theoretical weight of a steel order for one of twelve product types, then the
 * percentage by which a typed weighed weight differs from it. Picking a name in the top spinner is
 * mapped back to its numeric code in varieties. show() then relabels and shows or hides the input
 * rows and wires a chain of spinners that walks nested lookup tables in Lzhs_Config, leaving a
 * per-metre figure in Mi_ZhongObj. Types with no table compute from the typed dimensions alone.
 * The calculate button runs panDuan, which validates the edit texts, writes the weight rounded to
 * three places into llzl_tv, and then calls fuCha to fill jsfc_tv with the deviation.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.config.Lzhs_Config;
import cn.bravidor.handinfo.view.AdsView;

import java.math.BigDecimal;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

//理论重量计算
public class LiZhongHuanSuanActivity extends BaseActivity {

    /**
     * spinner picks the product type. spinner1 to spinner4 pick successively narrower
     * specifications, and their meaning changes with the type. H beams use all four, unequal
     * angles three, equal angles two, and the single-table types one.
     */
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.spinner3)
    Spinner spinner3;
    @BindView(R.id.spinner4)
    Spinner spinner4;
    /**
     * Each type method rewrites the label texts, but panDuan always reads its numbers from
     * lzhs_et1 to lzhs_et4 in the order its formula expects. A label change must therefore match
     * the case in panDuan that reads the same edit text.
     */
    @BindView(R.id.lzhs_tv1)
    TextView lzhs_tv1;
    @BindView(R.id.lzhs_et1)
    EditText lzhs_et1;
    @BindView(R.id.lzhs_tv2)
    TextView lzhs_tv2;
    @BindView(R.id.lzhs_et2)
    EditText lzhs_et2;
    @BindView(R.id.lzhs_tv3)
    TextView lzhs_tv3;
    @BindView(R.id.lzhs_et3)
    EditText lzhs_et3;
    @BindView(R.id.lzhs_tv4)
    TextView lzhs_tv4;
    @BindView(R.id.lzhs_et4)
    EditText lzhs_et4;
    @BindView(R.id.lzhs_tv5)
    TextView lzhs_tv5;
    @BindView(R.id.lzhs_tv6)
    TextView lzhs_tv6;
    @BindView(R.id.lzhs_tv7)
    TextView lzhs_tv7;
    @BindView(R.id.lzhs_tv8)
    TextView lzhs_tv8;
    /**
     * Pressing it runs panDuan through the listener set in initClick.
     */
    @BindView(R.id.jisuan)
    Button jisuan;
    /**
     * Receives the weight text written by panDuan. fuCha refuses to run while it is empty.
     */
    @BindView(R.id.llzl_tv)
    TextView llzl_tv;
    /**
     * Editable field holding the weighed weight. fuCha divides it by llzl, and clearEditext
     * empties it whenever the type changes.
     */
    @BindView(R.id.gbzl_tv)
    EditText gbzl_tv;
    /**
     * Receives the percentage deviation from fuCha, formatted with two decimals. It is left empty
     * when the deviation cannot be computed.
     */
    @BindView(R.id.jsfc_tv)
    TextView jsfc_tv;
    /**
     * Each type method toggles these eight rows between VISIBLE and GONE together with the
     * matching label texts. When adding a type, set both the rows and the labels.
     */
    @BindView(R.id.lzhs_layout1)
    LinearLayout lzhs_layout1;
    @BindView(R.id.lzhs_layout2)
    LinearLayout lzhs_layout2;
    @BindView(R.id.lzhs_layout3)
    LinearLayout lzhs_layout3;
    @BindView(R.id.lzhs_layout4)
    LinearLayout lzhs_layout4;
    @BindView(R.id.lzhs_layout5)
    LinearLayout lzhs_layout5;
    @BindView(R.id.lzhs_layout6)
    LinearLayout lzhs_layout6;
    @BindView(R.id.lzhs_layout7)
    LinearLayout lzhs_layout7;
    @BindView(R.id.lzhs_layout8)
    LinearLayout lzhs_layout8;
    /**
     * Banner loaded once in init and again on every pull-to-refresh.
     */
    @BindView(R.id.convenientBanner)
    AdsView ads;//广告栏
    /**
     * Pull-to-refresh only reloads the banner. The listener in init clears the refreshing
     * indicator at once.
     */
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipe_refresh_widget;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * Maps the codes 1 to 12, used by the switches in show() and panDuan(), to the names listed in
     * the type spinner. A selection is resolved by matching the name, so every name must be
     * unique.
     */
    private Map<Integer, String> varieties;
    /**
     * Per-metre figure parsed from the last level of the selected table. Cases 2 to 8 and 12 in
     * panDuan read it. Switching type does not reset it: it keeps the previous type's value until
     * the new type's spinner listener stores one.
     */
    private double Mi_ZhongObj;//米重
    /**
     * Unrounded result of the last calculation. fuCha divides by this value, not by the
     * three-decimal text, so the deviation is computed at full precision.
     */
    double llzl;//理论重量
    /**
     * Code of the selected type. It is 0 until the type spinner first reports a selection, and
     * neither switch has a case for 0, so pressing calculate before that does nothing.
     */
    private int current_varieties;
    /**
     * Reused for whichever spinner was filled last. Every listener builds a new adapter before
     * setting it, so this field only ever refers to the most recent one.
     */
    private ArrayAdapter<String> arr_adapter;
    /**
     * Type names taken from the values of varieties, in the map's iteration order. The type
     * spinner's positions index into this list.
     */
    List<String> pz_datas;//品种
    /**
     * Channel keys of CG_Map after paixu2, so positions in spinner1 line up with this order.
     */
    List<String> cg_data;//槽钢
    private List<String> fbh_list;//腹板厚
    private List<String> yyh_list;//翼缘厚
    private List<String> heigth_list;//高度
    private List<String> width_list;
    /**
     * Levels of the H-beam table. map_width holds the widths under the chosen height, map_fbh the
     * web thicknesses under the chosen width, and map_yyh the flange thickness to per-metre
     * strings. Each is replaced whenever the level above changes.
     */
    Map<String, Map> map_width;
    Map<String, Map> map_fbh;
    Map<String, String> map_yyh;
    /**
     * Thicknesses available for the chosen equal-angle width, sorted numerically. spinner2
     * positions index into it.
     */
    List<String> BH_list;
    /**
     * CB_list holds the long sides, DB_list the short sides under the chosen long side, and
     * BH_list2 the thicknesses under the chosen pair. Each list backs spinner1, spinner2 or
     * spinner3 in turn.
     */
    private List<String> CB_list;
    private List<String> DB_list;
    private List<String> BH_list2;
    //等边角钢
    private HashMap<String, String> DBJGMap_BH_item;
    /**
     * Equal-angle widths, the sorted keys of DBJGMap.
     */
    List<String> BK_list;
    /**
     * Short sides under the chosen long side. Values are usually thickness maps, but for long side
     * 100 with short side 63 or 80 they are one level deeper.
     */
    private Map<String, Map> db_Map;
    /**
     * Thickness to per-metre string map finally chosen for the unequal angle. spinner3 parses
     * Mi_ZhongObj from it.
     */
    Map<String, String> BH_MZ_Map;
    /**
     * Long side picked in spinner1. spinner2's listener compares it with "100", so spinner1 must
     * report a selection before spinner2 does.
     */
    private String curr_cb;


    //H型钢
    private void H_XingGang() {
        // Four-level lookup: height, then width, then web thickness, then flange thickness gives
        // the per-metre figure. Rows 1 to 6 are shown and rows 7 and 8 hidden.
        lzhs_layout1.setVisibility(View.VISIBLE);
        lzhs_layout2.setVisibility(View.VISIBLE);
        lzhs_layout3.setVisibility(View.VISIBLE);
        lzhs_layout4.setVisibility(View.VISIBLE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.GONE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv1.setText("高度(毫米)");
        lzhs_tv2.setText("宽度(毫米)");
        lzhs_tv3.setText("腹板厚(毫米)");
        lzhs_tv4.setText("翼缘厚(毫米)");
        lzhs_tv5.setText("长度(米)");
        lzhs_tv6.setText("支数(支)");
        // Empties inputs and old results, so numbers typed for another type are not reused with
        // the new labels.
        clearEditext();

        // Lists start empty so the size check in spinner1's listener is safe on the first
        // selection.
        heigth_list = new ArrayList<>();
        width_list = new ArrayList<>();
        fbh_list = new ArrayList<>();
        yyh_list = new ArrayList<>();


        // Heights are the keys of HXG_Map. paiXu reorders the same list in place, so the adapter
        // and the listener's heigth_list.get(position) see one order. For example, "100", "1000"
        // and "125" become 100, 125, 1000.
        heigth_list = getMapData(Lzhs_Config.HXG_Map, "key");
        paiXu(heigth_list);
        arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, heigth_list);
        spinner1.setAdapter(arr_adapter);

        // A height selection loads its widths into spinner2. When spinner2 then reports a
        // selection, its listener loads spinner3, and so on down to spinner4, whose listener
        // stores Mi_ZhongObj.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Empties the list still backing spinner2's current adapter before a new list
                // replaces it.
                if (width_list.size() > 0) {
                    width_list.clear();
                }
                // The table value for a height is itself a map keyed by width, so one get descends
                // one level.
                map_width = Lzhs_Config.HXG_Map.get(heigth_list.get(position));//该高度下的所有宽度
                width_list = getMapData(map_width, "key");//宽度列表：键
                paiXu(width_list);
                arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, width_list);
                spinner2.setAdapter(arr_adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Web thicknesses are not passed through paiXu, so they keep the map's own
                // iteration order.
                map_fbh = map_width.get(width_list.get(position));//该宽度下所有腹板厚
                fbh_list = getMapData(map_fbh, "key");
                arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, fbh_list);
                spinner3.setAdapter(arr_adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Fires after spinner3 reports a web thickness. It fills spinner4 with the flange
        // thicknesses under it, also in map order.
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                map_yyh = map_fbh.get(fbh_list.get(position));
                yyh_list = getMapData(map_yyh, "key");
                arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, yyh_list);
                spinner4.setAdapter(arr_adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The last level holds strings. Double.parseDouble turns the chosen one into the per-metre
        // figure used by panDuan case 7.
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Mi_ZhongObj = Double.parseDouble(map_yyh.get(yyh_list.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //不等边角钢
    private void buDengBianJiaoGang() {
        // Three-level lookup: long side, then short side, then thickness gives the per-metre
        // figure. Row 4 is hidden, so lzhs_tv4 is not relabelled here.
        lzhs_layout1.setVisibility(View.VISIBLE);
        lzhs_layout2.setVisibility(View.VISIBLE);
        lzhs_layout3.setVisibility(View.VISIBLE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.GONE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv1.setText("长边(毫米)");
        lzhs_tv2.setText("短边(毫米)");
        lzhs_tv3.setText("边厚(毫米)");
        lzhs_tv5.setText("长度(米)");
        lzhs_tv6.setText("支数(支)");
        clearEditext();

        // Fresh containers for this type. The listeners below replace them with the lists and maps
        // taken from BDBJGMap.
        db_Map = new HashMap<>();
        CB_list = new ArrayList<>();
        DB_list = new ArrayList<>();
        BH_list2 = new ArrayList<>();

        // Long sides sorted numerically, e.g. "90", "100", "75" become 75, 90, 100.
        CB_list = getMapData(Lzhs_Config.BDBJGMap, "key");
        paiXu(CB_list);
        arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, CB_list);
        spinner1.setAdapter(arr_adapter);
        // Preselects the first long side so the chain starts from a defined position.
        spinner1.setSelection(0);
        arr_adapter.notifyDataSetChanged();
        // Records the long side, then loads its short sides into spinner2. spinner2's listener
        // relies on curr_cb set here.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                curr_cb = CB_list.get(position);

                // Empties the list still held by spinner2's current adapter before the new one is
                // built.
                if (DB_list.size() > 0) {
                    DB_list.clear();
                }
                // For one long side, the value is a map from short side to either a thickness map
                // or, for the special pairs below, a further map.
                db_Map = Lzhs_Config.BDBJGMap.get(CB_list.get(position));//该长边下的所有短边
                DB_list = getMapData(db_Map, "key");//所有短边
                paiXu(DB_list);
                arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, DB_list);
                spinner2.setAdapter(arr_adapter);
                spinner2.setSelection(0);
                arr_adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For long side 100 with short side 63 or 80, the entry under the short side is a
                // map that again uses that short side as its key. The thickness map is taken from
                // inside it. Every other pair maps straight to thickness-to-figure strings.
                if (curr_cb.equals("100") && DB_list.get(position).equals("63")) {
                    Map map_63mm = db_Map.get(DB_list.get(position));
                    BH_MZ_Map = (Map<String, String>) map_63mm.get("63");
                } else if (curr_cb.equals("100") && DB_list.get(position).equals("80")) {
                    Map map_80mm = db_Map.get(DB_list.get(position));
                    BH_MZ_Map = (Map<String, String>) map_80mm.get("80");
                } else {
                    // Unchecked cast. If the entry is not a string-valued map, the error shows up
                    // only when the figure is parsed in spinner3's listener.
                    BH_MZ_Map = (Map<String, String>) db_Map.get(DB_list.get(position));
                }

                // Thicknesses sorted numerically so spinner3 positions match BH_list2.
                BH_list2 = getMapData(BH_MZ_Map, "key");
                paiXu(BH_list2);
                arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, BH_list2);
                spinner3.setAdapter(arr_adapter);
                spinner3.setSelection(0);
                arr_adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the per-metre figure for panDuan case 4.
                Mi_ZhongObj = Double.parseDouble(BH_MZ_Map.get(BH_list2.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Resets the four inputs, the weight, the weighed weight and the deviation. Every type method
     * calls it after relabelling, so the weighed weight must be typed again after a type change.
     */
    private void clearEditext() {
        lzhs_et1.setText("");
        lzhs_et2.setText("");
        lzhs_et3.setText("");
        lzhs_et4.setText("");
        llzl_tv.setText("");
        gbzl_tv.setText("");
        jsfc_tv.setText("");
    }

    //等边角钢
    private void dengBianJiaoGang() {
        // Two-level lookup: width, then thickness gives the per-metre figure. Rows 3, 4, 7 and 8
        // are hidden.
        lzhs_layout1.setVisibility(View.VISIBLE);
        lzhs_layout2.setVisibility(View.VISIBLE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.GONE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv1.setText("边宽(毫米)");
        lzhs_tv2.setText("边厚(毫米)");
        lzhs_tv5.setText("长度(米)");
        lzhs_tv6.setText("支数(支)");
        clearEditext();
        // Fresh containers for this type. spinner1's listener swaps in the lists and map for the
        // chosen width.
        BK_list = new ArrayList<>();
        BH_list = new ArrayList<>();
        DBJGMap_BH_item = new HashMap<>();


        // Widths are the keys of DBJGMap, sorted numerically.
        BK_list = getMapData(Lzhs_Config.DBJGMap, "key");
        paiXu(BK_list);
        arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, BK_list);
        spinner1.setAdapter(arr_adapter);
        spinner1.setSelection(0);
        arr_adapter.notifyDataSetChanged();

        // A width selection loads its thicknesses into spinner2 and keeps their map for spinner2's
        // listener to parse from.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Replaced on every width change, so spinner2's listener always reads the map of
                // the current width.
                DBJGMap_BH_item = Lzhs_Config.DBJGMap.get(BK_list.get(position));
                if (BH_list.size() > 0) {
                    BH_list.clear();
                }
                BH_list = getMapData(DBJGMap_BH_item, "key");
                paiXu(BH_list);
                arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, BH_list);
                spinner2.setAdapter(arr_adapter);
                spinner2.setSelection(0);
                arr_adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Stores the per-metre figure for panDuan case 3.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Parses the string for the chosen thickness. BH_list and DBJGMap_BH_item come
                // from the same width, so the key is present.
                Mi_ZhongObj = Double.parseDouble(DBJGMap_BH_item.get(BH_list.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //工字钢
    private void gongZiGang() {
        // One-level lookup: specification gives the per-metre figure. Only row 1 and rows 5 and 6
        // are shown.
        lzhs_layout1.setVisibility(View.VISIBLE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.GONE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv1.setText("规格(#)");
        lzhs_tv5.setText("长度(米)");
        lzhs_tv6.setText("支数(支)");
        clearEditext();
        // Specifications are the keys of GZG_Map.
        gzg_datas = new ArrayList<>();
        gzg_datas = getMapData(Lzhs_Config.GZG_Map, "key");
        // Sorted with a Chinese-locale Collator rather than paiXu. The order is by character, not
        // by number, so "12" comes before "8".
        Collections.sort(gzg_datas, Collator.getInstance(Locale.CHINA));
        arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, gzg_datas);
        spinner1.setAdapter(arr_adapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the per-metre figure for panDuan case 6.
                Mi_ZhongObj = Double.parseDouble(Lzhs_Config.GZG_Map.get(gzg_datas.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Keys of GZG_Map in collator order. spinner1 positions index into it.
     */
    private List<String> gzg_datas;

    //圆钢
    private void yuanGang() {
        // No lookup table. The labels name diameter, length and count, and panDuan case 1 computes
        // from lzhs_et1 to lzhs_et3 alone. Mi_ZhongObj is neither set here nor read by that case.
        lzhs_layout1.setVisibility(View.GONE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.VISIBLE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv5.setText("直径(毫米)");
        lzhs_tv6.setText("长度(米)");
        lzhs_tv7.setText("支数(支)");
        clearEditext();

    }

    //螺纹钢
    private void luoWenGang() {
        // One-level lookup: nominal diameter gives the per-metre figure.
        lzhs_layout1.setVisibility(View.VISIBLE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.GONE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv1.setText("公称直径(毫米)");
        lzhs_tv5.setText("长度(米)");
        lzhs_tv6.setText("支数(支)");
        clearEditext();

        // Diameters are the keys of LWGMap, sorted numerically.
        LWGlist = new ArrayList<>();
        LWGlist = getMapData(Lzhs_Config.LWGMap, "key");
        paiXu(LWGlist);
        arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, LWGlist);
        // This list also gets the standard drop-down row layout for its open state.
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(arr_adapter);
        spinner1.setSelection(0);
        arr_adapter.notifyDataSetChanged();

        // Stores the per-metre figure for panDuan case 2.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Mi_ZhongObj = Double.parseDouble(Lzhs_Config.LWGMap.get(LWGlist.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sorted keys of LWGMap backing spinner1 for this type.
     */
    List<String> LWGlist;

    //槽钢
    private void caoGang() {
        // One-level lookup for channels, whose keys can end in a letter.
        lzhs_layout1.setVisibility(View.VISIBLE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.GONE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv1.setText("规格(#)");
        lzhs_tv5.setText("长度(米)");
        lzhs_tv6.setText("支数(支)");
        clearEditext();

        // Channel specifications are the keys of CG_Map.
        cg_data = new ArrayList<>();
        cg_data = getMapData(Lzhs_Config.CG_Map, "key");
        // paixu2 with mode 2 treats a trailing lowercase letter as a suffix. "10", "8", "10a"
        // become "8", "10a", "10".
        cg_data = paixu2(cg_data, 2);
        arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, cg_data);
        spinner1.setAdapter(arr_adapter);
        spinner1.setSelection(0);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the per-metre figure for panDuan case 5.
                Mi_ZhongObj = Double.parseDouble(Lzhs_Config.CG_Map.get(cg_data.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    //钢轨
    private void gangGui() {
        // One-level lookup. The label shows the specification in kilograms per metre.
        lzhs_layout1.setVisibility(View.VISIBLE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.GONE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv1.setText("规格(千克/米)");
        lzhs_tv5.setText("长度(米)");
        lzhs_tv6.setText("支数(支)");
        clearEditext();
        // Rail specifications are the keys of GangGui_Map, sorted numerically.
        GangGui_datas = new ArrayList<>();
        GangGui_datas = getMapData(Lzhs_Config.GangGui_Map, "key");
        paiXu(GangGui_datas);
        paiXu(GangGui_datas);
        arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, GangGui_datas);
        spinner1.setAdapter(arr_adapter);
        spinner1.setSelection(0);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the per-metre figure for panDuan case 8.
                Mi_ZhongObj = Double.parseDouble(Lzhs_Config.GangGui_Map.get(GangGui_datas.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sorted keys of GangGui_Map backing spinner1 for this type.
     */
    List<String> GangGui_datas;

    private void huaWenBan() {
        // spinner1 picks a thickness whose table value is the figure that case 12 multiplies by
        // the area. The labels ask for length and width in millimetres and a count of sheets.
        lzhs_layout1.setVisibility(View.VISIBLE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.VISIBLE);
        lzhs_layout8.setVisibility(View.GONE);
        lzhs_tv1.setText("厚度(毫米)");
        lzhs_tv5.setText("长度(毫米)");
        lzhs_tv6.setText("宽度(毫米)");
        lzhs_tv7.setText("数量(张)");
        clearEditext();
        // Thicknesses are the keys of HWB_Map.
        hwb_datas = new ArrayList<>();
        hwb_datas = getMapData(Lzhs_Config.HWB_Map, "key");
        // Ordered by the Chinese-locale Collator, so the order is by character rather than
        // numeric.
        Collections.sort(hwb_datas, Collator.getInstance(Locale.CHINA));
        arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, hwb_datas);
        spinner1.setAdapter(arr_adapter);
        spinner1.setSelection(0);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the figure for panDuan case 12.
                Mi_ZhongObj = Double.parseDouble(Lzhs_Config.HWB_Map.get(hwb_datas.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Keys of HWB_Map in collator order backing spinner1.
     */
    List<String> hwb_datas;

    //钢板
    private void gangBan() {
        // No lookup table. Four typed values (thickness, length, width, count) feed panDuan case
        // 11.
        lzhs_layout1.setVisibility(View.GONE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.VISIBLE);
        lzhs_layout8.setVisibility(View.VISIBLE);
        lzhs_tv5.setText("厚度(毫米)");
        lzhs_tv6.setText("长度(毫米)");
        lzhs_tv7.setText("宽度(毫米)");
        lzhs_tv8.setText("数量(张)");
        clearEditext();
    }

    //无缝钢管
    private void wuFengGangGuan() {
        // No lookup table. Outer diameter, wall thickness, length and count feed panDuan case 9.
        lzhs_layout1.setVisibility(View.GONE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.VISIBLE);
        lzhs_layout8.setVisibility(View.VISIBLE);
        lzhs_tv5.setText("公称外径(毫米)");
        lzhs_tv6.setText("公称壁厚(毫米)");
        lzhs_tv7.setText("长度(米)");
        lzhs_tv8.setText("支数(支)");
        clearEditext();
    }

    //焊管
    private void hanGuan() {
        // Same labels and inputs as the seamless type. panDuan case 10 differs only in its
        // constant.
        lzhs_layout1.setVisibility(View.GONE);
        lzhs_layout2.setVisibility(View.GONE);
        lzhs_layout3.setVisibility(View.GONE);
        lzhs_layout4.setVisibility(View.GONE);
        lzhs_layout5.setVisibility(View.VISIBLE);
        lzhs_layout6.setVisibility(View.VISIBLE);
        lzhs_layout7.setVisibility(View.VISIBLE);
        lzhs_layout8.setVisibility(View.VISIBLE);
        lzhs_tv5.setText("公称外径(毫米)");
        lzhs_tv6.setText("公称壁厚(毫米)");
        lzhs_tv7.setText("长度(米)");
        lzhs_tv8.setText("支数(支)");
        clearEditext();
    }


    /**
     * Wires the banner, the type codes, the numeric keyboards and the spinners, then the button.
     * initSpinner reads varieties, so varieties is filled first.
     */
    private void init() {
        swipe_refresh_widget.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clears the refreshing indicator straight away, so the gesture does not
                        // wait for the banner request.
                        swipe_refresh_widget.setRefreshing(false);
                        ads.getAdPic("1", "9");
                    }
                });
        // Initial banner load with the same arguments used on refresh.
        ads.getAdPic("1", "9");


        // These codes must match the case labels in show() and panDuan().
        varieties = new HashMap<>();
        varieties.put(1, "圆钢");
        varieties.put(2, "螺纹钢");
        varieties.put(3, "等边角钢");
        varieties.put(4, "不等边角钢");
        varieties.put(5, "槽钢");
        varieties.put(6, "工字钢");
        varieties.put(7, "H型钢");
        varieties.put(8, "钢轨");
        varieties.put(9, "无缝钢管");
        varieties.put(10, "焊管");
        varieties.put(11, "钢板");
        varieties.put(12, "花纹板");

        // Decimal number input without the signed flag. The text checks in panDuan and fuCha test
        // for "", "." and "0".
        lzhs_et1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lzhs_et2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lzhs_et3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lzhs_et4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        gbzl_tv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // initSpinner selects the first type, and its listener calls show(), which sets up the
        // rows for that type.
        initSpinner();
        initClick();
    }

    private void initClick() {
        // Every press recomputes from the current fields, and Mi_ZhongObj holds whatever the
        // spinners last stored.
        jisuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panDuan();
            }
        });
    }


    private void initSpinner() {
        // Type names are the values of varieties, so their spinner order is the map's iteration
        // order, not the code order.
        pz_datas = new ArrayList<>();
        pz_datas = getMapData(varieties, "value");

        arr_adapter = new ArrayAdapter<String>(LiZhongHuanSuanActivity.this, android.R.layout.simple_spinner_item, pz_datas);
        //设置下拉列表的风格
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter 添加到spinner中
        spinner.setAdapter(arr_adapter);
        // Preselecting position 0 makes the listener report a type, which sets current_varieties
        // and builds the first screen.
        spinner.setSelection(0);
        arr_adapter.notifyDataSetChanged();
        //添加Spinner事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Finds the code whose name equals the selected text, so position order and code
                // order need not agree. Selecting "钢板" sets current_varieties to 11.
                Iterator it = varieties.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pairs = (Map.Entry) it.next();
                    if (pairs.getValue().equals(pz_datas.get(position))) {
                        current_varieties = (int) pairs.getKey();
                    }

                }
                // Rebuilds rows, labels and spinner listeners for the new type.
                // setOnItemSelectedListener replaces each spinner's previous listener.
                show(current_varieties);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void show(int current_varieties) {
        // Codes outside 1 to 12 fall through without changing the screen.
        switch (current_varieties) {
            case 1:
                yuanGang();
                break;
            case 2:
                luoWenGang();
                break;
            case 3:
                dengBianJiaoGang();
                break;
            case 4:
                buDengBianJiaoGang();
                break;
            case 5:
                caoGang();
                break;
            case 6:
                gongZiGang();
                break;
            case 7:
                H_XingGang();
                break;
            case 8:
                gangGui();
                break;
            case 9:
                wuFengGangGuan();
                break;
            case 10:
                hanGuan();
                break;
            case 11:
                gangBan();
                break;
            case 12:
                huaWenBan();
                break;
        }
    }

    //判断情况
    private void panDuan() {
        // Each case validates its fields in a fixed order. The first failing check shows a toast
        // and nothing is computed; otherwise the weight is written and fuCha runs.
        switch (current_varieties) {
            case 1:
                // An empty field is reported before "." and "0" checks, so an empty diameter hides
                // other problems in later fields.
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "直径不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "直径不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();

                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Round bar: (d/2)·d/2·3.14 gives the circle area, then the factor 7.85,
                        // length and count are applied, with divisions by 1000. For d=20, length
                        // 6, count 10: 100·3.14=314, ·7.85/1000=2.4649, ·6·10=147.894,
                        // /1000=0.147894.
                        llzl = Double.parseDouble(lzhs_et1.getText().toString()) / 2 * Double.parseDouble(lzhs_et1.getText().toString()) / 2 * 3.14 * 1000 / 1000 * 7.85 / 1000 * Double.parseDouble(lzhs_et2.getText().toString()) * Double.parseDouble(lzhs_et3.getText().toString()) / 1000;
                        // new BigDecimal(double) takes the exact binary value, and HALF_UP at
                        // three places turns 0.147894 into 0.148.
                        BigDecimal bd = new BigDecimal(llzl);
                        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                        // Formats with a "0.000" pattern, so the text always has three decimals,
                        // e.g. 0.1 shows as "0.100".
                        llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                        // Runs after llzl_tv is set, so fuCha's empty-result check passes and only
                        // the weighed-weight checks can stop it.
                        fuCha();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Rebar: the specification comes from spinner1, so only length and count are checked.
            // Weight = Mi_ZhongObj·length·count/1000. With 2.47, 9 and 10 it gives 0.2223, shown
            // as 0.222.
            case 2:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();

                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();

                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();

                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();

                } else {
                    // Mi_ZhongObj must already hold the rebar figure, which spinner1's listener
                    // stores once it reports a selection.
                    llzl = Mi_ZhongObj * Double.parseDouble(lzhs_et1.getText().toString()) * Double.parseDouble(lzhs_et2.getText().toString()) / 1000;
                    try {
                        BigDecimal bd = new BigDecimal(llzl);
                        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                        llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                        fuCha();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            // Equal angle: same length × count formula, using the figure stored by spinner2's
            // listener.
            case 3:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();

                } else {
                    // Length and count are re-tested for "." before parsing. The weight then uses
                    // the equal-angle figure.
                    if (!lzhs_et1.getText().toString().equals(".") && !lzhs_et2.getText().toString().equals(".")) {
                        llzl = Mi_ZhongObj * Double.parseDouble(lzhs_et1.getText().toString()) * Double.parseDouble(lzhs_et2.getText().toString()) / 1000;
                        try {
                            BigDecimal bd = new BigDecimal(llzl);
                            bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                            llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                            fuCha();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            // Unequal angle: same formula, using the figure stored by spinner3's listener.
            case 4:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();

                } else {
                    if (!lzhs_et1.getText().toString().equals(".") && !lzhs_et2.getText().toString().equals(".")) {
                        llzl = Mi_ZhongObj * Double.parseDouble(lzhs_et1.getText().toString()) * Double.parseDouble(lzhs_et2.getText().toString()) / 1000;
                        try {
                            BigDecimal bd = new BigDecimal(llzl);
                            bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                            llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                            fuCha();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            // Channel: same formula, using the figure stored by spinner1's listener in caoGang.
            case 5:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();

                } else {
                    if (!lzhs_et1.getText().toString().equals(".") && !lzhs_et2.getText().toString().equals(".")) {
                        llzl = Mi_ZhongObj * Double.parseDouble(lzhs_et1.getText().toString()) * Double.parseDouble(lzhs_et2.getText().toString()) / 1000;
                        try {
                            BigDecimal bd = new BigDecimal(llzl);
                            bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                            llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                            fuCha();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;

            // I-beam: same formula, using the figure stored by spinner1's listener in gongZiGang.
            case 6:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();

                } else {
                    if (!lzhs_et1.getText().toString().equals(".") && !lzhs_et2.getText().toString().equals(".")) {
                        llzl = Mi_ZhongObj * Double.parseDouble(lzhs_et1.getText().toString()) * Double.parseDouble(lzhs_et2.getText().toString()) / 1000;
                        try {
                            BigDecimal bd = new BigDecimal(llzl);
                            bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                            llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                            fuCha();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // H beam: same formula, using the figure stored by spinner4's listener.
            case 7:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();

                } else {
                    if (!lzhs_et1.getText().toString().equals(".") && !lzhs_et2.getText().toString().equals(".")) {
                        llzl = Mi_ZhongObj * Double.parseDouble(lzhs_et1.getText().toString()) * Double.parseDouble(lzhs_et2.getText().toString()) / 1000;
                        try {
                            BigDecimal bd = new BigDecimal(llzl);
                            bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                            llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                            fuCha();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Rail: same formula, using the figure stored by spinner1's listener in gangGui.
            case 8:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else {
                    llzl = Mi_ZhongObj * Double.parseDouble(lzhs_et1.getText().toString()) * Double.parseDouble(lzhs_et2.getText().toString()) / 1000;
                    try {
                        BigDecimal bd = new

                                BigDecimal(llzl);
                        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                        llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                        fuCha();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Seamless pipe: four typed values. Empty, ".", then "0" are checked per field in that
            // order.
            case 9:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "公称外径不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "公称壁厚不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et4.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".") || lzhs_et4.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "公称直径不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "公称壁厚不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et4.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".") || lzhs_et4.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // (outer − wall)·24.649·wall/1000·length·count/1000. For 60, 5, 6, 10:
                        // 55·24.649=1355.695, ·5/1000=6.778475, ·6·10/1000=0.4067085, shown as
                        // 0.407.
                        llzl = (Double.parseDouble(lzhs_et1.getText().toString()) - Double.parseDouble(lzhs_et2.getText().toString())) * 24.649 * Double.parseDouble(lzhs_et2.getText().toString()) / 1000 * Double.parseDouble(lzhs_et3.getText().toString()) * Double.parseDouble(lzhs_et4.getText().toString()) / 1000;
                        BigDecimal bd = new BigDecimal(llzl);
                        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                        llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                        fuCha();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Welded pipe: same checks and formula shape as case 9.
            case 10:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "公称外径不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "公称壁厚不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et4.getText().toString().equals("")) {
                    Toast.makeText(this, "支数不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".") || lzhs_et4.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "公称外径不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "公称壁厚不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et4.getText().toString().equals("0")) {
                    Toast.makeText(this, "支数不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".") || lzhs_et4.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The constant is 24.6615 instead of 24.649. For 60, 5, 6, 10 this gives
                        // 0.40691475, which also shows as 0.407.
                        llzl = ((Double.parseDouble(lzhs_et1.getText().toString()) - Double.parseDouble(lzhs_et2.getText().toString())) * 24.6615) * Double.parseDouble(lzhs_et2.getText().toString()) / 1000 * Double.parseDouble(lzhs_et3.getText().toString()) * Double.parseDouble(lzhs_et4.getText().toString()) / 1000;
                        BigDecimal bd = new BigDecimal(llzl);
                        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                        llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                        fuCha();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Plate: thickness, length, width and count are typed. No table figure is used.
            case 11:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "厚度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("")) {
                    Toast.makeText(this, "宽度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et4.getText().toString().equals("")) {
                    Toast.makeText(this, "数量不能为空 ", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".") || lzhs_et4.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "厚度不能为0 ", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0 ", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("0")) {
                    Toast.makeText(this, "宽度不能为0 ", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et4.getText().toString().equals("0")) {
                    Toast.makeText(this, "数量不能为0 ", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".") || lzhs_et4.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // thickness·7.85·(length·width/1000000)·count/1000. The int product
                        // 1000*1000 fits easily. For 10, 2000, 1000, 3: 78.5·2=157, ·3=471,
                        // /1000=0.471.
                        llzl = Double.parseDouble(lzhs_et1.getText().toString()) * 7.85 * (Double.parseDouble(lzhs_et2.getText().toString()) * Double.parseDouble(lzhs_et3.getText().toString()) / (1000 * 1000)) * Double.parseDouble(lzhs_et4.getText().toString()) / 1000;
                        BigDecimal bd = new BigDecimal(llzl);
                        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                        llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                        fuCha();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The spinner supplies the figure. The toast names follow the typed fields: length,
            // width and count.
            case 12:
                if (lzhs_et1.getText().toString().equals("")) {
                    Toast.makeText(this, "长度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("")) {
                    Toast.makeText(this, "宽度不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("")) {
                    Toast.makeText(this, "数量不能为空", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals("0")) {
                    Toast.makeText(this, "长度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et2.getText().toString().equals("0")) {
                    Toast.makeText(this, "宽度不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et3.getText().toString().equals("0")) {
                    Toast.makeText(this, "数量不能为0", Toast.LENGTH_SHORT).show();
                } else if (lzhs_et1.getText().toString().equals(".") || lzhs_et2.getText().toString().equals(".") || lzhs_et3.getText().toString().equals(".")) {
                    Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Figure·(length·width/1000000)/1000·count. For 31.4, 6000, 1500, 3: area
                        // 9, 31.4·9=282.6, /1000=0.2826, ·3=0.8478, shown as 0.848.
                        llzl = Mi_ZhongObj * (Double.parseDouble(lzhs_et1.getText().toString()) * Double.parseDouble(lzhs_et2.getText().toString()) / (1000 * 1000)) / 1000 * Double.parseDouble(lzhs_et3.getText().toString());
                        BigDecimal bd = new BigDecimal(llzl);
                        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                        llzl_tv.setText(roundByScale(bd.doubleValue(), 3) + "");
                        fuCha();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Formats v with exactly scale decimals through a DecimalFormat pattern. DecimalFormat rounds
     * HALF_EVEN and uses the default locale's decimal separator. Callers pass values already
     * rounded HALF_UP to the same scale.
     */
    public static String roundByScale(double v, int scale) {

        // A negative scale is rejected with IllegalArgumentException before any pattern is built.
        if (scale < 0) {
            throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");

        }

        // Scale 0 uses pattern "0", which prints an integer with no separator, e.g. 2.5 gives "2"
        // under HALF_EVEN.
        if (scale == 0) {

            return new DecimalFormat("0").format(v);

        }

        // Builds "0." followed by scale zeros. Scale 2 gives "0.00", so 1.4 prints as "1.40".
        String formatStr = "0.";

        for (int i = 0; i < scale; i++) {

            formatStr = formatStr + "0";

        }

        // The leading "0" keeps a zero before the separator for values below one, e.g. 0.148
        // prints as "0.148".
        return new DecimalFormat(formatStr).format(v);

    }


    //复查
    private void fuCha() {
        // Only panDuan calls this, and only after writing llzl_tv, so this branch is reached only
        // if the result text is empty.
        if (llzl_tv.getText().toString().equals("")) {
            Toast.makeText(this, "请先计算理论重量", Toast.LENGTH_SHORT).show();
        } else {
            // The weighed weight goes through the same empty, "." and "0" screening as the inputs.
            // Each failure shows a toast and leaves jsfc_tv as cleared.
            if (gbzl_tv.getText().toString().equals("")) {
                Toast.makeText(this, "请输入过磅重量", Toast.LENGTH_SHORT).show();
            } else if (gbzl_tv.getText().toString().equals(".")) {
                Toast.makeText(this, "请输入正确的过磅重量", Toast.LENGTH_SHORT).show();
            } else if (gbzl_tv.getText().toString().equals("0")) {
                Toast.makeText(this, "过磅重量不能为0", Toast.LENGTH_SHORT).show();
            } else if (gbzl_tv.getText().toString().equals(".") || gbzl_tv.getText().equals("0")) {
            } else {
                try {
                    // When llzl is 0 the division gives infinity or NaN. new BigDecimal then
                    // throws NumberFormatException, and the catch leaves jsfc_tv empty.
                    jsfc_tv.setText("");
                    // Percentage over the unrounded theoretical weight: weighed/llzl·100−100.
                    // Weighed 0.150 against 0.147894 gives about 1.424, shown as 1.42. A lighter
                    // weighing gives a negative value.
                    double Jsfc = Double.parseDouble(gbzl_tv.getText().toString()) / llzl * 100 - 100;
                    BigDecimal bd = new BigDecimal(Jsfc);
                    bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                    jsfc_tv.setText(roundByScale(bd.doubleValue(), 2) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife binds the annotated fields, and init uses
        // those fields, so the three calls keep this order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lizhonghuansuan);
        ButterKnife.bind(this);
        init();
    }


    /**
     * Collects either the keys or the values of map into a new list, as chosen by key being "key"
     * or "value". A null map gives null, and any other flag gives an empty list.
     */
    private List<String> getMapData(Map map, String key) {
        List<String> mapdata_lst = null;
        // Callers pass the result straight to sorting and adapters, so a missing table entry
        // surfaces there.
        if (map != null) {
            mapdata_lst = new ArrayList<>();
            Set set = map.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            Map.Entry<String, String> mapEntry;
            while (iterator.hasNext()) {
                mapEntry = iterator.next();
                // Entries are read through a Map.Entry<String, String> view. Callers use "key" on
                // the string-keyed Lzhs_Config tables and "value" on varieties.
                if (key.equals("key")) {
                    mapdata_lst.add(mapEntry.getKey());
                } else if (key.equals("value")) {
                    mapdata_lst.add(mapEntry.getValue());
                }
            }
        }
        // The list is new on every call, so callers' sorting does not reorder the source map.
        return mapdata_lst;
    }


    /**
     * Sorts ascending in place with NumericStringComparator, so numeric keys come out in numeric
     * rather than text order. The list is then printed to standard output.
     */
    private void paiXu(List<String> list) {
        Collections.sort(list, new NumericStringComparator(false));
        System.out.println(list);
    }

    /**
     * Orders strings by their number after removing ASCII letters, e.g. "8" before "10". Equal
     * numbers fall back to String.compareTo, so "10" precedes "10a".
     */
    static class NumericStringComparator implements Comparator<String> {
        /**
         * When true, compare negates its result, turning the ascending order into descending.
         * paiXu always passes false.
         */
        private boolean descending;

        public NumericStringComparator(boolean descending) {
            this.descending = descending;
        }

        @Override
        public int compare(String o1, String o2) {
            // 去掉字符串中所有的字母
            String num1 = o1.replaceAll("[a-zA-Z]", "");
            // Only a–z and A–Z are removed. Any other character left in makes Float.parseFloat
            // throw NumberFormatException, which escapes from Collections.sort.
            String num2 = o2.replaceAll("[a-zA-Z]", "");
            // 将去掉字母后的字符串转换为数字类型
            float n1 = Float.parseFloat(num1);
            // Comparing as float means strings like "10" and "10.0" tie numerically and are then
            // ordered by text.
            float n2 = Float.parseFloat(num2);
            // 比较两个数字大小并确定a和b的顺序
            int result = 0;
            // Explicit comparisons avoid subtracting floats, whose difference could round to zero
            // for close values.
            if (n1 > n2) {
                result = 1;
            } else if (n1 < n2) {
                result = -1;
            } else {
                // 如果数字相等则按照字典顺序排序
                result = o1.compareTo(o2);
            }
            // 如果需要降序排列则取反
            if (descending) {
                // Negation is safe here because result is −1, 1 or a compareTo result, never
                // Integer.MIN_VALUE in practice for these short strings.
                result = -result;
            }
            return result;
        }
    }


    /**
     * Bubble sort on a copy by numeric prefix, where a trailing letter in the range chosen by sort
     * counts as a suffix. sort 1 means uppercase and sort 2 lowercase. Every element must be
     * non-empty and numeric once any suffix is dropped.
     */
    private List<String> paixu2(List<String> list, int sort) {
        /*
         * 先按数字升序排序，数字相同时按末尾字母升序排序，
         * 带字母的排在不带字母的前面
         * */

        int a = 0;
        // With a sort value other than 1 or 2, the range stays 0 to 0, so in practice no suffix is
        // detected.
        int z = 0;
        if (sort == 1) {
            a = (int) 'A';
            z = (int) 'Z';
        } else if (sort == 2) {
            a = (int) 'a';
            z = (int) 'z';
        }

        // Copies into an array so adjacent swaps are plain index assignments.
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }

        double temp = 0;
        double temp2 = 0;
        char chartemp = 0;
        char chartemp2 = 0;
        boolean has_char1 = false;
        boolean has_char2 = false;
        // Each outer pass bubbles the largest remaining item to the end. Lists of zero or one
        // element skip the loop.
        for (int i = 0; i < array.length - 1; i++) {
            for (int j = 0; j < array.length - 1 - i; j++) {
                has_char1 = false;
                has_char2 = false;

                // Reads the last character to decide whether a suffix must be split off before
                // parsing. An empty string fails here on index −1.
                char value = array[j].toCharArray()[array[j].length() - 1];
                if (value >= a && value <= z) {
                    // "10a" parses as 10 with suffix 'a'; "10" parses as 10 with no suffix.
                    temp = Double.parseDouble(array[j].substring(0, array[j].length() - 1));
                    chartemp = array[j].toCharArray()[array[j].length() - 1];//最后一个字符
                    has_char1 = true;

                } else {
                    temp = Double.parseDouble(array[j]);
                }


                char value2 = array[j + 1].toCharArray()[array[j + 1].length() - 1];
                if (value2 >= a && value2 <= z) {
                    temp2 = Double.parseDouble(array[j + 1].substring(0, array[j + 1].length() - 1));
                    chartemp2 = array[j + 1].toCharArray()[array[j + 1].length() - 1];
                    has_char2 = true;
                } else {
                    temp2 = Double.parseDouble(array[j + 1]);
                }


                // A larger number moves right. Ties are settled by the suffix rules below.
                if (temp > temp2) {
                    String atemp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = atemp;
                } else if (temp == temp2) {//前面数字相等排序符号
                    // Both suffixed with the same number: ordered by suffix letter, e.g. "10b"
                    // after "10a".
                    if (has_char1 && has_char2) {//数字后都有符号
                        if (chartemp > chartemp2) {
                            String atemp = array[j];
                            array[j] = array[j + 1];
                            array[j + 1] = atemp;
                        }
                    } else if (!has_char1 && has_char2) {//j不带符号,j+1带符号
                        // A plain string followed by a suffixed one with the same number is
                        // swapped, so "10" ends up after "10a".
                        String atemp = array[j];
                        array[j] = array[j + 1];
                        array[j + 1] = atemp;
                    }
                }

                chartemp = 0;
                chartemp2 = 0;

            }
            chartemp = 0;
            chartemp2 = 0;
        }

        // Writes the sorted order back into the caller's list and returns that same instance.
        list.clear();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

}
