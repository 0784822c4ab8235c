/*
 * Runs one payment from start to result. startPay fetches or creates the order on a background
 * loader and checks the server's RSA signature over the response. It then picks a PayChannel
 * through ChannelFactory and lets that channel open the payment. Every outcome, whether from this
 * class or from a channel, goes through sendResult to a handler on the main looper, which sets it
 * as the activity's result and finishes the activity. The shared singleton holds the activity, so
 * setActivity must be called before startPay.
 */
package com.mibenia.paysdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mibenia.paysdk.model.PayResponse;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PaySDKSettingBean;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.encryption.RsaVerifier;
import com.mibenia.paysdk.encryption.SignUtil;
import com.mibenia.paysdk.net.AsyncLoader;
import com.mibenia.paysdk.net.OrderRequest;
import com.mibenia.paysdk.net.ResponseParser;
import com.mibenia.paysdk.utils.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static PayManager instance;
    private Activity activity;
    private ResultHandler handler;

    private PayManager(){
    }


    /**
     * Created on the first sendResult and reused afterwards.
     */
    private Handler getHandler(){
        if (handler == null){
            handler = new ResultHandler(this);
        }
        return handler;
    }

    public Activity getActivity(){
        return activity;
    }

    public static PayManager getInstance(){
        if (instance == null){
            synchronized (PayManager.class){
                if (instance == null){
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before startPay, because the loader's constructor and its checks read this
     * activity.
     */
    public void setActivity(Activity activity){
        this.activity = activity;
    }

    /**
     * Callable from any thread, including the Alipay worker thread, because the message is handled
     * on the main looper; what is always 0 here.
     */
    public void sendResult(MibeNiaResult result){
        Message message = Message.obtain();
        message.what = 0;
        message.obj = result;
        getHandler().sendMessage(message);

    }


    /**
     * The empty array is passed only because execute takes varargs; queryOrder ignores its params
     * and uses the task's fields.
     */
    public void startPay(OrderBean order, String paytype, PaySDKSettingBean settings, String orderStr) {
        new PayLoadTask(this,order, paytype, settings,orderStr).execute(new String[0]);
    }

    private static class PayLoadTask extends AsyncLoader{

        private final WeakReference activityRef;
        private final OrderBean order;
        private final String payType;
        private final PaySDKSettingBean settings;
        private final String orderStr;

        /**
         * Runs in the background; returns null without any request when the manager is gone or its
         * activity is finishing.
         */
        protected String queryOrder(String... params) {
            PayManager activity = (PayManager) activityRef.get();
            if (activity == null || activity.activity.isFinishing()) {
                return null;
            } else {
                // With no order string, a new order is created from order, payType and settings;
                // otherwise the given order string is queried.
                if(Preconditions.isCharEmpty(orderStr)) {
                    OrderRequest orderRequest = new OrderRequest();
                    return orderRequest.createOrder(payType, order, settings);
                }else{
                   return new OrderRequest().queryOrder(orderStr);
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return queryOrder((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((String) result);
        }

        private PayLoadTask(PayManager activity, OrderBean order, String paytype, PaySDKSettingBean settings, String orderStr) {
            super(activity.activity, true, "正在开启支付通道");
            this.activityRef = new WeakReference<PayManager>(activity);
            this.order = order;
            this.payType = paytype;
            this.settings = settings;
            this.orderStr = orderStr;
        }

        /**
         * Example outcomes: an empty response gives 6002, and a response whose code field is set
         * gives that code and message. A failed signature check gives 6003, a channel that will
         * not open gives 5000, and unparseable JSON gives 6004.
         */
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            PayManager activity = (PayManager) activityRef.get();
            if (activity == null || activity.activity.isFinishing()) {
                return;
            }
            if (Preconditions.isCharEmpty(response)) {
                MibeNiaResult payResult = new MibeNiaResult("6002", "网络连接出错");
                activity.sendResult(payResult);
                return;
            } else {
                JSONObject jsonObject = null;
                PayResponse payResponse = null;
                try {
                    jsonObject = new JSONObject(response);
                    payResponse = new ResponseParser().parse(jsonObject, payType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSONException leaves payResponse null, which falls through to the 6004 branch.
                if (jsonObject != null && payResponse != null) {
                    if (!Preconditions.isCharEmpty(payResponse.code)) {
                        MibeNiaResult payResult = new MibeNiaResult(payResponse.code, payResponse.message);
                        activity.sendResult(payResult);
                        return;
                    } else {

                        // The response JSON is turned into a sign string and digested, then
                        // checked against payResponse.sign with the RSA verifier chosen for these
                        // settings.
                        String paySign = SignUtil.buildSignString(jsonObject);
                        String signed = SignUtil.digest(paySign);
                        RsaVerifier verifier = RsaVerifier.forSettings(settings);
                        boolean isVerify = verifier.verify(signed, payResponse.sign);
                        Logger.traceWithClass(PayLoadTask.class, "验证签名 isVerify = " + isVerify);
                        if (!isVerify) {
                            MibeNiaResult payResult = new MibeNiaResult("6003", "网络验签错误");
                            activity.sendResult(payResult);
                            return;
                        } else {


                            // An unknown payType makes createChannel throw here, on the main
                            // thread.
                            PayChannel payChannel = ChannelFactory.createChannel(payType);
                            // The server's payInfo.channelType object is what the channel receives
                            // as its PayParams. On success nothing is sent here, because the
                            // channel reports later.
                            boolean isOpen = payChannel.pay(payResponse.payInfo.channelType);
                            if (!isOpen) {
                                // Only fq_pay_wap shows the server's own message; every other type
                                // gets a fixed text.
                                if (payType.equals("fq_pay_wap")) {
                                    MibeNiaResult payResult = new MibeNiaResult("5000", payResponse.payInfo.message);
                                    activity.sendResult(payResult);
                                } else {
                                    MibeNiaResult payResult = new MibeNiaResult("5000", "无法正常启动支付");
                                    activity.sendResult(payResult);
                                }
                            }
                            return;
                        }
                    }
                } else {
                    MibeNiaResult payResult = new MibeNiaResult("6004", "网络解析错误");
                    activity.sendResult(payResult);
                    return;
                }
            }

        }
    }

    /**
     * Holds the manager weakly and is bound to the main looper, so handleMessage runs on the UI
     * thread whichever thread called sendResult.
     */
    private static class ResultHandler extends Handler{
        private final WeakReference managerRef;

        public ResultHandler(PayManager activity){
            super(Looper.getMainLooper());
            managerRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayManager manager = (PayManager) managerRef.get();

            // A missing manager or activity, or an activity already finishing, drops the result
            // without finishing anything.
            if (manager == null || manager.activity == null || manager.activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 0:
                    MibeNiaResult payResult = (MibeNiaResult) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("pay_result", payResult);

                    // The activity's starter receives result code 1987, with the MibeNiaResult
                    // under pay_result.
                    manager.activity.setResult(1987,intent);
                default:
                    break;
            }

            // Runs for every message that passes the check, so the first delivered result ends the
            // activity.
            manager.activity.finish();
        }
    }
}
