/*
 * Builds a set of static lookup tables when the class loads. Each table maps a steel section size,
 * written as a string, to a value string for the category named in its field comment. The only
 * code is one static initializer: it fills the flat tables directly, and for the nested ones it
 * fills each inner map first and then stores it under its outer key. No method reads or changes
 * the maps. Callers read the public fields, call get once per nesting level and parse the final
 * string themselves. Every key is a string, so a lookup matches only the exact spelling used here.
 */
package cn.bravidor.handinfo.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class is used only through its fields. The first access to any
 * field triggers class initialization, which runs the static block and fills all eight tables in
 * one pass before that field's value is returned.
 */
public class Lzhs_Config {
	
	/**
	 * One level, from size string to value string: LWGMap.get("25") returns "3.85". An unlisted
	 * size such as "24" returns null, and callers must handle that before parsing. The field is
	 * public, static and not final, so any code can add entries or replace the map.
	 */
	public static Map<String,String> 	LWGMap=new HashMap<String,String>();//理论钢管
	/**
	 * Two levels. Values are declared with the raw HashMap type, so get returns an untyped map
	 * that the caller must cast before the second get; the inner maps are built as
	 * HashMap<String,String>. Example: DBJGMap.get("40").get("4") returns "2.422".
	 */
	public static Map<String, HashMap> 	DBJGMap=new HashMap<String, HashMap>();//等边角钢
	/**
	 * Most outer keys lead through three levels: the outer key, one middle key, then a map of
	 * string to value string. Example: BDBJGMap.get("56").get("36").get("5") returns "3.446". The
	 * raw Map type means each step needs a cast by the caller.
	 */
	public static Map<String, Map> 	BDBJGMap=new HashMap<String, Map>();//不等边角钢
	/**
	 * One level. Keys are written as they appear, some with a decimal ("6.3") and some with a
	 * letter suffix ("14a", "24c"), so a plain "14" finds nothing here. CG_Map.get("16b") returns
	 * "19.752".
	 */
	public static Map<String,String> CG_Map=new HashMap<String,String>();//槽钢
	/**
	 * One level, in the same key style as CG_Map. Here a plain "14" exists (it returns "16.89")
	 * while "14a" does not, so the same key string can be present in one table and missing from
	 * the other.
	 */
	public static Map<String,String> GZG_Map=new HashMap<String,String>();//工字钢
	/**
	 * One level. Number-only keys sit beside keys with a letter prefix such as "QU100", and
	 * callers must pass that prefix exactly as stored. GangGui_Map.get("43") returns "44.65".
	 */
	public static Map<String,String> GangGui_Map=new HashMap<String,String>();//钢轨
	/**
	 * One level, keyed by strings with one decimal digit. get("3.0") returns "24.4", but get("3")
	 * returns null, because HashMap compares string keys with equals and not by numeric value.
	 */
	public static Map<String,String> HWB_Map=new HashMap<String,String>();//花纹板
	/**
	 * Four nested levels that end in a map of string to value string; the comment above the
	 * H-section groups names each level. Example trace:
	 * HXG_Map.get("200").get("204").get("12").get("12") returns "56.2".
	 */
	public static Map<String,Map> HXG_Map=new HashMap<String,Map>();//H型钢
	static {
		//该HashMap用来存放理论钢管
		LWGMap.put("6","0.222");
		// The JVM runs this static block once, under its class-initialization lock, so every table
		// is complete before any other class can read these fields. HashMap does not keep
		// insertion order, so iterating this map is not promised to list the sizes from 6 up to
		// 50.
		LWGMap.put("8","0.395");
		LWGMap.put("10","0.617");
		LWGMap.put("12","0.888");
		LWGMap.put("14","1.21");
		LWGMap.put("16","1.58");
		LWGMap.put("18","2");
		LWGMap.put("20","2.47");
		LWGMap.put("22","2.98");
		LWGMap.put("25","3.85");
		LWGMap.put("28","4.83");
		LWGMap.put("32","6.31");
		LWGMap.put("36","7.99");
		LWGMap.put("40","9.87");
		// This is the last of 15 entries. Sizes between listed keys, such as "24" or "45", are
		// absent and return null; the code does no rounding to a nearby size.
		LWGMap.put("50","15.42");
		
		//该HashMap用来存放等边角钢
		//该Map是对象的肢宽，值是厚度
		HashMap<String,String> DBJGMap_3_4=new HashMap<String,String>();
		// Each block in this section builds a new inner map and fills it before the outer puts
		// that follow all the blocks. The map is stored by reference, so a change made through
		// DBJGMap.get("20") alters this same object. Inner keys need not start at the same number
		// or be contiguous: this map holds "3" and "4", and some later maps skip numbers.
		DBJGMap_3_4.put("3", "0.889");
		DBJGMap_3_4.put("4", "1.145");
		
		HashMap<String,String> DBJGMap_5_6=new HashMap<String,String>();
		DBJGMap_5_6.put("3", "1.124");
		DBJGMap_5_6.put("4", "1.459");
		
		HashMap<String,String> DBJGMap_7=new HashMap<String,String>();
		DBJGMap_7.put("3", "1.373");
		DBJGMap_7.put("4", "1.786");
		
		HashMap<String,String> DBJGMap_9=new HashMap<String,String>();
		DBJGMap_9.put("3", "1.656");
		DBJGMap_9.put("4", "2.163");
		DBJGMap_9.put("5", "2.654");
		
		// Stored under outer key "40", so DBJGMap.get("40").get("5") reaches this map and returns
		// "2.976". Asking for "6" returns null, because only three keys are put here.
		HashMap<String,String> DBJGMap_10=new HashMap<String,String>();
		DBJGMap_10.put("3", "1.852");
		DBJGMap_10.put("4", "2.422");
		DBJGMap_10.put("5", "2.976");
		
		HashMap<String,String> DBJGMap_11=new HashMap<String,String>();
		DBJGMap_11.put("3", "2.088");
		DBJGMap_11.put("4", "2.736");
		DBJGMap_11.put("5", "3.369");
		DBJGMap_11.put("6", "3.985");
		
		HashMap<String,String> DBJGMap_12=new HashMap<String,String>();
		DBJGMap_12.put("3", "2.332");
		DBJGMap_12.put("4", "3.059");
		DBJGMap_12.put("5", "3.77");
		DBJGMap_12.put("6", "4.465");
		
		// Six keys, "3" to "8", stored under "56". DBJGMap.get("56").get("8") returns "6.568".
		HashMap<String,String> DBJGMap_13=new HashMap<String,String>();
		DBJGMap_13.put("3", "2.624");
		DBJGMap_13.put("4", "3.446");
		DBJGMap_13.put("5", "4.251");
		DBJGMap_13.put("6", "5.04");
		DBJGMap_13.put("7", "5.812");
		DBJGMap_13.put("8", "6.568");
		
		// Key sets differ from map to map. This one, stored under "60", starts at "5" and has no
		// "3" or "4", so a second-level key that works for one outer key can miss for the next.
		HashMap<String,String> DBJGMap_14=new HashMap<String,String>();
		DBJGMap_14.put("5", "4.576");
		DBJGMap_14.put("6", "5.427");
		DBJGMap_14.put("7", "6.262");
		DBJGMap_14.put("8", "7.081");
		
		HashMap<String,String> DBJGMap_15=new HashMap<String,String>();
		DBJGMap_15.put("4", "3.907");
		DBJGMap_15.put("5", "4.822");
		DBJGMap_15.put("6", "5.721");
		DBJGMap_15.put("7", "6.603");
		DBJGMap_15.put("8", "7.469");
		DBJGMap_15.put("10", "9.151");
		
		HashMap<String,String> DBJGMap_16=new HashMap<String,String>();
		DBJGMap_16.put("4", "4.372");
		DBJGMap_16.put("5", "5.397");
		DBJGMap_16.put("6", "6.406");
		DBJGMap_16.put("7", "7.398");
		DBJGMap_16.put("8", "8.373");
		
		HashMap<String,String> DBJGMap_18=new HashMap<String,String>();
		DBJGMap_18.put("5", "5.818");
		DBJGMap_18.put("6", "6.905");
		DBJGMap_18.put("7", "7.976");
		DBJGMap_18.put("8", "9.03");
		DBJGMap_18.put("9", "10.068");
		DBJGMap_18.put("10", "11.089");
		
		HashMap<String,String> DBJGMap_20=new HashMap<String,String>();
		DBJGMap_20.put("5", "6.211");
		DBJGMap_20.put("6", "7.376");
		DBJGMap_20.put("7", "8.525");
		DBJGMap_20.put("8", "9.658");
		DBJGMap_20.put("9", "10.774");
		DBJGMap_20.put("10", "11.874");
		
		HashMap<String,String> DBJGMap_21=new HashMap<String,String>();
		DBJGMap_21.put("6", "8.35");
		DBJGMap_21.put("7", "9.656");
		DBJGMap_21.put("8", "10.946");
		DBJGMap_21.put("9", "12.219");
		DBJGMap_21.put("10", "13.476");
		DBJGMap_21.put("12", "15.94");
		
		// Eight entries, stored under "100". The keys jump by two after "10", so "11" and "13"
		// return null while "16" returns "23.257".
		HashMap<String,String> DBJGMap_22=new HashMap<String,String>();
		DBJGMap_22.put("6", "9.366");
		DBJGMap_22.put("7", "10.83");
		DBJGMap_22.put("8", "12.276");
		DBJGMap_22.put("9", "13.708");
		DBJGMap_22.put("10", "15.12");
		DBJGMap_22.put("12", "17.898");
		DBJGMap_22.put("14", "20.611");
		DBJGMap_22.put("16", "23.257");
		
		HashMap<String,String> DBJGMap_30=new HashMap<String,String>();
		DBJGMap_30.put("7", "11.928");
		DBJGMap_30.put("8", "13.535");
		DBJGMap_30.put("10", "16.69");
		DBJGMap_30.put("12", "19.782");
		DBJGMap_30.put("14", "22.809");
		
		HashMap<String,String> DBJGMap_36=new HashMap<String,String>();
		DBJGMap_36.put("8", "15.504");
		DBJGMap_36.put("10", "19.133");
		DBJGMap_36.put("12", "22.696");
		DBJGMap_36.put("14", "26.193");
		DBJGMap_36.put("16", "29.625");
		
		HashMap<String,String> DBJGMap_40=new HashMap<String,String>();
		DBJGMap_40.put("10", "21.488");
		DBJGMap_40.put("12", "25.522");
		DBJGMap_40.put("14", "29.49");
		DBJGMap_40.put("16", "33.393");
		
		// Besides the even thicknesses, this map holds "15". Under outer key "150", get("15")
		// returns "33.804".
		HashMap<String,String> DBJGMap_45=new HashMap<String,String>();
		DBJGMap_45.put("8", "18.644");
		DBJGMap_45.put("10", "23.058");
		DBJGMap_45.put("12", "27.406");
		DBJGMap_45.put("14", "31.688");
		DBJGMap_45.put("15", "33.804");
		DBJGMap_45.put("16", "35.905");
		
		HashMap<String,String> DBJGMap_50=new HashMap<String,String>();
		DBJGMap_50.put("10", "24.729");
		DBJGMap_50.put("12", "29.391");
		DBJGMap_50.put("14", "33.987");
		DBJGMap_50.put("16", "38.518");
		
		HashMap<String,String> DBJGMap_56=new HashMap<String,String>();
		DBJGMap_56.put("12", "33.159");
		DBJGMap_56.put("14", "38.383");
		DBJGMap_56.put("16", "43.542");
		DBJGMap_56.put("18", "48.634");
		
		// Stored under "200". Its keys skip "22", so DBJGMap.get("200").get("22") returns null,
		// while the map stored under "220" does hold "22".
		HashMap<String,String> DBJGMap_63=new HashMap<String,String>();
		DBJGMap_63.put("14", "42.894");
		DBJGMap_63.put("16", "48.68");
		DBJGMap_63.put("18", "54.401");
		DBJGMap_63.put("20", "60.056");
		DBJGMap_63.put("24", "71.168");
		
		HashMap<String,String> DBJGMap_70=new HashMap<String,String>();
		DBJGMap_70.put("16", "53.901");
		DBJGMap_70.put("18", "60.25");
		DBJGMap_70.put("20", "66.533");
		DBJGMap_70.put("22", "72.751");
		DBJGMap_70.put("24", "78.902");
		DBJGMap_70.put("26", "84.987");
		
		// The last inner map: eight entries from "18" to "35", stored under "250" by the final
		// outer put.
		HashMap<String,String> DBJGMap_75=new HashMap<String,String>();
		DBJGMap_75.put("18", "68.956");
		DBJGMap_75.put("20", "76.18");
		DBJGMap_75.put("24", "90.433");
		DBJGMap_75.put("26", "97.461");
		DBJGMap_75.put("28", "104.422");
		DBJGMap_75.put("30", "111.318");
		DBJGMap_75.put("32", "118.149");
		DBJGMap_75.put("35", "128.271");

		// These outer puts come after all inner maps are filled. Only references are stored, so
		// the order of puts against fills does not change the result, but Java requires each local
		// to be declared before it is passed here. The 24 outer keys run from "20" to "250"; a key
		// not among them, such as "35", returns null at the first level.
		DBJGMap.put("20", DBJGMap_3_4);
		DBJGMap.put("25", DBJGMap_5_6);
		DBJGMap.put("30", DBJGMap_7);
		DBJGMap.put("36", DBJGMap_9);
		DBJGMap.put("40", DBJGMap_10);
		DBJGMap.put("45", DBJGMap_11);
		DBJGMap.put("50", DBJGMap_12);
		DBJGMap.put("56", DBJGMap_13);
		DBJGMap.put("60", DBJGMap_14);
		DBJGMap.put("63", DBJGMap_15);
		DBJGMap.put("70", DBJGMap_16);
		DBJGMap.put("75", DBJGMap_18);
		DBJGMap.put("80", DBJGMap_20);
		DBJGMap.put("90", DBJGMap_21);
		DBJGMap.put("100", DBJGMap_22);
		DBJGMap.put("110", DBJGMap_30);
		DBJGMap.put("125", DBJGMap_36);
		DBJGMap.put("140", DBJGMap_40);
		DBJGMap.put("150", DBJGMap_45);
		DBJGMap.put("160", DBJGMap_50);
		DBJGMap.put("180", DBJGMap_56);
		DBJGMap.put("200", DBJGMap_63);
		DBJGMap.put("220", DBJGMap_70);
		DBJGMap.put("250", DBJGMap_75);
		
		//该HashMap用来存放不等边角钢
		//该Map是对象的长肢宽，值是对象另一个map(key是短肢宽，值是厚度)
		Map<String, Map> BDBJGMap_2516=new HashMap<>();
		// Most blocks in this section create a middle map holding one key, the second dimension,
		// plus an inner map of string to value string; the middle map, not the inner one, goes
		// into BDBJGMap. So BDBJGMap.get("25") returns a one-entry map whose get("16") reaches the
		// "3" and "4" entries here.
		Map<String,String> BDBJGMap_2516_R=new HashMap<String,String>();
		BDBJGMap_2516_R.put("3", "0.912");
		BDBJGMap_2516_R.put("4", "1.176");
		// The inner map is linked into its middle map only after it is filled. HashMap stores the
		// reference, so filling it after this put would give the same lookup results.
		BDBJGMap_2516.put("16", BDBJGMap_2516_R);
		
		Map<String, Map> BDBJGMap_3220=new HashMap<>();
		Map<String,String> BDBJGMap_3220_R=new HashMap<String,String>();
		BDBJGMap_3220_R.put("3", "1.171");
		BDBJGMap_3220_R.put("4", "1.522");
		BDBJGMap_3220.put("20", BDBJGMap_3220_R);
		
		Map<String, Map> BDBJGMap_4025=new HashMap<>();
		Map<String,String> BDBJGMap_4025_R=new HashMap<String,String>();
		BDBJGMap_4025_R.put("3", "1.484");
		BDBJGMap_4025_R.put("4", "1.936");
		BDBJGMap_4025.put("25", BDBJGMap_4025_R);
		
		Map<String, Map> BDBJGMap_4528=new HashMap<>();
		Map<String,String> BDBJGMap_4528_R=new HashMap<String,String>();
		BDBJGMap_4528_R.put("3", "1.687");
		BDBJGMap_4528_R.put("4", "2.203");
		BDBJGMap_4528.put("28", BDBJGMap_4528_R);

		Map<String, Map> BDBJGMap_5032=new HashMap<>();
		Map<String,String> BDBJGMap_5032_R=new HashMap<String,String>();
		BDBJGMap_5032_R.put("3", "1.908");
		BDBJGMap_5032_R.put("4", "2.494");
		BDBJGMap_5032.put("32", BDBJGMap_5032_R);

		// The first inner map with three keys. BDBJGMap.get("56").get("36").get("4") returns
		// "2.818".
		Map<String, Map> BDBJGMap_5636=new HashMap<>();
		Map<String,String> BDBJGMap_5636_R=new HashMap<String,String>();
		BDBJGMap_5636_R.put("3", "2.153");
		BDBJGMap_5636_R.put("4", "2.818");
		BDBJGMap_5636_R.put("5", "3.446");
		BDBJGMap_5636.put("36", BDBJGMap_5636_R);

		// The first block with four inner keys, "4" to "7". BDBJGMap.get("63").get("40").get("7")
		// returns "5.339".
		Map<String, Map> BDBJGMap_6340=new HashMap<>();
		Map<String,String> BDBJGMap_6340_R=new HashMap<String,String>();
		BDBJGMap_6340_R.put("4", "3.185");
		BDBJGMap_6340_R.put("5", "3.92");
		BDBJGMap_6340_R.put("6", "4.638");
		BDBJGMap_6340_R.put("7", "5.339");
		BDBJGMap_6340.put("40", BDBJGMap_6340_R);

		Map<String, Map> BDBJGMap_7045=new HashMap<>();
		Map<String,String> BDBJGMap_7045_R=new HashMap<String,String>();
		BDBJGMap_7045_R.put("4", "3.57");
		BDBJGMap_7045_R.put("5", "4.403");
		BDBJGMap_7045_R.put("6", "5.218");
		BDBJGMap_7045_R.put("7", "6.011");
		BDBJGMap_7045.put("45", BDBJGMap_7045_R);

		// Stored under outer key "75". Its inner keys skip "7", so get("75").get("50").get("7")
		// returns null.
		Map<String, Map> BDBJGMap_7550=new HashMap<>();
		Map<String,String> BDBJGMap_7550_R=new HashMap<String,String>();
		BDBJGMap_7550_R.put("5", "4.808");
		BDBJGMap_7550_R.put("6", "5.699");
		BDBJGMap_7550_R.put("8", "7.431");
		BDBJGMap_7550_R.put("10", "9.098");
		BDBJGMap_7550.put("50", BDBJGMap_7550_R);
		
		// A second middle map with the key "50", and a separate object from the one above. It is
		// stored under outer key "80", so "80" then "50" reaches these four entries; for example,
		// "7" returns "6.848".
		Map<String, Map> BDBJGMap_7550_R2=new HashMap<>();
		Map<String,String> BDBJGMap_7550_R2_R=new HashMap<String,String>();
		BDBJGMap_7550_R2_R.put("5", "5.005");
		BDBJGMap_7550_R2_R.put("6", "5.935");
		BDBJGMap_7550_R2_R.put("7", "6.848");
		BDBJGMap_7550_R2_R.put("8", "7.745");
		BDBJGMap_7550_R2.put("50", BDBJGMap_7550_R2_R);
		
		Map<String, Map> BDBJGMap_8056=new HashMap<>();
		Map<String,String> BDBJGMap_8056_R=new HashMap<String,String>();
		BDBJGMap_8056_R.put("5", "5.661");
		BDBJGMap_8056_R.put("6", "6.717");
		BDBJGMap_8056_R.put("7", "7.756");
		BDBJGMap_8056_R.put("8", "8.779");
		BDBJGMap_8056.put("56", BDBJGMap_8056_R);

		// This middle map is not put into BDBJGMap directly. It is nested under key "63" of the
		// combined map for outer key "100".
		Map<String, Map> BDBJGMap_9063=new HashMap<>();
		Map<String,String> BDBJGMap_9063_R=new HashMap<String,String>();
		BDBJGMap_9063_R.put("6", "7.55");
		BDBJGMap_9063_R.put("7", "8.722");
		BDBJGMap_9063_R.put("8", "9.878");
		BDBJGMap_9063_R.put("10", "12.142");
		BDBJGMap_9063.put("63", BDBJGMap_9063_R);
		
		// The middle map for outer key "100" holds two keys, and each key's value is a whole
		// middle map rather than an inner map. So every lookup under "100" takes one more get than
		// under other outer keys, repeating the second key.
		// get("100").get("63").get("63").get("6") returns "7.55", and
		// get("100").get("80").get("80").get("10") returns "13.476".
		Map<String, Map> BDBJGMap_100_63=new HashMap<>();
		BDBJGMap_100_63.put("63", BDBJGMap_9063);
		
		// Built like the other blocks, but reached only as the "80" entry of the combined map for
		// "100".
		Map<String, Map> BDBJGMap_10080=new HashMap<>();
		Map<String,String> BDBJGMap_10080_R=new HashMap<String,String>();
		BDBJGMap_10080_R.put("6", "8.35");
		BDBJGMap_10080_R.put("7", "9.656");
		BDBJGMap_10080_R.put("8", "10.946");
		BDBJGMap_10080_R.put("10", "13.476");
		BDBJGMap_10080.put("80", BDBJGMap_10080_R);
		
		BDBJGMap_100_63.put("80", BDBJGMap_10080);
		
		// Stored under outer key "110" with middle key "70". Its four entries are in a separate
		// HashMap from the block before, so changing one leaves the other untouched.
		Map<String, Map> BDBJGMap_11070=new HashMap<>();
		Map<String,String> BDBJGMap_11070_R=new HashMap<String,String>();
		BDBJGMap_11070_R.put("6", "8.35");
		BDBJGMap_11070_R.put("7", "9.656");
		BDBJGMap_11070_R.put("8", "10.946");
		BDBJGMap_11070_R.put("10", "13.476");
		BDBJGMap_11070.put("70", BDBJGMap_11070_R);
		
		Map<String, Map> BDBJGMap_12580=new HashMap<>();
		Map<String,String> BDBJGMap_12580_R=new HashMap<String,String>();
		BDBJGMap_12580_R.put("7", "11.066");
		BDBJGMap_12580_R.put("8", "12.551");
		BDBJGMap_12580_R.put("10", "15.474");
		BDBJGMap_12580_R.put("12", "18.33");
		BDBJGMap_12580.put("80", BDBJGMap_12580_R);
		
		// Stored under outer key "140" with middle key "90".
		// BDBJGMap.get("140").get("90").get("12") returns "20.724".
		Map<String, Map> BDBJGMap_14090=new HashMap<>();
		Map<String,String> BDBJGMap_14090_R=new HashMap<String,String>();
		BDBJGMap_14090_R.put("8", "14.16");
		BDBJGMap_14090_R.put("10", "17.475");
		BDBJGMap_14090_R.put("12", "20.724");
		BDBJGMap_14090_R.put("14", "23.908");
		BDBJGMap_14090.put("90", BDBJGMap_14090_R);

		// Holds six inner keys, including "15" between "14" and "16". It is stored under outer key
		// "150".
		Map<String, Map> BDBJGMap_15090=new HashMap<>();
		Map<String,String> BDBJGMap_15090_R=new HashMap<String,String>();
		BDBJGMap_15090_R.put("8", "14.788");
		BDBJGMap_15090_R.put("10", "18.26");
		BDBJGMap_15090_R.put("12", "21.666");
		BDBJGMap_15090_R.put("14", "25.007");
		BDBJGMap_15090_R.put("15", "26.652");
		BDBJGMap_15090_R.put("16", "28.281");
		BDBJGMap_15090.put("90", BDBJGMap_15090_R);

		// Here "100" is a middle key under outer "160", a different level from the outer key
		// "100". get("160").get("100").get("16") returns "30.835".
		Map<String, Map> BDBJGMap_160100=new HashMap<>();
		Map<String,String> BDBJGMap_160100_R=new HashMap<String,String>();
		BDBJGMap_160100_R.put("10", "19.872");
		BDBJGMap_160100_R.put("12", "23.592");
		BDBJGMap_160100_R.put("14", "27.247");
		BDBJGMap_160100_R.put("16", "30.835");
		BDBJGMap_160100.put("100", BDBJGMap_160100_R);

		Map<String, Map> BDBJGMap_180110=new HashMap<>();
		Map<String,String> BDBJGMap_180110_R=new HashMap<String,String>();
		BDBJGMap_180110_R.put("10", "22.273");
		BDBJGMap_180110_R.put("12", "26.44");
		BDBJGMap_180110_R.put("14", "30.589");
		BDBJGMap_180110_R.put("16", "34.649");
		BDBJGMap_180110.put("110", BDBJGMap_180110_R);

		// The last block, stored under outer key "200" with middle key "125".
		// BDBJGMap.get("200").get("125").get("18") returns "43.588".
		Map<String, Map> BDBJGMap_200125=new HashMap<>();
		Map<String,String> BDBJGMap_200125_R=new HashMap<String,String>();
		BDBJGMap_200125_R.put("12", "29.761");
		BDBJGMap_200125_R.put("14", "34.436");
		BDBJGMap_200125_R.put("16", "39.045");
		BDBJGMap_200125_R.put("18", "43.588");
		BDBJGMap_200125.put("125", BDBJGMap_200125_R);
		
		// The 19 outer puts start at "25", so "20", which is a key in DBJGMap, returns null here.
		// A caller that knows only the outer key can read the middle map's keySet() to find the
		// second dimension; most middle maps hold a single key.
		BDBJGMap.put("25", BDBJGMap_2516);
		BDBJGMap.put("32", BDBJGMap_3220);
		BDBJGMap.put("40", BDBJGMap_4025);
		BDBJGMap.put("45", BDBJGMap_4528);
		BDBJGMap.put("50", BDBJGMap_5032);
		BDBJGMap.put("56", BDBJGMap_5636);
		BDBJGMap.put("63", BDBJGMap_6340);
		BDBJGMap.put("70", BDBJGMap_7045);
		BDBJGMap.put("75", BDBJGMap_7550);
		BDBJGMap.put("80", BDBJGMap_7550_R2);
		BDBJGMap.put("90", BDBJGMap_8056);
		//例外处理，100即有63，又有80
		BDBJGMap.put("100", BDBJGMap_100_63);
		BDBJGMap.put("110", BDBJGMap_11070);
		BDBJGMap.put("125", BDBJGMap_12580);
		BDBJGMap.put("140", BDBJGMap_14090);
		BDBJGMap.put("150", BDBJGMap_15090);
		BDBJGMap.put("160", BDBJGMap_160100);
		BDBJGMap.put("180", BDBJGMap_180110);
		BDBJGMap.put("200", BDBJGMap_200125);
		
		//该HashMap用来存放槽钢
		CG_Map.put("5","5.438");
		// Keys mix plain numbers, decimals and lettered forms. From "14a" up, each size appears
		// with "a" and "b", and sometimes "c". Values must be parsed before any arithmetic:
		// Double.parseDouble(CG_Map.get("5")) gives 5.438, and a missing key yields null, on which
		// parseDouble throws NullPointerException.
		CG_Map.put("6.3","6.634");
		CG_Map.put("6.5","6.709");
		CG_Map.put("8","8.045");
		CG_Map.put("10","10.007");
		CG_Map.put("12","12.059");
		CG_Map.put("12.6","12.318");
		CG_Map.put("14a","14.535");
		CG_Map.put("14b","16.733");
		CG_Map.put("16a","17.24");
		CG_Map.put("16b","19.752");
		CG_Map.put("18a","20.174");
		CG_Map.put("18b","23");
		CG_Map.put("20a","22.637");
		CG_Map.put("20b","25.777");
		CG_Map.put("22a","24.999");
		CG_Map.put("22b","28.453");
		CG_Map.put("24a","26.86");
		CG_Map.put("24b","30.628");
		// "24c" is the first "c" entry. Every size from 24 up has three variants, each a separate
		// key.
		CG_Map.put("24c","34.396");
		CG_Map.put("25a","27.41");
		CG_Map.put("25b","31.335");
		CG_Map.put("25c","35.26");
		CG_Map.put("27a","30.838");
		CG_Map.put("27b","35.077");
		CG_Map.put("27c","39.316");
		CG_Map.put("28a","31.427");
		CG_Map.put("28b","35.823");
		CG_Map.put("28c","40.219");
		CG_Map.put("30a","34.463");
		CG_Map.put("30b","39.173");
		CG_Map.put("30c","43.883");
		CG_Map.put("32a","38.083");
		CG_Map.put("32b","43.107");
		CG_Map.put("32c","48.131");
		CG_Map.put("36a","47.814");
		CG_Map.put("36b","53.466");
		CG_Map.put("36c","59.118");
		CG_Map.put("40a","58.928");
		CG_Map.put("40b","65.208");
		CG_Map.put("40c","71.488");

		//该HashMap用来存放工字钢
		GZG_Map.put("10","11.261");
		// "12" and "12.6" are separate keys. A caller that formats a double 12.0 as "12.0", or
		// 12.6 as "12.60", gets null.
		GZG_Map.put("12","13.987");
		GZG_Map.put("12.6","14.223");
		GZG_Map.put("14","16.89");
		GZG_Map.put("16","20.513");
		GZG_Map.put("18","24.143");
		// From "20a" on, every size carries a letter suffix, and from "30a" on, each has "a", "b"
		// and "c". A plain "20" is not a key.
		GZG_Map.put("20a","27.929");
		GZG_Map.put("20b","31.069");
		GZG_Map.put("22a","33.07");
		GZG_Map.put("22b","36.524");
		GZG_Map.put("24a","37.477");
		GZG_Map.put("24b","41.245");
		GZG_Map.put("25a","38.105");
		GZG_Map.put("25b","42.03");
		GZG_Map.put("27a","42.825");
		GZG_Map.put("27b","47.064");
		GZG_Map.put("28a","43.492");
		GZG_Map.put("28b","47.888");
		GZG_Map.put("30a","48.084");
		GZG_Map.put("30b","52.794");
		GZG_Map.put("30c","57.504");
		GZG_Map.put("32a","52.717");
		GZG_Map.put("32b","57.741");
		GZG_Map.put("32c","62.765");
		GZG_Map.put("36a","60.037");
		GZG_Map.put("36b","65.689");
		GZG_Map.put("36c","71.341");
		GZG_Map.put("40a","67.598");
		GZG_Map.put("40b","73.878");
		GZG_Map.put("40c","80.158");
		GZG_Map.put("45a","80.42");
		GZG_Map.put("45b","87.485");
		GZG_Map.put("45c","94.55");
		GZG_Map.put("50a","93.654");
		GZG_Map.put("50b","101.554");
		GZG_Map.put("50c","109.354");
		GZG_Map.put("55a","105.335");
		GZG_Map.put("55b","113.97");
		GZG_Map.put("55c","122.605");
		GZG_Map.put("56a","106.316");
		GZG_Map.put("56b","115.108");
		GZG_Map.put("56c","123.9");
		// The map ends with "63c" and holds 45 entries in total.
		GZG_Map.put("63a","121.407");
		GZG_Map.put("63b","131.298");
		GZG_Map.put("63c","141.189");
		
		//该HashMap用来存放钢轨
		GangGui_Map.put("5","5.03");
		// The numeric keys run from "5" to "60", followed by the "QU" family.
		// GangGui_Map.get("QU120") returns "118.1", while get("120") returns null.
		GangGui_Map.put("8","8.42");
		GangGui_Map.put("9","8.94");
		GangGui_Map.put("11","11.2");
		GangGui_Map.put("12","12.2");
		GangGui_Map.put("15","15.2");
		GangGui_Map.put("18","18.1");
		GangGui_Map.put("22","22.3");
		GangGui_Map.put("24","24.5");
		GangGui_Map.put("30","30.1");
		GangGui_Map.put("33","33.3");
		GangGui_Map.put("38","38.73");
		GangGui_Map.put("43","44.65");
		GangGui_Map.put("50","51.51");
		GangGui_Map.put("60","60.64");
		// The four "QU" keys share the map with the plain numbers, so a caller that builds the key
		// from a number alone never reaches them.
		GangGui_Map.put("QU70","52.8");
		GangGui_Map.put("QU80","63.69");
		GangGui_Map.put("QU100","88.96");
		GangGui_Map.put("QU120","118.1");
		
		//该HashMap用来存放花纹板,单位是千克
		HWB_Map.put("2.5","21.3");
		// Every key carries one decimal place, from "2.5" to "8.0". There is no key between "6.0"
		// and "8.0", so get("7.0") returns null.
		HWB_Map.put("3.0","24.4");
		HWB_Map.put("3.5","28.4");
		HWB_Map.put("4.0","32.4");
		HWB_Map.put("4.5","36.4");
		HWB_Map.put("5.0","40.5");
		HWB_Map.put("5.5","44.5");
		HWB_Map.put("6.0","48.4");
		HWB_Map.put("8.0","56.4");

		//该Map用来存放H型钢对应的map
		//层级：高度 -> 宽度 -> 腹板厚度 -> 翼缘厚度 -> 理论重量
		//单位千克/米
		Map<String,Map> HXG_Map_100 = new HashMap<String,Map>();
		// Each H-section group uses three kinds of local: a height map, one width map per width,
		// and a web map that holds a single flange key. The innermost put comes first and each map
		// is linked upward right after, so a group reads bottom-up: the "6" web map goes under
		// width "100", then that width map goes under this height map.
		Map<String,Map> HXG_Map_100x100 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_100_6=new HashMap<String,String>();
		HXG_Map_100_6.put("8", "16.9");
		HXG_Map_100x100.put("6",HXG_Map_100_6);
		HXG_Map_100.put("100",HXG_Map_100x100);

		// A height map can hold several widths. This second width joins the same height map, so
		// HXG_Map.get("100").keySet() holds "100" and "50", and
		// get("100").get("50").get("5").get("7") returns "9.3".
		Map<String,Map> HXG_Map_100x50 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_100_5=new HashMap<String,String>();
		HXG_Map_100_5.put("7", "9.3");
		HXG_Map_100x50.put("5",HXG_Map_100_5);
		HXG_Map_100.put("50",HXG_Map_100x50);
		
		Map<String,Map> HXG_Map_125 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_125x125 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_125_6p5=new HashMap<String,String>();
		HXG_Map_125_6p5.put("9", "23.6");
		HXG_Map_125x125.put("6.5",HXG_Map_125_6p5);
		HXG_Map_125.put("125",HXG_Map_125x125);

		Map<String,Map> HXG_Map_125x60 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_125_6=new HashMap<String,String>();
		HXG_Map_125_6.put("8", "13.1");
		HXG_Map_125x60.put("6",HXG_Map_125_6);
		HXG_Map_125.put("60",HXG_Map_125x60);

		Map<String,Map> HXG_Map_150 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_150x150 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_150_7=new HashMap<String,String>();
		HXG_Map_150_7.put("10", "31.1");
		HXG_Map_150x150.put("7",HXG_Map_150_7);
		HXG_Map_150.put("150",HXG_Map_150x150);

		Map<String,Map> HXG_Map_150x75 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_150_5=new HashMap<String,String>();
		HXG_Map_150_5.put("7", "14");
		HXG_Map_150x75.put("5",HXG_Map_150_5);
		HXG_Map_150.put("75",HXG_Map_150x75);

		Map<String,Map> HXG_Map_175 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_175x175 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_175_7p5=new HashMap<String,String>();
		HXG_Map_175_7p5.put("11", "40.4");
		HXG_Map_175x175.put("7.5",HXG_Map_175_7p5);
		HXG_Map_175.put("175",HXG_Map_175x175);

		Map<String,Map> HXG_Map_175x90 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_175_5=new HashMap<String,String>();
		HXG_Map_175_5.put("8", "18");
		HXG_Map_175x90.put("5",HXG_Map_175_5);
		HXG_Map_175.put("90",HXG_Map_175x90);

		Map<String,Map> HXG_Map_200 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_200x200 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_200_8=new HashMap<String,String>();
		HXG_Map_200_8.put("12", "49.9");
		HXG_Map_200x200.put("8",HXG_Map_200_8);
		HXG_Map_200.put("200",HXG_Map_200x200);

		// The third width for height 200. The web key "12" and the flange key "12" are the same
		// string at different levels, so get("200").get("204").get("12") returns the flange map,
		// and one more get("12") is needed to reach the value.
		Map<String,Map> HXG_Map_200x204 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_200_12=new HashMap<String,String>();
		HXG_Map_200_12.put("12", "56.2");
		HXG_Map_200x204.put("12",HXG_Map_200_12);
		HXG_Map_200.put("204",HXG_Map_200x204);

		Map<String,Map> HXG_Map_200x100 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_200_5p5=new HashMap<String,String>();
		HXG_Map_200_5p5.put("8", "20.9");
		HXG_Map_200x100.put("5.5",HXG_Map_200_5p5);
		HXG_Map_200.put("100",HXG_Map_200x100);
		
		// Heights need not be round numbers: "244" groups three widths, "252", "175" and "124".
		// Keys are compared as text, so "244" and "244.0" are different keys.
		Map<String,Map> HXG_Map_244 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_244x252 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_244_11=new HashMap<String,String>();
		HXG_Map_244_11.put("11", "63.8");
		HXG_Map_244x252.put("11",HXG_Map_244_11);
		HXG_Map_244.put("252",HXG_Map_244x252);

		Map<String,Map> HXG_Map_244x175 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_244_7=new HashMap<String,String>();
		HXG_Map_244_7.put("11", "43.6");
		HXG_Map_244x175.put("7",HXG_Map_244_7);
		HXG_Map_244.put("175",HXG_Map_244x175);

		Map<String,Map> HXG_Map_244x124 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_244_4p5=new HashMap<String,String>();
		HXG_Map_244_4p5.put("6", "20.3");
		HXG_Map_244x124.put("4.5",HXG_Map_244_4p5);
		HXG_Map_244.put("124",HXG_Map_244x124);
		
		Map<String,Map> HXG_Map_250 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_250x250 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_250_9=new HashMap<String,String>();
		HXG_Map_250_9.put("14", "71.8");
		HXG_Map_250x250.put("9",HXG_Map_250_9);
		HXG_Map_250.put("250",HXG_Map_250x250);

		Map<String,Map> HXG_Map_250x255 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_250_14=new HashMap<String,String>();
		HXG_Map_250_14.put("14", "81.6");
		HXG_Map_250x255.put("14",HXG_Map_250_14);
		HXG_Map_250.put("255",HXG_Map_250x255);

		Map<String,Map> HXG_Map_250x125 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_250_6=new HashMap<String,String>();
		HXG_Map_250_6.put("9", "29");
		HXG_Map_250x125.put("6",HXG_Map_250_6);
		HXG_Map_250.put("125",HXG_Map_250x125);
		
		Map<String,Map> HXG_Map_294 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_294x302 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_294_12=new HashMap<String,String>();
		HXG_Map_294_12.put("12", "83.5");
		HXG_Map_294x302.put("12",HXG_Map_294_12);
		HXG_Map_294.put("302",HXG_Map_294x302);

		Map<String,Map> HXG_Map_294x200 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_294_8=new HashMap<String,String>();
		HXG_Map_294_8.put("12", "55.8");
		HXG_Map_294x200.put("8",HXG_Map_294_8);
		HXG_Map_294.put("200",HXG_Map_294x200);

		Map<String,Map> HXG_Map_294x148 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_294_4p5=new HashMap<String,String>();
		HXG_Map_294_4p5.put("6", "25");
		HXG_Map_294x148.put("4.5",HXG_Map_294_4p5);
		HXG_Map_294.put("148",HXG_Map_294x148);
		
		// Height "300" gets three widths: "300", "305" and "150".
		// get("300").get("305").get("15").get("15") returns "105".
		Map<String,Map> HXG_Map_300 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_300x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_300_10=new HashMap<String,String>();
		HXG_Map_300_10.put("15", "93");
		HXG_Map_300x300.put("10",HXG_Map_300_10);
		HXG_Map_300.put("300",HXG_Map_300x300);

		Map<String,Map> HXG_Map_300x305 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_300_15=new HashMap<String,String>();
		HXG_Map_300_15.put("15", "105");
		HXG_Map_300x305.put("15",HXG_Map_300_15);
		HXG_Map_300.put("305",HXG_Map_300x305);

		Map<String,Map> HXG_Map_300x150 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_300_6p5=new HashMap<String,String>();
		HXG_Map_300_6p5.put("9", "36.7");
		HXG_Map_300x150.put("6.5",HXG_Map_300_6p5);
		HXG_Map_300.put("150",HXG_Map_300x150);
		
		// Height "338" holds a single width, "351". A group with one width still needs all four
		// gets.
		Map<String,Map> HXG_Map_338 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_338x351 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_338_13=new HashMap<String,String>();
		HXG_Map_338_13.put("13", "105");
		HXG_Map_338x351.put("13",HXG_Map_338_13);
		HXG_Map_338.put("351",HXG_Map_338x351);
		
		Map<String,Map> HXG_Map_344 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_344x348 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_344_10=new HashMap<String,String>();
		HXG_Map_344_10.put("16", "113");
		HXG_Map_344x348.put("10",HXG_Map_344_10);
		HXG_Map_344.put("348",HXG_Map_344x348);
		
		Map<String,Map> HXG_Map_344x354 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_344_16=new HashMap<String,String>();
		HXG_Map_344_16.put("16", "129");
		HXG_Map_344x354.put("16",HXG_Map_344_16);
		HXG_Map_344.put("354",HXG_Map_344x354);
		
		Map<String,Map> HXG_Map_350 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_350x350 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_350_12=new HashMap<String,String>();
		HXG_Map_350_12.put("19", "135");
		HXG_Map_350x350.put("12",HXG_Map_350_12);
		HXG_Map_350.put("350",HXG_Map_350x350);
		
		Map<String,Map> HXG_Map_350x357 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_350_19=new HashMap<String,String>();
		HXG_Map_350_19.put("19", "154");
		HXG_Map_350x357.put("19",HXG_Map_350_19);
		HXG_Map_350.put("357",HXG_Map_350x357);

		Map<String,Map> HXG_Map_350x175 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_350_7=new HashMap<String,String>();
		HXG_Map_350_7.put("11", "49.4");
		HXG_Map_350x175.put("7",HXG_Map_350_7);
		HXG_Map_350.put("175",HXG_Map_350x175);
		
		Map<String,Map> HXG_Map_388 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_388x402 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_388_15=new HashMap<String,String>();
		HXG_Map_388_15.put("15", "140");
		HXG_Map_388x402.put("15",HXG_Map_388_15);
		HXG_Map_388.put("402",HXG_Map_388x402);
		
		Map<String,Map> HXG_Map_394 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_394x398 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_394_11=new HashMap<String,String>();
		HXG_Map_394_11.put("18", "147");
		HXG_Map_394x398.put("11",HXG_Map_394_11);
		HXG_Map_394.put("398",HXG_Map_394x398);
		
		Map<String,Map> HXG_Map_394x405 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_394_18=new HashMap<String,String>();
		HXG_Map_394_18.put("18", "168");
		HXG_Map_394x405.put("18",HXG_Map_394_18);
		HXG_Map_394.put("405",HXG_Map_394x405);
		
		// Height "400" ends up with four widths: "400", "408", "150" and "200".
		Map<String,Map> HXG_Map_400 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_400x400 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_400_13=new HashMap<String,String>();
		HXG_Map_400_13.put("21", "172");
		HXG_Map_400x400.put("13",HXG_Map_400_13);
		HXG_Map_400.put("400",HXG_Map_400x400);
		
		Map<String,Map> HXG_Map_400x408 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_400_21=new HashMap<String,String>();
		HXG_Map_400_21.put("21", "197");
		HXG_Map_400x408.put("21",HXG_Map_400_21);
		HXG_Map_400.put("408",HXG_Map_400x408);

		Map<String,Map> HXG_Map_400x150 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_400_8=new HashMap<String,String>();
		HXG_Map_400_8.put("13", "55.2");
		HXG_Map_400x150.put("8",HXG_Map_400_8);
		HXG_Map_400.put("150",HXG_Map_400x150);

		// The web-level key stored here is "8", so the path to "65.4" is
		// get("400").get("200").get("8").get("13").
		Map<String,Map> HXG_Map_400x200 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_400_10=new HashMap<String,String>();
		HXG_Map_400_10.put("13", "65.4");
		HXG_Map_400x200.put("8",HXG_Map_400_10);
		HXG_Map_400.put("200",HXG_Map_400x200);
		
		Map<String,Map> HXG_Map_414 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_414x405 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_414_18=new HashMap<String,String>();
		HXG_Map_414_18.put("28", "232");
		HXG_Map_414x405.put("18",HXG_Map_414_18);
		HXG_Map_414.put("405",HXG_Map_414x405);
		
		Map<String,Map> HXG_Map_428 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_428x407 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_428_20=new HashMap<String,String>();
		HXG_Map_428_20.put("35", "283");
		HXG_Map_428x407.put("20",HXG_Map_428_20);
		HXG_Map_428.put("407",HXG_Map_428x407);
		
		Map<String,Map> HXG_Map_458 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_458x417 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_458_30=new HashMap<String,String>();
		HXG_Map_458_30.put("50", "415");
		HXG_Map_458x417.put("30",HXG_Map_458_30);
		HXG_Map_458.put("417",HXG_Map_458x417);
		
		Map<String,Map> HXG_Map_498 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_498x432 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_498_45=new HashMap<String,String>();
		HXG_Map_498_45.put("70", "604");
		HXG_Map_498x432.put("45",HXG_Map_498_45);
		HXG_Map_498.put("432",HXG_Map_498x432);
		
		Map<String,Map> HXG_Map_492 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_492x465 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_492_15=new HashMap<String,String>();
		HXG_Map_492_15.put("20", "202");
		HXG_Map_492x465.put("15",HXG_Map_492_15);
		HXG_Map_492.put("465",HXG_Map_492x465);

		Map<String,Map> HXG_Map_492x150 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_492_7=new HashMap<String,String>();
		HXG_Map_492_7.put("12", "55.1");
		HXG_Map_492x150.put("7",HXG_Map_492_7);
		HXG_Map_492.put("150",HXG_Map_492x150);
		
		Map<String,Map> HXG_Map_502 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_502x465 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_502_15=new HashMap<String,String>();
		HXG_Map_502_15.put("25", "239");
		HXG_Map_502x465.put("15",HXG_Map_502_15);
		HXG_Map_502.put("465",HXG_Map_502x465);

		Map<String,Map> HXG_Map_502x470 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_502_20=new HashMap<String,String>();
		HXG_Map_502_20.put("25", "259");
		HXG_Map_502x470.put("20",HXG_Map_502_20);
		HXG_Map_502.put("470",HXG_Map_502x470);
		
		Map<String,Map> HXG_Map_148 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_148x100 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_148_6=new HashMap<String,String>();
		HXG_Map_148_6.put("9", "20.7");
		HXG_Map_148x100.put("6",HXG_Map_148_6);
		HXG_Map_148.put("100",HXG_Map_148x100);
		
		Map<String,Map> HXG_Map_194 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_194x150 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_194_6=new HashMap<String,String>();
		HXG_Map_194_6.put("9", "29.9");
		HXG_Map_194x150.put("6",HXG_Map_194_6);
		HXG_Map_194.put("150",HXG_Map_194x150);
		
		Map<String,Map> HXG_Map_298 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_298x201 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_298_9=new HashMap<String,String>();
		HXG_Map_298_9.put("14", "64.4");
		HXG_Map_298x201.put("9",HXG_Map_298_9);
		HXG_Map_298.put("201",HXG_Map_298x201);

		Map<String,Map> HXG_Map_298x149 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_298_5=new HashMap<String,String>();
		HXG_Map_298_5.put("8", "32");
		// The web key is "5.5", with one decimal, so the path to "32" is
		// get("298").get("149").get("5.5").get("8").
		HXG_Map_298x149.put("5.5",HXG_Map_298_5);
		HXG_Map_298.put("149",HXG_Map_298x149);
		
		Map<String,Map> HXG_Map_340 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_340x250 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_340_9=new HashMap<String,String>();
		HXG_Map_340_9.put("14", "78.1");
		HXG_Map_340x250.put("9",HXG_Map_340_9);
		HXG_Map_340.put("250",HXG_Map_340x250);

		Map<String,Map> HXG_Map_340x173 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_340_4=new HashMap<String,String>();
		HXG_Map_340_4.put("6", "29");
		// The web key is "4.5": get("340").get("173").get("4.5").get("6") returns "29".
		HXG_Map_340x173.put("4.5",HXG_Map_340_4);
		HXG_Map_340.put("173",HXG_Map_340x173);
		
		Map<String,Map> HXG_Map_390 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_390x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_390_10=new HashMap<String,String>();
		HXG_Map_390_10.put("16", "105");
		HXG_Map_390x300.put("10",HXG_Map_390_10);
		HXG_Map_390.put("300",HXG_Map_390x300);

		Map<String,Map> HXG_Map_390x148 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_390_6=new HashMap<String,String>();
		HXG_Map_390_6.put("8", "37.3");
		HXG_Map_390x148.put("6",HXG_Map_390_6);
		HXG_Map_390.put("148",HXG_Map_390x148);

		Map<String,Map> HXG_Map_390x198 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_390_8=new HashMap<String,String>();
		HXG_Map_390_8.put("8", "43.6");
		// The web key stored here is "6": get("390").get("198").get("6").get("8") returns "43.6".
		HXG_Map_390x198.put("6",HXG_Map_390_8);
		HXG_Map_390.put("198",HXG_Map_390x198);
		
		Map<String,Map> HXG_Map_440 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_440x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_440_11=new HashMap<String,String>();
		HXG_Map_440_11.put("18", "121");
		HXG_Map_440x300.put("11",HXG_Map_440_11);
		HXG_Map_440.put("300",HXG_Map_440x300);
		
		Map<String,Map> HXG_Map_482 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_482x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_482_11=new HashMap<String,String>();
		HXG_Map_482_11.put("15", "111");
		HXG_Map_482x300.put("11",HXG_Map_482_11);
		HXG_Map_482.put("300",HXG_Map_482x300);

		// Width and web keys can carry a fraction and must be written with ".5" exactly as here:
		// get("482").get("153.5").get("10.5").get("19") returns "83.5".
		Map<String,Map> HXG_Map_482x153p5 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_482_10p5=new HashMap<String,String>();
		HXG_Map_482_10p5.put("19", "83.5");
		HXG_Map_482x153p5.put("10.5",HXG_Map_482_10p5);
		HXG_Map_482.put("153.5",HXG_Map_482x153p5);
		
		Map<String,Map> HXG_Map_488 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_488x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_488_11=new HashMap<String,String>();
		HXG_Map_488_11.put("18", "125");
		HXG_Map_488x300.put("11",HXG_Map_488_11);
		HXG_Map_488.put("300",HXG_Map_488x300);
		
		Map<String,Map> HXG_Map_544 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_544x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_544_11=new HashMap<String,String>();
		HXG_Map_544_11.put("15", "116");
		HXG_Map_544x300.put("11",HXG_Map_544_11);
		HXG_Map_544.put("300",HXG_Map_544x300);
		
		Map<String,Map> HXG_Map_550 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_550x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_550_11=new HashMap<String,String>();
		HXG_Map_550_11.put("18", "130");
		HXG_Map_550x300.put("11",HXG_Map_550_11);
		HXG_Map_550.put("300",HXG_Map_550x300);

		Map<String,Map> HXG_Map_550x200 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_550_10=new HashMap<String,String>();
		HXG_Map_550_10.put("16", "92");
		HXG_Map_550x200.put("10",HXG_Map_550_10);
		HXG_Map_550.put("200",HXG_Map_550x200);
		
		Map<String,Map> HXG_Map_582 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_582x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_582_12=new HashMap<String,String>();
		HXG_Map_582_12.put("17", "133");
		HXG_Map_582x300.put("12",HXG_Map_582_12);
		HXG_Map_582.put("300",HXG_Map_582x300);
		
		Map<String,Map> HXG_Map_588 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_588x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_588_12=new HashMap<String,String>();
		HXG_Map_588_12.put("20", "147");
		HXG_Map_588x300.put("12",HXG_Map_588_12);
		HXG_Map_588.put("300",HXG_Map_588x300);
		
		Map<String,Map> HXG_Map_594 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_594x302 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_594_14=new HashMap<String,String>();
		HXG_Map_594_14.put("23", "170");
		HXG_Map_594x302.put("14",HXG_Map_594_14);
		HXG_Map_594.put("302",HXG_Map_594x302);
		
		Map<String,Map> HXG_Map_198 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_198x99 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_198_5=new HashMap<String,String>();
		HXG_Map_198_5.put("7", "17.8");
		// The web key is "4.5": get("198").get("99").get("4.5").get("7") returns "17.8".
		HXG_Map_198x99.put("4.5",HXG_Map_198_5);
		HXG_Map_198.put("99",HXG_Map_198x99);
		
		Map<String,Map> HXG_Map_248 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_248x124 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_248_6=new HashMap<String,String>();
		HXG_Map_248_6.put("8", "25.1");
		// The web key stored here is "5": get("248").get("124").get("5").get("8") returns "25.1".
		HXG_Map_248x124.put("5",HXG_Map_248_6);
		HXG_Map_248.put("124",HXG_Map_248x124);
		
		Map<String,Map> HXG_Map_346 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_346x174 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_346_7=new HashMap<String,String>();
		HXG_Map_346_7.put("9", "41.2");
		// The web key is "6": get("346").get("174").get("6").get("9") returns "41.2".
		HXG_Map_346x174.put("6",HXG_Map_346_7);
		HXG_Map_346.put("174",HXG_Map_346x174);
		
		Map<String,Map> HXG_Map_396 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_396x199 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_396_8=new HashMap<String,String>();
		HXG_Map_396_8.put("11", "56.1");
		// The web key is "7": get("396").get("199").get("7").get("11") returns "56.1".
		HXG_Map_396x199.put("7",HXG_Map_396_8);
		HXG_Map_396.put("199",HXG_Map_396x199);
		
		Map<String,Map> HXG_Map_446 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_446x150 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_446_7=new HashMap<String,String>();
		HXG_Map_446_7.put("12", "52.6");
		HXG_Map_446x150.put("7",HXG_Map_446_7);
		HXG_Map_446.put("150",HXG_Map_446x150);

		Map<String,Map> HXG_Map_446x199 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_446_8=new HashMap<String,String>();
		HXG_Map_446_8.put("12", "65.1");
		HXG_Map_446x199.put("8",HXG_Map_446_8);
		HXG_Map_446.put("199",HXG_Map_446x199);
		
		
		Map<String,Map> HXG_Map_450 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_450x151 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_450_8=new HashMap<String,String>();
		HXG_Map_450_8.put("14", "60.8");
		HXG_Map_450x151.put("8",HXG_Map_450_8);
		HXG_Map_450.put("151",HXG_Map_450x151);

		Map<String,Map> HXG_Map_450x200 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_450_9=new HashMap<String,String>();
		HXG_Map_450_9.put("14", "74.9");
		HXG_Map_450x200.put("9",HXG_Map_450_9);
		HXG_Map_450.put("200",HXG_Map_450x200);
		
		Map<String,Map> HXG_Map_470 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_470x150 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_470_7=new HashMap<String,String>();
		HXG_Map_470_7.put("13", "56.2");
		HXG_Map_470x150.put("7",HXG_Map_470_7);
		HXG_Map_470.put("150",HXG_Map_470x150);
		
		Map<String,Map> HXG_Map_475 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_475x151p5 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_475_8p5=new HashMap<String,String>();
		// The flange key "15.5" is fractional, so callers must match the ".5" form at the last
		// level too. get("475").get("151.5").get("8.5").get("15.5") returns "67.6".
		HXG_Map_475_8p5.put("15.5", "67.6");
		HXG_Map_475x151p5.put("8.5",HXG_Map_475_8p5);
		HXG_Map_475.put("151.5",HXG_Map_475x151p5);
		
		Map<String,Map> HXG_Map_500 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_500x152 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_500_9=new HashMap<String,String>();
		HXG_Map_500_9.put("16", "72.4");
		HXG_Map_500x152.put("9",HXG_Map_500_9);
		HXG_Map_500.put("152",HXG_Map_500x152);
		
		Map<String,Map> HXG_Map_500x200 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_500_10=new HashMap<String,String>();
		HXG_Map_500_10.put("16", "88.1");
		HXG_Map_500x200.put("10",HXG_Map_500_10);
		HXG_Map_500.put("200",HXG_Map_500x200);
		
		Map<String,Map> HXG_Map_504 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_504x153 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_504_10=new HashMap<String,String>();
		HXG_Map_504_10.put("18", "81.1");
		HXG_Map_504x153.put("10",HXG_Map_504_10);
		HXG_Map_504.put("153",HXG_Map_504x153);
		
		Map<String,Map> HXG_Map_496 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_496x199 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_496_9=new HashMap<String,String>();
		HXG_Map_496_9.put("14", "77.9");
		HXG_Map_496x199.put("9",HXG_Map_496_9);
		HXG_Map_496.put("199",HXG_Map_496x199);
		
		Map<String,Map> HXG_Map_506 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_506x201 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_506_11=new HashMap<String,String>();
		HXG_Map_506_11.put("19", "102");
		HXG_Map_506x201.put("11",HXG_Map_506_11);
		HXG_Map_506.put("201",HXG_Map_506x201);
		
		Map<String,Map> HXG_Map_546 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_546x199 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_546_9=new HashMap<String,String>();
		HXG_Map_546_9.put("14", "81.5");
		HXG_Map_546x199.put("9",HXG_Map_546_9);
		HXG_Map_546.put("199",HXG_Map_546x199);

		Map<String,Map> HXG_Map_596 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_596x199 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_596_10=new HashMap<String,String>();
		HXG_Map_596_10.put("15", "92.4");
		HXG_Map_596x199.put("10",HXG_Map_596_10);
		HXG_Map_596.put("199",HXG_Map_596x199);
		
		// get("600").get("200").get("11").get("17") returns "103".
		Map<String,Map> HXG_Map_600 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_600x200 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_600_11=new HashMap<String,String>();
		HXG_Map_600_11.put("17", "103");
		HXG_Map_600x200.put("11",HXG_Map_600_11);
		HXG_Map_600.put("200",HXG_Map_600x200);
		
		Map<String,Map> HXG_Map_606 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_606x201 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_606_12=new HashMap<String,String>();
		HXG_Map_606_12.put("20", "118");
		HXG_Map_606x201.put("12",HXG_Map_606_12);
		HXG_Map_606.put("201",HXG_Map_606x201);

		Map<String,Map> HXG_Map_625 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_625x198p5 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_625_13p5=new HashMap<String,String>();
		// All three lower levels use fractional strings:
		// get("625").get("198.5").get("13.5").get("17.5") returns "118".
		HXG_Map_625_13p5.put("17.5", "118");
		HXG_Map_625x198p5.put("13.5",HXG_Map_625_13p5);
		HXG_Map_625.put("198.5",HXG_Map_625x198p5);
		
		Map<String,Map> HXG_Map_630 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_630x200 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_630_15=new HashMap<String,String>();
		HXG_Map_630_15.put("20", "133");
		HXG_Map_630x200.put("15",HXG_Map_630_15);
		HXG_Map_630.put("200",HXG_Map_630x200);
		
		Map<String,Map> HXG_Map_638 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_638x202 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_638_17=new HashMap<String,String>();
		// The third-level key is "17" and the fourth is "14". The level is fixed by position in
		// the nesting, so get("638").get("202").get("14") returns null, while .get("17").get("14")
		// returns "156".
		HXG_Map_638_17.put("14", "156");
		HXG_Map_638x202.put("17",HXG_Map_638_17);
		HXG_Map_638.put("202",HXG_Map_638x202);
		
		Map<String,Map> HXG_Map_646 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_646x299 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_646_10=new HashMap<String,String>();
		HXG_Map_646_10.put("15", "120");
		HXG_Map_646x299.put("10",HXG_Map_646_10);
		HXG_Map_646.put("299",HXG_Map_646x299);
		
		Map<String,Map> HXG_Map_650 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_650x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_650_11=new HashMap<String,String>();
		HXG_Map_650_11.put("17", "134");
		HXG_Map_650x300.put("11",HXG_Map_650_11);
		HXG_Map_650.put("300",HXG_Map_650x300);
		
		Map<String,Map> HXG_Map_656 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_656x301 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_656_12=new HashMap<String,String>();
		HXG_Map_656_12.put("20", "154");
		HXG_Map_656x301.put("12",HXG_Map_656_12);
		HXG_Map_656.put("301",HXG_Map_656x301);
		
		Map<String,Map> HXG_Map_692 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_692x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_692_13=new HashMap<String,String>();
		HXG_Map_692_13.put("20", "163");
		HXG_Map_692x300.put("13",HXG_Map_692_13);
		HXG_Map_692.put("300",HXG_Map_692x300);
		
		Map<String,Map> HXG_Map_700 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_700x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_700_13=new HashMap<String,String>();
		HXG_Map_700_13.put("24", "182");
		HXG_Map_700x300.put("13",HXG_Map_700_13);
		HXG_Map_700.put("300",HXG_Map_700x300);

		Map<String,Map> HXG_Map_734 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_734x299 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_734_12=new HashMap<String,String>();
		HXG_Map_734_12.put("16", "143");
		HXG_Map_734x299.put("12",HXG_Map_734_12);
		HXG_Map_734.put("299",HXG_Map_734x299);
		
		Map<String,Map> HXG_Map_742 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_742x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_742_13=new HashMap<String,String>();
		HXG_Map_742_13.put("20", "168");
		HXG_Map_742x300.put("13",HXG_Map_742_13);
		HXG_Map_742.put("300",HXG_Map_742x300);
		
		Map<String,Map> HXG_Map_750 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_750x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_750_13=new HashMap<String,String>();
		HXG_Map_750_13.put("24", "187");
		HXG_Map_750x300.put("13",HXG_Map_750_13);
		HXG_Map_750.put("300",HXG_Map_750x300);
		
		Map<String,Map> HXG_Map_758 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_758x303 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_758_16=new HashMap<String,String>();
		HXG_Map_758_16.put("28", "224");
		HXG_Map_758x303.put("16",HXG_Map_758_16);
		HXG_Map_758.put("303",HXG_Map_758x303);
		
		Map<String,Map> HXG_Map_792 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_792x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_792_14=new HashMap<String,String>();
		HXG_Map_792_14.put("22", "188");
		HXG_Map_792x300.put("14",HXG_Map_792_14);
		HXG_Map_792.put("300",HXG_Map_792x300);
		
		Map<String,Map> HXG_Map_800 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_800x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_800_14=new HashMap<String,String>();
		HXG_Map_800_14.put("26", "207");
		HXG_Map_800x300.put("14",HXG_Map_800_14);
		HXG_Map_800.put("300",HXG_Map_800x300);
		
		Map<String,Map> HXG_Map_834 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_834x298 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_834_14=new HashMap<String,String>();
		HXG_Map_834_14.put("19", "179");
		HXG_Map_834x298.put("14",HXG_Map_834_14);
		HXG_Map_834.put("298",HXG_Map_834x298);
		
		Map<String,Map> HXG_Map_842 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_842x299 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_842_15=new HashMap<String,String>();
		HXG_Map_842_15.put("23", "204");
		HXG_Map_842x299.put("15",HXG_Map_842_15);
		HXG_Map_842.put("299",HXG_Map_842x299);
		
		Map<String,Map> HXG_Map_850 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_850x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_850_16=new HashMap<String,String>();
		HXG_Map_850_16.put("27", "229");
		HXG_Map_850x300.put("16",HXG_Map_850_16);
		HXG_Map_850.put("300",HXG_Map_850x300);

		Map<String,Map> HXG_Map_858 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_858x301 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_858_17=new HashMap<String,String>();
		HXG_Map_858_17.put("31", "255");
		HXG_Map_858x301.put("17",HXG_Map_858_17);
		HXG_Map_858.put("301",HXG_Map_858x301);
		
		Map<String,Map> HXG_Map_890 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_890x299 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_890_15=new HashMap<String,String>();
		HXG_Map_890_15.put("23", "210");
		HXG_Map_890x299.put("15",HXG_Map_890_15);
		HXG_Map_890.put("299",HXG_Map_890x299);
		
		Map<String,Map> HXG_Map_900 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_900x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_900_16=new HashMap<String,String>();
		HXG_Map_900_16.put("28", "240");
		HXG_Map_900x300.put("16",HXG_Map_900_16);
		HXG_Map_900.put("300",HXG_Map_900x300);
		
		Map<String,Map> HXG_Map_912 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_912x302 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_912_18=new HashMap<String,String>();
		HXG_Map_912_18.put("34", "283");
		HXG_Map_912x302.put("18",HXG_Map_912_18);
		HXG_Map_912.put("302",HXG_Map_912x302);
		
		Map<String,Map> HXG_Map_970 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_970x297 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_970_16=new HashMap<String,String>();
		HXG_Map_970_16.put("21", "217");
		HXG_Map_970x297.put("16",HXG_Map_970_16);
		HXG_Map_970.put("297",HXG_Map_970x297);
		
		Map<String,Map> HXG_Map_980 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_980x298 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_980_17=new HashMap<String,String>();
		HXG_Map_980_17.put("26", "248");
		HXG_Map_980x298.put("17",HXG_Map_980_17);
		HXG_Map_980.put("298",HXG_Map_980x298);
		
		Map<String,Map> HXG_Map_990 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_990x298 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_990_17=new HashMap<String,String>();
		HXG_Map_990_17.put("31", "271");
		HXG_Map_990x298.put("17",HXG_Map_990_17);
		HXG_Map_990.put("298",HXG_Map_990x298);
		
		Map<String,Map> HXG_Map_1000 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_1000x300 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_1000_19=new HashMap<String,String>();
		// get("1000").get("300").get("19").get("36") returns "310".
		HXG_Map_1000_19.put("36", "310");
		HXG_Map_1000x300.put("19",HXG_Map_1000_19);
		HXG_Map_1000.put("300",HXG_Map_1000x300);
		
		Map<String,Map> HXG_Map_1008 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_1008x302 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_1008_21=new HashMap<String,String>();
		HXG_Map_1008_21.put("40", "345");
		HXG_Map_1008x302.put("21",HXG_Map_1008_21);
		HXG_Map_1008.put("302",HXG_Map_1008x302);
		
		Map<String,Map> HXG_Map_95 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_95x48 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_95_3p2=new HashMap<String,String>();
		// The smallest heights start here. The web key "3.2" and flange key "4.5" lead to "5.98"
		// under height "95", width "48".
		HXG_Map_95_3p2.put("4.5", "5.98");
		HXG_Map_95x48.put("3.2",HXG_Map_95_3p2);
		HXG_Map_95.put("48",HXG_Map_95x48);
		
		Map<String,Map> HXG_Map_97 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_97x49 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_97_4=new HashMap<String,String>();
		HXG_Map_97_4.put("5.5", "7.36");
		HXG_Map_97x49.put("4",HXG_Map_97_4);
		HXG_Map_97.put("49",HXG_Map_97x49);

		Map<String,Map> HXG_Map_96 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_96x99 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_96_4p5=new HashMap<String,String>();
		HXG_Map_96_4p5.put("6", "12.7");
		HXG_Map_96x99.put("4.5",HXG_Map_96_4p5);
		HXG_Map_96.put("99",HXG_Map_96x99);
		
		Map<String,Map> HXG_Map_118 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_118x58 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_118_3p2=new HashMap<String,String>();
		HXG_Map_118_3p2.put("4.5", "7.26");
		HXG_Map_118x58.put("3.2",HXG_Map_118_3p2);
		HXG_Map_118.put("58",HXG_Map_118x58);
		
		Map<String,Map> HXG_Map_120 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_120x59 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_120_4=new HashMap<String,String>();
		HXG_Map_120_4.put("5.5", "8.94");
		HXG_Map_120x59.put("4",HXG_Map_120_4);
		HXG_Map_120.put("59",HXG_Map_120x59);
		
		Map<String,Map> HXG_Map_119 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_119x123 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_119_4=new HashMap<String,String>();
		HXG_Map_119_4.put("6", "15.8");
		HXG_Map_119x123.put("4.5",HXG_Map_119_4);
		HXG_Map_119.put("123",HXG_Map_119x123);
		
		Map<String,Map> HXG_Map_145 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_145x73 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_145_3p2=new HashMap<String,String>();
		HXG_Map_145_3p2.put("4.5", "9");
		HXG_Map_145x73.put("3.2",HXG_Map_145_3p2);
		HXG_Map_145.put("73",HXG_Map_145x73);
		
		Map<String,Map> HXG_Map_147 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_147x74 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_147_4=new HashMap<String,String>();
		HXG_Map_147_4.put("5.5", "11.1");
		HXG_Map_147x74.put("4",HXG_Map_147_4);
		HXG_Map_147.put("74",HXG_Map_147x74);
		// A second width for height "147", added to the same height map. That height therefore has
		// widths "74" and "149", and get("147").get("149").get("6").get("8.5") returns "26.4".
		Map<String,Map> HXG_Map_147x149 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_147_6=new HashMap<String,String>();
		HXG_Map_147_6.put("8.5", "26.4");
		HXG_Map_147x149.put("6",HXG_Map_147_6);
		HXG_Map_147.put("149",HXG_Map_147x149);
		
		Map<String,Map> HXG_Map_139 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_139x97 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_139_3p2=new HashMap<String,String>();
		HXG_Map_139_3p2.put("4.5", "10.6");
		HXG_Map_139x97.put("3.2",HXG_Map_139_3p2);
		HXG_Map_139.put("97",HXG_Map_139x97);
		
		Map<String,Map> HXG_Map_142 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_142x99 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_142_4p5=new HashMap<String,String>();
		HXG_Map_142_4p5.put("6", "14.3");
		HXG_Map_142x99.put("4.5",HXG_Map_142_4p5);
		HXG_Map_142.put("99",HXG_Map_142x99);
		
		Map<String,Map> HXG_Map_144 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_144x148 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_144_5=new HashMap<String,String>();
		HXG_Map_144_5.put("7", "21.8");
		HXG_Map_144x148.put("5",HXG_Map_144_5);
		HXG_Map_144.put("148",HXG_Map_144x148);
		
		Map<String,Map> HXG_Map_168 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_168x88 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_168_3p2=new HashMap<String,String>();
		HXG_Map_168_3p2.put("4.5", "10.6");
		HXG_Map_168x88.put("3.2",HXG_Map_168_3p2);
		HXG_Map_168.put("88",HXG_Map_168x88);
		
		Map<String,Map> HXG_Map_171 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_171x89 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_171_4=new HashMap<String,String>();
		HXG_Map_171_4.put("6", "13.8");
		HXG_Map_171x89.put("4",HXG_Map_171_4);
		HXG_Map_171.put("89",HXG_Map_171x89);
		
		Map<String,Map> HXG_Map_167 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_167x173 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_167_5=new HashMap<String,String>();
		HXG_Map_167_5.put("7", "26.2");
		HXG_Map_167x173.put("5",HXG_Map_167_5);
		HXG_Map_167.put("173",HXG_Map_167x173);
		
		Map<String,Map> HXG_Map_172 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_172x175 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_172_6p5=new HashMap<String,String>();
		HXG_Map_172_6p5.put("9.5", "35");
		HXG_Map_172x175.put("6.5",HXG_Map_172_6p5);
		HXG_Map_172.put("175",HXG_Map_172x175);
		
		Map<String,Map> HXG_Map_193 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_193x98 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_193_3p2=new HashMap<String,String>();
		HXG_Map_193_3p2.put("4.5", "12");
		HXG_Map_193x98.put("3.2",HXG_Map_193_3p2);
		HXG_Map_193.put("98",HXG_Map_193x98);
		
		Map<String,Map> HXG_Map_196 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_196x99 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_196_4=new HashMap<String,String>();
		HXG_Map_196_4.put("6", "15.5");
		HXG_Map_196x99.put("4",HXG_Map_196_4);
		HXG_Map_196.put("99",HXG_Map_196x99);
		
		Map<String,Map> HXG_Map_188 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_188x149 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_188_4p5=new HashMap<String,String>();
		HXG_Map_188_4p5.put("6", "20.7");
		HXG_Map_188x149.put("4.5",HXG_Map_188_4p5);
		HXG_Map_188.put("149",HXG_Map_188x149);
		
		Map<String,Map> HXG_Map_192 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_192x198 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_192_6=new HashMap<String,String>();
		HXG_Map_192_6.put("8", "34.4");
		HXG_Map_192x198.put("6",HXG_Map_192_6);
		HXG_Map_192.put("198",HXG_Map_192x198);
		
		Map<String,Map> HXG_Map_238 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_238x173 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_238_4p5=new HashMap<String,String>();
		HXG_Map_238_4p5.put("8", "30.7");
		HXG_Map_238x173.put("4.5",HXG_Map_238_4p5);
		HXG_Map_238.put("173",HXG_Map_238x173);
		
		Map<String,Map> HXG_Map_286 = new HashMap<String,Map>();
		Map<String,Map> HXG_Map_286x198 = new HashMap<String,Map>();
		Map<String,String> HXG_Map_286_6=new HashMap<String,String>();
		HXG_Map_286_6.put("8", "38.7");
		HXG_Map_286x198.put("6",HXG_Map_286_6);
		HXG_Map_286.put("198",HXG_Map_286x198);
		
		// The height maps are linked into HXG_Map only from here on, after every group above is
		// filled. The order of these puts does not affect lookups, because HashMap has no order; a
		// put for a key already present replaces its value with the one given.
		HXG_Map.put("100", HXG_Map_100);
		HXG_Map.put("125", HXG_Map_125);
		HXG_Map.put("150", HXG_Map_150);
		HXG_Map.put("150", HXG_Map_150);
		HXG_Map.put("175", HXG_Map_175);
		HXG_Map.put("175", HXG_Map_175);
		HXG_Map.put("200", HXG_Map_200);
		HXG_Map.put("244", HXG_Map_244);
		HXG_Map.put("250", HXG_Map_250);
		HXG_Map.put("294", HXG_Map_294);
		HXG_Map.put("300", HXG_Map_300);
		
		// Heights are not added in numeric order. Since lookups go by exact key, a height listed
		// later, such as "148" below, is found just as well.
		HXG_Map.put("338", HXG_Map_338);
		HXG_Map.put("344", HXG_Map_344);
		HXG_Map.put("350", HXG_Map_350);
		HXG_Map.put("388", HXG_Map_388);
		HXG_Map.put("394", HXG_Map_394);
		HXG_Map.put("400", HXG_Map_400);
		HXG_Map.put("414", HXG_Map_414);
		HXG_Map.put("428", HXG_Map_428);
		HXG_Map.put("458", HXG_Map_458);
		HXG_Map.put("498", HXG_Map_498);
		
		HXG_Map.put("492", HXG_Map_492);
		HXG_Map.put("502", HXG_Map_502);

		// These heights, such as "148" and "194", sit between heights already added. A caller that
		// wants them in size order must sort the keys numerically.
		HXG_Map.put("148", HXG_Map_148);
		HXG_Map.put("194", HXG_Map_194);
		HXG_Map.put("298", HXG_Map_298);
		HXG_Map.put("340", HXG_Map_340);
		HXG_Map.put("390", HXG_Map_390);
		HXG_Map.put("440", HXG_Map_440);
		HXG_Map.put("482", HXG_Map_482);
		HXG_Map.put("488", HXG_Map_488);
		HXG_Map.put("544", HXG_Map_544);
		HXG_Map.put("550", HXG_Map_550);
		
		HXG_Map.put("582", HXG_Map_582);
		HXG_Map.put("588", HXG_Map_588);
		HXG_Map.put("594", HXG_Map_594);
		HXG_Map.put("198", HXG_Map_198);
		HXG_Map.put("248", HXG_Map_248);
		HXG_Map.put("346", HXG_Map_346);
		HXG_Map.put("396", HXG_Map_396);
		HXG_Map.put("446", HXG_Map_446);
		HXG_Map.put("450", HXG_Map_450);
		HXG_Map.put("470", HXG_Map_470);
		
		// "500" and "504" are added before "496". A caller that lists keySet() sees HashMap order,
		// not this order or numeric order.
		HXG_Map.put("475", HXG_Map_475);
		HXG_Map.put("500", HXG_Map_500);
		HXG_Map.put("504", HXG_Map_504);
		HXG_Map.put("496", HXG_Map_496);
		HXG_Map.put("506", HXG_Map_506);
		HXG_Map.put("546", HXG_Map_546);
		HXG_Map.put("596", HXG_Map_596);
		HXG_Map.put("600", HXG_Map_600);
		HXG_Map.put("606", HXG_Map_606);
		HXG_Map.put("625", HXG_Map_625);
		
		HXG_Map.put("630", HXG_Map_630);
		HXG_Map.put("638", HXG_Map_638);
		HXG_Map.put("646", HXG_Map_646);
		HXG_Map.put("650", HXG_Map_650);
		HXG_Map.put("656", HXG_Map_656);
		HXG_Map.put("692", HXG_Map_692);
		HXG_Map.put("700", HXG_Map_700);
		HXG_Map.put("734", HXG_Map_734);
		HXG_Map.put("742", HXG_Map_742);
		HXG_Map.put("750", HXG_Map_750);
		
		HXG_Map.put("758", HXG_Map_758);
		HXG_Map.put("792", HXG_Map_792);
		HXG_Map.put("800", HXG_Map_800);
		HXG_Map.put("834", HXG_Map_834);
		HXG_Map.put("842", HXG_Map_842);
		HXG_Map.put("850", HXG_Map_850);
		HXG_Map.put("858", HXG_Map_858);
		HXG_Map.put("890", HXG_Map_890);
		HXG_Map.put("900", HXG_Map_900);
		HXG_Map.put("912", HXG_Map_912);
		
		HXG_Map.put("970", HXG_Map_970);
		HXG_Map.put("980", HXG_Map_980);
		HXG_Map.put("990", HXG_Map_990);
		HXG_Map.put("1000", HXG_Map_1000);
		// "1000" and "1008" are the only four-digit keys. Sorting keySet() as strings puts "1000"
		// before "95", so a size-ordered list needs numeric parsing of each key first.
		HXG_Map.put("1008", HXG_Map_1008);
		
		// Heights below 100 such as "95" and "97" are keys like any other. There is no zero
		// padding, so "095" would not match.
		HXG_Map.put("95", HXG_Map_95);
		HXG_Map.put("97", HXG_Map_97);
		HXG_Map.put("96", HXG_Map_96);
		HXG_Map.put("118", HXG_Map_118);
		HXG_Map.put("120", HXG_Map_120);
		HXG_Map.put("119", HXG_Map_119);
		HXG_Map.put("145", HXG_Map_145);
		HXG_Map.put("147", HXG_Map_147);
		HXG_Map.put("139", HXG_Map_139);
		HXG_Map.put("142", HXG_Map_142);
		HXG_Map.put("144", HXG_Map_144);
		
		// These heights are added in mixed order ("171" before "167"); order matters only to code
		// that iterates the map.
		HXG_Map.put("168", HXG_Map_168);
		HXG_Map.put("171", HXG_Map_171);
		HXG_Map.put("167", HXG_Map_167);
		HXG_Map.put("172", HXG_Map_172);
		HXG_Map.put("193", HXG_Map_193);
		HXG_Map.put("196", HXG_Map_196);
		HXG_Map.put("188", HXG_Map_188);
		HXG_Map.put("192", HXG_Map_192);
		HXG_Map.put("238", HXG_Map_238);
		// The last put. Once the static block ends, HXG_Map holds one entry per distinct height
		// string given above, and no code in this class changes any table again.
		HXG_Map.put("286", HXG_Map_286);
		
	}

}
