/*
 * Collects server addresses and platform flags, and lets four of the addresses be replaced through
 * JVM system properties, which are read once at class load. MERCHANT_NOTIFY_URL is built from
 * BASEURL during that same load, so assigning BASEURL later does not change it.
 */
package cn.bravidor.handinfo.config;

public class ProjectConfig {
    public static final String SYSTEMTYPE = "1";
    public static String BASEURL = System.getProperty("handinfo.baseurl", "https://mobile.portal.example/v1.4/");
    public static final String XG_ACCESS_ID = "YOUR_XG_ACCESS_ID";
    public static final int IS_MOBILE_TYPE = 1;//移动端
    public static String MERCHANT_NOTIFY_URL = ProjectConfig.BASEURL + "/mibenia_back.php";
    public static String MERCHANTURL = System.getProperty("handinfo.merchanturl", "https://weixin.portal.example/");
    public static String ADVPICURL = System.getProperty("handinfo.advpicurl", "https://www.portal.example/uploadfile/advmng/");
    public static String QQUNIONIDURL = System.getProperty("handinfo.qqunionidurl", "https://graph.qq.com/oauth2.0/me");
    public static final int RETURE_TOP = 20;
}
