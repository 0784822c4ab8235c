/*
 * A channel that never starts a payment: pay always returns false, so PayManager reports code
 * 5000, and parseResult returns null.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.bean.MibeNiaResult;

public class NoopChannel extends BaseChannel implements PayChannel {

    @Override
    public boolean pay(PayParams payParams) {
        return false;
    }

    @Override
    public MibeNiaResult parseResult(String resultStatus,String result) {
        return null;
    }
}
