/*
 * Turns the arguments of each server call into a flat map of request parameters. Nearly every
 * public method calls params. params first puts the routing keys and the device and user identity,
 * then the caller's name/value pairs, so a pair with the same name overwrites them. news adds a
 * News item's id and type on top of what params builds. Every argument value passes through value,
 * which turns null into an empty string and flattens arrays to text. The factory holds no state,
 * and each call returns a new HashMap that the caller owns.
 */
package cn.bravidor.handinfo.Activity.help;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.bean.DateBean;
import cn.bravidor.handinfo.bean.ErWeiMa;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.PinZhongS;

/**
 * Builds the parameter map of every server request (used as @QueryMap or @FieldMap).
 * <p>
 * Each map holds {@code mod} (the server's area: user, system, news, market, price, dingzhi, pay,
 * sms), {@code action} (the name of the server method, first letter capital), {@code SignCS}
 * (= App.SIGNCS, the device) and {@code GUID} (= App.GUID, the logged-in user), plus the arguments
 * under capitalised API words: Mobile, Password, CheckCode, Page, PageSize, ChannelId, CityName,
 * PinZhongId, NewsId, Type, OrderId, Money, ... A null value is sent as "", a String[] joined with
 * ",", a JSONArray as its JSON text; a News is sent as NewsId + Type, an ErWeiMa as NewsId + Type
 * + UUID + Flag, a PinZhongS as PinZhongId + PinZhongName, a DateBean as Year + Month + Day.
 */
public class ParamFactory {

    /**
     * Returns a fresh instance each time; since the factory has no fields, any instance builds the
     * same maps.
     */
    public static ParamFactory createFratory() {
        return new ParamFactory();
    }

