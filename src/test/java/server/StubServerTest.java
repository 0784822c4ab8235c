package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.PinZhongS;
import stubserver.StubServer;

/**
 * The replacement backend (stubs/server) answers every Retrofit method that has callers, with the
 * parameter maps the app's ParamFactory builds, and keeps its rules (password, at most 10
 * subscriptions, balance purchase, signed pay orders).
 */
public class StubServerTest {

    private static final String MOBILE = "13800000001", PASSWORD = "123456";
    private static StubServer server;

    @BeforeClass
    public static void start() throws IOException {
        server = new StubServer(0, true);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    private static String encode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    private static String fetch(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return (c.getResponseCode() < 400 ? "" : "HTTP " + c.getResponseCode() + " ")
                    + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** GET (query) or POST (form) of a map to a path under BASEURL, or to an absolute URL. */
    private static JsonObject call(String verb, String path, Map<String, Object> params) throws IOException {
        String url = path.startsWith("http") ? path : server.baseUrl() + path;
        String text = verb.equals("POST") ? fetch(url, encode(params)) : fetch(url + "?" + encode(params), null);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject get(Map<String, Object> params) throws IOException {
        return call("GET", "index.php", params);
    }

    private static ParamFactory f() {
        return ParamFactory.createFratory();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int success(JsonObject o) {
        return o.has("Success") ? o.get("Success").getAsInt() : o.get("success").getAsInt();
    }

    private static int size(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonArray() ? -1 : e.getAsJsonArray().size();
    }

    private static String gb(String base64) {
        return new String(Base64.getDecoder().decode(base64), Charset.forName("GB2312"));
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static News news(String id, String type) {
        News n = new News();
        n.setNewsid(id);
        n.setType(type);
        return n;
    }

    /** Logs in on the device, first freeing the account from another device it may be bound to. */
    private static String login(String mobile, String password, String device) throws IOException {
        App.SIGNCS = device;
        App.GUID = null;
        JsonObject r = get(f().createLogin(mobile, password, "0", "1", "", "", "", ""));
        if (str(r, "ErrorCode").equals("1004")) {
            get(f().creaJieBang(mobile, telCode(mobile), md5Quiet(password)));
            r = get(f().createLogin(mobile, password, "0", "1", "", "", "", ""));
        }
        assertEquals(r.toString(), 1, success(r));
        App.GUID = str(r, "GUID");
        return App.GUID;
    }

    private static String telCode(String mobile) throws IOException {
        return str(call("GET", "system.php", f().SendLoginCheckedCode(mobile)), "CheckCode");
    }

    private interface Call {
        JsonObject run() throws Exception;
    }

    private interface Check {
        boolean test(JsonObject r) throws Exception;
    }

    private static final class Step {
        final String api;
        final Call call;
        final Check ok;

        Step(String api, Call call, Check ok) {
            this.api = api;
            this.call = call;
            this.ok = ok;
        }
    }

    // ------------------------------------------------------------------ the table

    /**
     * Every Retrofit method listed with callers in server-api-methods.txt (78 of them; the QQ
     * unionid look-up goes to QQ's own server and is left out), in an order that builds up state.
     */
    @Test
    public void everyApiMethodWithCallersAnswers() throws Exception {
        App.SIGNCS = "device-table";
        App.GUID = null;
        String newMobile = "13912345678";
        Map<String, String> v = new java.util.HashMap<>();
        Supplier<PinZhongS> pz = () -> new Gson().fromJson("{\"id\":\"101\",\"name\":\"螺纹钢\"}", PinZhongS.class);
        List<Step> steps = new ArrayList<>();
        // user
        steps.add(new Step("YanZhengMaApi.GetConstToken", () -> get(f().createGetConstToken()),
                r -> v.put("const", str(r, "Token")) == null && !str(r, "Token").isEmpty()));
        steps.add(new Step("YanZhengMaApi.GetToken", () -> get(f().createGetToken()),
                r -> v.put("token", str(r, "Token")) == null && !str(r, "Token").isEmpty()));
        steps.add(new Step("YanZhengMaApi.getYanZhengMa", () -> get(f().createCheckCode(newMobile,
                v.get("token") + md5(App.SIGNCS) + v.get("const"))), r -> str(r, "CheckCode").matches("\\d{6}")));
        steps.add(new Step("YanZhengMaApi.GetTelYZM", () -> call("GET", "system.php", f().SendLoginCheckedCode(MOBILE)),
                r -> str(r, "CheckCode").matches("\\d{6}")));
        steps.add(new Step("LoginApi.existMobile", () -> get(f().getExistMobileParams(MOBILE, "1")),
                r -> str(r, "Status").equals("1")));
        steps.add(new Step("LoginApi.doRegister", () -> get(f().createRegister(newMobile, "pw1", "王五", "0", "", "", "", "02")),
                r -> success(r) == 1 && gb(str(r, "Message")).equals("注册成功")
                        && gb(r.getAsJsonObject("Result").get("TrueName").getAsString()).equals("王五")));
        steps.add(new Step("LoginApi.doLogin", () -> {
            login(MOBILE, PASSWORD, "device-table");
            return get(f().createLogin(MOBILE, PASSWORD, "0", "1", "", "", "", ""));
        },
                r -> (App.GUID = str(r, "GUID")) != null && success(r) == 1 && !App.GUID.isEmpty()));
        steps.add(new Step("LoginApi.doLogin", () -> get(f().createAutoLogin(App.GUID, MOBILE)),
                r -> success(r) == 1 && !str(r, "GUID").equals(App.GUID) && (App.GUID = str(r, "GUID")) != null));
        steps.add(new Step("LoginApi.doGetIsBind", () -> get(f().createIsBind("1", "wx-union-9")),
                r -> str(r, "Status").equals("0")));
        steps.add(new Step("LoginApi.doGetIsBind", () -> get(f().createBind("1", "openid-9", "wx-union-9", "微信用户",
                MOBILE, PASSWORD)), r -> success(r) == 1 && get(f().createIsBind("1", "wx-union-9")).get("Status")
                .getAsString().equals("1")));
        steps.add(new Step("HomePageApi.unBind", () -> get(f().createUnBind("1", "501", "10001", "cy")),
                r -> success(r) == 1 && gb(str(r, "Message")).equals("解绑成功")));
        steps.add(new Step("InitApi.BindTags", () -> get(f().getPushParams("BindTags", "push-token-1")),
                r -> success(r) == 1 && !gb(str(r, "Message")).isEmpty()));
        steps.add(new Step("LoginApi.BindTags", () -> get(f().getPushParams("BindTags", "push-token-2")),
                r -> success(r) == 1));
        steps.add(new Step("LoginApi.doSystemVersionUpdate", () -> get(f().createSystemVersionUpdate()),
                r -> success(r) == 1));
        steps.add(new Step("DetectionUpdateApi.getdetectionUpdates", () -> call("GET", "apple.php", f().creaDetectionUpdates("1")),
                r -> str(r, "VersionLast").equals("1.1") && str(r, "VersionUrl").startsWith(server.baseUrl())));
        // news
        steps.add(new Step("HomePageApi.getAdvList", () -> get(f().createGetAdvList("1", "0")),
                r -> size(r, "AdvInfoList") == 2 && fetchOk(server.advPicUrl()
                        + r.getAsJsonArray("AdvInfoList").get(0).getAsJsonObject().get("path").getAsString())));
        steps.add(new Step("HomePageApi.getHotViewList", () -> get(f().createGetHotViewList(new String[]{"-1"}, 1)),
                r -> size(r, "newsInfoList") == 11 && str(r.getAsJsonArray("newsInfoList").get(0).getAsJsonObject(),
                        "newsid").equals("1001")));
        steps.add(new Step("HomePageApi.getSearchScrollList", () -> get(f().createGetSearchScrollList()),
                r -> size(r, "Result") == 5));
        steps.add(new Step("HomePageApi.getShpiInfo", () -> get(f().createGetShpiInfo()), r -> size(r, "Info") == 4));
        steps.add(new Step("QiHuoShiChangApi.GetGcqhhlSearchList", () -> get(f().createGcqhh()),
                r -> size(r, "Results") == 1 && size(r, "Results10") == 1));
        steps.add(new Step("QiHuoShiChangApi.GetNewsList", () -> get(f().createHangQing(
                new JSONArray().put(new JSONObject().put("Channelid", "02").put("Columnid", "185")), "", 1, "")),
                r -> size(r, "newsInfoList") == 1));
        steps.add(new Step("NewsOrMrhqApi.GetNewsOrMrhqList", () -> get(f().createGetNewsOrMrhqList("螺纹钢", 2, null, 1)),
                r -> size(r, "newsInfoList") == 6));
        steps.add(new Step("GcMapDateApi.GcMapData", () -> get(f().createGcMapData("1")),
                r -> size(r, "Results") == 2 && gb(r.getAsJsonArray("Results").get(0).getAsJsonObject().get("name")
                        .getAsString()).equals("沙钢")));
        steps.add(new Step("GcMapDateApi.GcMapDataByCode", () -> get(f().createGcMapDataByCode("1", "2")),
                r -> gb(r.getAsJsonArray("Result").get(0).getAsJsonObject().get("fullname").getAsString())
                        .equals("宝山钢铁股份有限公司")));
        steps.add(new Step("MaketDetailApi.getMarketAd", () -> get(f().createGetMarketAd("2001", "2")),
                r -> size(r, "Result") == 1));
        steps.add(new Step("ShareContentsApi.getShareContents", () -> get(f().getShareContents("1001", "1")),
                r -> str(r, "Contents").contains("建筑钢材")));
        steps.add(new Step("IsFreeApi.isFree", () -> get(f().creaIsFree("1002", "1")),
                r -> str(r, "IsFree").equals("0") && str(r, "Favorited").equals("0")));
        steps.add(new Step("ShouCangApi.setShouCang", () -> get(f().createShouCang(news("1002", "1"))), r -> success(r) == 1));
        steps.add(new Step("ShouCangApi.getShouCang", () -> get(f().createGetFavoriteNewsOrHQList(1)),
                r -> size(r, "Lists") == 1 && get(f().creaIsFree("1002", "1")).get("Favorited").getAsString().equals("1")));
        steps.add(new Step("ShouCangApi.cancelShouCang", () -> get(f().createCancelShouCang(news("1002", "1"))),
                r -> success(r) == 1 && size(get(f().createGetFavoriteNewsOrHQList(1)), "Lists") == 0));
        steps.add(new Step("PingJiaApi.GetPingJiaNewsHangQingList", () -> get(f().createPingJia("PingJiaNewsHangQing",
                "1001", "4", 1, "很有用", "1")), r -> size(r, "PingJiaList") == 1
                && r.getAsJsonArray("PingJiaList").get(0).getAsJsonObject().get("CanEdit").getAsInt() == 1));
        steps.add(new Step("PingJiaApi.GetPingJiaNewsHangQingList", () -> get(f().createPingJia("GetPingJiaNewsHangQingList",
                "1001", "1", 1, "", "1")), r -> size(r, "PingJiaList") == 1));
        // market and price
        steps.add(new Step("MaketListAPI.getMaketPZList", () -> call("POST", "index.php", f().createGetPinZhongs("1", "1")),
                r -> size(r, "PinZhongs") == 3));
        steps.add(new Step("MaketSCListApi.getMaketSCList", () -> get(f().createGetCitys1("1", "1", "101")),
                r -> r.toString().contains("\"name\":\"华东\",\"needSpread\":\"1\"")
                        && r.toString().contains("\"name\":\"广州\",\"needSpread\":\"0\"")));
        steps.add(new Step("MaketSCListApi2.getMaketSCList2", () -> get(f().createGetCitys2("1", "101", "2")),
                r -> r.getAsJsonObject("CityInfos").getAsJsonArray("name").size() == 6));
        steps.add(new Step("MaketSCListApi3.getMaketSCList3", () -> get(f().createGetCitys3("101", "1", "华东")),
                r -> r.getAsJsonObject("CityInfos").getAsJsonArray("name").toString().equals("[\"上海\",\"杭州\",\"南京\"]")));
        steps.add(new Step("MaketDetailListApi.getMaketDetailList", () -> call("POST", "index.php",
                f().createGetMaketList("1", "上海", "101", "1", "100", "2", "0")), r -> size(r, "InfoList") == 1));
        steps.add(new Step("MaketDetailListApi.getMaketDetailList", () -> call("POST", "index.php",
                f().createGetHangQingList("1", "杭州", pz.get(), 1, "")), r -> size(r, "InfoList") == 1));
        steps.add(new Step("MaketDetailApi.getMaketDetails", () -> get(f().createGetMaketDetails("杭州", "101", "", "", "")),
                r -> success(r) == 1 && size(r, "HangQingInfos") == 1 && str(r, "HasDingYue").equals("0")));
        steps.add(new Step("MaketDetailApi.getMaketDetails", () -> get(f().createGetMaketDetails("上海", "101", "", "", "")),
                r -> success(r) == 0 && str(r, "ErrNo").equals("101")));
        steps.add(new Step("PriceHuiZongApi.getPricePinZhongs", () -> get(f().createPricePinZhongs(1)),
                r -> size(r, "InfoList") == 3));
        steps.add(new Step("PriceHuiZongApi.getPriceList", () -> get(f().createPricePinZhongs("", "螺纹钢")),
                r -> str(r, "Date").equals("2024-05-28") && size(r, "InfoList") == 3 && size(r, "Titles") == 5));
        // subscriptions
        steps.add(new Step("DingZhiApi.getDingZhi", () -> call("POST", "index.php", f().createDingZhi("1", "杭州", "101", "1", "0")),
                r -> success(r) == 1));
        steps.add(new Step("DingZhiApi.getQuDingZhiMaket", () -> call("POST", "index.php", f().createDingZhiMaket()),
                r -> size(r, "CityPinZhongIDs") == 1));
        steps.add(new Step("CustomApi.getCustomMarket", () -> get(f().createGetCustomHangQingList(1)),
                r -> size(r, "InfoList") == 1));
        steps.add(new Step("CustomApi.cancelCustom", () -> get(f().createCancelCunstomHangQingList("1", "杭州", "101", "0")),
                r -> success(r) == 1 && size(call("POST", "index.php", f().createDingZhiMaket()), "CityPinZhongIDs") == 0));
        steps.add(new Step("DingZhiApi.getDingZhi", () -> call("POST", "index.php", f().creaZiXun("02", "资讯")),
                r -> success(r) == 1));
        steps.add(new Step("DingZhiApi.getQuDingZhiInfoList", () -> get(f().createDingZhiInfo()),
                r -> size(r, "PindaoColumns") == 1));
        steps.add(new Step("CustomApi.getCustomInfomation", () -> get(f().createCustomInformation(1)),
                r -> size(r, "NewsList") == 1));
        steps.add(new Step("Information2Api.getInfoList2", () -> call("POST", "index.php", f().createInfoList2("1", "100")),
                r -> size(r, "NewsList") == 1));
        steps.add(new Step("CustomApi.cancelCustom", () -> get(f().creaQXZiXun("02", "资讯")), r -> success(r) == 1));
        steps.add(new Step("DingZhiApi.getDingZhi", () -> call("POST", "index.php", f().creaZiXun("02", "资讯")),
                r -> success(r) == 1));
        steps.add(new Step("QuXiaoZiXun.quxiaoZiXun", () -> get(f().creaQXZiXun("02", "资讯")),
                r -> success(r) == 1 && size(get(f().createDingZhiInfo()), "PindaoColumns") == 0));
        steps.add(new Step("PriceHuiZongApi.sendDingZhiPrice", () -> get(f().creaJiaGeHuizong("[{\"pinZhongName\":\"螺纹钢\"}]")),
                r -> str(r, "Message").equals("定制价格汇总成功！")));
        steps.add(new Step("PriceHuiZongApi.getPriceList2", () -> get(f().createDingZhiJieGeHuiZong()),
                r -> size(r, "PinZhongNames") == 1));
        steps.add(new Step("CustomApi.getCustomPrice", () -> get(f().createDingZhiJieGeHuiZong()),
                r -> size(r, "PinZhongNames") == 1));
        steps.add(new Step("DingZhiJiaGeHuiZongApi.getJiaGeHuiZongList", () -> call("POST", "index.php",
                f().createDingZhiJieGeHuiZong()), r -> size(r, "PinZhongNames") == 1));
        steps.add(new Step("CustomApi.cancelCustom", () -> get(f().creaQXJiaGeHuizong("螺纹钢")), r -> success(r) == 1));
        steps.add(new Step("PriceHuiZongApi.sendDingZhiPrice", () -> get(f().creaJiaGeHuizong("[{\"pinZhongName\":\"螺纹钢\"}]")),
                r -> success(r) == 1));
        steps.add(new Step("QuXiaoDinZhiJiaGeHuiZong.quxiaoJGHZ", () -> get(f().creaQXJiaGeHuizong("螺纹钢")),
                r -> success(r) == 1 && size(get(f().createDingZhiJieGeHuiZong()), "PinZhongNames") == 0));
        steps.add(new Step("DuanXinDingYueApi.getDuanXinDingYue", () -> call("POST", "index.php",
                f().createDinYue("螺纹钢", "HRB400E", "Φ18-25", "中天", "571", "", "1", "")), r -> success(r) == 1));
        steps.add(new Step("QuDingZhiSmsApi.GetSmsList", () -> get(f().creaGetSmsList()),
                r -> size(r, "Results") == 1 && v.put("smsSub", r.getAsJsonArray("Results").get(0).getAsJsonObject()
                        .get("id").getAsString()) == null));
        steps.add(new Step("DuanXinApi.getDuanxinList", () -> call("POST", "index.php", f().creaDuanXinList(MOBILE)),
                r -> size(r, "Results") == 1 && str(r.getAsJsonArray("Results").get(0).getAsJsonObject(), "SendContent")
                        .contains("3870")));
        steps.add(new Step("MaketDetailApi.getMaketDetails", () -> get(f().createGetMaketDetails("杭州", "101", "", "", "")),
                r -> str(r, "HasDingYue").equals("1")));
        steps.add(new Step("CustomApi.cancelCustom", () -> get(f().creaQuXiaoSms(v.get("smsSub"))), r -> success(r) == 1));
        steps.add(new Step("DuanXinDingYueApi.getDuanXinDingYue", () -> call("POST", "index.php",
                f().createDinYue("螺纹钢", "HRB400E", "Φ18-25", "中天", "571", "", "1", "")), r -> success(r) == 1));
        steps.add(new Step("QuDingZhiSmsApi.QuXiaoSms", () -> get(f().creaQuXiaoSms(get(f().creaGetSmsList())
                .getAsJsonArray("Results").get(0).getAsJsonObject().get("id").getAsString())),
                r -> success(r) == 1 && size(get(f().creaGetSmsList()), "Results") == 0));
        // payment
        steps.add(new Step("PayMentApi.GetPrePayMode", () -> get(f().createPrePayMode()),
                r -> size(r, "PrePayModeInfo") == 3));
        steps.add(new Step("PayMentApi.GetChongZhiAgreement", () -> get(f().createChongZhiAgreement()),
                r -> gb(str(r, "ChongZhiAgreementHtml")).contains("充值协议")));
        steps.add(new Step("PayMentApi.GetPrePayShenYu", () -> get(f().createPrePayShenYu()),
                r -> str(r, "Success").equals("1") && str(r.getAsJsonObject("PrePayInfo"), "PrePayShenYu").matches("[\\d.]+")));
        steps.add(new Step("PayMentApi.IsNewsHasPurchased", () -> get(f().createIsNewsHasPurchased(news("1002", "1"), 0)),
                r -> r.get("Purchased").getAsInt() == 0 && r.get("Price").getAsDouble() == 2.0));
        steps.add(new Step("PayMentApi.GetOrderInfoOfNewsId", () -> get(f().createGetOrderInfoOfNewsId(news("1002", "1"))),
                r -> !str(r, "OrderNo").isEmpty() && str(r, "Price").equals("2")));
        steps.add(new Step("PayMentApi.GetPreOrderNo", () -> get(f().createGetPreOrderNo("50")),
                r -> !str(r, "PreOrderNo").isEmpty()));
        steps.add(new Step("WeiXinPayApi.getWeiXinPay", () -> call("GET", server.merchantUrl() + "pay/weixin/weixinh5.php",
                f().createGetWeixinPay("1", "1002", "热轧板卷库存连续三周下降", "1", "")),
                r -> success(r) == 1 && fetchText(str(r, "mweb_url")).contains("订单未支付")));
        steps.add(new Step("WeiXinPayApi.getZhiFuBaoPay", () -> call("GET", server.merchantUrl() + "pay/zhifubao/zhifubaoh5.php",
                f().createGetZhiFuBaoPay("", "", "充值", "2", "50")), r -> success(r) == 1 && !str(r, "OrderNo").isEmpty()));
        steps.add(new Step("ZhiFuBaoPayApi.getZhiFuBaoPay", () -> call("GET", server.merchantUrl() + "pay/zhifubao/zhifubaoapp.php",
                f().createGetZhiFuBaoPay("1", "1002", "热轧板卷库存连续三周下降", "1", "")),
                r -> success(r) == 1 && str(r, "orderinfo").contains("total_amount=2")));
        // SMS shop
        steps.add(new Step("IndexApi.getSmsVarsFactsCities", () -> get(f().createSmsVarsFactsCities("0")),
                r -> size(r, "Vars") == 3 && size(r, "Cities") == 2 && size(r, "Facts") == 2));
        steps.add(new Step("IndexApi.getSmsPackageList", () -> get(f().createSmsPackageList(3, "", "", "", "", 1, 0)),
                r -> size(r, "SmsLists") == 2 && str(r.getAsJsonArray("SmsLists").get(0).getAsJsonObject(), "PriceDesc")
                        .equals("100元/年/条")));
        steps.add(new Step("IndexApi.getSmsPackageList", () -> get(f().createOperateCartPackageSms(1, "s1")),
                r -> success(r) == 1 && size(r, "SmsLists") == 1));
        steps.add(new Step("IndexApi.getShopList", () -> get(f().createGetDingYueCartSmsList()),
                r -> size(r, "SmsLists") == 1));
        steps.add(new Step("IndexApi.CreateSmsOrder", () -> get(f().createCreateSmsOrder()),
                r -> success(r) == 1 && str(r, "howmuch").equals("120") && v.put("order", str(r, "orderid")) == null
                        && size(get(f().createGetDingYueCartSmsList()), "SmsLists") == 0));
        steps.add(new Step("IndexApi.getSmsOrder", () -> get(f().createGetSmsOrderidList("0")),
                r -> size(r, "Lists") == 1));
        steps.add(new Step("IndexApi.getSmsOrderDetail", () -> get(f().createGetSmsOrderDetailList(v.get("order"))),
                r -> size(r, "Lists") == 1 && r.get("howmuch").getAsDouble() == 120.0));
        steps.add(new Step("IndexApi.LockMibeNiaOrderId", () -> get(f().createLockMibeNiaOrderId(v.get("order"), "MB-1", 0)),
                r -> success(r) == 1));
        steps.add(new Step("IndexApi.YuEPayDCSmsOrder", () -> call("GET", "sms.php",
                f().TryPurchaseYearSmsOrderByYuE(v.get("order"))), r -> success(r) == 1 && r.get("PayStatus").getAsInt() == 0
                && str(r, "PayMibeNiaOrderid").equals("MB-1")));
        steps.add(new Step("IndexApi.cancelSmsOrderDetail", () -> get(f().createCancelSmsOrderDetail(v.get("order") + "_s1")),
                r -> success(r) == 1 && size(get(f().createGetSmsOrderidList("0")), "Lists") == 0));
        steps.add(new Step("IndexApi.cancelSmsOrder", () -> {
            get(f().createOperateCartPackageSms(1, "s2"));
            String id = str(get(f().createCreateSmsOrder()), "orderid");
            return get(f().createCancelSmsOrder(id, 0));
        }, r -> success(r) == 1 && size(get(f().createGetSmsOrderidList("0")), "Lists") == 0));
        steps.add(new Step("IndexApi.createSmsSingleOrder", () -> call("GET", "sms.php", f().createSmsSingleOrder("s4")),
                r -> success(r) == 1 && str(r, "howmuch").equals("3") && v.put("single", str(r, "orderid")) == null));
        steps.add(new Step("IndexApi.YuEPayDCSmsOrder", () -> call("GET", "sms.php", f().tryPurchaseSmsOrderByYuE(v.get("single"))),
                r -> r.get("PayStatus").getAsInt() == 0));
        steps.add(new Step("IndexApi.getSmsOrder", () -> get(f().getSmsSingleOrderidList("0")), r -> size(r, "Lists") == 1));
        steps.add(new Step("IndexApi.getSmsContent", () -> call("GET", "sms.php", f().getSmsDesc("s4")),
                r -> success(r) == 0 && str(r, "Message").equals("请先购买该短信")));
        // account
        steps.add(new Step("HelpPunBundLingApi.jieBang", () -> get(f().creaJieBang(MOBILE, telCode(MOBILE), md5(PASSWORD))),
                r -> str(r, "Message").equals("解绑成功！")));
        steps.add(new Step("UpdatePassword.upDatePassword", () -> get(f().creatUpDatePassword(newMobile, telCode(newMobile),
                "pw2", newMobile)), r -> success(r) == 1 && gb(str(r, "Message")).equals("密码修改成功")));
        steps.add(new Step("LoginApi.logout", () -> get(f().logout(newMobile, "", telCode(newMobile), "3")),
                r -> success(r) == 1 && str(get(f().getExistMobileParams(newMobile, "1")), "Status").equals("0")));

        List<String> failures = new ArrayList<>();
        Set<String> apis = new LinkedHashSet<>();
        for (Step s : steps) {
            apis.add(s.api);
            JsonObject r = null;
            try {
                r = s.call.run();
                if (!s.ok.test(r)) {
                    failures.add(s.api + " -> " + r);
                }
            } catch (Exception | AssertionError e) {
                failures.add(s.api + " -> " + e + " " + r);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertEquals(apis.toString(), 78, apis.size());
    }

    private static boolean fetchOk(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            return c.getResponseCode() == 200 && c.getContentType().startsWith("image/png");
        } catch (IOException e) {
            return false;
        }
    }

    private static String fetchText(String url) {
        try {
            return fetch(url, null);
        } catch (IOException e) {
            return e.toString();
        }
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void wrongPasswordGives1021() throws IOException {
        App.SIGNCS = "device-rules";
        App.GUID = null;
        JsonObject r = get(f().createLogin("13800000002", "wrong", "0", "1", "", "", "", ""));
        assertEquals(0, success(r));
        assertEquals("1021", str(r, "ErrorCode"));
        assertEquals("密码错误", gb(str(r, "Message")));
    }

    @Test
    public void accountBoundToAnotherDeviceGives1004() throws IOException {
        login("13800000002", "abc123", "device-a");
        App.SIGNCS = "device-b";
        JsonObject r = get(f().createLogin("13800000002", "abc123", "0", "1", "", "", "", ""));
        assertEquals(0, success(r));
        assertEquals("1004", str(r, "ErrorCode"));
        assertEquals("解绑成功！", str(get(f().creaJieBang("13800000002", telCode("13800000002"), md5Quiet("abc123"))), "Message"));
        assertEquals(1, success(get(f().createLogin("13800000002", "abc123", "0", "1", "", "", "", ""))));
    }

    @Test
    public void expiredAccountCannotReadSubscriptions() throws IOException {
        login("13800000002", "abc123", "device-b");
        JsonObject r = call("POST", "index.php", f().createDingZhiMaket());
        assertEquals(0, success(r));
        assertEquals("账号已过期！", str(r, "Message"));
    }

    @Test
    public void atMostTenSubscriptions() throws IOException {
        login("13800000001", "123456", "device-table");
        String[][] markets = {{"上海", "101"}, {"杭州", "101"}, {"南京", "101"}, {"北京", "101"}, {"广州", "101"},
                {"天津", "101"}, {"上海", "102"}, {"杭州", "102"}, {"北京", "102"}, {"天津", "103"}, {"南京", "103"}};
        for (int i = 0; i < markets.length; i++) {
            JsonObject r = call("POST", "index.php", f().createDingZhi("1", markets[i][0], markets[i][1], "1", "0"));
            assertEquals(r.toString(), i < 10 ? 1 : 0, success(r));
        }
        assertEquals(10, size(call("POST", "index.php", f().createDingZhiMaket()), "CityPinZhongIDs"));
        JsonArray eleven = new JsonArray();
        for (int i = 0; i < 11; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("pinZhongName", "品种" + i);
            eleven.add(o);
        }
        assertEquals(0, success(get(f().creaJiaGeHuizong(eleven.toString()))));
        for (String[] m : markets) {
            get(f().createDingZhi("3", m[0], m[1], "1", "0"));
        }
        assertEquals(0, size(call("POST", "index.php", f().createDingZhiMaket()), "CityPinZhongIDs"));
    }

    @Test
    public void balancePurchase() throws IOException {
        String guid = login("13800000001", "123456", "device-table");
        // without balance nothing is bought
        JsonObject r = get(f().createIsNewsHasPurchased(news("1004", "1"), 1));
        assertEquals(0, r.get("Purchased").getAsInt());
        String page = fetch(server.baseUrl() + "index.php?mod=news&action=GetNewsOrMrhqHtml&id=1004&type=1&GUID=" + guid, null);
        assertTrue(page.contains("v1.4/payclick"));
        assertFalse(page.contains("PB粉青岛港报价"));
        // credited through the test-only route, the balance pays
        assertEquals(1, success(JsonParser.parseString(fetch(server.baseUrl() + "test/credit?GUID=" + guid + "&Money=5", null))
                .getAsJsonObject()));
        r = get(f().createIsNewsHasPurchased(news("1004", "1"), 1));
        assertEquals(1, r.get("Purchased").getAsInt());
        assertEquals(0, r.get("SendSms").getAsInt());
        assertEquals("2", str(get(f().createPrePayShenYu()).getAsJsonObject("PrePayInfo"), "PrePayShenYu"));
        assertEquals(1, get(f().createIsNewsHasPurchased(news("1004", "1"), 0)).get("Purchased").getAsInt());
        page = fetch(server.baseUrl() + "index.php?mod=news&action=GetNewsOrMrhqHtml&id=1004&type=1&GUID=" + guid, null);
        assertTrue(page.contains("PB粉青岛港报价"));
        // the SMS single order is paid from the balance and its content becomes readable
        String order = str(call("GET", "sms.php", f().createSmsSingleOrder("s5")), "orderid");
        r = call("GET", "sms.php", f().tryPurchaseSmsOrderByYuE(order));
        assertEquals(1, r.get("PayStatus").getAsInt());
        assertTrue(str(call("GET", "sms.php", f().getSmsDesc("s5")), "Content").contains("敬业"));
        assertEquals("1", str(get(f().createPrePayShenYu()).getAsJsonObject("PrePayInfo"), "PrePayShenYu"));
    }

    @Test
    public void payOrderIsSignedWithThePublishedKey() throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                Base64.getDecoder().decode(fetch(server.baseUrl() + "mibenia/publickey", null).trim())));
        String text = fetch(server.baseUrl() + "mibenia/order", "orderId=X100&subject=%E5%85%85%E5%80%BC&body=b&amount=5000"
                + "&channel=ali_pay_app&timestamp=1717000000");
        JsonObject r = JsonParser.parseString(text).getAsJsonObject();
        assertEquals("", str(r, "code"));
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(key);
        sig.update(str(r, "payInfo").getBytes(StandardCharsets.UTF_8));
        assertTrue(sig.verify(Base64.getDecoder().decode(str(r, "sign"))));
        assertEquals("50.00", str(JsonParser.parseString(str(r, "payInfo")).getAsJsonObject().getAsJsonObject("channelType"), "totalFee"));
        assertEquals(1, JsonParser.parseString(fetch(server.baseUrl() + "mibenia/order", "orderId=X101&amount=0&channel=weixin"))
                .getAsJsonObject().get("code").getAsInt());
    }

    @Test
    public void testRoutesAreOffWithoutTheFlag() throws IOException {
        StubServer plain = new StubServer(0);
        try {
            assertTrue(fetch(plain.baseUrl() + "test/credit?Mobile=13800000001&Money=100", null).startsWith("HTTP 404"));
        } finally {
            plain.stop();
        }
    }

    private static String md5Quiet(String s) {
        try {
            return md5(s);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
