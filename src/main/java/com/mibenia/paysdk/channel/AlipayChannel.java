/*
 * Checks the order fields sent by the server, joins them with the server's signature into one
 * Alipay order string, and runs the Alipay PayTask on a new thread. The runnable splits the raw
 * reply into a status and a memo, wraps them through parseResult and hands them to the manager's
 * sendResult. Because of this, pay returns before the user has paid.
 */
package com.mibenia.paysdk.channel;

import com.alipay.sdk.app.PayTask;
import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.channel.alipay.AlipayResult;
import com.mibenia.paysdk.common.Preconditions;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 处理支付宝的支付逻辑
 */

public class AlipayChannel extends BaseChannel implements PayChannel{

    /**
     * All eleven fields must be non-empty; a true result only means the payment thread was
     * started.
     */
    @Override
    public boolean pay(PayParams payParams) {
        if (payParams != null  && !Preconditions.isCharEmpty(payParams.outTradeNo) && !Preconditions.isCharEmpty(payParams.subject) && !Preconditions.isCharEmpty(payParams.body) && !Preconditions.isCharEmpty(payParams.totalFee) && !Preconditions.isCharEmpty(payParams.partner) && !Preconditions.isCharEmpty(payParams.sellerId)
                && !Preconditions.isCharEmpty(payParams.sign)              && !Preconditions.isCharEmpty(payParams.notifyUrl)
                && !Preconditions.isCharEmpty(payParams.inputCharset)      && !Preconditions.isCharEmpty(payParams.service)
                 && !Preconditions.isCharEmpty(payParams.paymentType)
                ) {
            submitOrder(payParams);
            return true;
        }
        return false;
    }

    @Override
    public MibeNiaResult parseResult(String resultStatus, String result) {
        MibeNiaResult payResult = new MibeNiaResult(resultStatus, result);
        return payResult;
    }


    /**
     * 进行支付宝的下单准备
     *
     */
    private void submitOrder(PayParams payParams) {
        //获取待签名字符串
        String orderParam = buildOrderString(payParams);

        // 完整的符合支付宝参数规范的订单信息
        String sign = null;
        try {
            // Only the signature is URL-encoded: for example, a+b= becomes a%2Bb%3D. The other
            // values go into the string unencoded.
            sign = URLEncoder.encode(payParams.sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Signature and sign type are appended after all fields, giving
        // partner=...&_input_charset=...&sign=...&sign_type=RSA.
        StringBuilder payInfo = new StringBuilder(orderParam)
                .append("&sign=").append(sign)
                .append("&sign_type=RSA");
        //启动支付线程
        new Thread(new AlipayPayRunnable(this, payInfo.toString())).start();
    }

    /**
     * Keys are written in this fixed order, and each value is inserted as it is.
     */
    private String buildOrderString(PayParams payParams) {
        //获取待签名字符串
        return "partner=" + payParams.partner + "&" +
                "seller_id=" + payParams.sellerId + "&" +
                "out_trade_no=" + payParams.outTradeNo + "&" +
                "subject=" + payParams.subject + "&" +
                "body=" + payParams.body + "&" +
                "total_fee=" + payParams.totalFee + "&" +
                "notify_url=" + payParams.notifyUrl + "&" +
                "service=" + payParams.service + "&" +
                "payment_type=" + payParams.paymentType + "&" +
                "_input_charset=" + payParams.inputCharset;
    }

    /**
     * Keeps only a weak reference to the channel; if the channel has been collected before run
     * starts, no payment is made and no result is sent.
     */
    private static class AlipayPayRunnable implements Runnable {
        private final WeakReference activityRef;
        private final String orderInfo;

        private AlipayPayRunnable(AlipayChannel activity, String orderInfo) {
            this.activityRef = new WeakReference<AlipayChannel>(activity);
            this.orderInfo = orderInfo;
        }

        /**
         * PayTask.pay blocks until the Alipay flow returns, so this runs on its own thread;
         * sendResult then hands the result to a handler on the main looper.
         */
        @Override public void run() {
            AlipayChannel activity = (AlipayChannel) activityRef.get();
            if (activity == null) {
                return;
            }
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity.manager.getActivity());
            // 调用支付宝支付获取支付结果
            String result = alipay.pay(orderInfo);
            AlipayResult payResult = new AlipayResult(result);
            String memo = payResult.getMemo();                //获取提示消息
            final String resultStatus = payResult.getResultStatus();                    //获取到提示码
            activity.manager.sendResult(activity.parseResult(resultStatus, memo));
        }
    }
}
