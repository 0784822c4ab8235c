/*
 * Holds app-wide constants in one static holder: request codes, advertisement slot ids, timing and
 * cache sizes, bundle keys for login data, and three channel lookup tables. The tables are plain
 * static collections filled by static initializer blocks when the class first loads, so every
 * reader sees them already populated and all readers share one instance. GUANZHU_PINDAO_ARRAY
 * gives the display order of followable channel names, and GUANZHU_PINDAOMAP turns each of those
 * names into its short code. PINDAPMAP turns a channel number into a channel title.
 */
package cn.bravidor.handinfo.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {

    public static final String YELLOW_XM = "1";
    public static final String RED_XM = "2";
    /**
     * Holds the same address as the default of ProjectConfig.QQUNIONIDURL. Because this is a
     * constant, it ignores the system property that can override that field.
     */
    public static final String WX_CALLBACK = "https://graph.qq.com/oauth2.0/me";

    // requestCode
    public static final int REQUESTCODE_0 = 1000;
    public static final int REQUESTCODE_1 = 1001;
    public static final int REQUESTCODE_2 = 1002;
    public static final int REQUESTCODE_3 = 1003;
    public static final int REQUESTCODE_4 = 1004;
    public static final int REQUESTCODE_5 = 1005;
    public static final int REQUESTCODE_6 = 1006;
    public static final int REQUESTCODE_7 = 1007;
    public static final int REQUESTCODE_8 = 1008;
    public static final int REQUESTCODE_9 = 1009;
    public static final int REQUESTCODE_10 = 1010;
    public static final int REQUESTCODE_11 = 1011;
    public static final int REQUESTCODE_12 = 1012;
    public static final int REQUESTCODE_13 = 1013;

    /**
     * In decimal these are 4097, 4098 and 4584 (0x11E8 = 4096 + 488), so none of them clashes with
     * the 1000–1013 codes above or with FRAGMENT_REQUESTCODE_1 = 2000.
     */
    public static final int REQUESTCODE_NEWS = 0x1001;
    public static final int REQUESTCODE_HANGQING = 0x1002;
    public static final int RECHARGECODE= 0x11E8;

    public static final String AD_HOMEPAGE_MAIN_ID = "1";
    public static final String AD_HOMEPAGE_SECEND_MESSAGE_TAOCAN = "6";
    public static final String AD_HOMEPAGE_SECEND_QIHUOSHICHANG = "7";
    public static final String AD_HOMEPAGE_SECEND_HUILVGUSHI = "8";
    public static final String AD_HOMEPAGE_SECEND_LIZHONGHUANSUAN = "9";

    public static final long SOCKETTIME = 30;//SOKET连接时间
    /**
     * 1000*5 gives 5000 milliseconds, which is five seconds.
     */
    public static final long RUNTIME = 1000*5;//毫秒

    public static final int PHONE_RETURE_TOP = 15;
    public static final int PAD_RETURE_TOP = 25;
    public static final int IMAGER_MIN_HEIGHT = 6;

    public static final int NEWSCOUNT = 1000;
    public static final int RECORDE = 100;

    public static final int CUSTOMHANGQINGCOUNT = 10;//自选行情默认显示个数
    public static final String HAMGQING_MAP_URL = "https://news.portal.example/wap/portal_new/dynamic_view/marketdata/marketmap.php?view=wapmarketmapnew&channel=dt";

    //Fragment的时候
    public static final int FRAGMENT_REQUESTCODE_1 = 2000;
    //短信

    public static final int SMS_TAOCAN = 0;
    /**
     * SMS_SUBSRCRIBE, SMS_DANCI and SUCCESS all equal 1, so an int value alone cannot tell them
     * apart.
     */
    public static final int SMS_SUBSRCRIBE = 1;
    public static final int CANCEL_SMS_SUBSRCRIBE = 2;
    public static final int SMS_DANCI = 1;
    public static final int SMS_RECORDE = 30;

    //缓存
    public static final String CACHEPATH = "customCache";
    /**
     * These subfolders are relative paths nested under CACHEPATH. The base directory they resolve
     * against is chosen by whoever uses them.
     */
    public static final String INFOCACHEPATH = "customCache/info";
    public static final String HTMLCACHEPATH = "customCache/html";
    public static final String ADSCACHEPATH = "customCache/ads";
    /**
     * 1024*1024*200 = 209,715,200 bytes, which fits in an int. A factor of 2048 or more would pass
     * 2^31 and overflow.
     */
    public static final int DISKCACHESIZE=1024*1024*200;//200M

    //登录相关
    public static final int SUCCESS= 1 ;
    public static final int FAILURE = 0;

    public static final String BUNDLE_LOGIN_TYPE = "type";
    public static final String BUNDLE_LOGIN_TYPE_AUTOLOGIN = "1001";//登录类型：自动登录
    public static final String LOGIN_ERRORCOdE = "1021";//登录错误码
    public static final String BUNDLE_UID = "unionid";
    public static final String BUNDLE_OPENID = "openid";
    public static final String BUNDLE_GUID = "guid";
    public static final String BUNDLE_USERNAME = "userName";
    public static final String BUNDLE_PSD = "psw";
    /**
     * 1<<16 is 65536, and OR-ing it with 1 gives 65537 (0x10001). This differs from SUCCESS = 1
     * and from BUSINESS_LOGIN_SECCES = 6001.
     */
    public static final int LOGIN_SUCCESS = 1|(1<<16); //登录成功
    public static final int BUSINESS_LOGIN_SECCES = 6001; //登录成功
    public static final String BUNDLE_TRIRD_LOGIN_USERNAME = "third_login_username";

    public static final String STRDEFLUAT = "";


    // 品单显示，品单分组
    public static Map<String, String> PINDAPMAP = new HashMap<>();

    static {
        // Each channel number is stored both zero-padded ("01") and bare ("1"), so either spelling
        // finds the same title. Two-digit numbers such as "10" are put twice with the same value,
        // so the second put changes nothing. "03" and "04" share one title, and "16" is stored
        // only in its bare form.
        PINDAPMAP.put("01","财经频道");
        PINDAPMAP.put("02","钢材频道");
        PINDAPMAP.put("04","炉料频道");
        PINDAPMAP.put("03","炉料频道");
        PINDAPMAP.put("08","有色频道");
        PINDAPMAP.put("10","不锈频道");
        PINDAPMAP.put("11","煤焦频道");
        PINDAPMAP.put("12","特钢频道");
        PINDAPMAP.put("15","铁合金频道");
        PINDAPMAP.put("17","化工频道");
        PINDAPMAP.put("19","水泥频道");
        PINDAPMAP.put("25","新能源频道");
        PINDAPMAP.put("1","财经频道");
        PINDAPMAP.put("2","钢材频道");
        PINDAPMAP.put("4","炉料频道");
        PINDAPMAP.put("3","炉料频道");
        PINDAPMAP.put("8","有色频道");
        PINDAPMAP.put("10","不锈频道");
        PINDAPMAP.put("11","煤焦频道");
        PINDAPMAP.put("12","特钢频道");
        PINDAPMAP.put("15","铁合金频道");
        PINDAPMAP.put("17","化工频道");
        PINDAPMAP.put("19","水泥频道");
        PINDAPMAP.put("16","海外频道");
        PINDAPMAP.put("25","新能源频道");
    }

    /**
     * ArrayList keeps insertion order, which the HashMap below does not, so this list fixes the
     * order of the eleven channel names.
     */
    public static List<String> GUANZHU_PINDAO_ARRAY = new ArrayList<>();
    static {
        GUANZHU_PINDAO_ARRAY.add("钢材");
        GUANZHU_PINDAO_ARRAY.add("特钢");
        GUANZHU_PINDAO_ARRAY.add("不锈");
        GUANZHU_PINDAO_ARRAY.add("有色");
        GUANZHU_PINDAO_ARRAY.add("炉料");
        GUANZHU_PINDAO_ARRAY.add("煤焦");
        GUANZHU_PINDAO_ARRAY.add("铁合金");
        GUANZHU_PINDAO_ARRAY.add("化工");
        GUANZHU_PINDAO_ARRAY.add("水泥");
        GUANZHU_PINDAO_ARRAY.add("数据");
        GUANZHU_PINDAO_ARRAY.add("新能源");
    }

    public static Map<String, String> GUANZHU_PINDAOMAP = new HashMap<>();
    static {
        // Every name in GUANZHU_PINDAO_ARRAY has exactly one code here, so a lookup by a list
        // entry never returns null. A name added to one collection needs adding to the other.
        GUANZHU_PINDAOMAP.put("钢材","gc");
        GUANZHU_PINDAOMAP.put("特钢","tg");
        GUANZHU_PINDAOMAP.put("不锈","bxg");
        GUANZHU_PINDAOMAP.put("有色","ys");
        GUANZHU_PINDAOMAP.put("炉料","ll");
        GUANZHU_PINDAOMAP.put("煤焦","mhg");
        GUANZHU_PINDAOMAP.put("铁合金","thj");
        GUANZHU_PINDAOMAP.put("化工","hg");
        GUANZHU_PINDAOMAP.put("水泥","sn");
        GUANZHU_PINDAOMAP.put("数据","sj");
        GUANZHU_PINDAOMAP.put("新能源","ny");
    }

}
