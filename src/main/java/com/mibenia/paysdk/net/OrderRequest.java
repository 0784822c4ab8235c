package com.mibenia.paysdk.net;

import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PaySDKSettingBean;
import com.mibenia.paysdk.config.PayConfig;
import com.mibenia.paysdk.encryption.UnSign;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Order requests to the pay server (PayConfig.orderUrl): a form POST of the order fields, answered
 * by the JSON text {code, message, sign, payInfo}. Runs on a worker thread. Null means no answer.
 */
public class OrderRequest {
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * A new order: orderId, subject, body, amount (cents), channel, timestamp.
     */
    public String createOrder(String payType, OrderBean order, PaySDKSettingBean settings) {
        return requestOrder(new UnSign().getUnSignCharge(payType, order, settings));
    }

    /**
     * An order the merchant signed: the unsigned charge's JSON text with its "sign" added. Its
     * fields are sent as they are.
     */
    public String queryOrder(String signedOrder) {
        try {
            return requestOrder(new JSONObject(signedOrder));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String requestOrder(JSONObject fields) {
        return post(PayConfig.orderUrl(), fields);
    }

    /**
     * POSTs every field of the object as a UTF-8 form and answers the body, or null on a network
     * failure or a status other than 2xx.
     */
    public static String post(String url, JSONObject fields) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            Iterator<String> keys = fields.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(fields.optString(key), "UTF-8"));
            }
            byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
            connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            return readBody(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setUseCaches(false);
        return connection;
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
            return null;
        }
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