    /**
     * The base map of a request followed by name/value pairs of its arguments.
     */
    private Map<String, Object> params(String mod, String action, Object... pairs) {
        // A new HashMap per call, so a caller may change its map without touching other requests;
        // key order is not kept.
        Map<String, Object> map = new HashMap<>();
        map.put("mod", mod);
        map.put("action", action);
        // App.SIGNCS and App.GUID are read at call time. A map built before login or before the
        // device sign is set carries "" for them and is not updated later.
        map.put("SignCS", value(App.SIGNCS));
        map.put("GUID", value(App.GUID));
        // Pairs are read two at a time as key then value. The test i + 1 < length drops a trailing
        // key that has no value: 5 items give keys at indexes 0 and 2, and index 4 is ignored. A
        // key that is not a String throws ClassCastException, and a repeated key keeps its last
        // value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], value(pairs[i + 1]));
        }
        return map;
    }

    /**
     * null becomes "", a String[] becomes comma-joined text and a JSONArray its JSON text;
     * anything else, such as an Integer page, is returned unchanged.
     */
    private Object value(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof String[]) {
            StringBuilder sb = new StringBuilder();
            // {"a", null, "b"} gives "a,,b", because a null element adds nothing but still gets
            // its separator. The separator depends on sb.length() rather than the index, so
            // leading null or empty elements leave no trace: {null, "b"} gives "b", and an empty
            // array gives "".
            for (String s : (String[]) v) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(s == null ? "" : s);
            }
            return sb.toString();
        }
        if (v instanceof JSONArray) {
            return v.toString();
        }
        return v;
    }

    /**
     * NewsId and Type are put after params, so they override any same-named pairs; a null News
     * sends both as "".
     */
    private Map<String, Object> news(String mod, String action, News news, Object... pairs) {
        Map<String, Object> map = params(mod, action, pairs);
        map.put("NewsId", value(news == null ? null : news.getNewsid()));
        map.put("Type", value(news == null ? null : news.getType()));
        return map;
    }

    // ---- user ----

    public Map<String, Object> createGetConstToken() {
        // Only the base keys go out: mod, action, SignCS and GUID.
        return params("user", "GetConstToken");
    }

    public Map<String, Object> createGetToken() {
        return params("user", "GetToken");
    }

    /**
     * sign = Token + md5(SignCS) + constToken
     */
    public Map<String, Object> createCheckCode(String mobile, String sign) {
        return params("user", "GetCheckCode", "Mobile", mobile, "Sign", sign);
    }

    public Map<String, Object> SendLoginCheckedCode(String mobile) {
        return params("system", "GetTelYZM", "Mobile", mobile);
    }

    /**
     * loginType 6 logs in with a check code given as password; openid / unionid for WeChat and QQ.
     */
    public Map<String, Object> createLogin(String mobile, String password, String isAuto, String loginType,
                                           String openid, String unionid, String bindMobile, String secretKey) {
        // Every login key is always sent, with "" for those the chosen LoginType leaves null,
        // because value turns each null into an empty string.
        return params("user", "Login", "Mobile", mobile, "Password", password, "IsAuto", isAuto,
                "LoginType", loginType, "OpenId", openid, "UnionId", unionid, "BindMobile", bindMobile,
                "SecretKey", secretKey);
    }

    public Map<String, Object> createAutoLogin(String guid, String mobile) {
        // Same Login action as createLogin, with IsAuto fixed to "1" and no Password.
        Map<String, Object> map = params("user", "Login", "Mobile", mobile, "IsAuto", "1");
        // Put after params, so the given guid replaces App.GUID in this request; a null guid sends
        // "" rather than falling back to App.GUID.
        map.put("GUID", value(guid));
        return map;
    }

    public Map<String, Object> createRegister(String mobile, String password, String trueName, String registerType,
                                              String unionid, String openid, String thirdUserName, String selectPd) {
        // The selectPd argument is sent under the key PinDao.
        return params("user", "Register", "Mobile", mobile, "Password", password, "TrueName", trueName,
                "RegisterType", registerType, "UnionId", unionid, "OpenId", openid,
                "ThirdUserName", thirdUserName, "PinDao", selectPd);
    }

    public Map<String, Object> getExistMobileParams(String value, String pid) {
        return params("user", "ExistMobile", "Value", value, "Pid", pid);
    }

    public Map<String, Object> createIsBind(String type, String unionid) {
        return params("user", "IsBind", "Type", type, "UnionId", unionid);
    }

    public Map<String, Object> createBind(String type, String openid, String unionid, String thirdUserName,
                                          String mobile, String password) {
        return params("user", "Bind", "Type", type, "OpenId", openid, "UnionId", unionid,
                "ThirdUserName", thirdUserName, "Mobile", mobile, "Password", password);
    }

    public Map<String, Object> createUnBind(String tag, String mid, String uid, String userType) {
        return params("user", "UnBind", "Tag", tag, "Mid", mid, "Uid", uid, "UserType", userType);
    }

    /**
     * password is the md5 of the typed password.
     */
    public Map<String, Object> creaJieBang(String mobile, String checkCode, String password) {
        return params("user", "JieBang", "Mobile", mobile, "CheckCode", checkCode, "Password", password);
    }

    public Map<String, Object> creatUpDatePassword(String mobile, String checkCode, String password, String userName) {
        return params("user", "UpdatePassword", "Mobile", mobile, "CheckCode", checkCode, "Password", password,
                "UserName", userName);
    }

    public Map<String, Object> logout(String mobile, String userId, String checkCode, String type) {
        return params("user", "Logout", "Mobile", mobile, "UserId", userId, "CheckCode", checkCode, "Type", type);
    }

    /**
     * action is "BindTags" or "UnbindTags".
     */
    public Map<String, Object> getPushParams(String action, String token) {
        // The action is put into the map as given, not through value, so a null action stays null
        // in the map.
        return params("user", action, "Token", token);
    }

    public Map<String, Object> createSystemVersionUpdate() {
        return params("system", "SystemVersionUpdate");
    }

    /**
     * apple.php; systemType 1 is Android.
     */
    public Map<String, Object> creaDetectionUpdates(String systemType) {
        return params("system", "DetectionUpdates", "SystemType", systemType);
    }

    /**
     * QQ's own server (graph.qq.com/oauth2.0/me), so only its parameters.
     */
    public Map<String, Object> createGetQQUnioId(String accessToken) {
        // Built by hand instead of through params, so no mod, action, SignCS or GUID are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", value(accessToken));
        map.put("unionid", "1");
        return map;
    }

    // ---- news ----

    public Map<String, Object> createGetAdvList(String advType, String advPosition) {
        return params("news", "GetAdvList", "AdvType", advType, "AdvPosition", advPosition);
    }

    public Map<String, Object> createGetHotViewList(String[] channelIds, int page) {
        // channelIds goes out as one comma-joined string, so {"1","3"} gives "1,3"; page stays an
        // Integer.
        return params("news", "GetHotViewList", "ChannelIds", channelIds, "Page", page);
    }

    /**
     * ids: [{"Channelid":..,"Columnid":..(,"Varietyid":..)}]
     */
    public Map<String, Object> createHangQing(JSONArray ids, String title, int page, String adminId) {
        // ids is sent as its JSON text, one string that holds the whole array.
        return params("news", "GetNewsList", "Ids", ids, "Title", title, "Page", page, "AdminId", adminId);
    }

    public Map<String, Object> createGetNewsOrMrhqList(String title, int type, DateBean date, int page) {
        // A null date sends Year, Month and Day all as ""; a DateBean with only a year set sends
        // Month and Day as "".
        return params("news", "GetNewsOrMrhqList", "Title", title, "Type", type,
                "Year", date == null ? null : date.getYear(), "Month", date == null ? null : date.getMonth(),
                "Day", date == null ? null : date.getDay(), "Page", page);
    }

    public Map<String, Object> createInfoList2(String page, String pageSize) {
        return params("news", "GetInfoList2", "Page", page, "PageSize", pageSize);
    }

    public Map<String, Object> createGetSearchScrollList() {
        return params("news", "GetSearchScrollList");
    }

    public Map<String, Object> createGetShpiInfo() {
        return params("news", "GetShpiInfo");
    }

    public Map<String, Object> createGcqhh() {
        return params("news", "GetGcqhhlSearchList");
    }

    public Map<String, Object> createGcMapData(String mapType) {
        return params("news", "GcMapData", "MapType", mapType);
    }

    public Map<String, Object> createGcMapDataByCode(String mapType, String eventId) {
        return params("news", "GcMapDataByCode", "MapType", mapType, "EventId", eventId);
    }

    public Map<String, Object> createGetMarketAd(String newsId, String type) {
        return params("news", "GetMarketAd", "NewsId", newsId, "Type", type);
    }

    public Map<String, Object> getShareContents(String newsId, String type) {
        return params("news", "GetShareContents", "NewsId", newsId, "Type", type);
    }

    public Map<String, Object> creaIsFree(String newsId, String type) {
        return params("news", "IsFree", "NewsId", newsId, "Type", type);
    }

    /**
     * action is "GetPingJiaNewsHangQingList" (page of comments) or "PingJiaNewsHangQing" (grade and
     * content of a new comment).
     */
    public Map<String, Object> createPingJia(String action, String newsId, String grade, int page, String content,
                                             String type) {
        // Both actions share this builder, so every key is sent for either of them; a null grade
        // or content goes out as "".
        return params("news", action, "NewsId", newsId, "Grade", grade, "Page", page, "Content", content,
                "Type", type);
    }

    public Map<String, Object> createGetFavoriteNewsOrHQList(int page) {
        return params("news", "GetFavoriteNewsOrHQList", "Page", page);
    }

    public Map<String, Object> createShouCang(News news) {
        // No extra pairs here: the map is the base keys plus the NewsId and Type that news adds.
        return news("news", "AddFavoriteNewsOrHQ", news);
    }

    public Map<String, Object> createCancelShouCang(News news) {
        return news("news", "CancelFavoriteNewsOrHQ", news);
    }

    // ---- market and price ----

    public Map<String, Object> createGetPinZhongs(String channelId, String type) {
        return params("market", "GetPinZhongs", "ChannelId", channelId, "Type", type);
    }

    public Map<String, Object> createGetCitys1(String channelId, String type, String pinZhongId) {
        return params("market", "GetCitys1", "ChannelId", channelId, "Type", type, "PinZhongId", pinZhongId);
    }

    public Map<String, Object> createGetCitys2(String channelId, String pinZhongId, String type) {
        return params("market", "GetCitys2", "ChannelId", channelId, "PinZhongId", pinZhongId, "Type", type);
    }

    public Map<String, Object> createGetCitys3(String pinZhongId, String channelId, String cityId) {
        return params("market", "GetCitys3", "PinZhongId", pinZhongId, "ChannelId", channelId, "CityId", cityId);
    }

    /**
     * type 1: the user's subscribed markets, 2: the markets of channel / city / variety.
     */
    public Map<String, Object> createGetMaketList(String channelId, String cityName, String pinZhongId, String page,
                                                  String pageSize, String type, String isImport) {
        // All seven arguments are sent as given, Type included; the two builders below send the
        // same action with Type fixed.
        return params("market", "GetHangQingList", "ChannelId", channelId, "CityName", cityName,
                "PinZhongId", pinZhongId, "Page", page, "PageSize", pageSize, "Type", type, "IsImport", isImport);
    }

    public Map<String, Object> createGetHangQingList(String channelId, String cityName, PinZhongS pinZhong, int page,
                                                     String isImport) {
        // Same action as createGetMaketList with Type fixed to "2" and no PageSize. A null
        // pinZhong sends PinZhongId and PinZhongName as "". PinZhongName is a key that
        // createGetMaketList does not send.
        return params("market", "GetHangQingList", "ChannelId", channelId, "CityName", cityName,
                "PinZhongId", pinZhong == null ? null : pinZhong.getId(),
                "PinZhongName", pinZhong == null ? null : pinZhong.getName(), "Page", page, "Type", "2",
                "IsImport", isImport);
    }

    public Map<String, Object> createGetCustomHangQingList(int page) {
        // With Type "1" only Page is added to the base keys; channel, city and variety are not
        // sent.
        return params("market", "GetHangQingList", "Page", page, "Type", "1");
    }

    public Map<String, Object> createGetMaketDetails(String cityName, String pinZhongIds, String title,
                                                     String startDate, String isCallback) {
        return params("market", "GetMaketDetails", "CityName", cityName, "PinZhongIds", pinZhongIds,
                "Title", title, "StartDate", startDate, "IsCallback", isCallback);
    }

    public Map<String, Object> createPricePinZhongs(int channelId) {
        // The two overloads of this name build different actions: an int channel gives
        // GetPricePinZhongs, a date and a name give GetPriceList.
        return params("price", "GetPricePinZhongs", "ChannelId", channelId);
    }

    public Map<String, Object> createPricePinZhongs(String date, String pinZhongName) {
        return params("price", "GetPriceList", "Date", date, "PinZhongName", pinZhongName);
    }

    // ---- subscriptions ----

    public Map<String, Object> createDingZhiMaket() {
        // These subscription queries carry no arguments beyond the base keys, so the user is given
        // only by App.GUID.
        return params("dingzhi", "GetDingZhiMaket");
    }

    public Map<String, Object> createDingZhiInfo() {
        return params("dingzhi", "GetDingZhiInfo");
    }

    public Map<String, Object> createDingZhiJieGeHuiZong() {
        return params("dingzhi", "GetDingZhiJiaGeHuiZong");
    }

    public Map<String, Object> creaGetSmsList() {
        return params("dingzhi", "GetSmsList");
    }

    public Map<String, Object> createCustomInformation(int page) {
        return params("dingzhi", "GetCustomInformation", "Page", page);
    }

    /**
     * mode 1 adds the market subscription, 3 removes it.
     */
    public Map<String, Object> createDingZhi(String mode, String cityName, String pinZhongId, String channelId,
                                             String isImport) {
        return params("dingzhi", "DingZhiHangQing", "Mode", mode, "CityName", cityName, "PinZhongId", pinZhongId,
                "ChannelId", channelId, "IsImport", isImport);
    }

    public Map<String, Object> createCancelCunstomHangQingList(String channelId, String cityName, String pinZhongId,
                                                               String isImport) {
        // Cancels through its own QuXiaoHangQing action with the same market keys as
        // createDingZhi, minus Mode.
        return params("dingzhi", "QuXiaoHangQing", "ChannelId", channelId, "CityName", cityName,
                "PinZhongId", pinZhongId, "IsImport", isImport);
    }

    public Map<String, Object> creaZiXun(String pinDao, String nColumn) {
        return params("dingzhi", "DingZhiZiXun", "PinDao", pinDao, "NColumn", nColumn);
    }

    public Map<String, Object> creaQXZiXun(String pinDao, String nColumn) {
        return params("dingzhi", "QuXiaoZiXun", "PinDao", pinDao, "NColumn", nColumn);
    }

    /**
     * pinZhongs: [{"pinZhongName":..}]
     */
    public Map<String, Object> creaJiaGeHuizong(String pinZhongs) {
        // pinZhongs must already be JSON text; being a String, it is sent unchanged.
        return params("dingzhi", "DingZhiJiaGeHuiZong", "PinZhongs", pinZhongs);
    }

    public Map<String, Object> creaQXJiaGeHuizong(String pinZhongName) {
        return params("dingzhi", "QuXiaoJiaGeHuiZong", "PinZhongName", pinZhongName);
    }

    public Map<String, Object> createDinYue(String pinMing, String caiZhi, String guiGe, String factory, String cityId,
                                            String remark, String dinYue, String guiGeTitle) {
        return params("dingzhi", "DuanXinDingYue", "PinMing", pinMing, "CaiZhi", caiZhi, "GuiGe", guiGe,
                "Factory", factory, "CityId", cityId, "Remark", remark, "DinYue", dinYue, "GuiGeTitle", guiGeTitle);
    }

    public Map<String, Object> creaQuXiaoSms(String id) {
        return params("dingzhi", "QuXiaoSms", "Id", id);
    }

    public Map<String, Object> creaDuanXinList(String mobile) {
        return params("dingzhi", "GetDuanXinList", "Mobile", mobile);
    }

    // ---- payment ----

    public Map<String, Object> createIsNewsHasPurchased(News news, int payType) {
        // PayType goes in as a pair, and NewsId and Type from the News are added after it.
        return news("pay", "IsNewsHasPurchased", news, "PayType", payType);
    }

    public Map<String, Object> createIsNewsHasPurchased(ErWeiMa erWeiMa, int payType) {
        // The ErWeiMa fields are read directly; a null erWeiMa sends NewsId, Type, UUID and Flag
        // all as "", while PayType is still sent.
        return params("pay", "IsNewsHasPurchased", "NewsId", erWeiMa == null ? null : erWeiMa.newsid,
                "Type", erWeiMa == null ? null : erWeiMa.ntype, "UUID", erWeiMa == null ? null : erWeiMa.UUID,
                "Flag", erWeiMa == null ? null : erWeiMa.flag, "PayType", payType);
    }

    public Map<String, Object> createGetOrderInfoOfNewsId(News news) {
        return news("pay", "GetOrderInfoOfNewsId", news);
    }

    public Map<String, Object> createGetPreOrderNo(String money) {
        return params("pay", "GetPreOrderNo", "Money", money);
    }

    /**
     * Like the subscription queries, these payment queries send only the base keys.
     */
    public Map<String, Object> createPrePayMode() {
        return params("pay", "GetPrePayMode");
    }

    public Map<String, Object> createChongZhiAgreement() {
        return params("pay", "GetChongZhiAgreement");
    }

    public Map<String, Object> createPrePayShenYu() {
        return params("pay", "GetPrePayShenYu");
    }

    /**
     * payFor 1 buys the news (ntype, newsId), 2 recharges money.
     */
    public Map<String, Object> createGetWeixinPay(String ntype, String newsId, String subject, String payFor,
                                                  String money) {
        // Every key is sent whichever payFor is chosen, with "" for null arguments.
        return params("pay", "GetWeixinPay", "Type", ntype, "NewsId", newsId, "Subject", subject,
                "PayFor", payFor, "Money", money);
    }

    public Map<String, Object> createGetZhiFuBaoPay(String ntype, String newsId, String subject, String payFor,
                                                    String money) {
        // Same keys as createGetWeixinPay; only the action differs.
        return params("pay", "GetZhiFuBaoPay", "Type", ntype, "NewsId", newsId, "Subject", subject,
                "PayFor", payFor, "Money", money);
    }

    public Map<String, Object> createDxGetWeixinPay(String orderId, String subject, String money) {
        // Pays for an existing order: OrderId takes the place of the Type, NewsId and PayFor keys
        // of the builders above.
        return params("pay", "DxGetWeixinPay", "OrderId", orderId, "Subject", subject, "Money", money);
    }

    public Map<String, Object> createDxZhiFuBaoPay(String orderId, String subject, String money) {
        return params("pay", "DxZhiFuBaoPay", "OrderId", orderId, "Subject", subject, "Money", money);
    }

    // ---- SMS shop ----

    public Map<String, Object> createSmsVarsFactsCities(String areaId) {
        return params("sms", "GetSmsVarsFactsCities", "AreaId", areaId);
    }

    /**
     * type 1 recommended (or key search), 2..6 a category, 7 advanced search by vars / cities /
     * facts (JSON arrays of the chosen tags); mode 0 yearly packages, 1 single messages.
     */
    public Map<String, Object> createSmsPackageList(int type, String key, String vars, String cities, String facts,
                                                    int page, int mode) {
        // All seven keys are sent whatever type is chosen. key, vars, cities and facts arrive as
        // "" when null, and vars, cities and facts must already be JSON text, since value passes
        // Strings unchanged.
        return params("sms", "GetSmsPackageList", "Type", type, "Key", key, "Vars", vars, "Cities", cities,
                "Facts", facts, "Page", page, "Mode", mode);
    }

    /**
     * operateType 1 puts the package into the cart, 2 takes it out.
     */
    public Map<String, Object> createOperateCartPackageSms(int operateType, String packageId) {
        return params("sms", "OperateCartPackageSms", "OperateType", operateType, "PackageId", packageId);
    }

    public Map<String, Object> createGetDingYueCartSmsList() {
        return params("sms", "GetDingYueCartSmsList");
    }

    public Map<String, Object> createCreateSmsOrder() {
        return params("sms", "CreateSmsOrder");
    }

    /**
     * status 0 unpaid, 1 paid.
     */
    public Map<String, Object> createGetSmsOrderidList(String status) {
        return params("sms", "GetSmsOrderList", "Status", status);
    }

    public Map<String, Object> getSmsSingleOrderidList(String status) {
        // Differs from createGetSmsOrderidList only in its action; the Status key is the same.
        return params("sms", "GetSmsSingleOrderList", "Status", status);
    }

    public Map<String, Object> createGetSmsOrderDetailList(String orderId) {
        return params("sms", "GetSmsOrderDetailList", "OrderId", orderId);
    }

    public Map<String, Object> createCancelSmsOrder(String orderId, int orderType) {
        // orderType is sent as an Integer, as are the other int arguments in this class.
        return params("sms", "CancelSmsOrder", "OrderId", orderId, "OrderType", orderType);
    }

    public Map<String, Object> createCancelSmsOrderDetail(String id) {
        return params("sms", "CancelSmsOrderDetail", "Id", id);
    }

    public Map<String, Object> createLockMibeNiaOrderId(String orderId, String mibeNiaOrderId, int orderType) {
        return params("sms", "LockMibeNiaOrderId", "OrderId", orderId, "MibeNiaOrderId", mibeNiaOrderId,
                "OrderType", orderType);
    }

    public Map<String, Object> createSmsSingleOrder(String smsId) {
        return params("sms", "CreateSmsSingleOrder", "SmsId", smsId);
    }

    public Map<String, Object> tryPurchaseSmsOrderByYuE(String orderId) {
        return params("sms", "TryPurchaseSmsOrderByYuE", "OrderId", orderId);
    }

    public Map<String, Object> TryPurchaseYearSmsOrderByYuE(String orderId) {
        // The same OrderId-only map as tryPurchaseSmsOrderByYuE, sent under the yearly-order
        // action.
        return params("sms", "TryPurchaseYearSmsOrderByYuE", "OrderId", orderId);
    }

    public Map<String, Object> getSmsDesc(String smsId) {
        return params("sms", "GetSmsDesc", "SmsId", smsId);
    }
}
