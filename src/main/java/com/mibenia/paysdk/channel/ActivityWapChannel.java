/*
 * Launches MibeNiaActivity with the server's cash-request string so that activity carries on the
 * payment; parseResult returns null, so no result is mapped here.
 */
package com.mibenia.paysdk.channel;

import android.content.Intent;

import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;

public class ActivityWapChannel extends BaseChannel implements PayChannel{

    /**
     * Opens MibeNiaActivity tagged "bdwap_proxy" and passes cashRequest under "html". It uses the
     * same request code 4017 as H5Channel and JdChannel.
     */
    private void startActivityProxy(String url) {

        Intent intent = new Intent(manager.getActivity(),MibeNiaActivity.class);

        intent.putExtra("activity_proxy", "bdwap_proxy");
        intent.putExtra("html",url);
        manager.getActivity().startActivityForResult(intent,
                    4017);
    }

    /**
     * Returns true as soon as the activity is launched, not when payment ends; null params or an
     * empty cashRequest return false, which PayManager reports as a failure to open the payment.
     */
    @Override
    public boolean pay(PayParams payParams) {
        if (payParams != null  && !Preconditions.isCharEmpty(payParams.cashRequest)){
            startActivityProxy(payParams.cashRequest);
            return true;
        }
        return false;
    }

    @Override
    public MibeNiaResult parseResult(String resultStatus, String result) {
        return null;
    }
}
