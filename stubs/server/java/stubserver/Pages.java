/*
 * Replacement backend server (stand-in, see StubServer): the HTML pages the app's WebViews load,
 * computed from the server's state like the API answers.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Backend.s;

final class Pages {

    private Pages() {
    }

    /** The page asked for, or null when the request is an API call. */
    static String page(Backend b, Backend.Req r) {
        synchronized (b) {
            String mod = r.p("mod"), action = r.p("action");
            if (mod.equals("system") && action.isEmpty() && !r.p("view").isEmpty()) {
                return system(b, r);
            }
            switch (mod + "/" + action) {
                case "news/GetNewsOrMrhqHtml":
                    return news(b, r);
                case "shpi/GetShpiHtml":
                    return shpi(b, r);
                case "price/GetZouShiPictureHtml":
                    return zouShi(b, r);
                case "marketmap/GetHangQingMapHtml":
                    return marketMap(b, r);
                case "marketdata/GetDataHtml":
                    return marketData(b, r);
                case "business/GetBusinessHtml":
                    return business(b, r);
                default:
                    return null;
            }
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1\"><title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px;}"
                + "table{border-collapse:collapse;width:100%;}td,th{border:1px solid #ccc;padding:4px;font-size:14px;}"
                + ".up{color:#d00}.down{color:#080}</style></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String table(List<String> head, List<List<String>> rows) {
        StringBuilder sb = new StringBuilder("<table><tr>");
        head.forEach(h -> sb.append("<th>").append(esc(h)).append("</th>"));
        sb.append("</tr>");
        for (List<String> row : rows) {
            sb.append("<tr>");
            row.forEach(c -> sb.append("<td>").append(esc(c)).append("</td>"));
            sb.append("</tr>");
        }
        return sb.append("</table>").toString();
    }

    /** A news item or a market quotation; the full text only when it is free or the user bought it. */
    static String news(Backend b, Backend.Req r) {
        JsonObject item = b.item(r.p("id"), r.p("type"));
        if (item == null) {
            return html("内容不存在", "<p>该内容不存在或已删除。</p>");
        }
        Backend.User u = b.user(r);
        StringBuilder body = new StringBuilder("<p>" + esc(b.date(item)) + "</p>");
        boolean market = Backend.isMarket(item);
        if (b.readable(u, item)) {
            if (market) {
                List<List<String>> rows = new ArrayList<>();
                for (JsonElement e : item.getAsJsonArray("rows")) {
                    JsonObject row = e.getAsJsonObject();
                    List<String> l = new ArrayList<>();
                    for (String k : new String[]{"PinMing", "GuiGe", "CaiZhi", "Factory", "Price", "ZhangDie"}) {
                        l.add(s(row, k));
                    }
                    rows.add(l);
                }
                body.append(table(List.of("品名", "规格", "材质", "钢厂", "价格", "涨跌"), rows))
                        .append("<p>咨询电话：<a href=\"tel:").append(esc(s(item, "tel"))).append("\">")
                        .append(esc(s(item, "tel"))).append("</a></p>");
            } else {
                body.append("<p>").append(esc(s(item, "content"))).append("</p><p>来源：")
                        .append(esc(s(item, "source"))).append("</p>");
                if (!s(item, "attachment").isEmpty()) {
                    body.append("<p>附件：<a href=\"").append(r.base).append("files/").append(esc(s(item, "attachment")))
                            .append("\">").append(esc(s(item, "attachment"))).append("</a></p>");
                }
            }
        } else {
            body.append("<p>").append(esc(market ? "本行情共" + item.getAsJsonArray("rows").size() + "条报价。"
                    : s(item, "summary"))).append("</p>");
            body.append(u == null
                    ? "<p><a href=\"" + r.base + "dianjiloadmore\">登录后阅读全文</a></p>"
                    : "<p><a href=\"" + r.base + "payclick\">付费阅读全文（￥" + Backend.money(item.get("price").getAsDouble())
                    + "）</a></p>");
        }
        return html(b.title(item), body.toString());
    }

    /** The attachment of a news item (its "attachment" name): a one-page PDF naming the item; null if none. */
    static byte[] attachment(Backend b, String name) {
        synchronized (b) {
            for (JsonObject n : b.list("news")) {
                if (!name.isEmpty() && s(n, "attachment").equals(name)) {
                    return pdf("News " + s(n, "newsid") + ", " + s(n, "date"));
                }
            }
            return null;
        }
    }

    /** A minimal one-page PDF showing one line of ASCII text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> sb.append(String.format("%010d 00000 n \n", o)));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String shpi(Backend b, Backend.Req r) {
        List<JsonObject> all = new ArrayList<>();
        b.seed.getAsJsonArray("shpiIndexes").forEach(e -> all.add(e.getAsJsonObject()));
        int i = r.i("IndexCode", 1) - 1;
        if (i < 0 || i >= all.size()) {
            return html("价格指数", "<p>暂无该指数。</p>");
        }
        JsonObject x = all.get(i);
        double change = Double.parseDouble(s(x, "Point")) - Double.parseDouble(s(x, "OldIndex"));
        return html(s(x, "PinZhong"), table(List.of("日期", "指数", "前值", "涨跌", "均价", "前均价"),
                List.of(List.of(s(x, "Date"), s(x, "Point"), s(x, "OldIndex"), String.format("%+.2f", change),
                        s(x, "Price"), s(x, "OldPrice")))));
    }

    /** type 2: JSON {path} of the page to share; otherwise the page: the price of PriceId per day up to EndDate. */
    static String zouShi(Backend b, Backend.Req r) {
        String id = r.p("PriceId"), end = r.p("EndDate");
        if (r.p("type").equals("2")) {
            JsonObject o = new JsonObject();
            o.addProperty("path", r.base + "index.php?mod=price&action=GetZouShiPictureHtml&PriceId=" + id
                    + "&EndDate=" + end + "&type=1");
            return o.toString();
        }
        String name = "";
        TreeMap<String, List<String>> days = new TreeMap<>();
        for (JsonObject p : b.list("priceSummary")) {
            for (Map.Entry<String, JsonElement> d : p.getAsJsonObject("days").entrySet()) {
                for (JsonElement row : d.getValue().getAsJsonArray()) {
                    List<String> cells = new ArrayList<>();
                    row.getAsJsonArray().forEach(c -> cells.add(c.getAsString()));
                    if (cells.get(cells.size() - 1).equals(id) && (end.isEmpty() || d.getKey().compareTo(end) <= 0)) {
                        name = s(p, "name") + " " + cells.get(0) + " " + cells.get(1) + " " + cells.get(2);
                        days.put(d.getKey(), List.of(d.getKey(), cells.get(3), cells.get(4)));
                    }
                }
            }
        }
        if (days.isEmpty()) {
            return html("价格走势", "<p>暂无数据。</p>");
        }
        return html(name + " 价格走势", table(List.of("日期", "价格", "涨跌"), new ArrayList<>(days.values())));
    }

    static String marketMap(Backend b, Backend.Req r) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject a : b.list("areas")) {
            StringBuilder links = new StringBuilder();
            for (JsonObject m : b.list("markets")) {
                for (JsonElement c : a.getAsJsonArray("cities")) {
                    if (c.getAsString().equals(s(m, "city"))) {
                        links.append("<li><a href=\"").append(b.pageUrl(r, m)).append("\">").append(esc(b.title(m)))
                                .append("</a></li>");
                    }
                }
            }
            if (links.length() > 0) {
                sb.append("<h4>").append(esc(s(a, "name"))).append("</h4><ul>").append(links).append("</ul>");
            }
        }
        return html("行情地图", sb.toString());
    }

    static String marketData(Backend b, Backend.Req r) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject p : b.list("priceSummary")) {
            JsonObject days = p.getAsJsonObject("days");
            String day = days.keySet().stream().max(String::compareTo).orElse("");
            List<List<String>> rows = new ArrayList<>();
            for (JsonElement row : days.getAsJsonArray(day)) {
                List<String> cells = new ArrayList<>();
                row.getAsJsonArray().forEach(c -> cells.add(c.getAsString()));
                rows.add(cells.subList(0, cells.size() - 1));
            }
            List<String> head = new ArrayList<>();
            p.getAsJsonArray("titles").forEach(t -> head.add(t.getAsString()));
            sb.append("<h4>").append(esc(s(p, "name"))).append(" ").append(day).append("</h4>").append(table(head, rows));
        }
        return html("市场数据", sb.toString());
    }

    static String business(Backend b, Backend.Req r) {
        Backend.User u = b.user(r);
        StringBuilder sb = new StringBuilder(u == null ? "<p>登录后可查看专属服务。</p>"
                : "<p>" + esc(u.trueName) + "，您好！</p>");
        for (JsonObject x : b.list("business")) {
            sb.append("<h4>").append(esc(s(x, "name"))).append("</h4><p>").append(esc(s(x, "desc")))
                    .append("</p><p>电话：<a href=\"tel:").append(esc(s(x, "tel"))).append("\">")
                    .append(esc(s(x, "tel"))).append("</a></p>");
        }
        return html("商务合作", sb.toString());
    }

    static String system(Backend b, Backend.Req r) {
        if (r.p("view").equals("SubmitError")) {
            if (!r.p("Content").isEmpty()) {
                b.feedback.add(Backend.now() + " [" + r.p("Version") + " " + r.p("OS") + "] " + r.p("Content"));
                return html("意见反馈", "<p>提交成功，感谢您的反馈！</p>");
            }
            String action = r.base + "index.php?mod=system&view=SubmitError&Version="
                    + URLEncoder.encode(r.p("Version"), StandardCharsets.UTF_8) + "&OS=" + URLEncoder.encode(r.p("OS"), StandardCharsets.UTF_8);
            return html("意见反馈", "<form method=\"post\" action=\"" + esc(action) + "\"><textarea name=\"Content\" rows=\"6\" "
                    + "style=\"width:100%\"></textarea><p><input type=\"submit\" value=\"提交\"></p></form>");
        }
        if (r.p("view").equals("GetShareAppToFriendURL")) {
            String url = r.base + s(b.seed.getAsJsonObject("update"), "file");
            // the app's page bridge: friendObj.Share(url) opens its share sheet
            return html("推荐给好友", "<p>扫描或打开下面的链接下载应用：</p><p><a href=\"" + url + "\">" + esc(url) + "</a></p>"
                    + "<p><button onclick=\"friendObj.Share('" + url + "')\">分享给好友</button></p>");
        }
        return html("页面不存在", "<p>未知的页面：" + esc(r.p("view")) + "</p>");
    }

    /** The merchant's H5 pay page: it shows the order; payment cannot be completed here, the order stays unpaid. */
    static String h5pay(Backend b, Backend.Req r) {
        synchronized (b) {
            Backend.Order o = b.findOrder(r.p("OrderNo"));
            if (o == null) {
                return html("支付", "<p>订单不存在。</p>");
            }
            return html("支付", "<p>订单号：" + esc(o.orderNo) + "</p><p>金额：￥" + Backend.money(o.amount) + "</p><p>"
                    + (o.status == 1 ? "订单已支付。" : "当前无法连接支付渠道，支付已取消，订单未支付。") + "</p>");
        }
    }
}
