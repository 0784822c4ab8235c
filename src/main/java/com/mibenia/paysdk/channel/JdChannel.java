/*
 * Builds a self-submitting HTML page that posts the server's order fields to the JD payment
 * endpoint, then hands that page to MibeNiaActivity. pay checks the required fields, then
 * buildJdHtml writes each value into a hidden input and fills the template. escapeHtml keeps the
 * values from breaking out of their attributes. parseResult returns null, so no result is mapped
 * here.
 */
package com.mibenia.paysdk.channel;

import android.content.Intent;

import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;

public class JdChannel extends BaseChannel implements PayChannel {

    /**
     * Each value goes through escapeHtml, so a tradeName like A&B is written as value="A&amp;B",
     * and the browser posts it back as A&B.
     */
    private void buildJdHtml(PayParams jdParams) {
        // The word formdata occurs only once in the template, as the placeholder inside the form;
        // the script after the form submits it as soon as the page loads.
        String baseHtml = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<html>\n\t<head>\n\t<meta charset=\"UTF-8\">\n\t\t<title></title>\n\t</head>\n\t<body>\n\t\t<div align=\"center\" style=\"font-weight: bold;\">\n\t\t\t<form name=\"jdpay\" action=\"https://h5pay.jd.com/jdpay/saveOrder\" method=\"post\">\n\t\t\t\tformdata\n\t\t\t</form>\n\t\t\t<script language=javascript> document.jdpay.submit();</script>\n\t\t</div>\n\t</body>\n</html>";
        // There are twenty-two hidden inputs, one per field, in this order; the eleven optional
        // fields that pay does not check are written too.
        String formdata =
                "<input type=\"hidden\" name=\"version\" value=\"" + escapeHtml(jdParams.version) + "\"/>\n" +
                        "<input type=\"hidden\" name=\"sign\" value=\"" + escapeHtml(jdParams.sign) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"merchant\" value=\"" + escapeHtml(jdParams.merchant) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"device\" value=\"" + escapeHtml(jdParams.device) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"tradeNum\" value=\"" + escapeHtml(jdParams.tradeNum) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"tradeName\" value=\"" + escapeHtml(jdParams.tradeName) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"tradeDesc\" value=\"" + escapeHtml(jdParams.tradeDesc) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"tradeTime\" value=\"" + escapeHtml(jdParams.tradeTime) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"amount\" value=\"" + escapeHtml(jdParams.amount) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"orderType\" value=\"" + escapeHtml(jdParams.orderType) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"industryCategoryCode\" value=\"" + escapeHtml(jdParams.industryCategoryCode) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"currency\" value=\"" + escapeHtml(jdParams.currency) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"callbackUrl\" value=\"" + escapeHtml(jdParams.callbackUrl) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"notifyUrl\" value=\"" + escapeHtml(jdParams.notifyUrl) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"ip\" value=\"" + escapeHtml(jdParams.ip) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"specCardNo\" value=\"" + escapeHtml(jdParams.specCardNo) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"specId\" value=\"" + escapeHtml(jdParams.specId) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"specName\" value=\"" + escapeHtml(jdParams.specName) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"userType\" value=\"" + escapeHtml(jdParams.userType) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"userId\" value=\"" + escapeHtml(jdParams.userId) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"expireTime\" value=\"" + escapeHtml(jdParams.expireTime) + "\"/>" + "\n" +
                        "<input type=\"hidden\" name=\"note\" value=\"" + escapeHtml(jdParams.note) + "\"/>" + "\n";
        // String.replace is literal, so the form text is inserted once as given and is not
        // rescanned; a value that contains the word formdata stays as it is.
        String html = baseHtml.replace("formdata", formdata);
        // The whole page, not a URL, is passed in the html extra, tagged jd_proxy.
        Intent intent = new Intent(manager.getActivity(), MibeNiaActivity
                .class);
        intent.putExtra("activity_proxy",
                "jd_proxy");
        intent.putExtra("html", html);
        manager.getActivity().startActivityForResult(intent,
                4017);
    }

    // 转义写入 HTML 属性值的参数
    private static String escapeHtml(Object value) {
        // "&" must be replaced first. Otherwise the entities made by the later replacements would
        // be escaped again, e.g. "<" would become "&amp;lt;". Example: a"b<c becomes
        // a&quot;b&lt;c. Single quotes are left as they are.
        return String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Eleven fields must be non-empty: version, sign, merchant, tradeNum, tradeName, tradeTime,
     * amount, orderType, currency, callbackUrl and notifyUrl. Any gap returns false before a page
     * is built. True means the page was handed to the activity, not that the payment went through.
     */
    @Override
    public boolean pay(PayParams jdParams) {
        if (jdParams != null && !Preconditions.isCharEmpty(jdParams.version) && !Preconditions.isCharEmpty(jdParams.sign) && !Preconditions.isCharEmpty(jdParams.merchant)
                && !Preconditions.isCharEmpty(jdParams.tradeNum) && !Preconditions.isCharEmpty(jdParams.tradeName) && !Preconditions.isCharEmpty(jdParams.tradeTime) && !Preconditions.isCharEmpty(jdParams.amount) && !Preconditions.isCharEmpty(jdParams.orderType)
                && !Preconditions.isCharEmpty(jdParams.currency) && !Preconditions.isCharEmpty(jdParams.callbackUrl)
                && !Preconditions.isCharEmpty(jdParams.notifyUrl)
                ) {
            buildJdHtml(jdParams);
            return true;
        }
        return false;
    }

    /**
     * Always returns null; this channel maps no result codes.
     */
    @Override
    public MibeNiaResult parseResult(String resultStatus, String result) {
        return null;
    }
}
