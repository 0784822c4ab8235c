package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.model.PayParams;

public interface PayChannel {
    /**
     * Opens the payment; false when the parameters can't open it (PayManager then sends 5000).
     */
    boolean pay(PayParams payParams);

    /**
     * Turns the channel's own status and message into the SDK's result.
     */
    MibeNiaResult parseResult(String resultStatus, String result);
}
