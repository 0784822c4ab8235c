/*
 * Starts a payment from the intent's order, settings and model and passes every outcome to
 * PayManager. onCreate registers the activity with PayManager and routes to PayOrderDispatcher,
 * either at once or after the user picks in ChannelPickerDialog. Results from child pay screens
 * and UnionPay, the back key and an unreadable signed order all end in PayManager.sendResult.
 */
package com.mibenia.paysdk.web.transparent;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.app.PayProxy;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.bean.PaySDKSettingBean;
import com.mibenia.paysdk.channel.PayManager;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.dialog.ChannelPickerDialog;
import com.mibenia.paysdk.dialog.ChannelSelectListener;
import com.mibenia.paysdk.order.PayOrderDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The invisible screen MibeNiaPay starts. It makes its activity PayManager's host and starts the
 * payment by model: 0 lets the user pick a channel, 1 uses "channel_flag", 2 the merchant-signed
 * order (its "channel" field names the channel). PayManager ends it with the result. Results of the
 * SDK's own pay pages and of UnionPay come back here and are passed on to PayManager.
 */
public class TransparentProxy extends PayProxy implements ChannelSelectListener {
    /**
     * Extras under which the SDK's pay screens return a MibeNiaResult; onActivityResult takes the
     * first one present, in this order, and ignores the rest.
     */
    private static final String[] CHILD_RESULT_KEYS = {"bdwappay_result", "fqpay_result", "jdpay_result"};

    private OrderBean order;
    private PaySDKSettingBean setting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        order = intent.getParcelableExtra("order");
        setting = intent.getParcelableExtra("setting");
        // A missing model extra falls back to the picker; a value matching none of the three
        // models starts nothing.
        int model = intent.getIntExtra("model_type", MibeNia.MODEL_STANDARD);

        // Registered before any dispatch so PayManager has this activity as host when a channel
        // starts or a result is sent.
        PayManager.getInstance().setActivity(activity);
        if (model == MibeNia.MODEL_STANDARD) {
            ArrayList channels = (ArrayList) intent.getSerializableExtra("channels");
            ChannelPickerDialog dialog = new ChannelPickerDialog(activity, channels);
            dialog.setOnChannelSelectedListener(this);
            dialog.show();
        } else if (model == MibeNia.MODEL_PRE_CHANNEL) {
            dispatch(intent.getStringExtra("channel_flag"), null);
        } else if (model == MibeNia.MODEL_SIGNED) {
            String signedOrder = intent.getStringExtra("signedOrder");
            String channel = null;
            if (!Preconditions.isCharEmpty(signedOrder)) {
                try {
                    // optString gives an empty channel when the field is absent, and a parse
                    // failure leaves channel null; both end in the 6004 order-parse-error result
                    // below.
                    channel = new JSONObject(signedOrder).optString("channel");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (Preconditions.isCharEmpty(channel)) {
                PayManager.getInstance().sendResult(new MibeNiaResult("6004", "订单解析错误"));
            } else {
                dispatch(channel, signedOrder);
            }
        }
    }

    private void dispatch(String channel, String signedOrder) {
        PayOrderDispatcher.getInstance().dispatch(order, channel, setting, signedOrder);
    }

    @Override
    public void onChannelSelected(PayChannelBean channel) {
        dispatch(channel.channelId, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked; the result is read from the data extras
        // alone.
        MibeNiaResult result = null;
        if (data != null) {
            for (String key : CHILD_RESULT_KEYS) {
                if (data.hasExtra(key)) {
                    result = data.getParcelableExtra(key);
                    break;
                }
            }
            if (result == null) {
                // UnionPay answers "success", "fail" or "cancel".
                String unionPayResult = data.getStringExtra("pay_result");
                // Compared ignoring case; any other value, or none, leaves result null and falls
                // through to the cancel below.
                if ("success".equalsIgnoreCase(unionPayResult)) {
                    result = new MibeNiaResult("9000", "订单支付成功", MibeNia.UP);
                } else if ("fail".equalsIgnoreCase(unionPayResult)) {
                    result = new MibeNiaResult("4000", "订单支付失败", MibeNia.UP);
                } else if ("cancel".equalsIgnoreCase(unionPayResult)) {
                    result = new MibeNiaResult("6001", "用户中途取消", MibeNia.UP);
                }
            }
        }
        if (result == null) {
            // A pay screen that closed without an answer counts as cancelled.
            result = new MibeNiaResult("6001", "用户中途取消");
        }
        PayManager.getInstance().sendResult(result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and reports a cancel to PayManager.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            PayManager.getInstance().sendResult(new MibeNiaResult("6001", "用户中途取消"));
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {

    }

    /**
     * Does nothing, so a new intent does not start a second payment on this screen.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestore(Object savedState) {

    }
}
